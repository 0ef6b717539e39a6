/*
 * Adds one free coupon with 7 left to the catalogue and opens the coupon centre from the welfare
 * tab. Tapping the coupon's claim button while logged out must open the login screen. After
 * logging in, the same tap must show the success dialog and lower the remaining count from 7 to 6.
 * The h1200dp qualifier gives a 1200dp-tall screen.
 */
package com.raldabex.module.welfare;

import com.raldabex.MainActivity;
import com.raldabex.module.register_login.LoginActivity;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.raldabex.testing.Screens.actionOf;
import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.dialogShows;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openWelfareTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;

/** The coupon centre (gameCoupons/list) opened from the welfare tab: claiming a free coupon (GameCoupons/get). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CouponCentreTest {

    @Test
    public void aFreeCouponIsClaimedAfterLoggingIn() throws Exception {
        backend();
        TestBackend.add("coupons", "{\"couponId\": \"719\", \"gameGroupId\": \"104\", \"couponName\": \"农场体验券\","
                + " \"originPrice\": 8, \"currentPrice\": 0, \"isFree\": 1, \"couponType\": \"1\", \"total\": \"7\", \"discount\": \"免费\"}");
        MainActivity main = openWelfareTab();
        tap(main, "卡券中心");
        CouponCenterActivity centre = follow(main, CouponCenterActivity.class);
        waitFor("the coupons", () -> shows(centre, "农场体验券") && shows(centre, "剩余7个"));

        // actionOf takes the last child of the coupon's list row, where the claim button sits.
        // backend() cleared any earlier uid, so this tap runs logged out and must lead to
        // LoginActivity rather than a claim.
        tap(actionOf(centre, "农场体验券"));
        follow(centre, LoginActivity.class);

        // Logging in only stores the uid; the centre screen stays open, and the next tap on the
        // same row now claims the coupon.
        login("20001");
        tap(actionOf(centre, "农场体验券"));
        waitFor("the claim's dialog", () -> dialogShows("您已成功领取该卡券"));
        waitFor("one coupon less", () -> shows(centre, "剩余6个"));
    }
}
