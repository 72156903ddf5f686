/*
 * Offsets every item except the first by a fixed gap on its left side.
 */
package co.ralvafen.stark.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a horizontal list.
 */
public class HorizontalItemDivider extends RecyclerView.ItemDecoration {

    private final int space;

    public HorizontalItemDivider(Context context) {
        // Converts 8 dp to pixels, so density 3.0 gives 24 px.
        space = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap. A view with no adapter position also gets none, because it
        // reports -1.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
