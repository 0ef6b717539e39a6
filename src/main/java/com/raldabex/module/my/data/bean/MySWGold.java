/*
 * Holds one platform-coin record as seven strings. All are given at construction and each can be
 * replaced by its setter. No getter transforms its value, so whatever strings are supplied,
 * including null, come back unchanged.
 */
package com.raldabex.module.my.data.bean;

public class MySWGold {

	private String time;//时间
	private String detailTag;//类型
	private String detailType;
	private String rebate;
	private String friendName;//好友名称
	private String value;
	private String gameName;//游戏名
	
	/**
	 * Takes its arguments in the order time, detailTag, detailType, rebate, friendName, value,
	 * gameName. Because every parameter is a String, a swapped argument compiles silently, so
	 * callers must keep this order.
	 */
	public MySWGold(String time, String detailTag, String detailType,
			String rebate, String friendName, String value, String gameName) {
		super();
		this.time = time;
		this.detailTag = detailTag;
		this.detailType = detailType;
		this.rebate = rebate;
		this.friendName = friendName;
		this.value = value;
		this.gameName = gameName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDetailTag() {
		return detailTag;
	}

	public void setDetailTag(String detailTag) {
		this.detailTag = detailTag;
	}

	public String getDetailType() {
		return detailType;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

}
