package com.raldabex.module.my.data.bean;

/**
 * Upload token for the avatar upload.
 */
public class TokenRes {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
