/*
 * Plain holder for an app's package name, version name and version code; versionName can be set
 * only through its public field, as neither constructor takes it.
 */
package com.raldabex.module.common;

public class AppInfo {
	public String versionName;
	public String packageName;
	public int versionCode;

	public AppInfo(String packageName, int versionCode) {
		super();
		this.packageName = packageName;
		this.versionCode = versionCode;
	}

	public AppInfo() {
		super();
	}

	@Override
	public String toString() {
		return "AppInfo [packageName=" + packageName + ", versionName="
				+ versionName + ", versionCode=" + versionCode + "]";
	}
	

}
