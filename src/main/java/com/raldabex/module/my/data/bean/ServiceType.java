package com.raldabex.module.my.data.bean;

/**
 * One customer-service category. The id is a String, because it is passed on as the "openID" extra.
 */
public class ServiceType {

	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
