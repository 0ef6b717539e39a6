/*
 * Holds a package-private list of Gift entries, which is null until setUserGiftList is called.
 */
package com.raldabex.module.my.data.bean;

import com.raldabex.module.common.Gift;

import java.util.List;

public class MyGiftsRes {

	List<Gift> userGiftList;

	public List<Gift> getUserGiftList() {
		return userGiftList;
	}

	public void setUserGiftList(List<Gift> userGiftList) {
		this.userGiftList = userGiftList;
	}
	
}
