/*
 * Groups three independent MySWGold lists under the names details, rebateList and friendTopupList.
 */
package com.raldabex.module.my.data.bean;

import java.util.List;

/**
 * 平台币
 *
 */
public class MySWGoldRes{

	/**
	 * Each list is null until its own setter runs, and setting one leaves the other two untouched.
	 */
	private List<MySWGold> details;
	private List<MySWGold> rebateList;
	private List<MySWGold> friendTopupList;
	
	public List<MySWGold> getDetails() {
		return details;
	}
	public void setDetails(List<MySWGold> details) {
		this.details = details;
	}
	public List<MySWGold> getRebateList() {
		return rebateList;
	}
	public void setRebateList(List<MySWGold> rebateList) {
		this.rebateList = rebateList;
	}
	public List<MySWGold> getFriendTopupList() {
		return friendTopupList;
	}
	public void setFriendTopupList(List<MySWGold> friendTopupList) {
		this.friendTopupList = friendTopupList;
	}
	
}
