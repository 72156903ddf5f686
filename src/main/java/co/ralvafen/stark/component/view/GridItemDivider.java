/*
 * Adds the same offset on all four sides of every item.
 */
package co.ralvafen.stark.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around every item of a list or grid.
 */
public class GridItemDivider extends RecyclerView.ItemDecoration {

    private final int space;

    public GridItemDivider(Context context) {
        // Converts 4 dp to pixels and rounds. At density 2.0 that is 8 px per side, so two
        // neighbouring items end up 16 px apart.
        space = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
