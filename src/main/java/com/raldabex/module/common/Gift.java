/*
 * Describes one gift pack as a Serializable bean: its code, content, price, expiry, received count
 * and owning game. It also carries a state integer and a state message. Two getters reshape the
 * raw price string instead of returning it. getGiftPrice hides prices that mean zero, and
 * getGoldValue pulls the number out of a price written with a 金币 suffix, falling back to the
 * separately set goldValue field when the price has no such suffix.
 */
package com.raldabex.module.common;

import android.text.TextUtils;

import java.io.Serializable;

public class Gift implements Serializable {

    /**
     * Counts and prices are plain strings, so zero checks below compare against the literal texts
     * "0" and "0金币".
     */
    private String giftId, gameGroupId, giftCode, giftName, giftContent, useRule, useChannel, expires,
            giftPrice, receiveds, gamePackage, tag, gameName, gameIcon, stateMsg, goldValue;

    private int state;// 该礼包的当前状态

    /**
     * The only constructor that sets state; instances built any other way start with state 0.
     */
    public Gift(String giftName, String giftContent, String expires, String receiveds, String giftPrice, int state) {
        this.giftName = giftName;
        this.giftContent = giftContent;
        this.expires = expires;
        this.receiveds = receiveds;
        this.giftPrice = giftPrice;
        this.state = state;
    }

    /**
     * Sets the fields for a gift already owned with a code; giftId, giftName and state stay unset.
     */
    public Gift(String gameName, String gameIcon, String giftContent, String expires,
                String giftCode, String giftPrice) {
        this.gameName = gameName;
        this.gameIcon = gameIcon;
        this.giftContent = giftContent;
        this.expires = expires;
        this.giftCode = giftCode;
        this.giftPrice = giftPrice;
    }

    /**
     * Reads giftPrice first. "50金币" gives "50", while "0金币" gives null. A price without the
     * suffix, or an empty one, returns the stored goldValue field, but a price of exactly "0"
     * returns null. The number is cut at the first 金币 found in the price.
     */
    public String getGoldValue() {
        String goldValue = null;
        if (!TextUtils.isEmpty(this.giftPrice) && this.giftPrice.endsWith("金币")) {
            String goldValueTmp = this.giftPrice.substring(0, this.giftPrice.indexOf("金币"));
            if (!"0".equals(goldValueTmp)) {
                goldValue = goldValueTmp;
            }
        } else if (TextUtils.isEmpty(this.giftPrice) || !"0".equals(this.giftPrice)) {
            goldValue = this.goldValue;
        }
        return goldValue;
    }

    public String getGamePackage() {
        return gamePackage;
    }

    public String getGameGroupId() {
        return gameGroupId;
    }

    public void setGameGroupId(String gameGroupId) {
        this.gameGroupId = gameGroupId;
    }

    public void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }

    public void setGoldValue(String goldValue) {
        this.goldValue = goldValue;
    }

    /**
     * Returns null for an empty tag as well as for a null one.
     */
    public String getTag() {
        return TextUtils.isEmpty(tag) ? null : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public String getUseChannel() {
        return useChannel;
    }

    public void setUseChannel(String useChannel) {
        this.useChannel = useChannel;
    }

    /**
     * Treats null, "", "0" and "0金币" all as no price and returns null for them; any other text is
     * returned unchanged.
     */
    public String getGiftPrice() {

        return !TextUtils.isEmpty(giftPrice) && !"0金币".equals(giftPrice)
                && !"0".equals(giftPrice) ? giftPrice : null;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

}
