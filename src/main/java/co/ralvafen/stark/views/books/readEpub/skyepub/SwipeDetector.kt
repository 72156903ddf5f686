package co.ralvafen.stark.views.books.readEpub.skyepub

import android.view.MotionEvent
import android.view.View

/**
 * Notes whether the last touch on a view was a horizontal swipe; the touch is not consumed.
 */
class SwipeDetector : View.OnTouchListener {
    var swipeDetected = false
        private set
    private var downX = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                swipeDetected = false
            }
            MotionEvent.ACTION_UP -> swipeDetected = Math.abs(event.x - downX) > v.width / 4
        }
        return false
    }
}
