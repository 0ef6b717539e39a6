/*
 * Response bean carrying one gift code string, with a getter and setter.
 */
package com.raldabex.module.details.data.bean;

public class GetGiftRes {
    private String giftCode;

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }
}
