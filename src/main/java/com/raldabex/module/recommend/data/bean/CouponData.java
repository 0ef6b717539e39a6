package com.raldabex.module.recommend.data.bean;

/**
 * The first-charge coupon offered in a dialog on the home feed: amount and description.
 */
public class CouponData {

    private String amount;
    private String content;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
