package com.raldabex.module.my.data.bean;

import java.util.List;

/**
 * Contact strings and question lists, returned exactly as stored. Each is null until set.
 */
public class ServiceCustomerRes {

	/**
	 * Kept as plain text, with no format check.
	 */
	private String qq;
	private String wx;
	private List<ServiceQuestion> list;
	private List<ServiceType> typeList;
	
	/**
	 * @return the typeList
	 */
	public List<ServiceType> getTypeList() {
		return typeList;
	}
	/**
	 * @param typeList the typeList to set
	 */
	public void setTypeList(List<ServiceType> typeList) {
		this.typeList = typeList;
	}
	/**
	 * @return the qq
	 */
	public String getQq() {
		return qq;
	}
	/**
	 * @param qq the qq to set
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}
	/**
	 * @return the wx
	 */
	public String getWx() {
		return wx;
	}
	/**
	 * @param wx the wx to set
	 */
	public void setWx(String wx) {
		this.wx = wx;
	}
	/**
	 * @return the list
	 */
	public List<ServiceQuestion> getList() {
		return list;
	}
	/**
	 * @param list the list to set
	 */
	public void setList(List<ServiceQuestion> list) {
		this.list = list;
	}
}
