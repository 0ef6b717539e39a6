/*
 * Drives the home screen's recommend tab against the test backend and checks its feed and header.
 * Each test calls backend(), opens the home screen and then waits on labelled conditions instead
 * of asserting at once, since the content comes from the backend. The first test grows the
 * catalogue so the feed needs a second page. The second taps each header shortcut in turn and
 * checks with follow which screen it started, then picks banners by pager position through
 * bannerInView.
 */
package com.raldabex.module.recommend;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.details.GameDetailsActivity;
import com.raldabex.module.download.DownloadRecordActivity;
import com.raldabex.module.register_login.LoginActivity;
import com.raldabex.module.web.CommonWebViewAvtivity;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openHome;
import static com.raldabex.testing.Screens.scrollTo;
import static com.raldabex.testing.Screens.scrollToEnd;
import static com.raldabex.testing.Screens.showsContaining;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.tapContaining;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The recommend tab (site/index): the feed with its header, paged with load-more, and the header's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void feedShowsGamesAndSubjectsAndLoadsTheNextPage() throws Exception {
        backend();
        // Adds eight recommended games, ids "201" to "208", to the catalogue's four: twelve in
        // all, so page 1 (ten games) ends at 测试游戏6 and page 2 brings 测试游戏7 and 测试游戏8.
        for (int i = 1; i <= 8; i++) {
            TestBackend.add("games", "{\"gameId\": \"20" + i + "\", \"gameGroupId\": \"2" + i + "\", \"gameName\": \"测试游戏" + i
                    + "\", \"gameIcon\": \"${base}/img/t" + i + ".png\", \"recommend\": true}");
        }
        MainActivity main = openHome();

        waitFor("the recommended games", () -> showsContaining(main, "星河征途") && showsContaining(main, "剑影江湖"));
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recom_index_recom_rv);
        waitFor("the subject card", () -> scrollTo(feed, "冬日精选"));
        // Scrolls to the end on every check, so load-more keeps being triggered until the last
        // added game appears.
        waitFor("page 2 added after page 1", () -> {
            scrollToEnd(feed);
            return showsContaining(main, "测试游戏8");
        });
        // 12 games, one subject card, the header and the footer
        assertEquals(15, feed.getAdapter().getItemCount());
    }

    @Test
    public void headerShortcutsOpenTheirScreens() throws Exception {
        backend();
        MainActivity main = openHome();
        waitFor("the header", () -> showsContaining(main, "分类"));

        tapContaining(main, "分类");
        follow(main, ClassifyListActivity.class);
        tapContaining(main, "签到");
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so its
        // webUrl extra can be read here before follow moves on.
        Intent signIn = shadowOf(main).peekNextStartedActivity();
        follow(main, CommonWebViewAvtivity.class);
        assertEquals("http://h5.portal.example/h5/site/newsign", signIn.getStringExtra("webUrl"));
        tapContaining(main, "下载");
        follow(main, DownloadRecordActivity.class);
        // No login has happened yet in this test, and here the share shortcut leads to
        // LoginActivity.
        tapContaining(main, "分享");
        follow(main, LoginActivity.class);
        tapContaining(main, "更多");
        follow(main, StategyListActivity.class);
        tap(main.findViewById(R.id.recom_index_topu_icon));
        follow(main, ChargeTopListActivity.class);
        ViewPager banners = (ViewPager) main.findViewById(R.id.recom_index_viewflow);
        // Banner pages are the pager's children, so none can be tapped until the slide ads have
        // been turned into pages.
        waitFor("the banners", () -> banners.getChildCount() > 0);
        // page 100 of the endless pager (it turns by itself), the first banner
        banners.setCurrentItem(100, false);
        tap(bannerInView(banners));
        assertEquals("1001", follow(main, GameDetailsActivity.class).getIntent().getStringExtra("gameId"));

        // page 101, the second banner, is a link: its page opens, no game
        login();
        banners.setCurrentItem(101, false);
        tap(bannerInView(banners));
        assertEquals(TestBackend.url("/page/event1"), follow(main, CommonWebViewAvtivity.class).getIntent().getStringExtra("webUrl"));
    }

    /** The banner page in view: the pager's page at its current position. */
    private static View bannerInView(ViewPager banners) {
        // ViewPager's LayoutParams position field is not public, so it is read by reflection and
        // matched against the current item. At item 100 only the child laid out for 100 is
        // returned, or null if the pager has not made that page yet.
        for (int i = 0; i < banners.getChildCount(); i++) {
            View page = banners.getChildAt(i);
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == banners.getCurrentItem()) return page;
        }
        return null;
    }
}
