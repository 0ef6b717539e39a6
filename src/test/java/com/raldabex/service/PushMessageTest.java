/*
 * Delivers push payloads to a running MainActivity on a separate worker thread, with the main
 * looper idled until that thread ends. A game message (type 1) must post a notification under its
 * notification_id and raise the home tab badge by one. Its tap intent must open
 * GameDetailsActivity for the game group at openIndex 1, and a second message must get its own
 * intent without changing the first. A 100000 message must clear the stored uid and open
 * LoginActivity. TestBackend is started once for the class and reset before each test.
 */
package com.raldabex.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.details.GameDetailsActivity;
import com.raldabex.module.register_login.LoginActivity;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CommonUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages reaching the started app (J46): the app registers MessageService with the push stand-in at start;
 * a payload handed to it is handled as the SDK would, on a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Application app;
    private MainActivity activity;

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        TestBackend.reset();
        app = RuntimeEnvironment.getApplication();
        // The activity is created and idled before any delivery, so the badge checked later is a
        // view already on screen when the message comes.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Instead of a plain join, the main looper is idled every 10 ms while the worker runs, so work
     * posted to it during delivery can proceed. A final idle runs what was posted just before the
     * worker finished.
     */
    private void deliver(final String payload) throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                PushManager.getInstance().deliverPayload(app, payload.getBytes());
            }
        });
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGameMessageIsNotifiedCountedOnTheHomeTabAndOpensTheGame() throws Exception {
        // installCount is static and not reset here, so the badge is expected to read before + 1.
        int before = AppPaths.installCount;
        deliver("{\"notification_id\":\"9\",\"interface_type_id\":\"1\",\"interface_data\":"
                + "{\"id\":9,\"content\":\"星河征途开新服\",\"icon\":\"" + TestBackend.start().baseUrl + "/img/game1001.png\","
                + "\"game_group_info\":{\"gameGroupId\":\"101\"}}}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the payload's notification_id, 9.
        Notification notification = shadowOf(manager).getNotification(9);
        assertNotNull(notification);
        TextView badge = (TextView) activity.findViewById(R.id.recom_index_msg_flag_txt);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(before + 1), badge.getText().toString());

        // getSavedIntent gives the intent wrapped in the PendingIntent, which is what a tap on the
        // notification would launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GameDetailsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("101", tap.getStringExtra("gameId"));
        assertEquals(1, tap.getIntExtra("openIndex", 0));

        // The second message uses id 10 and game 102 with no icon. Rechecking the first
        // notification afterwards proves the two PendingIntents do not share one intent.
        deliver("{\"notification_id\":\"10\",\"interface_type_id\":\"1\",\"interface_data\":"
                + "{\"id\":10,\"content\":\"剑影江湖开新服\",\"game_group_info\":{\"gameGroupId\":\"102\"}}}");
        assertEquals("each notification opens its own game", "102",
                shadowOf(shadowOf(manager).getNotification(10).contentIntent).getSavedIntent().getStringExtra("gameId"));
        assertEquals("101", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("gameId"));
    }

    @Test
    public void aLoggedInElsewhereMessageReturnsToLogin() throws Exception {
        CommonUtil.setUid(app, "10086");
        // With uid 10086 stored, this message must clear it and start LoginActivity. Other
        // activities started meanwhile are skipped while searching for it.
        deliver("100000:0:x:y");
        assertNull(CommonUtil.getUid(app));
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
    }
}
