/*
 * Plays a full-window circular reveal over an activity. fullActivity() returns a builder holding
 * the activity and the view the circle grows from, plus an optional colour or image resource. go()
 * adds a full-size ImageView to the window's decor view and expands it from the trigger view's
 * centre out to the farthest window corner; before Lollipop it fades the overlay in instead. When
 * the animation ends the listener runs, and the overlay is removed one second later. go() reads
 * the decor view's current size, so it gives a full cover only once the window has been laid out.
 */
package com.fenvaro.jkd.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 全屏圆形扩散动画：从触发控件中心铺满整个窗口，结束后回调，稍后移除遮罩。
 */
public class CircularAnim {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static FullActivityBuilder fullActivity(Activity activity, View triggerView) {
        return new FullActivityBuilder(activity, triggerView);
    }

    public static class FullActivityBuilder {
        private final Activity mActivity;
        private final View mTriggerView;
        /**
         * Used unless colorOrImageRes() is called; it is shown through setImageResource, so a
         * colour resource fills the overlay.
         */
        private int mColorOrImageRes = android.R.color.white;

        FullActivityBuilder(Activity activity, View triggerView) {
            mActivity = activity;
            mTriggerView = triggerView;
        }

        public FullActivityBuilder colorOrImageRes(int colorOrImageRes) {
            mColorOrImageRes = colorOrImageRes;
            return this;
        }

        public void go(final OnAnimationEndListener listener) {
            final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
            final ImageView overlay = new ImageView(mActivity);
            overlay.setImageResource(mColorOrImageRes);
            overlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            int[] location = new int[2];
            mTriggerView.getLocationInWindow(location);
            // Centre of the trigger view in window coordinates, which are the coordinates of the
            // decor view that holds the overlay.
            int cx = location[0] + mTriggerView.getWidth() / 2;
            int cy = location[1] + mTriggerView.getHeight() / 2;
            // Example: a 480×800 window with the centre at (100, 700) gives hypot(max(100, 380),
            // max(700, 100)) = hypot(380, 700) ≈ 796.5.
            int w = decorView.getWidth();
            int h = decorView.getHeight();
            // The circle must reach the farthest corner from the centre.
            float finalRadius = (float) Math.hypot(Math.max(cx, w - cx), Math.max(cy, h - cy));

            Animator animator;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The circle starts at half the trigger's width, so it begins about the size of
                // the trigger rather than as a point.
                animator = ViewAnimationUtils.createCircularReveal(overlay, cx, cy,
                        mTriggerView.getWidth() / 2f, finalRadius);
            } else {
                // Alpha is set to 0 before the animator starts, so the full overlay doesn't show
                // for a frame before the fade begins.
                overlay.setAlpha(0f);
                animator = android.animation.ObjectAnimator.ofFloat(overlay, View.ALPHA, 0f, 1f);
            }
            animator.setDuration(618);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A null listener is allowed; the overlay is still removed.
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    // The next screen opens over the overlay; it is removed once that has happened.
                    overlay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the overlay from the decor view captured in go(), even if
                            // other views have been added to it in the meantime.
                            decorView.removeView(overlay);
                        }
                    }, 1000);
                }
            });
            animator.start();
        }
    }
}
