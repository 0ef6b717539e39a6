/*
 * Wraps one ChargeDefultData under payData, so the bindable charge data arrives nested inside this
 * object.
 */
package com.raldabex.module.my.data.bean;

public class SWGoldChargeRes {

    private ChargeDefultData payData;

    public ChargeDefultData getPayData() {
        return payData;
    }

    public void setPayData(ChargeDefultData payData) {
        this.payData = payData;
    }
}
