// Stand-in for the SkyEpub SDK's Parallel (com.skytree.epub): one sentence of a chapter read aloud.
package com.skytree.epub;

public class Parallel {
    public int bookCode;
    public int chapterIndex;
    public String text;
    public int startIndex;
    public int endIndex;
    public int pageIndex;
    public int parallelIndex;
    public String hash;

    public Parallel(int bookCode, int chapterIndex, String text, int startIndex, int endIndex) {
        this.bookCode = bookCode;
        this.chapterIndex = chapterIndex;
        this.text = text;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
