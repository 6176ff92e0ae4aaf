/*
 * Immutable result of an order request, built by EvvaVioOrderUtils from the server's data object.
 * Every field except others falls back to an empty string when the response lacks it, while others
 * stays null.
 */
package com.evvavio.sdk.bean;

/**
 * 渠道服务器的下单结果；others只在页面支付时有（支付页地址），否则为null
 */
public class EvvaVioOrderBean {

    /**
     * Holds the server's orderID value.
     */
    private String order;
    private String extension;
    private String flag;
    private String checkY;
    private String others;

    public EvvaVioOrderBean(String order, String extension, String flag, String checkY, String others) {
        this.order = order;
        this.extension = extension;
        this.flag = flag;
        this.checkY = checkY;
        this.others = others;
    }

    public String getOrder() {
        return order;
    }

    public String getExtension() {
        return extension;
    }

    public String getFlag() {
        return flag;
    }

    public String getCheckY() {
        return checkY;
    }

    public String getOthers() {
        return others;
    }
}
