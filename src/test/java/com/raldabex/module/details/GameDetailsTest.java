/*
 * Robolectric tests that reach a game's details screen the way a user would, from the home feed.
 * They cover its brief tab with screenshots, gift codes, coupons and first-charge cards, booking
 * from the menu, and a subject's game list. openGame and the two row helpers are shared by every
 * test. row(RecyclerView, ...) scrolls position by position so that off-screen rows get laid out.
 * row(details, ...) climbs from a matching text up to the list row that holds it. Each test calls
 * backend() itself, and those that act on an account call login() before opening a game.
 */
package com.raldabex.module.details;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.download.DownloadRecordActivity;
import com.raldabex.testing.Screens;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.dialog;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openHome;
import static com.raldabex.testing.Screens.showsContaining;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.tapContaining;
import static com.raldabex.testing.Screens.tapInDialog;
import static com.raldabex.testing.Screens.textContaining;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A game's details (Game/DetailPage) opened from the home list, and what is done there. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsTest {

    /** Home, then the game tapped in the recommended list. */
    static GameDetailsActivity openGame(String name) throws Exception {
        MainActivity main = openHome();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recom_index_recom_rv);
        // The feed loads asynchronously, so the row is polled for; it is looked up again for the
        // tap because waitFor only reports success, not the view.
        waitFor(name + " in the list", () -> row(feed, name) != null);
        tap(row(feed, name));
        GameDetailsActivity details = follow(main, GameDetailsActivity.class);
        // Waits for the game's name and the brief heading text, so the details request has been
        // answered before the test goes on.
        waitFor("the details of " + name, () -> showsContaining(details, name) && showsContaining(details, "简介"));
        return details;
    }

    /** The list row (not the header) showing this text, scrolled into view; or null. */
    static View row(RecyclerView list, String text) {
        // Starts at 1 to skip the header at position 0; each position is scrolled to and idled so
        // that findViewByPosition can return a laid-out view instead of null.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && textContaining(row, text) != null) return row;
        }
        return null;
    }

    static void showTab(GameDetailsActivity details, int tab) {
        ((ViewPager) details.findViewById(R.id.game_detail_viewpager)).setCurrentItem(tab);
        Screens.idle();
    }

    /** The row of the page in view holding this text. */
    static View row(GameDetailsActivity details, String text) throws Exception {
        waitFor("the row " + text, () -> showsContaining(details, text));
        View view = textContaining(details.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void detailsShowTheBriefTabsAndScreenshots() throws Exception {
        backend();
        GameDetailsActivity details = openGame("星河征途");

        assertTrue(showsContaining(details, "驾驶星舰探索银河"));
        // A loose check: each text only has to appear somewhere on the screen, not side by side.
        assertTrue("the gift count", showsContaining(details, "礼包") && showsContaining(details, "2"));
        assertTrue(showsContaining(details, "攻略"));
        RecyclerView shots = (RecyclerView) details.findViewById(R.id.game_detail_brief_hs);
        // The backend game has two screenshots; tapping the second must open the browser on that
        // one.
        waitFor("the screenshots", () -> shots.getChildCount() == 2);
        tap(shots.getChildAt(1));
        ImageListBrowseActivity browse = follow(details, ImageListBrowseActivity.class);
        ViewPager pager = (ViewPager) browse.findViewById(R.id.image_pager_browse_pager);
        assertEquals(2, browse.getIntent().getStringArrayListExtra("list").size());
        // Only the current item modulo 2 is checked, so any pager position equivalent to index 1
        // passes, for example 3 or 5.
        assertEquals(1, pager.getCurrentItem() % 2);
    }

    @Test
    public void bookingFromTheMenuIsKeptAndTheDownloadBadgeOpensTheRecords() throws Exception {
        backend();
        login();
        GameDetailsActivity details = openGame("剑影江湖");
        Menu menu = ((Toolbar) details.findViewById(R.id.game_detail_tool_bar)).getMenu();
        // The game starts out unbooked.
        assertFalse(menu.findItem(R.id.menu_book_game).isChecked());

        // Runs the item's action as a tap would; booking completes asynchronously, hence the wait
        // for the check mark.
        menu.performIdentifierAction(R.id.menu_book_game, 0);
        waitFor("booked", () -> menu.findItem(R.id.menu_book_game).isChecked());

        // A fresh details screen must read the booking back, so the booking is not kept only in
        // the first activity.
        GameDetailsActivity again = openGame("剑影江湖");
        Menu menuAgain = ((Toolbar) again.findViewById(R.id.game_detail_tool_bar)).getMenu();
        waitFor("still booked", () -> menuAgain.findItem(R.id.menu_book_game).isChecked());

        // The download item shows an action view, so the test taps that view instead of calling
        // performIdentifierAction.
        tap(menuAgain.findItem(R.id.menu_download).getActionView());
        follow(again, DownloadRecordActivity.class);
    }

    @Test
    public void aGiftCodeIsHandedOutOnce() throws Exception {
        backend();
        login();
        GameDetailsActivity details = openGame("星河征途");
        showTab(details, 1);

        // Tapping the row's state button shows the code in a dialog; tapping again must show the
        // same code, not a new one.
        tap(row(details, "星河新手礼包").findViewById(R.id.gift_item_state));
        dialog("STAR-0001");
        // The dialog is closed through its copy button before the second tap.
        tapInDialog("复制卡号");
        tap(row(details, "星河新手礼包").findViewById(R.id.gift_item_state));
        dialog("STAR-0001");

        // A tap on the row itself, not its button, opens the gift's screen, which must show the
        // same code and the reward text.
        tap(row(details, "星河新手礼包"));
        GiftDetailActivity gift = follow(details, GiftDetailActivity.class);
        waitFor("the code on the gift's screen", () -> showsContaining(gift, "STAR-0001") && showsContaining(gift, "金币x1000"));
    }

    @Test
    public void aFreeCouponIsClaimedAndAPaidOneGoesUnpaid() throws Exception {
        backend();
        login();
        GameDetailsActivity details = openGame("剑影江湖");
        showTab(details, 2);
        // The coupon requiring payment: the Alipay choice must end with the failure toast, and the
        // buy button must still show.
        tap(row(details, "江湖代金券"));
        CouponDetailActivity paid = follow(details, CouponDetailActivity.class);
        tapContaining(paid, "购买");
        tap(dialog("支付宝支付").findViewById(R.id.alipay_rl));
        waitFor("the unpaid answer", () -> "充值失败".equals(Screens.toast()));
        assertTrue(showsContaining(paid, "购买"));

        GameDetailsActivity other = openGame("消消乐园");
        showTab(other, 2);
        tap(row(other, "消消乐园体验券"));
        CouponDetailActivity free = follow(other, CouponDetailActivity.class);
        tapContaining(free, "领取");
        // A free coupon is confirmed by a dialog; a second claim must be refused with the
        // backend's message in a toast.
        dialog("您已成功购买该卡券");
        tapContaining(free, "领取");
        waitFor("the backend's answer to a second claim", () -> "您已领取过该卡券".equals(Screens.toast()));
    }

    @Test
    public void aFirstChargeCardAndAFreeCouponAreClaimedFromTheCouponTab() throws Exception {
        backend();
        login();
        GameDetailsActivity details = openGame("星河征途");
        showTab(details, 2);

        tap(row(details, "星河首充卡").findViewById(R.id.reward_item_buy));
        tapInDialog("确定");
        dialog("恭喜，成功领取首充卡");
        // The button's tag holds the Coupon bound to the row, which is looked up again after the
        // claim; its hasBought must no longer be "0".
        com.raldabex.module.common.Coupon card = (com.raldabex.module.common.Coupon) row(details, "星河首充卡").findViewById(R.id.reward_item_buy).getTag();
        assertFalse("the row is no longer to be claimed", "0".equals(card.getHasBought()));

        GameDetailsActivity other = openGame("消消乐园");
        showTab(other, 2);
        // The free coupon's row uses the same buy button and confirmation dialog as the
        // first-charge card.
        tap(row(other, "消消乐园体验券").findViewById(R.id.reward_item_buy));
        tapInDialog("确定");
        dialog("恭喜，成功领取首充卡");
    }

    @Test
    public void aSubjectShowsItsGames() throws Exception {
        backend();
        // a subject card comes after five games
        TestBackend.add("games", "{\"gameId\": \"1005\", \"gameGroupId\": \"105\", \"gameName\": \"第五个游戏\", \"recommend\": true}");
        MainActivity main = openHome();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recom_index_recom_rv);
        // The subject card is found by its title; its screen must list two of the games and leave
        // out the third.
        waitFor("the subject card", () -> row(feed, "冬日精选") != null);
        tap(row(feed, "冬日精选"));
        SubjectDetailActivity subject = follow(main, SubjectDetailActivity.class);
        waitFor("the subject's games", () -> showsContaining(subject, "星河征途") && showsContaining(subject, "消消乐园"));
        assertFalse(showsContaining(subject, "剑影江湖"));
    }
}
