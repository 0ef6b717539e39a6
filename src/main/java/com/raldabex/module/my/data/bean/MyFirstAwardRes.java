/*
 * Carries two Coupon lists, one named for expired coupons and one for the others. Both stay null
 * until set, and the getters return the stored list references.
 */
package com.raldabex.module.my.data.bean;

import com.raldabex.module.common.Coupon;

import java.util.List;

public class MyFirstAwardRes {

	private List<Coupon> expireCouponsList;
	private List<Coupon> otherCouponsList;
	public List<Coupon> getExpireCouponsList() {
		return expireCouponsList;
	}
	public void setExpireCouponsList(List<Coupon> expireCouponsList) {
		this.expireCouponsList = expireCouponsList;
	}
	public List<Coupon> getOtherCouponsList() {
		return otherCouponsList;
	}
	public void setOtherCouponsList(List<Coupon> otherCouponsList) {
		this.otherCouponsList = otherCouponsList;
	}
}
