// Stand-in for the SkyEpub SDK's PageInformation (com.skytree.epub): where a page stands in the book.
package com.skytree.epub;

public class PageInformation {
    public int bookCode;
    public int pageIndex;
    public int chapterIndex;
    public int numberOfPagesInBook;
    public int numberOfPagesInChapter;
    public int pageIndexInBook;
    public double pagePositionInBook;
    public String datetime;
    public String chapterTitle;
}
