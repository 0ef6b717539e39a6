package com.raldabex.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The uid is kept (encrypted) in preferences: it outlives the in-memory cache, and SpUtil.clearAll ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonUtilUidTest {

    @Test
    public void uidIsKeptInPreferencesUntilClearAll() {
        Context context = RuntimeEnvironment.getApplication();
        CommonUtil.setUid(context, "10086");
        CommonUtil.uid = null; // as after a restart: only the preferences remain
        assertEquals("10086", CommonUtil.getUid(context));

        SpUtil.clearAll(context);
        assertNull(CommonUtil.getUid(context));
    }
}
