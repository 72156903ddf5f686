// Stand-in for the SkyEpub SDK's NavPoint (com.skytree.epub): an entry of the book's table of contents.
package com.skytree.epub;

public class NavPoint {
    public int index;
}
