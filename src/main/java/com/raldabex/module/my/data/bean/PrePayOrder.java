/*
 * Mutable holder of the seven strings of a payment order, with plain getter/setter pairs and no
 * checks; any field not filled stays null.
 */
package com.raldabex.module.my.data.bean;

/**
 * Pre-pay order from CreateOrder. sign alone is the signed Alipay order string; WeChat needs all
 * fields. The names are the JSON keys.
 */
public class PrePayOrder {

	private String sign;
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	/**
	 * Kept as a string and never converted to a number here.
	 */
	private String timestamp;
	/**
	 * package is a reserved word in Java, so a field cannot carry that name.
	 */
	private String packageValue;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}
}
