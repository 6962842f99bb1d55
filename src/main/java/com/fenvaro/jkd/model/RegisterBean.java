/*
 * A read-only pair with no setters; values come only from whatever fills the private fields.
 */
package com.fenvaro.jkd.model;

/**
 * 注册、取验证码的返回：success 与提示 msg。
 */
public class RegisterBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
