/*
 * Lays tabs side by side with equal weight and keeps one selected index, mCurrentPosition, which
 * taps and direct calls both change through setCurrentItem. addItem gives each tab its index and
 * routes its click to that same method, so listeners see the same callbacks either way.
 */
package com.fenvaro.jkd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：等宽排列的 BottomBarTab。第一个加入的 tab 初始为选中。
 * A tap and setCurrentItem take the same path: the current tab gives onTabReselected, another
 * tab is selected and gives onTabSelected(position, prePosition), then onTabUnselected(prePosition).
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The index is the list size before the add, so tabs get 0, 1, 2 in insertion order and
        // always match their slot in mTabs.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(tab.getTabPosition());
            }
        });
        // This compares before the add, so while mCurrentPosition is still 0 the first tab starts
        // selected and later ones start unselected.
        tab.setSelected(mTabs.size() == mCurrentPosition);
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        // Indices out of range are ignored with no callback. That includes every call on a bar
        // with no tabs.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        // mCurrentPosition is updated before the listener runs, so a listener that calls
        // setCurrentItem again is compared against the new index.
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }
}
