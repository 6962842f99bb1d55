/*
 * Supplies a tab title to the tab layout and reports 0 for both icons; 0 is never a valid Android
 * resource id, so no drawable is given.
 */
package com.fenvaro.jkd.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有文字、没有图标的标签页。
 */
public class TabEntity implements CustomTabEntity {
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
