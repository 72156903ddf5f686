/*
 * Feeds every touch to a GestureDetector and, on a confirmed single tap, passes the current page
 * index to the listener.
 */
package co.ralvafen.stark.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that reports a tap on its current page.
 */
public class ClickableViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    @SuppressLint("ClickableViewAccessibility")
    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onItemClickListener != null) {
                    // Reports the current item, not the page under the finger, so a tap on a
                    // visible side page still names the centred one.
                    onItemClickListener.onItemClick(getCurrentItem());
                }
                return true;
            }
        });
        setOnTouchListener((v, event) -> {
            tapDetector.onTouchEvent(event);
            // Returning false lets ViewPager's own touch handling run, so swiping keeps working
            // while taps are watched.
            return false;
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
