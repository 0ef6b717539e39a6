/*
 * Exercises the list screens reached from the my tab against a backend seeded with the logged-in
 * user's records: orders, the gold and platform-currency logs, gifts, coupons and friends. Each
 * test seeds through backendWithUser, logs in, opens the tab and follows the started intent to its
 * list, waiting for rows to load. It then checks filtering, tab loading, paging, copying to the
 * clipboard, or the id passed to a detail screen.
 */
package com.raldabex.module.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.details.CouponDetailActivity;
import com.raldabex.module.details.GiftDetailActivity;
import com.raldabex.module.web.CommonWebViewAvtivity;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.raldabex.testing.Screens.backendWithUser;
import static com.raldabex.testing.Screens.clipboard;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openMyTab;
import static com.raldabex.testing.Screens.scrollToEnd;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.tapCell;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user's lists opened from the "my" tab: orders, gifts, coupons and friends, from the user's own records. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Test
    public void ordersListThePaidOrdersAndCopyTheOrderNumber() throws Exception {
        // payList entries have the form label##value, and an entry with an empty value must still
        // show its label. The third order is unpaid and has no time or pay list, so the orders
        // list must leave it out.
        backendWithUser("{\"orders\": ["
                + "{\"orderNo\": \"A1001\", \"gameName\": \"星河征途\", \"orderTime\": \"2026-12-01 20:00\", \"orderValue\": \"300.00\", \"rebate\": \"30.00\", \"status\": \"paid\", \"payList\": [\"平台币##30\", \"首充奖励##\"]},"
                + "{\"orderNo\": \"A1002\", \"gameName\": \"剑影江湖\", \"orderTime\": \"2026-12-03 10:00\", \"orderValue\": \"68.00\", \"rebate\": \"6.80\", \"status\": \"paid\", \"payList\": [\"代金券##10\", \"微信##58\"]},"
                + "{\"orderNo\": \"A1003\", \"gameName\": \"消消乐园\", \"orderValue\": \"6.00\", \"status\": \"unpaid\"}]}");
        login();
        MainActivity main = openMyTab();
        tap(main, "游戏订单");
        MyOrdersActivity orders = follow(main, MyOrdersActivity.class);

        waitFor("both paid orders", () -> shows(orders, "星河征途") && shows(orders, "剑影江湖"));
        // The order amount is shown with a ￥ prefix.
        assertTrue(shows(orders, "￥68.00"));
        assertTrue(shows(orders, "微信"));
        assertTrue("a pay entry with an empty value keeps its label", shows(orders, "首充奖励"));
        assertFalse("unpaid orders are not listed", shows(orders, "消消乐园"));

        // Tapping an order number copies it to the clipboard.
        tap(orders, "A1002");
        assertEquals("A1002", clipboard());
    }

    @Test
    public void goldLogDismissesItsAlertAndPlatformCurrencyLoadsEachTabWhenSelected() throws Exception {
        // The platformLog rows are split across the currency screen's three tabs by their "tab"
        // value, 0, 1 or 2.
        backendWithUser("{\"goldLog\": [{\"goldTime\": \"12-01 09:00\", \"goldTag\": \"每日签到\", \"goldType\": \"获得\", \"goldValue\": \"+10\"},"
                + " {\"goldTime\": \"12-02 09:00\", \"goldTag\": \"领取礼包\", \"goldType\": \"消耗\", \"goldValue\": \"-5\"}],"
                + " \"platformLog\": [{\"tab\": \"0\", \"time\": \"12-01\", \"detailTag\": \"好友返利\", \"detailType\": \"获得\", \"value\": \"+50\"},"
                + " {\"tab\": \"1\", \"time\": \"12-02\", \"gameName\": \"星河征途\", \"value\": \"300\", \"rebate\": \"30\"},"
                + " {\"tab\": \"2\", \"time\": \"12-03\", \"friendName\": \"江湖少侠\", \"value\": \"100\", \"rebate\": \"10\"}]}");
        login();
        MainActivity main = openMyTab();
        tap(main, "金币");
        MyGoldsActivity golds = follow(main, MyGoldsActivity.class);
        waitFor("the gold log", () -> shows(golds, "每日签到") && shows(golds, "领取礼包"));
        View alert = golds.findViewById(R.id.my_golds_frag_alert_root);
        assertTrue(alert.isShown());
        // A click on the alert hides it.
        alert.performClick();
        assertFalse(alert.isShown());

        tap(main, "平台币");
        MySWGoldActivity currency = follow(main, MySWGoldActivity.class);
        waitFor("the details tab", () -> shows(currency, "好友返利"));
        // Only the first tab loads when the screen opens. The top-up row's game appears only once
        // its own tab is selected.
        assertFalse("other tabs load when selected", shows(currency, "星河征途"));
        tap(currency, "充值列表");
        waitFor("the top-up tab", () -> shows(currency, "星河征途"));
        tap(currency, "好友充值");
        waitFor("the friends' top-up tab", () -> shows(currency, "江湖少侠"));
    }

    @Test
    public void giftsShowBothTabsCopyTheCodeAndOpenTheGift() throws Exception {
        // The gift names checked below are not part of this seed, so they come from the backend's
        // own records for these giftIds. Tab 1 and tab 2 gifts appear on different tabs.
        backendWithUser("{\"gifts\": [{\"giftId\": \"501\", \"giftCode\": \"STAR-0009\", \"tab\": \"1\"},"
                + " {\"giftId\": \"503\", \"giftCode\": \"SWORD-009\", \"tab\": \"1\"},"
                + " {\"giftId\": \"502\", \"giftCode\": \"STARVIP-09\", \"tab\": \"2\"}]}");
        login();
        MainActivity main = openMyTab();
        tapCell(main, R.id.my_index_gv, "礼包");
        MyGiftsActivity gifts = follow(main, MyGiftsActivity.class);

        waitFor("the gifts taken", () -> shows(gifts, "星河新手礼包") && shows(gifts, "江湖新手礼包"));
        // Tapping a gift code copies it to the clipboard.
        tap(gifts, "SWORD-009");
        assertEquals("SWORD-009", clipboard());

        tap(gifts, "已淘");
        waitFor("the gift picked up", () -> shows(gifts, "星河豪华礼包"));
        tap(gifts, "星河豪华礼包");
        assertEquals("502", follow(gifts, GiftDetailActivity.class).getIntent().getStringExtra("giftId"));
    }

    @Test
    public void couponsGroupTheExpiringOnesFirstShowTheirEndDateStopAfterTheLastPageAndOpenTheCoupon() throws Exception {
        // The date two days from now, in yyyy-MM-dd, places the second coupon in the expiring
        // group, while the far end date of the other coupon places it under other coupons.
        String soon = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2L * 24 * 3600 * 1000));
        // The user's record lists only the coupon ids; the full coupon records are added to the
        // backend's coupons list.
        backendWithUser("{\"coupons\": [{\"couponId\": \"798\"}, {\"couponId\": \"799\"}]}");
        TestBackend.add("coupons", "{\"couponId\": \"798\", \"gameGroupId\": \"101\", \"couponName\": \"星河代金券\", \"couponValue\": \"20\","
                + " \"status\": \"1\", \"useStartTime\": \"2026-01-01\", \"useEndTime\": \"2099-12-31\"}");
        TestBackend.add("coupons", "{\"couponId\": \"799\", \"gameGroupId\": \"102\", \"couponName\": \"江湖限时券\", \"couponValue\": \"5\","
                + " \"status\": \"1\", \"useStartTime\": \"2026-01-01\", \"useEndTime\": \"" + soon + "\"}");
        login();
        MainActivity main = openMyTab();
        tapCell(main, R.id.my_index_gv, "卡券");
        MyRewardsActivity coupons = follow(main, MyRewardsActivity.class);

        waitFor("both groups", () -> shows(coupons, "即将过期的卡券") && shows(coupons, "其他卡券"));
        assertTrue(shows(coupons, "江湖限时券"));
        // The end date is shown with dots in place of dashes.
        assertTrue(shows(coupons, "使用期限至:2099.12.31"));
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.my_rewards_rv);
        // Each poll scrolls to the end until the no-more footer shows. The count staying at 2
        // shows that nothing was appended after the last page.
        waitFor("the end of the list", () -> {
            scrollToEnd(list);
            return shows(coupons, "没有更多了");
        });
        assertEquals(2, ((BaseRecyclerAdapter) list.getAdapter()).getCount());
        tap(coupons, "星河代金券");
        assertEquals("798", follow(coupons, CouponDetailActivity.class).getIntent().getStringExtra("couponId"));
    }

    @Test
    public void friendsListTheInvitedUsersOrOfferTheInvitation() throws Exception {
        // The second argument adds a user whose inviter is the logged-in uid. The other friend
        // checked below comes from the backend's default users.
        backendWithUser("{}", "{\"uid\": \"20003\", \"phone\": \"13800000003\", \"nickname\": \"消消达人\", \"inviter\": \"20001\", \"lastTopup\": \"2026-12-05\"}");
        login();
        MainActivity main = openMyTab();
        tapCell(main, R.id.my_index_gv, "好友");
        MyFriendsActivity friends = follow(main, MyFriendsActivity.class);
        waitFor("both invited friends", () -> shows(friends, "江湖少侠") && shows(friends, "消消达人"));

        // The backend is seeded again and a different uid logs in, one with no invitees, so the
        // friends screen must offer the invitation image, which opens a web page.
        backendWithUser("{}");
        login("20002");
        MainActivity other = openMyTab();
        tapCell(other, R.id.my_index_gv, "好友");
        MyFriendsActivity none = follow(other, MyFriendsActivity.class);
        waitFor("the invitation", () -> {
            View invite = none.findViewById(R.id.no_friend_imageview);
            return invite != null && invite.isShown();
        });
        none.findViewById(R.id.no_friend_imageview).performClick();
        follow(none, CommonWebViewAvtivity.class);
    }
}
