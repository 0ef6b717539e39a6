/*
 * Holds one gold log entry as four strings that are set by the constructor or setters. Only
 * getGoldValue alters what it returns.
 */
package com.raldabex.module.my.data.bean;

import android.text.TextUtils;

public class MyGold {

	private String goldTime;
	private String goldTag;
	private String goldType;
	private String goldValue;
	
	public MyGold(String goldTime, String goldTag, String goldType,
			String goldValue) {
		super();
		this.goldTime = goldTime;
		this.goldTag = goldTag;
		this.goldType = goldType;
		this.goldValue = goldValue;
	}

	public String getGoldTime() {
		return goldTime;
	}

	public void setGoldTime(String goldTime) {
		this.goldTime = goldTime;
	}

	public String getGoldTag() {
		return goldTag;
	}

	public void setGoldTag(String goldTag) {
		this.goldTag = goldTag;
	}

	public String getGoldType() {
		return goldType;
	}

	public void setGoldType(String goldType) {
		this.goldType = goldType;
	}

	public String getGoldValue() {
		// Maps empty text, "0" and "0金币" to null, so a zero amount reads as absent. For example,
		// "0金币" gives null, while "5金币" comes back unchanged.
		return TextUtils.isEmpty(goldValue) || "0金币".equals(goldValue) || "0".equals(goldValue)?null:goldValue;
	}

	public void setGoldValue(String goldValue) {
		this.goldValue = goldValue;
	}
	
	
}
