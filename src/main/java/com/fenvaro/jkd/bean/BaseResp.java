/*
 * Holds the success flag and message shared by responses, read only through getters.
 */
package com.fenvaro.jkd.bean;

/**
 * 通用返回：{success, respMsg}。BaseRespT 在此之上加 object。
 */
public class BaseResp {
    private boolean success;
    private String respMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
