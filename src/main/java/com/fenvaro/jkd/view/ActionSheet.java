/*
 * A Fragment with no view of its own: onCreateView builds a dim full-window overlay, attaches it
 * straight to the activity's decor view and returns null. The Builder packs the titles and the
 * outside-tap flag into the arguments, sets the listener on the instance and adds the fragment by
 * tag. Every way of closing goes through dismiss(), which removes the overlay and the fragment and
 * then notifies the listener, only once.
 */
package com.fenvaro.jkd.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部操作菜单：半透明背景上，自下而上一组按钮加一个单独的取消按钮。
 * Tapping button i calls onOtherButtonClick(sheet, i) and closes the sheet; cancel (and a tap on
 * the background when allowed) closes it as cancelled. Every close calls onDismiss.
 */
public class ActionSheet extends Fragment {
    private static final String ARG_TITLES = "other_button_titles";
    private static final String ARG_CANCEL_TITLE = "cancel_button_title";
    /**
     * Argument keys shared by Builder.show() and onCreateView.
     */
    private static final String ARG_CANCELABLE_OUTSIDE = "cancelable_ontouchoutside";

    /**
     * Set by Builder.show() directly, not through the arguments. It may be null, in which case
     * button taps only close the sheet.
     */
    private ActionSheetListener mListener;
    /**
     * The overlay added to the decor view, kept so dismiss() can detach it.
     */
    private View mRoot;
    /**
     * Lets dismiss() run only once, so a second tap or close path does not remove or notify twice.
     */
    private boolean mDismissed;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        Bundle args = getArguments();
        // Density converts dp to pixels, e.g. at density 2 the padding is 20 px and each button is
        // at least 90 px tall.
        float d = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x88000000);
        // Only when this flag is set does a tap on the dim area close the sheet as cancelled.
        // getBoolean gives false if the key is absent.
        if (args.getBoolean(ARG_CANCELABLE_OUTSIDE)) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(true);
                }
            });
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Clickable, so taps on the panel's padding and gaps are consumed here and don't reach the
        // background's close listener.
        panel.setClickable(true);
        int pad = (int) (10 * d);
        panel.setPadding(pad, pad, pad, pad);
        String[] titles = args.getStringArray(ARG_TITLES);
        if (titles != null) {
            // index is the title's position in the array, and the buttons are stacked top to
            // bottom in that order.
            for (int i = 0; i < titles.length; i++) {
                final int index = i;
                TextView other = button(context, titles[i], d);
                // 1px gaps between the buttons show the dim background as separators.
                panel.addView(other, buttonParams(i == 0 ? 0 : 1));
                other.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onOtherButtonClick(ActionSheet.this, index);
                        }
                        dismiss(false);
                    }
                });
            }
        }
        TextView cancel = button(context, args.getString(ARG_CANCEL_TITLE), d);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        // The cancel button sits below the others, separated by a 10 dp gap.
        panel.addView(cancel, buttonParams((int) (10 * d)));
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Shown over the whole window, not inside a container of the host.
        mRoot = root;
        ((ViewGroup) getActivity().getWindow().getDecorView()).addView(root);
        // Returning null leaves the fragment without a view of its own; the overlay lives only in
        // the decor view.
        return null;
    }

    private static TextView button(Context context, String text, float d) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#007AFF"));
        tv.setBackgroundColor(Color.WHITE);
        tv.setMinHeight((int) (45 * d));
        return tv;
    }

    private static LinearLayout.LayoutParams buttonParams(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    private void dismiss(boolean isCancel) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Removing it from whatever parent it has takes the overlay off the window.
        if (mRoot != null && mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        // getFragmentManager() is null once the fragment is detached. commitAllowingStateLoss lets
        // the removal go through even after the host has saved its state.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // The listener is told last, after the sheet is gone.
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        /**
         * Default tag used when setTag is not called.
         */
        private String mTag = "actionSheet";
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(int resId) {
            // Resolved at once. The cancel title stays null if this is never called.
            mCancelButtonTitle = mContext.getString(resId);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
            // A null title array means only the cancel button is shown.
            args.putStringArray(ARG_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_OUTSIDE, mCancelableOnTouchOutside);
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            sheet.mListener = mListener;
            // The commit is scheduled rather than run at once, so onCreateView and the overlay
            // come after show() returns.
            mFragmentManager.beginTransaction().add(sheet, mTag).commitAllowingStateLoss();
            return sheet;
        }
    }
}
