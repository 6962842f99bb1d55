package com.fenvaro.jkd.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EaseViewGroup extends ViewGroup{

    public EaseViewGroup(Context context) {
        super(context);
    }
    public EaseViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Measures all children and takes the full size given by the parent.
     * */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    /**
     * Flow layout: children go left to right and wrap to a new row when the next one would pass
     * the view's width, r - l.
     */
    @SuppressWarnings("all")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

// 获得子View的个数
        int count = getChildCount();

// 当前的行从上到下
        int row = 0;
// 当前累加显示控件的个数
        int len = 0;
// 该行子view的高
        int height = 0;

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            int widthMeasure = v.getMeasuredWidth();// view的宽度
            int heightMeasure = v.getMeasuredHeight();// view的高度

            // Example with a width of 300, widths 120,120,120 and heights 40,50,30: the third child
            // wraps to y=50. A first child wider than the view stays at y=0, because height is
            // still 0.
            if (widthMeasure + len > r - l) {// 超出了屏幕宽度,需要换行
                len = 0;//新行的初始位置, X坐标为0
                row = row + height;
                height = 0;//需要换行,表示刚开始的一行
            }

            // Each row is as tall as its tallest child, so the next row starts below all of them.
            if (heightMeasure > height) height = heightMeasure;

            v.layout(len, row, len + widthMeasure, row + heightMeasure);// 显示控件
            len = len + widthMeasure;
        }

    }

    public void setItemOnClickListener() {

    }

    public interface OnMLViewGroupListener {
        void onItemClick(View view, int position, long id);
    }
}
