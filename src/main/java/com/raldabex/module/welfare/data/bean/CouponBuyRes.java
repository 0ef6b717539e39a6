/*
 * Holds one double, the platform-coin balance, with a plain getter and setter.
 */
package com.raldabex.module.welfare.data.bean;

public class CouponBuyRes {
    private double platformGold;//	平台币余额

    public double getPlatformGold() {
        return platformGold;
    }

    public void setPlatformGold(double platformGold) {
        this.platformGold = platformGold;
    }
}
