/*
 * Wraps a package-private list of MyGold entries, which is null until set.
 */
package com.raldabex.module.my.data.bean;

import java.util.List;

public class MyGoldRes {

	List<MyGold> goldLogList;

	public List<MyGold> getGoldLogList() {
		return goldLogList;
	}

	public void setGoldLogList(List<MyGold> goldLogList) {
		this.goldLogList = goldLogList;
	}
    
}
