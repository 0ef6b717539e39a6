/*
 * Payload of the welfare index request, made of four lists: hot coupons, games the user played,
 * gift-center games and coupons. Each list has a plain getter and setter and stays null until it
 * is set.
 */
package com.raldabex.module.welfare.data.bean;

import com.raldabex.module.common.Coupon;
import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class WelfareIndexRes {
    private List<Coupon> hotCoupons;
    /**
     * Holds GameBaseInfo items, the same element type that RecentPlayAdapter binds.
     */
    private List<GameBaseInfo> myPlayGames;
    //礼包中心
    private List<GameBaseInfo> giftGames = null;
    //代金券
    private List<Coupon> coupons = null;

    public List<Coupon> getHotCoupons() {
        return hotCoupons;
    }

    public void setHotCoupons(List<Coupon> hotCoupons) {
        this.hotCoupons = hotCoupons;
    }

    public List<GameBaseInfo> getMyPlayGames() {
        return myPlayGames;
    }

    public void setMyPlayGames(List<GameBaseInfo> myPlayGames) {
        this.myPlayGames = myPlayGames;
    }

    public List<GameBaseInfo> getGiftGames() {
        return giftGames;
    }

    public void setGiftGames(List<GameBaseInfo> giftGames) {
        this.giftGames = giftGames;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }
}
