package com.fenvaro.jkd.bean;

/**
 * 带 object 的通用返回：{success, respMsg, object:{id}}。
 * The type parameter only names the call at the use site; object stays GetAccessShiPinBean, so
 * the raw BaseRespT (TypeToken<BaseRespT>, BaseRespT.class) parses the same way.
 */
public class BaseRespT<T> extends BaseResp {
    private GetAccessShiPinBean object;

    public GetAccessShiPinBean getObject() {
        return object;
    }
}
