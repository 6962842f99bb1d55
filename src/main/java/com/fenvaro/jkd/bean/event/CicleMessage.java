/*
 * Carries one boolean, hideBottonBar, which is set at construction and stays public and mutable.
 */
package com.fenvaro.jkd.bean.event;

public class CicleMessage {
    /**
     * @param hideBottonBar 是否隐藏
     */
    public CicleMessage(boolean hideBottonBar) {
        this.hideBottonBar = hideBottonBar;
    }
    public boolean hideBottonBar;
}
