/*
 * Wraps one list of CustomerQuestion items, which stays null until setList is called.
 */
package com.raldabex.module.my.data.bean;

import java.util.List;

public class CustomerQuestionRes{

	private List<CustomerQuestion> list;
	
	public List<CustomerQuestion> getList() {
		return list;
	}
	public void setList(List<CustomerQuestion> list) {
		this.list = list;
	}
}
