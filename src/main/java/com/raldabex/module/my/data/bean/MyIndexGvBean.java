package com.raldabex.module.my.data.bean;

import android.databinding.BaseObservable;

/**
 * One cell of the "my" page grid: title, icon and an optional count. Observable, so a new count
 * shows in the cell without notifying the adapter.
 */
public class MyIndexGvBean extends BaseObservable {

	private String title;
	private int iconRes;
	private String num;

	public MyIndexGvBean(String title, int iconRes) {
		this.title = title;
		this.iconRes = iconRes;
	}

	/**
	 * num is the count the cell shows until setNum replaces it.
	 */
	public MyIndexGvBean(String title, int iconRes, int num) {
		this(title, iconRes);
		this.num = String.valueOf(num);
	}

	public String getTitle() {
		return title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
		notifyChange();
	}
}
