/*
 * Builds a focusable popup from a layout through a Builder. The Builder inflates the layout, lets
 * the caller fill its child views, measures the result to turn WRAP_CONTENT into pixel sizes, and
 * can dim the host Activity's window. The dimmed Activity is kept on the popup so dismiss can set
 * its window alpha back to 1.
 */
package com.fenvaro.jkd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗，用 Builder 创建。WRAP_CONTENT 的宽高在 create() 时量出真实像素值，所以 getHeight()
 * 可用来计算弹出位置。setBackGroundLevel 让宿主窗口变暗，dismiss() 时恢复。
 */
public class CommonPopupWindow extends PopupWindow {
    /**
     * Set only when create() dims an Activity. Otherwise it stays null, and the restore in dismiss
     * does nothing.
     */
    private Activity mDimmedActivity;

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View contentView, int width, int height) {
        // The final true makes the popup focusable.
        super(contentView, width, height, true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup is gone, bringing the host window back to full opacity.
        setWindowAlpha(mDimmedActivity, 1.0f);
    }

    /**
     * Writes alpha into the Activity window's attributes and reapplies them. A value below 1 makes
     * the window behind the popup translucent.
     */
    private static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 1.0 means no dimming; create() dims only for other values.
         */
        private float backGroundLevel = 1.0f;
        /**
         * -1 keeps the PopupWindow's default animation.
         */
        private int animationStyle = -1;
        private ViewInterface listener;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int styleRes) {
            this.animationStyle = styleRes;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // With a null parent, the layout params declared on the layout's root are not applied.
            View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            // The callback runs before measuring, so any text or views it sets count in the
            // measured size.
            if (listener != null) {
                listener.getChildView(contentView, layoutResId);
            }
            // Measure the filled content so a WRAP_CONTENT size becomes real pixels.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // The width spec is the exact screen width for MATCH_PARENT, at most the screen width
            // for WRAP_CONTENT, and exact for a fixed pixel width. The height is left unspecified
            // so the content takes its full natural height.
            int widthSpec = width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
                    : width == ViewGroup.LayoutParams.WRAP_CONTENT
                    ? View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST)
                    : View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Only WRAP_CONTENT takes the measured value; MATCH_PARENT and fixed sizes pass
            // through unchanged. For example, (MATCH_PARENT, WRAP_CONTENT) with content measured
            // at 300 px tall gives width MATCH_PARENT and height 300.
            int w = width == ViewGroup.LayoutParams.WRAP_CONTENT ? contentView.getMeasuredWidth() : width;
            int h = height == ViewGroup.LayoutParams.WRAP_CONTENT ? contentView.getMeasuredHeight() : height;

            CommonPopupWindow popupWindow = new CommonPopupWindow(contentView, w, h);
            // Gives the window a fully transparent background, so only the inflated content shows.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // Dimming needs an Activity window, so a non-Activity context skips it even when a
            // level was set.
            if (backGroundLevel != 1.0f && context instanceof Activity) {
                popupWindow.mDimmedActivity = (Activity) context;
                setWindowAlpha(popupWindow.mDimmedActivity, backGroundLevel);
            }
            return popupWindow;
        }
    }
}
