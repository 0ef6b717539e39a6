/*
 * Adds a free and a paid gift for game group 104, logs in, and opens the gift centre from the
 * welfare tab. The free gift's first tap shows the first of its codes, FARM-1, and its row's taken
 * count goes from 0 to 1. A second tap after dismissing shows that same code again with the copied
 * marker. The paid gift asks for its 20-coin price instead of giving a code.
 */
package com.raldabex.module.welfare;

import com.raldabex.MainActivity;
import com.raldabex.MyApplication;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.raldabex.testing.Screens.actionOf;
import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.dialog;
import static com.raldabex.testing.Screens.dialogShows;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openWelfareTab;
import static com.raldabex.testing.Screens.showsContaining;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertTrue;

/** The gift centre (GameWelfare/GetGiftCenter) opened from the welfare tab: claiming a gift's code (Game/GetGameGift), counted on its row and shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GiftCentreTest {

    @Test
    public void aFreeGiftGivesItsCodeAtOnceAndAPaidOneAsksForItsPrice() throws Exception {
        backend();
        TestBackend.add("gifts", "{\"giftId\": \"519\", \"gameGroupId\": \"104\", \"giftName\": \"农场新手礼包\","
                + " \"giftContent\": \"种子x20\", \"giftPrice\": \"0金币\", \"codes\": [\"FARM-1\", \"FARM-2\"]}");
        TestBackend.add("gifts", "{\"giftId\": \"520\", \"gameGroupId\": \"104\", \"giftName\": \"农场豪华礼包\","
                + " \"giftContent\": \"金锄头\", \"giftPrice\": \"20金币\", \"codes\": [\"FARMVIP-1\"]}");
        login("20001");
        // 方块农场 is installed, as the app keeps the installed games
        MyApplication.gameInfoCache.put("com.example.farmgame", new GameBaseInfo());
        MainActivity main = openWelfareTab();
        tap(main, "礼包中心");
        GiftCenterActivity centre = follow(main, GiftCenterActivity.class);

        assertTrue(showsContaining(centre, "已领：0个"));
        tap(actionOf(centre, "农场新手礼包"));
        waitFor("the gift's code", () -> dialogShows("FARM-1"));
        assertTrue("the row counts the claim", showsContaining(centre, "已领：1个"));
        // Dismissing first means the dialog checked next can only be one opened by the second tap.
        dialog("FARM-1").dismiss();
        tap(actionOf(centre, "农场新手礼包"));
        // The same code comes back, not FARM-2, with the copied marker appended.
        assertTrue("a taken gift shows its code again", dialogShows("FARM-1 (已复制)"));

        tap(actionOf(centre, "农场豪华礼包"));
        assertTrue(dialogShows("您需要花费20个金币"));
    }
}
