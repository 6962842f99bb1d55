package com.fenvaro.jkd.bean;

/**
 * BaseRespT 的 object：注册返回的用户 id，或新建问诊（视频/图文）的 id。
 */
public class GetAccessShiPinBean {
    private String id;

    public String getId() {
        return id;
    }
}
