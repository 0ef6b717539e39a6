/*
 * Response bean pairing a platform gold value, held as a string, with one Coupon's details; it has
 * plain getters and setters, with no validation or defaults.
 */
package com.raldabex.module.details.data.bean;

import com.raldabex.module.common.Coupon;

public class CouponDetailRes {

    private String platformGold;
    private Coupon gameCouponDetail;

    public String getPlatformGold() {
        return platformGold;
    }

    public void setPlatformGold(String platformGold) {
        this.platformGold = platformGold;
    }

    public Coupon getGameCouponDetail() {
        return gameCouponDetail;
    }

    public void setGameCouponDetail(Coupon gameCouponDetail) {
        this.gameCouponDetail = gameCouponDetail;
    }
}
