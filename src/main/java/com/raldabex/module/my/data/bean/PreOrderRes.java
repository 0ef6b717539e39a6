/*
 * Wraps a single PrePayOrder under payData, which stays null until it is set.
 */
package com.raldabex.module.my.data.bean;

//生成预订单
public class PreOrderRes {

    private PrePayOrder payData;

    public PrePayOrder getPayData() {
        return payData;
    }

    public void setPayData(PrePayOrder payData) {
        this.payData = payData;
    }
}
