package com.raldabex.module.my.data.bean;

import java.util.List;

/**
 * One page of messages; null until set.
 */
public class MyMsgRes {

	private List<MyMsgBean> list;

	public List<MyMsgBean> getList() {
		return list;
	}

	public void setList(List<MyMsgBean> list) {
		this.list = list;
	}
}
