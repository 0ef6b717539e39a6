package com.raldabex.module.my.data.bean;

/**
 * One banner of the "my" page: the picture and the page a tap opens.
 */
public class MyIndexBannerRes {

	private String img;
	private String url;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
