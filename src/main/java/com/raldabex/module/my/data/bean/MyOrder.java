/*
 * Holds one game order as nine strings given at construction, plus an optional list of strings.
 * Each field can be replaced by its setter. Only getOrderValue changes what it returns.
 */
package com.raldabex.module.my.data.bean;

import java.util.List;

public class MyOrder {
	private String gameIcon;
	private String gameName;
	private String orderTime;
	private String rebate;
	private String orderValue;
	private String orderNo;
	private String firstAwardValue;
	private String platformGold;
	private String orderName;
	/**
	 * Not part of the constructor, so it stays null until setPayList is called.
	 */
	private List<String> payList;

	/**
	 * All nine parameters are Strings taken positionally, so swapping two arguments compiles
	 * without error. The order is gameIcon, gameName, orderTime, rebate, orderValue, orderNo,
	 * firstAwardValue, platformGold, orderName.
	 */
	public MyOrder(String gameIcon, String gameName, String orderTime,
			String rebate, String orderValue, String orderNo,
			String firstAwardValue, String platformGold,String orderName) {
		super();

		this.gameIcon = gameIcon;
		this.gameName = gameName;
		this.orderTime = orderTime;
		this.rebate = rebate;
		this.orderValue = orderValue;
		this.orderNo = orderNo;
		this.firstAwardValue = firstAwardValue;
		this.platformGold = platformGold;
		this.orderName = orderName;
	}

	public List<String> getPayList() {
		return payList;
	}

	public void setPayList(List<String> payList) {
		this.payList = payList;
	}

	public String getGameIcon() {
		return gameIcon;
	}

	public void setGameIcon(String gameIcon) {
		this.gameIcon = gameIcon;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getOrderValue() {
		// Prefixes the stored text with the yuan sign on every read, while the setter keeps the
		// raw value. For example, "30" reads back as "￥30", so callers must not add the sign
		// again.
		return "￥" + orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getFirstAwardValue() {
		return firstAwardValue;
	}

	public void setFirstAwardValue(String firstAwardValue) {
		this.firstAwardValue = firstAwardValue;
	}

	public String getPlatformGold() {
		return platformGold;
	}

	public void setPlatformGold(String platformGold) {
		this.platformGold = platformGold;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	
}
