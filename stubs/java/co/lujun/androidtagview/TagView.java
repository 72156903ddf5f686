// Stand-in for AndroidTagView's co.lujun.androidtagview.TagView (not served here): one tag of a
// TagContainerLayout, shown as a TextView.
package co.lujun.androidtagview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class TagView extends AppCompatTextView {

    TagView(Context context, String text) {
        super(context);
        setText(text);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
