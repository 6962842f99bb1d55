/*
 * Carries one boolean set at construction, and its public field stays mutable.
 */
package com.fenvaro.jkd.bean.event;

public class AfterPayEvent {
    public AfterPayEvent(boolean afterPay) {
        this.afterPay = afterPay;
    }
    public boolean afterPay;
}
