/*
 * Holds one top-up record as four strings named topupTime, gameName, value and rebate. There are
 * no derived getters.
 */
package com.raldabex.module.my.data.bean;

public class MyTopupRecord {
	private String topupTime;
	private String gameName;
	private String value;
	private String rebate;

	/**
	 * This is the only constructor, so creating an instance requires all four strings in this
	 * order: time, game name, value, rebate.
	 */
	public MyTopupRecord(String topupTime, String gameName, String value,
			String rebate) {
		this.topupTime = topupTime;
		this.gameName = gameName;
		this.value = value;
		this.rebate = rebate;
	}

	public String getTopupTime() {
		return topupTime;
	}

	public void setTopupTime(String topupTime) {
		this.topupTime = topupTime;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

}
