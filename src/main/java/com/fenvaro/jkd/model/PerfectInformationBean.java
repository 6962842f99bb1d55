/*
 * Holds only the success flag, readable through isSuccess().
 */
package com.fenvaro.jkd.model;

/**
 * 完善资料的返回。
 */
public class PerfectInformationBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
