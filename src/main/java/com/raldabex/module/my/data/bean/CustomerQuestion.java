/*
 * Mutable holder of one question group: its id, title, image and list of ServiceQuestion entries.
 */
package com.raldabex.module.my.data.bean;

import java.util.List;

/**
 * One group of questions with its title and icon.
 */
public class CustomerQuestion {

	private String id;
	private String title;
	private String image;
	/**
	 * Stored and returned by reference, with no copy; it stays null until setList is called.
	 */
	private List<ServiceQuestion> list;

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public List<ServiceQuestion> getList() {
		return list;
	}

	public void setList(List<ServiceQuestion> list) {
		this.list = list;
	}
}
