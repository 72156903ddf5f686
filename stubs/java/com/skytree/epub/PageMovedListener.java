// Stand-in for the SkyEpub SDK's PageMovedListener (com.skytree.epub).
package com.skytree.epub;

public interface PageMovedListener {
    void onPageMoved(PageInformation pageInformation);

    void onFailedToMove(boolean isFirstPage);

    void onChapterLoaded(int chapterIndex);
}
