// Stand-in for the SkyEpub SDK's ItemRef (com.skytree.epub): the text extracted from one chapter.
package com.skytree.epub;

public class ItemRef {
    public int bookCode;
    public int chapterIndex;
    public String text;
}
