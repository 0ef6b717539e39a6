/*
 * Feeds raw push payloads straight to MessageService, without starting any screen. setUp registers
 * the push services and a receiver that counts "broadcast_msg_coming". deliver hands over a
 * payload and runs the main looper so work posted there completes before the checks. A JSON
 * message of type 6 starts DownloadGameService for its game group and raises AppPaths.installCount
 * by one. A colon-separated message sets the count to its second field and, when it carries texts,
 * posts one notification.
 */
package com.raldabex.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.igexin.sdk.PushManager;
import com.raldabex.AppPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push payloads handed to MessageService through the push stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageServiceTest {

    private Application app;
    /**
     * Counts badge broadcasts; each test gets a fresh instance, so the count starts at zero.
     */
    private int badgeBroadcasts;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a fresh LocalBroadcastManager: the one kept in its static still holds the receivers of earlier tests' screens
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        PushManager.getInstance().initialize(app, PushService.class);
        PushManager.getInstance().registerPushIntentService(app, MessageService.class);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                badgeBroadcasts++;
            }
        }, new IntentFilter("broadcast_msg_coming"));
    }

    /**
     * deliverPayload runs on the test thread. The main looper is idled afterwards so anything the
     * service posted there runs before the assertions.
     */
    private void deliver(String payload) {
        PushManager.getInstance().deliverPayload(app, payload.getBytes());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDownloadMessageStartsTheGamesDownloadAndCountsTheBadge() {
        // installCount is static and may carry over from earlier tests, so only the increase by
        // one is asserted.
        int count = AppPaths.installCount;
        deliver("{\"notification_id\":\"9\",\"interface_type_id\":\"6\","
                + "\"interface_data\":{\"id\":9,\"content\":\"新游上线\",\"game_group_info\":{\"gameGroupId\":\"42\"}}}");

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadGameService.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("gameGroupId"));
        assertEquals(count + 1, AppPaths.installCount);
        assertEquals(1, badgeBroadcasts);
    }

    @Test
    public void anOldFormatMessagePostsANotificationAndTheBadge() {
        // "100001:3:…" sets the count to 3 and posts a notification. The later "100001:2", without
        // texts, sets it to 2 rather than adding to 3.
        deliver("100001:3:你有新消息:系统消息");
        assertEquals(1, badgeBroadcasts);
        assertEquals("the count every badge redraws from", 3, AppPaths.installCount);
        assertEquals(1, shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        deliver("100001:2");
        assertEquals("a count without its texts still reaches the badge", 2, AppPaths.installCount);
    }
}
