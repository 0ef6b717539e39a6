/*
 * Holds one user's profile and account figures as strings, plus a few public fields that callers
 * read directly. Constructors set small subsets, such as avatar with nickname or avatar with phone
 * and game, and setters fill the rest. Two getters derive their result instead of returning a
 * field: the masked phone comes from the raw phone, and the password flag comes from a string
 * code.
 */
package com.raldabex.module.common;

import com.raldabex.util.CommonUtil;

public class UserInfo {
    private String registerTime, lastGame, phone;
    /**
     * The getter for hidePhone reads phone rather than this field.
     */
    private String uid, avatar, nickname, lastTopup, friends, profit, orderNum, couponNum, platformGold, giftNum, friendNum, hidePhone;
    /**
     * Public as well as exposed through accessors, so either route reads and writes the same
     * value.
     */
    public String gold, chargeAmount, picurl, token;
    public String username;
    public int status;
    /**
     * A double kept apart from the String platformGold; each has its own accessors, and setting
     * one does not change the other.
     */
    public double platform_gold;
    private boolean isChairman = false;
    private String isRegister;
    /**
     * 是否设置密码
     */
    private String isPwd;

    /**
     * Passes the raw phone to CommonUtil.maskPhone on every call, so a later setPhone shows up
     * here.
     */
    public String getHidePhone() {
        return CommonUtil.maskPhone(phone);
    }

    /**
     * True only when the stored code is exactly "1"; null or any other text gives false.
     */
    public boolean getIsPwd() {
        return "1".equals(isPwd);
    }

    public void setIsPwd(String isPwd) {
        this.isPwd = isPwd;
    }

    public double getPlatform_gold() {
        return platform_gold;
    }

    public void setPlatform_gold(double platform_gold) {
        this.platform_gold = platform_gold;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * 金币
     *
     * @return
     */
    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    /**
     * 充值总额
     *
     * @return
     */
    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    /**
     * Leaves every field at its default, for setter-by-setter filling.
     */
    public UserInfo() {

    }

    /**
     * Sets the four fields for a basic profile view; uid and nickname stay null.
     */
    public UserInfo(String avatar, String phone, String registerTime, String lastGame) {
        this.avatar = avatar;
        this.registerTime = registerTime;
        this.lastGame = lastGame;
        this.phone = phone;
    }

    public boolean isChairman() {
        return isChairman;
    }

    public void setChairman(boolean chairman) {
        isChairman = chairman;
    }

    public String getLastGame() {
        return lastGame;
    }

    public void setLastGame(String lastGame) {
        this.lastGame = lastGame;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public UserInfo(String avatar, String nickname) {
        this.avatar = avatar;
        this.nickname = nickname;
    }

    /**
     * Creates an instance that carries only the last top-up value.
     */
    public UserInfo(String lastTopup) {
        this.lastTopup = lastTopup;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLastTopup() {
        return lastTopup;
    }

    public void setLastTopup(String lastTopup) {
        this.lastTopup = lastTopup;
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPlatformGold() {
        return platformGold;
    }

    public void setPlatformGold(String platformGold) {
        this.platformGold = platformGold;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(String friendNum) {
        this.friendNum = friendNum;
    }

}
