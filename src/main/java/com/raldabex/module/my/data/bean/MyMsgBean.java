/*
 * Mutable holder of one message's four strings, set and read through plain getter/setter pairs.
 */
package com.raldabex.module.my.data.bean;

/**
 * One message as the server sends it; all values are kept as received.
 */
public class MyMsgBean {

	private String msgContent;
	private String msgIcon;
	/**
	 * Both the time and the type are plain strings; nothing here parses or checks them, so callers
	 * convert them if they need dates or codes.
	 */
	private String parseTime;
	private String msgType;

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getMsgIcon() {
		return msgIcon;
	}

	public void setMsgIcon(String msgIcon) {
		this.msgIcon = msgIcon;
	}

	public String getParseTime() {
		return parseTime;
	}

	public void setParseTime(String parseTime) {
		this.parseTime = parseTime;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}
