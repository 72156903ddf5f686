// Stand-in for CookieBar2's org.aviran.cookiebar2.CookieBar (not served here): a banner with title, message and
// an optional action, laid over the activity's decor view at the top or bottom; it goes away after its
// duration (unless auto-dismiss is off), when swiped aside, when its action is used, or on dismiss(activity).
package org.aviran.cookiebar2;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CookieBar {

    private static final Object TAG = new Object();

    public interface OnActionClickListener {
        void onClick();
    }

    public static Builder build(Activity activity) {
        return new Builder(activity);
    }

    public static void dismiss(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i).getTag() == TAG) {
                decor.removeViewAt(i);
            }
        }
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String action;
        private OnActionClickListener onActionClickListener;
        private int backgroundColor = android.R.color.darker_gray;
        private int titleColor = android.R.color.white;
        private int messageColor = android.R.color.white;
        private int actionColor = android.R.color.white;
        private int position = Gravity.TOP;
        private long duration = 2000L;
        private boolean autoDismiss = true;
        private boolean swipeToDismiss = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(int resId) {
            return setTitle(activity.getString(resId));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(activity.getString(resId));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setAction(int resId, OnActionClickListener listener) {
            return setAction(activity.getString(resId), listener);
        }

        public Builder setAction(String action, OnActionClickListener listener) {
            this.action = action;
            this.onActionClickListener = listener;
            return this;
        }

        public Builder setBackgroundColor(int colorRes) {
            backgroundColor = colorRes;
            return this;
        }

        public Builder setTitleColor(int colorRes) {
            titleColor = colorRes;
            return this;
        }

        public Builder setMessageColor(int colorRes) {
            messageColor = colorRes;
            return this;
        }

        public Builder setActionColor(int colorRes) {
            actionColor = colorRes;
            return this;
        }

        public Builder setCookiePosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setEnableAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setSwipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public void show() {
            dismiss(activity);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            LinearLayout cookie = new LinearLayout(activity);
            cookie.setTag(TAG);
            cookie.setOrientation(LinearLayout.VERTICAL);
            int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
            cookie.setPadding(padding, padding, padding, padding);
            cookie.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
            addText(cookie, title, titleColor);
            addText(cookie, message, messageColor);
            if (action != null) {
                TextView actionView = addText(cookie, action, actionColor);
                actionView.setOnClickListener(v -> {
                    onActionClickListener.onClick();
                    decor.removeView(cookie);
                });
            }
            if (swipeToDismiss) {
                float[] downX = new float[1];
                cookie.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX[0] = event.getRawX();
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            && Math.abs(event.getRawX() - downX[0]) > v.getWidth() / 3f) {
                        decor.removeView(cookie);
                    }
                    return true;
                });
            }
            // The banner appears and leaves at once, with no enter or exit animation, unlike the
            // library's cookie, which slides in and out.
            decor.addView(cookie, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, position));
            if (autoDismiss) {
                cookie.postDelayed(() -> decor.removeView(cookie), duration);
            }
        }

        private TextView addText(LinearLayout cookie, String text, int colorRes) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setTextColor(ContextCompat.getColor(activity, colorRes));
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            cookie.addView(view);
            return view;
        }
    }
}
