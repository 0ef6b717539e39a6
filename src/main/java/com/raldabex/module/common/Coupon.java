/*
 * Serializable coupon record holding prices, stock counts, validity dates and status codes, most
 * of them as strings, with helpers that turn them into display text. The sold percentage, status
 * label, formatted end date, price strings and discount check are worked out on each read. The
 * setters store raw values unchanged, so those helpers see exactly what was set.
 */
package com.raldabex.module.common;

import android.text.TextUtils;

import com.raldabex.util.CommonUtil;

import java.io.Serializable;

public class Coupon implements Serializable {

    private String couponId;
    private String gameGroupId;
    private double originPrice;
    private double currentPrice;
    private String limitInfo;
    private String couponName;
    private String couponValue;
    private String useGame;
    private String gamePackage;
    private String useStartTime;
    private String useEndTime;
    /**
     * Kept as text and parsed only in getCouponSoldRate, together with residue.
     */
    private String total;
    private String residue;//剩余
    private String status;//1未使用，2已使用，3已过期
    private String hasBought;
    private String cardImage;
    private String useIntroduce;
    private String gameIcon;
    private String discount;

    private int isFree;//是否是免费代金券

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Gives the share already sold as a whole percent, raised to at least 1. Example: total 200,
     * residue 150 gives (200 - 150) * 100 / 200 = 25; total 1000, residue 999 gives 100 / 1000 =
     * 0, raised to 1. A null or non-numeric value throws NumberFormatException and a total of zero
     * throws ArithmeticException, and both give 100. A residue larger than total makes the rate
     * negative, which is also raised to 1.
     */
    public int getCouponSoldRate() {
        int rate;
        try {
            int totalInt = Integer.parseInt(total);
            int residueInt = Integer.parseInt(residue);
            rate = (totalInt - residueInt) * 100 / totalInt;
            rate = rate < 1 ? 1 : rate;
        } catch (NumberFormatException | ArithmeticException e) {
            rate = 100;
        }
        return rate;
    }

    public String getResidue() {
        return residue;
    }

    public String getResidueString() {
        return "剩余" + residue + "个";
    }

    public void setResidue(String residue) {
        this.residue = residue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusIntroduce() {
        String result = "";
        // A null status is mapped to empty text so the string switch does not throw
        // NullPointerException, and any code other than 1, 2 or 3 leaves the result empty.
        switch (status == null ? "" : status) {
            case "1":
                result = "未使用";
                break;
            case "2":
                result = "已使用";
                break;
            case "3":
                result = "已过期";
                break;
        }
        return result;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getOriginPriceStr() {
        // The double is joined with Java's default formatting, so 12.5 shows as ￥12.5 and 10 shows
        // as ￥10.0.
        return "￥" + originPrice;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getGameGroupId() {
        return gameGroupId;
    }

    public void setGameGroupId(String gameGroupId) {
        this.gameGroupId = gameGroupId;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }


    public String getCurrentPriceStr() {
        return "￥" + currentPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getUseGame() {
        return useGame;
    }

    public void setUseGame(String useGame) {
        this.useGame = useGame;
    }

    public String getGamePackage() {
        return gamePackage;
    }

    public void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    private String gameName;//对应的游戏名字

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getFormatUseEndTime() {
        // A null or empty end date gives empty text; anything else is passed to
        // CommonUtil.formatDate and prefixed.
        return TextUtils.isEmpty(useEndTime) ? "" : "使用期限至:" + CommonUtil.formatDate(useEndTime);
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getHasBought() {
        return hasBought;
    }

    public void setHasBought(String hasBought) {
        this.hasBought = hasBought;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String headPic) {
        this.cardImage = headPic;
    }

    public String getUseIntroduce() {
        return useIntroduce;
    }

    public void setUseIntroduce(String useIntroduce) {
        this.useIntroduce = useIntroduce;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getDiscount() {
        // The suffix is always added to the raw value, so a null discount reads as null followed
        // by the suffix; hasDiscount tells whether there is one worth showing.
        return discount + "折";
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public boolean hasDiscount(){
        // A plain string comparison: "8.5" counts as a discount, while null, "", "0" and "10" do
        // not; "10.0" still counts, because it does not match "10" exactly.
        return !TextUtils.isEmpty(discount) && !"0".equals(discount) && !"10".equals(discount);
    }
}
