package com.tencent.a.a.a.a;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 以下是MID的存储和读取类
 * 
 */
public final class e extends f {

	public e(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 通过 Settings.System 读取 mid
	 * 
	 * @return 从Settings.System中读取的mid
	 */
	@Override
	protected final String b() {
		synchronized (this) {
			Log.i("MID", "read mid from Settings.System");
			return Settings.System.getString(this.a.getContentResolver(), h.f(""));
		}
	}

	/**
	 * 保存 mid 到 Settings.System
	 * 
	 * @param midInfo
	 *            当前mid数据
	 */
	@Override
	protected final void a(String midInfo) {
		synchronized (this) {
			Log.i("MID", "write mid to Settings.System");
			Settings.System.putString(this.a.getContentResolver(), h.f(""), midInfo);
		}
	}

	/**
	 * 判断Settings.System存储是否可用
	 * 
	 * @return 是否拥有 WRITE_SETTINGS 权限
	 */
	@Override
	protected final boolean a() {
		// 需要在清单文件中添加 <uses-permission android:name="android.permission.WRITE_SETTINGS" />
		return h.a(this.a, "android.permission.WRITE_SETTINGS");
	}
}
