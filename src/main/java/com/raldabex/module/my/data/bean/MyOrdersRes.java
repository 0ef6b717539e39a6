/*
 * Wraps a package-private list of MyOrder entries, which stays null until setGameOrderList runs.
 */
package com.raldabex.module.my.data.bean;

import java.util.List;

public class MyOrdersRes {

	List<MyOrder> gameOrderList = null;

	public List<MyOrder> getGameOrderList() {
		return gameOrderList;
	}

	public void setGameOrderList(List<MyOrder> gameOrderList) {
		this.gameOrderList = gameOrderList;
	}
	
}
