/*
 * Award record filled by one of two constructors. One sets price, expiry, use condition, type and
 * rule; the other sets price, value, received count, expiry and state. Fields the chosen
 * constructor leaves out keep null, or state 1 and type 0, until a setter changes them.
 * getAwardPrice hides empty or zero prices by returning null.
 */
package com.raldabex.module.common;

import android.text.TextUtils;

public class FirstAward {
    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    private String awardId = null;
    private String awardPrice = null;
    private String awardValue = null;
    private String receiveds = null;
    private String expires = null;
    private String useCondition = null;

    private String useRule = null;
    private String awardName = null;


    /**
     * Keeps this default when the first constructor is used, since that constructor does not set
     * state.
     */
    private int state = 1;

    /**
     * Keeps this default when the second constructor is used, since that constructor does not set
     * type.
     */
    private int type = 0;

    public FirstAward(String awardPrice,String expires,String useCondition,int type,String useRule){
        this.awardPrice = awardPrice;
        this.expires = expires;
        this.useCondition = useCondition;
        this.type = type;
        this.useRule = useRule;
    }


    public FirstAward(String awardPrice, String awardValue, String receiveds, String expires, int state) {
        this.awardPrice = awardPrice;
        this.awardValue = awardValue;
        this.receiveds = receiveds;
        this.expires = expires;
        this.state = state;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardPrice() {
        // Returns null for null, "", "0" or "0金币"; anything else, such as "5金币" or "0.0", is
        // returned as stored. The setter stores the raw value, so the field can hold a zero price
        // while this getter returns null.
        return TextUtils.isEmpty(awardPrice) || "0金币".equals(awardPrice) || "0".equals(awardPrice) ? null : awardPrice;
    }

    public void setAwardPrice(String awardPrice) {
        this.awardPrice = awardPrice;
    }

    public String getAwardValue() {
        return awardValue;
    }

    public void setAwardValue(String awardValue) {
        this.awardValue = awardValue;
    }

    public String getReceiveds() {
        return receiveds;
    }

    public void setReceiveds(String receiveds) {
        this.receiveds = receiveds;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
