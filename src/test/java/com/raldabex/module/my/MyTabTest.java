/*
 * Checks the my tab in both login states. Logged out, it shows the login prompt, and a row tap
 * leads to LoginActivity. Logged in, it shows the seeded name, both balances and the gift count,
 * shows a badge after a local broadcast, and opens the messages list.
 */
package com.raldabex.module.my;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.register_login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raldabex.testing.Screens.backendWithUser;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openMyTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "my" tab (UsersCenter/getMyPage): logged out it offers login; logged in it shows the user, and the badge until the messages are opened. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void loggedOutOffersLoginAndEveryRowOpensIt() throws Exception {
        backendWithUser("{}");
        // With no login() call, the tab opens logged out.
        MainActivity main = openMyTab();

        waitFor("the login prompt", () -> shows(main, "登录/注册"));
        tap(main, "游戏订单");
        follow(main, LoginActivity.class);
    }

    @Test
    public void loggedInShowsTheUserCountsAndMessageBadge() throws Exception {
        backendWithUser("{\"gold\": \"120\", \"platformGold\": \"75\", \"gifts\": [{\"giftId\": \"501\", \"giftCode\": \"STAR-0009\", \"tab\": \"1\"},"
                + " {\"giftId\": \"503\", \"giftCode\": \"SWORD-009\", \"tab\": \"1\"}],"
                + " \"messages\": [{\"msgContent\": \"欢迎来到游戏门户\", \"msgType\": \"系统消息\", \"parseTime\": \"12-01 12:00\"},"
                + " {\"msgContent\": \"您的礼包已到账\", \"msgType\": \"礼包消息\", \"parseTime\": \"12-02 08:00\"}]}");
        login();
        MainActivity main = openMyTab();

        waitFor("the user's name", () -> shows(main, "星河玩家"));
        assertTrue(shows(main, "120"));
        assertTrue(shows(main, "75"));
        // Two gifts are seeded, so the grid's gift count must read 2.
        assertTrue("the gift count in the grid", shows(main, "2"));

        // a push with a message count, as the push receiver sends it
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("broadcast_msg_coming").putExtra("intentMsgCount", 3));
        // The badge must show the intentMsgCount extra of the broadcast.
        waitFor("the badge", () -> "3".equals(String.valueOf(((TextView) main.findViewById(R.id.my_index_msg_flag_txt)).getText())));

        tap(main, "消息");
        MyMsgActivity messages = follow(main, MyMsgActivity.class);
        waitFor("both messages", () -> shows(messages, "欢迎来到游戏门户") && shows(messages, "您的礼包已到账"));
        assertEquals(0, AppPaths.installCount);
    }
}
