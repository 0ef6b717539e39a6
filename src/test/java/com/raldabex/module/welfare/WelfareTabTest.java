/*
 * Builds a catalogue where user 20001 already holds gift 502, then adds game 1009 with a free gift
 * and a discounted coupon for its group 109. It opens the welfare tab logged in and waits for the
 * gift games and the hot coupon. The gift games include the added game and 剑影江湖, which comes from
 * the sample catalogue. It then waits for the recently played row.
 */
package com.raldabex.module.welfare;

import com.raldabex.MainActivity;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raldabex.testing.Screens.backendWithUser;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openWelfareTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.waitFor;

/** The welfare tab (GameWelfare/GetNewPage): recently played games, gift games and best-selling coupons. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTabTest {

    @Test
    public void showsTheGamesWithGiftsTheHotCouponsAndWhatTheUserPlayed() throws Exception {
        // backendWithUser replaces only user 20001's records, here its gifts list, and keeps the
        // rest of the sample catalogue. It also clears any stored uid, so the login has to come
        // after it.
        backendWithUser("{\"gifts\": [{\"giftId\": \"502\", \"giftCode\": \"STARVIP-00\", \"tab\": \"1\", \"time\": \"2026-12-01 10:00\"}]}");
        TestBackend.add("games", "{\"gameId\": \"1009\", \"gameGroupId\": \"109\", \"gameName\": \"云海仙途\","
                + " \"gameIcon\": \"${base}/img/game1009.png\", \"gamePackage\": \"com.example.cloudgame\"}");
        TestBackend.add("gifts", "{\"giftId\": \"509\", \"gameGroupId\": \"109\", \"giftName\": \"云海礼包\","
                + " \"giftContent\": \"仙玉x10\", \"giftPrice\": \"0金币\", \"codes\": [\"CLOUD-1\"]}");
        TestBackend.add("coupons", "{\"couponId\": \"709\", \"gameGroupId\": \"109\", \"couponName\": \"云海代金券\","
                + " \"originPrice\": 20, \"currentPrice\": 18, \"isFree\": 0, \"couponType\": \"1\", \"total\": \"5\", \"discount\": \"9折\"}");
        // user 20001 holds a gift of 星河征途, so it counts as played
        login("20001");
        MainActivity main = openWelfareTab();
        waitFor("the gift games and the hot coupons", () -> shows(main, "云海仙途") && shows(main, "剑影江湖")
                && shows(main, "云海代金券"));
        // The recently played row is awaited on its own after the other sections, so a timeout
        // says which part of the page did not arrive.
        waitFor("the recently played row", () -> shows(main, "最近在玩"));
    }
}
