/*
 * Drives MyPushReceiver directly. receive wraps a payload string in an intent whose extras hold an
 * action int and the payload bytes, calls onReceive on the test application, and drains the main
 * looper. Each test then checks one effect: local broadcast_msg_coming deliveries, or the uid
 * being gone.
 */
package com.raldabex.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older push receiver: its badge broadcast reaches the local listeners, its logout ends the cached uid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts deliveries to the first test's listener. JUnit makes a new instance for each test, so
     * the count starts at 0 every time.
     */
    private int badgeBroadcasts;

    private void receive(String payload) {
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload.getBytes());
        // Zeroed before each delivery, so every call, including the second in one test, starts
        // from the same CommonUtil.lastTime.
        CommonUtil.lastTime = 0;
        new MyPushReceiver().onReceive(app, new Intent().putExtras(extras));
        // LocalBroadcastManager hands broadcasts to receivers through a main-thread handler, so
        // idling here lets them arrive before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessageCountReachesTheLocalBadgeListeners() {
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                badgeBroadcasts++;
            }
        }, new IntentFilter("broadcast_msg_coming"));
        receive("100001:2:你有新消息:系统消息");
        assertEquals(1, badgeBroadcasts);
        receive("100001:2");
        assertEquals("a count without its texts still reaches them", 2, badgeBroadcasts);
    }

    @Test
    public void aLoggedInElsewhereMessageEndsTheCachedUid() {
        CommonUtil.setUid(app, "10086");
        receive("100000:0:x:y");
        assertNull(CommonUtil.getUid(app));
    }
}
