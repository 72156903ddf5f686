/*
 * Reserves one pixel under each item and draws a line in the paint's color into that space for the
 * rows currently attached.
 */
package co.ralvafen.stark.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line under every row but the last.
 */
public class LineItemDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public LineItemDivider(Context context) {
        paint.setColor(0x1F000000);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves one pixel at the bottom, matching the height of the rect that onDraw paints.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops before the last attached child, which is the last row on screen and not
        // necessarily the last row in the adapter.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Starts below the child's bottom margin, so the line fills the pixel that
            // getItemOffsets reserved.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
