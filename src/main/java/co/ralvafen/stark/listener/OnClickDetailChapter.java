/*
 * Lists the callbacks a chapter detail view raises, each passing an int and the ChaptersItemNew it
 * concerns. Love and subscribe also hand over the tapped ImageView. Buying a chapter hands over
 * its Button, LinearLayout and ProgressBar views as well.
 */
package co.ralvafen.stark.listener;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;

public interface OnClickDetailChapter {
    void onClickSetelan(int id, ChaptersItemNew chaptersItemNew);
    void onClickLove(int id, ChaptersItemNew chaptersItemNew, ImageView imageView);
    void onClickSubs(int id, ChaptersItemNew chaptersItemNew, ImageView imageView);
    void onClickComment(int id, ChaptersItemNew chaptersItemNew);
    void onClickQuote(int id, ChaptersItemNew chaptersItemNew);
    void onClickAudio(int id, ChaptersItemNew chaptersItemNew);
    void onClickBab(int id, ChaptersItemNew chaptersItemNew);
    void onClickShare(int id, ChaptersItemNew chaptersItemNew);
    void onClickButtonBuyChapter(int position, ChaptersItemNew chaptersItemNew, Button mButtonUnlock, LinearLayout mLinearLayoutDetails, ProgressBar mProgressBar);


    /**
     * These four callbacks take a list position, not an id, together with the chapter item.
     */
    void onclickPublished(int position, ChaptersItemNew chaptersItemNew);
    void onclickEdit(int position, ChaptersItemNew chaptersItemNew);
    void onclickUnblished(int position, ChaptersItemNew chaptersItemNew);
    void onclickDelete(int position, ChaptersItemNew chaptersItemNew);

}
