/*
 * A read-only generic envelope; T is the type of the data payload, and this class never checks ifs
 * itself.
 */
package com.fenvaro.jkd.retrofit;

/**
 * 旧式返回外壳：{ifs, msg, data}，ifs 为 "101" 表示出错，msg 为出错提示。
 */
public class HttpResult<T> {
    private String ifs;
    private String msg;
    private T data;

    public String getIfs() {
        return ifs;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
