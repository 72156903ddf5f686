// Stand-in for StoriesProgressView's jp.shts.android.storiesprogressview.StoriesProgressView (not served here):
// one progress segment per story, each filling over the story duration, then moving on to the next story.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class StoriesProgressView extends LinearLayout {

    private static final int MAX = 1000;
    private static final long TICK = 50L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Segments fill in 50 ms steps here, where the library's segments animate smoothly.
            elapsed += TICK;
            if (elapsed >= duration) {
                next();
            } else {
                segment(current).setProgress((int) (elapsed * MAX / duration));
                handler.postDelayed(this, TICK);
            }
        }
    };

    private long duration = 2000L;
    private StoriesListener listener;
    private int current = -1;
    private long elapsed;
    private boolean running;

    public StoriesProgressView(Context context) {
        super(context);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoriesProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    public void setStoriesCount(int count) {
        pause();
        current = -1;
        removeAllViews();
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar segment = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            segment.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(gap, 0, gap, 0);
            addView(segment, params);
        }
    }

    public void setStoryDuration(long duration) {
        this.duration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories(int from) {
        pause();
        for (int i = 0; i < getChildCount(); i++) {
            segment(i).setProgress(i < from ? MAX : 0);
        }
        current = from;
        play();
    }

    public void skip() {
        if (current >= 0) {
            next();
        }
    }

    public void reverse() {
        if (current < 0) {
            return;
        }
        pause();
        segment(current).setProgress(0);
        current = Math.max(0, current - 1);
        segment(current).setProgress(0);
        play();
        if (listener != null) {
            listener.onPrev();
        }
    }

    public void pause() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public void resume() {
        if (current >= 0 && !running) {
            running = true;
            handler.postDelayed(tick, TICK);
        }
    }

    public void destroy() {
        pause();
        current = -1;
    }

    private void next() {
        pause();
        segment(current).setProgress(MAX);
        if (current == getChildCount() - 1) {
            current = -1;
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        current++;
        play();
        if (listener != null) {
            listener.onNext();
        }
    }

    private void play() {
        elapsed = 0;
        resume();
    }

    private ProgressBar segment(int index) {
        return (ProgressBar) getChildAt(index);
    }
}
