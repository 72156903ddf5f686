/*
 * A ViewPager whose swiping can be switched off, plus a helper that scales the neighbouring pages
 * down. When pagingEnabled is false, both touch handlers return false before reaching ViewPager.
 * Drags are then neither intercepted from the children nor handled, while setCurrentItem still
 * works.
 */
package co.ralvafen.stark.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    /**
     * Shrinks the pages beside the current one, which show at the edges when the pager has side
     * padding and does not clip to it.
     */
    public void setTransform(final ViewPager viewPager) {
        viewPager.setPageTransformer(false, (page, position) -> {
            int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
            // Subtracting the left padding as a fraction of the client width puts offset 0 on the
            // page sitting right after that padding. Example: with width 1000 and padding 100 on
            // each side, the client width is 800 and offset is position minus 0.125.
            float offset = clientWidth > 0 ? position - (float) viewPager.getPaddingLeft() / clientWidth : position;
            // The scale falls linearly to 0.9 at an offset of 1 and stays there for pages further
            // away. Example: a page at position 1.125 in the case above is drawn at 0.9 of its
            // height.
            page.setScaleY(1f - 0.1f * Math.min(1f, Math.abs(offset)));
        });
    }
}
