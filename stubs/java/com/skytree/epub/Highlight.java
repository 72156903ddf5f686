// Stand-in for the SkyEpub SDK's Highlight (com.skytree.epub): a selected text and its colour.
package com.skytree.epub;

public class Highlight {
    public int color;
    public String text;
}
