package com.raldabex.module.save;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;

/** Luxe first-charge rewards (SaveMoney/GetLuxuryFirstPayList), opened by its app link from a make-tab entry. */
@RunWith(RobolectricTestRunner.class)
public class LuxeRewardsTest {

    @Test
    public void theGamesWithFirstChargeCardsAreListed() throws Exception {
        backend();
        TestBackend.add("games", "{\"gameId\": \"1008\", \"gameGroupId\": \"108\", \"gameName\": \"海岛物语\","
                + " \"gameIcon\": \"${base}/img/game1008.png\", \"gamePackage\": \"com.example.islandgame\", \"awardTypes\": \"2\"}");
        // gameGroupId "108" is the only field shared with the 海岛物语 game added above.
        TestBackend.add("coupons", "{\"couponId\": \"708\", \"gameGroupId\": \"108\", \"couponName\": \"海岛首充卡\","
                + " \"originPrice\": 30, \"currentPrice\": 0, \"isFree\": 1, \"couponType\": \"2\", \"total\": \"10\"}");
        // The entry is tapped by its subTitle, and its url is the app link expected to start
        // LuxeRewardsActivity.
        TestBackend.add("makeEntries", "{\"title\": \"豪华首充\", \"subTitle\": \"首充卡免费领\", \"jumpType\": \"2\","
                + " \"nativeCode\": \"\", \"url\": \"raldabex://luxe\"}");
        login("20001");
        MainActivity main = openTab(R.id.main_radio_make);
        tap(main, "首充卡免费领");
        LuxeRewardsActivity luxe = follow(main, LuxeRewardsActivity.class);
        // 星河征途 is in the backend's base catalogue, and 海岛物语 is the game added above.
        waitFor("the games with first-charge cards", () -> shows(luxe, "星河征途") && shows(luxe, "海岛物语"));
    }
}
