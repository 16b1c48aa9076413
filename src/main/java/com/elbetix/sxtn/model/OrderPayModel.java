/*
 * Holds an order id with its payment data: an Alipay info string and a WxPayModel object. Each
 * field stays null until its setter is called.
 */
package com.elbetix.sxtn.model;

/**
 * Desc: 订单支付模型
 */
public class OrderPayModel {
    private Long id;
    private String aliPayInfo;
    private WxPayModel wxPayInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAliPayInfo() {
        return aliPayInfo;
    }

    public void setAliPayInfo(String aliPayInfo) {
        this.aliPayInfo = aliPayInfo;
    }

    public WxPayModel getWxPayInfo() {
        return wxPayInfo;
    }

    public void setWxPayInfo(WxPayModel wxPayInfo) {
        this.wxPayInfo = wxPayInfo;
    }
}
