/*
 * Carries one payStatus boolean set at construction, and the field stays public and mutable.
 */
package com.fenvaro.jkd.bean.event;

public class PayResultEvent {

    public PayResultEvent(boolean payStatus) {
        this.payStatus = payStatus;
    }
    public boolean payStatus;
}
