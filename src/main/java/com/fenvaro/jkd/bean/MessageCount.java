/*
 * Holds the unread count reply; because object is typed Object, callers must handle both a number
 * and a string value.
 */
package com.fenvaro.jkd.bean;

/**
 * 未读消息数：object 为数目（数字或文字都可）。
 */
public class MessageCount {
    private boolean success;
    private Object object;

    public boolean isSuccess() {
        return success;
    }

    public Object getObject() {
        return object;
    }
}
