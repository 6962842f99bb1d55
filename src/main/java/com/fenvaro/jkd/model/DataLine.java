/*
 * Holds one line's display data: a date label, a time label, a count, and flags for whether the
 * date shows and whether it is today. getStrShowDate and getColor use both flags together: only
 * when today and showDate are both true do they return "今天" and the first color instead of the
 * stored date and the second color.
 */
package com.fenvaro.jkd.model;

public class DataLine {

    private String strShowDate;
    private String strShowTime;
    private boolean showDate;
    private boolean today;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStrShowDate() {
        if (today && isShowDate()) return "今天";
        return strShowDate;
    }

    public int getColor(){
        if (today && isShowDate()) return 0xFF8CB952;
        return 0xFF549DC8;
    }

    public void setStrShowDate(String strShowDate) {
        this.strShowDate = strShowDate;
    }

    public String getStrShowTime() {
        return strShowTime;
    }

    public void setStrShowTime(String strShowTime) {
        this.strShowTime = strShowTime;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
