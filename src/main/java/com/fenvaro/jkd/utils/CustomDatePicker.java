/*
 * Builds a bottom dialog of NumberPicker wheels for year, month, day and, when enabled, hour and
 * minute, then passes the chosen time to a ResultHandler as "yyyy-MM-dd HH:mm". The constructor
 * turns both bounds into five-number arrays. show() builds the wheels, and every wheel change
 * reads all wheels back through current() and hands them to refresh(), which resets each wheel's
 * range and clamps its value. showSpecificTime must be called before show(), because the wheel
 * count is fixed there. setIsLoop is read on each refresh.
 */
package com.fenvaro.jkd.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择对话框：年、月、日（可选时、分）滚轮，只能选 startDate 到 endDate 之间的时间。
 * Bounds and the result are "yyyy-MM-dd HH:mm"; show() also takes a date-only "yyyy-MM-dd".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Indexes into the five-number time arrays and into mPickers; the wheels appear on screen in
     * this order.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final Context mContext;
    private final ResultHandler mHandler;
    /**
     * Bounds as {year, month 1-12, day, hour, minute}. An unparseable start falls back to the
     * epoch and an unparseable end to the moment of construction.
     */
    private final int[] mStart;
    private final int[] mEnd;
    private boolean mShowTime;
    private boolean mLoop = true;
    /**
     * Rebuilt on every show(). Its length, 3 or 5, decides how many slots current() fills.
     */
    private NumberPicker[] mPickers;
    private Dialog mDialog;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        mContext = context;
        mHandler = handler;
        mStart = fields(parse(startDate, new Date(0)));
        mEnd = fields(parse(endDate, new Date()));
    }

    public void showSpecificTime(boolean show) {
        mShowTime = show;
    }

    public void setIsLoop(boolean loop) {
        mLoop = loop;
    }

    public void show(String time) {
        // A null or unparseable time opens the wheels on the current moment, which refresh then
        // clamps into the bounds.
        int[] value = fields(parse(time, new Date()));
        mPickers = new NumberPicker[mShowTime ? 5 : 3];
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < mPickers.length; i++) {
            NumberPicker picker = new NumberPicker(mContext);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Any wheel change re-clamps all the wheels, so moving the month can shorten the day
            // wheel, e.g. from 31 days to 30.
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    refresh(current());
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The first refresh sets the ranges and the initial values from the requested time,
        // clamped into [start, end].
        refresh(value);

        Button cancel = new Button(mContext);
        cancel.setText("取消");
        Button ok = new Button(mContext);
        ok.setText("确定");
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(buttons);
        root.addView(wheels);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read before dismissing. Locale.CHINA keeps the formatted digits
                // ASCII.
                int[] f = current();
                mDialog.dismiss();
                mHandler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        f[YEAR], f[MONTH], f[DAY], f[HOUR], f[MINUTE]));
            }
        });
        mDialog.show();
    }

    /**
     * The wanted values, with hour and minute 0 when those wheels are hidden.
     */
    private int[] current() {
        // Slots past mPickers.length stay 0, which is how hidden hour and minute come out as 0.
        int[] f = new int[5];
        for (int i = 0; i < mPickers.length; i++) {
            f[i] = mPickers[i].getValue();
        }
        return f;
    }

    /**
     * Sets every wheel's range from the bounds and clamps its value. A wheel is limited by a
     * bound only while all wheels before it sit on that bound's values.
     */
    private void refresh(int[] want) {
        // onStart and onEnd stay true only while every earlier wheel equals the start or end
        // value. A later wheel is bounded only in that case.
        boolean onStart = true, onEnd = true;
        for (int i = 0; i < mPickers.length; i++) {
            // Off the start bound, month and day begin at 1 and hour and minute at 0.
            int min = onStart ? mStart[i] : (i == YEAR ? mStart[YEAR] : i == MONTH || i == DAY ? 1 : 0);
            int max = onEnd ? mEnd[i] : naturalMax(i, want);
            // Day is also capped by the length of the month in want, which already holds the
            // clamped year and month. Example: start 2020-03-15 and want 2021-02-31 gives year
            // 2021, which leaves the start bound, month 2, and day capped at 28. With end
            // 2024-06-10 and want 2024-08-20, month is capped at 6 and day at min(10, 30) = 10.
            if (i == DAY) {
                max = Math.min(max, naturalMax(DAY, want));
            }
            int value = Math.max(min, Math.min(max, want[i]));
            NumberPicker picker = mPickers[i];
            // Shrinking the range below the old value first would throw, so widen before narrowing.
            picker.setMinValue(Math.min(min, picker.getMinValue()));
            picker.setMaxValue(Math.max(max, picker.getMaxValue()));
            picker.setValue(value);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setWrapSelectorWheel(mLoop);
            // Writing the clamped value back lets later wheels and naturalMax(DAY) see it.
            want[i] = value;
            // Compared after clamping, so a value clamped onto a bound keeps the next wheel
            // bounded too.
            onStart = onStart && value == mStart[i];
            onEnd = onEnd && value == mEnd[i];
        }
    }

    private int naturalMax(int field, int[] f) {
        switch (field) {
            case YEAR:
                return mEnd[YEAR];
            case MONTH:
                return 12;
            case DAY:
                // clear() drops the current time fields. The calendar is set to the 1st of the
                // month, with the month made 0-based, so getActualMaximum gives that month's
                // length, e.g. 29 for 2024-02.
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(f[YEAR], f[MONTH] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    private static Date parse(String time, Date fallback) {
        if (time != null) {
            // The longer pattern is tried first; a date-only string fails it and matches the
            // second. Parsing stops at the end of the pattern, so trailing seconds are ignored.
            // Lenient parsing rolls "2020-13-01" over to 2021-01-01. A null or unmatched string
            // returns the fallback.
            String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
                } catch (ParseException ignored) {
                }
            }
        }
        return fallback;
    }

    private static int[] fields(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adding 1 turns Calendar's 0-based month into 1-12, matching the wheels and the output
        // format.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }
}
