/*
 * Scroller that passes every startScroll on to the base class with its duration multiplied by
 * scrollFactor and truncated to int.
 */
package co.ralvafen.stark.component.view;

import android.content.Context;
import android.widget.Scroller;

class ScrollerCustomDuration extends Scroller {
    private double scrollFactor = 1;

    protected ScrollerCustomDuration(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
