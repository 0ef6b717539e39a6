package com.tencent.a.a.a.a;

import android.content.Context;

/**
 * The third mid store of g; not available in this build, so f neither reads nor writes it.
 */
final class b extends f {

    public b(Context context) {
        super(context);
    }

    @Override
    protected final void a(String str) {
    }

    @Override
    protected final boolean a() {
        return false;
    }

    @Override
    protected final String b() {
        return null;
    }
}
