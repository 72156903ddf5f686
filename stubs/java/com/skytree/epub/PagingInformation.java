// Stand-in for the SkyEpub SDK's PagingInformation (com.skytree.epub): the page count of one chapter.
package com.skytree.epub;

public class PagingInformation {
    public int bookCode;
    public int chapterIndex;
    public int numberOfPagesInChapter;
}
