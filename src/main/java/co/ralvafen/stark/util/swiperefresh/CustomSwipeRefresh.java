/*
 * A pull-to-refresh layout that gives up a gesture once the finger drifts sideways beyond the
 * system touch slop, so horizontally scrolling children keep it, while other moves still go to the
 * normal refresh interception.
 */
package co.ralvafen.stark.util.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefresh extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mPrevX;

    public CustomSwipeRefresh(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomSwipeRefresh(@NonNull Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down position is stored, so the drift is measured from the gesture
                // start, not from the previous move.
                mPrevX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // let horizontal swipes pass through to the child views
                if (xDiff > mTouchSlop) {
                    // Returning false leaves the event with the child; with a slop of 16px, a 20px
                    // sideways drift stops interception even on a mostly vertical drag, since Y is
                    // never checked.
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }


}
