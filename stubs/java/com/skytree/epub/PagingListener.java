// Stand-in for the SkyEpub SDK's PagingListener (com.skytree.epub).
package com.skytree.epub;

import java.util.ArrayList;

public interface PagingListener {
    void onPagingStarted(int bookCode);

    void onPagingFinished(int bookCode);

    void onScanStarted(int bookCode);

    void onScanFinished(int bookCode);

    void onTextExtracted(int bookCode, int chapterIndex, String text);

    void onPaged(PagingInformation pagingInformation);

    void onScanned(ItemRef itemRef);

    ArrayList<PagingInformation> getAnyPagingInformations(int bookCode, int numberOfChapters);

    PagingInformation getPagingInformation(PagingInformation pagingInformation);

    String getText(int bookCode, int chapterIndex);

    int getNumberOfPagesForPagingInformation(PagingInformation pagingInformation);
}
