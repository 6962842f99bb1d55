package com.fenvaro.jkd.bean;

/**
 * 支付状态查询的返回，只有通用的 success / respMsg。
 */
public class PayResultBean extends BaseResp {
}
