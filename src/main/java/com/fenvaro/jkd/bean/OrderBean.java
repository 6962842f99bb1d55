/*
 * Holds the order creation reply; one flat class covers both payment channels, so on a given reply
 * only the fields for the chosen channel are expected to be filled and the rest stay null.
 */
package com.fenvaro.jkd.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单返回：outTradeNo 订单号；支付宝用 return_code / returnMsg（订单串），微信用
 * appid … sign 七项；查询是否已有订单时只看 msg（"1" 要付款）。
 */
public class OrderBean {
    private String msg;
    private String outTradeNo;
    private String return_code;
    private String returnMsg;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and cannot name a field, so Gson maps the JSON key "package" to
     * packageX through this annotation.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getMsg() {
        return msg;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
