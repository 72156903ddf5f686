/*
 * Handles taps on tags by opening BookTabActivity with the tapped text as ARG_LABEL; long taps and
 * cross taps are ignored.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;

import co.lujun.androidtagview.TagView;
import co.ralvafen.stark.ui.activity.BookTabActivity;

class BookTabTagClickListener implements TagView.OnTagClickListener {
    /**
     * Must be assigned before any tap, because it supplies both the context for the intent and the
     * startActivity call.
     */
    HomeFragment fragment;

    @Override
    public void onTagClick(int position, String text) {
        Intent intent = new Intent(fragment.getActivity(), BookTabActivity.class);
        intent.putExtra("ARG_LABEL", text);
        fragment.startActivity(intent);
    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }
}
