/*
 * Builds one tab from a 24dp icon above an 11sp label and ties their tint to the view's selected
 * state by overriding setSelected. The tab index is only stored here; BottomBar assigns it and
 * reads it back on click.
 */
package com.fenvaro.jkd.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.jkd.R;

/**
 * 底部导航的一个 tab：图标在上、文字在下；选中时图标和文字着主题色，未选中为灰色。
 */
public class BottomBarTab extends LinearLayout {
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");
    private final ImageView mIcon;
    private final TextView mTitle;
    /**
     * Stays -1 until a bar assigns the index through setTabPosition.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 24dp to pixels by the screen density; for example, density 3.0 gives 72 px for
        // both icon sides.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Called only after mIcon and mTitle exist, because the override tints both; this starts
        // every tab grey.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The one colour goes to the icon as a colour filter and to the label as its text colour,
        // so both change together.
        int color = selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : UNSELECTED_COLOR;
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
