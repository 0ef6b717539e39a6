/*
 * Payload of the coupon list request: the platform-coin balance and the coupon list. The list is
 * stored in gameCouponsData but read and written through getList and setList.
 */
package com.raldabex.module.welfare.data.bean;

import com.raldabex.module.common.Coupon;

import java.util.List;

public class CouponCenterRes {
    private double platformGold;
    private List<Coupon> gameCouponsData;

    public double getPlatformGold() {
        return platformGold;
    }

    public void setPlatformGold(double platformGold) {
        this.platformGold = platformGold;
    }

    public List<Coupon> getList() {
        return gameCouponsData;
    }

    public void setList(List<Coupon> gameCouponsData) {
        this.gameCouponsData = gameCouponsData;
    }
}
