/*
 * Bean for a patch record holding its id, download URL and version code, all as strings, in
 * package-private fields reached through getters and setters.
 */
package com.raldabex.module.common;

public class AppPatchInfo {
	
	String versionCode;
	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getPatchId() {
		return patchId;
	}

	public void setPatchId(String patchId) {
		this.patchId = patchId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	String patchId;
	String url;
}
