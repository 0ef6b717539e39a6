/*
 * Base for mid stores: subclasses supply availability, a raw read and a raw write, and the two
 * final methods convert between c records and stored strings through h. Both skip the store when
 * a() returns false.
 */
package com.tencent.a.a.a.a;

import android.content.Context;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public abstract class f {

	protected Context a = null;

	protected f(Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.a = context;
	}

	public final void a(c info) {
		if (info != null) {
			String infoStr = info.toString();
			if (this.a()) {
				this.a(h.g(infoStr));
			}
		}
	}

	protected abstract void a(String str);

	protected abstract boolean a();

	protected abstract String b();

	public final c o() {
		String str = null;
		if (this.a()) {
			str = h.f(this.b());
		}
		// Null when the store is unavailable or h.f gives null; otherwise a parsed c.
		return (str != null) ? c.e(str) : null;
	}
}
