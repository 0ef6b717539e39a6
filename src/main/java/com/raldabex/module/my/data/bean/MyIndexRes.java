/*
 * Pairs a UserInfo with a list of banner entries and a public default prompt string.
 */
package com.raldabex.module.my.data.bean;

import com.raldabex.module.common.UserInfo;

import java.util.List;

public class MyIndexRes {

	private UserInfo userInfo;
	private List<MyIndexBannerRes> banner;

	/**
	 * A fresh instance has no user and the prompt 请登陆. The banner list stays null until setBanner
	 * runs.
	 */
	public MyIndexRes() {
		userInfo = null;
		defalutMsg = "请登陆";
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public List<MyIndexBannerRes> getBanner() {
		return banner;
	}

	public void setBanner(List<MyIndexBannerRes> banner) {
		this.banner = banner;
	}

	public String  defalutMsg;//默认提示语
}
