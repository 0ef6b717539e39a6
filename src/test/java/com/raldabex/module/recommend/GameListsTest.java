/*
 * Tests the game lists reached from the home tab against a seeded backend. Screens opened by an
 * app link go through homeWithIcon: it adds one header icon with jumpType "2", finds the icon row
 * with iconList, scrolls to position 3 and taps it, and follow then builds the activity that was
 * started. Other tests reach their screen by text or by a fixed view id. They check loading, tabs,
 * paging, download-listener registration across the lifecycle, booking and the error view.
 */
package com.raldabex.module.recommend;

import android.app.Activity;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.details.GameDetailsActivity;
import com.raldabex.module.recommend.adapter.LatestGameAdapter;
import com.raldabex.module.recommend.adapter.RecommendIconAdapter;
import com.raldabex.storage.DownloadDao;
import com.raldabex.testing.Screens;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.wlf.filedownloader.FileDownloader;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.backendWithLists;
import static com.raldabex.testing.Screens.context;
import static com.raldabex.testing.Screens.dialogShows;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openHome;
import static com.raldabex.testing.Screens.scrollToEnd;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.showsContaining;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.tapContaining;
import static com.raldabex.testing.Screens.textContaining;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game lists reached from the home tab: categories, my games, the recharge board, strategies,
 * booking new games, server openings and events (the last four through home header icons whose
 * page is an app link).
 */
@RunWith(RobolectricTestRunner.class)
public class GameListsTest {

    /** Home, after the catalogue got a header icon opening this app link. */
    /** Server openings (type 1) and a game to book (type 2); start times are epoch seconds, as the app reads them. */
    private static final String KF = "{\"kf\": ["
            + "{\"kfId\": \"901\", \"type\": \"1\", \"gameGroupId\": \"101\", \"serverName\": \"星河1服\", \"startTime\": \"1797127200\", \"categoryName\": \"角色扮演\", \"gameStatus\": \"1\"},"
            + "{\"kfId\": \"902\", \"type\": \"1\", \"gameGroupId\": \"102\", \"serverName\": \"江湖3区\", \"startTime\": \"1797300000\", \"categoryName\": \"角色扮演\", \"gameStatus\": \"1\"},"
            + "{\"kfId\": \"903\", \"type\": \"2\", \"gameGroupId\": \"104\", \"serverName\": \"首发\", \"startTime\": \"1799546400\", \"categoryName\": \"休闲益智\", \"gameStatus\": \"0\"}]}";

    private static MainActivity homeWithIcon(String link) throws Exception {
        // The added icon is expected to end up at adapter position 3, the position tapped below.
        TestBackend.add("icons", "{\"icon\": \"${base}/img/icon_x.png\", \"title\": \"x\", \"jumpType\": \"2\", \"url\": \"" + link + "\"}");
        MainActivity main = openHome();
        waitFor("the header icons", () -> iconList(main.getWindow().getDecorView()) != null);
        RecyclerView icons = iconList(main.getWindow().getDecorView());
        // Scrolling first makes sure position 3 is laid out, because
        // findViewHolderForAdapterPosition returns null for positions that are not bound.
        icons.scrollToPosition(3);
        Screens.idle();
        tap(icons.findViewHolderForAdapterPosition(3).itemView);
        return main;
    }

    private static RecyclerView iconList(View root) {
        // This depth-first search returns the first RecyclerView whose adapter is a
        // RecommendIconAdapter, or null if there is none, which tells the icon row apart from the
        // other lists on home.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof RecommendIconAdapter) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = iconList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void categoryWithMoreGamesOpensItsGames() throws Exception {
        backend();
        // Three games, with ids 301 to 303, are added to category 1. The expected count of 5 is
        // these three plus two games that already belong to the category.
        for (int i = 1; i <= 3; i++) {
            TestBackend.add("games", "{\"gameId\": \"30" + i + "\", \"gameGroupId\": \"3" + i + "\", \"gameName\": \"角色游戏" + i
                    + "\", \"categoryIds\": [\"1\"]}");
        }
        MainActivity main = openHome();
        tapContaining(main, "分类");
        ClassifyListActivity categories = follow(main, ClassifyListActivity.class);
        waitFor("both categories", () -> showsContaining(categories, "角色扮演") && showsContaining(categories, "休闲益智"));

        tapContaining(categories, "角色扮演");
        ClassifyDetailActivity games = follow(categories, ClassifyDetailActivity.class);
        RecyclerView list = (RecyclerView) games.findViewById(R.id.my_orders_rv);
        // scrollTo brings the last added game into view, because rows that are not laid out are
        // not shown.
        waitFor("the category's games", () -> showsContaining(games, "星河征途") && Screens.scrollTo(list, "角色游戏3"));
        assertEquals(5, ((com.raldabex.core.view.BaseRecyclerAdapter) list.getAdapter()).getCount());
    }

    @Test
    public void categoryGamesFollowDownloadsAfterAReturnUntilTheScreenCloses() throws Exception {
        backend();
        MainActivity main = openHome();
        tapContaining(main, "分类");
        // A controller is built from the started intent so that the test can drive the screen's
        // lifecycle.
        ActivityController<ClassifyListActivity> screen = Robolectric.buildActivity(ClassifyListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ClassifyListActivity categories = screen.get();
        waitFor("both categories", () -> showsContaining(categories, "角色扮演") && showsContaining(categories, "休闲益智"));
        // A full stop and restart comes before the listener check, so the callbacks must be
        // registered after the return.
        screen.pause().stop().restart().start().resume();
        Screens.idle();
        RecyclerView list = (RecyclerView) categories.findViewById(R.id.my_orders_rv);
        // FileDownloader's static listener list is read by reflection to see which callbacks are
        // registered.
        List<Object> listeners = ReflectionHelpers.getStaticField(FileDownloader.class, "STATUS_LISTENERS");
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            GridView grid = (GridView) list.getChildAt(i).findViewById(R.id.game_classify_gv);
            if (grid != null) shown.add(((LatestGameAdapter) grid.getAdapter()).downloadCallback);
        }
        // Each of the two categories has a grid whose adapter callback must be in the list while
        // the screen lives and must be gone after destroy.
        assertEquals(2, shown.size());
        assertTrue("each category's games take download updates", listeners.containsAll(shown));
        screen.pause().stop().destroy();
        for (Object callback : shown) assertFalse("let go when the screen closes", listeners.contains(callback));
    }

    @Test
    public void myGamesListsTheDownloadedGames() throws Exception {
        backend();
        // Clearing the DAO singleton makes getInstance build a new one for this test's context.
        ReflectionHelpers.setStaticField(DownloadDao.class, "instance", null);
        HashMap<String, GameBaseInfo> downloaded = new HashMap<>();
        // Two games are stored as downloaded, keyed by package with state 1. A catalogue game that
        // is not in this map must not appear in my games.
        for (String[] g : new String[][]{{"1001", "com.example.stargame"}, {"1003", "com.example.matchgame"}}) {
            GameBaseInfo info = new GameBaseInfo();
            info.setGameId(g[0]);
            info.setGamePackage(g[1]);
            info.setState(1);
            downloaded.put(g[1], info);
        }
        DownloadDao.getInstance(context()).replaceAll(downloaded);

        MainActivity main = homeWithIcon("raldabex://mygame");
        ClassifyDetailActivity mine = follow(main, ClassifyDetailActivity.class);
        waitFor("the downloaded games", () -> showsContaining(mine, "我的游戏") && showsContaining(mine, "星河征途") && showsContaining(mine, "消消乐园"));
        assertFalse(showsContaining(mine, "剑影江湖"));
    }

    @Test
    public void rechargeBoardShowsTheTopThreeAndTheRest() throws Exception {
        backend();
        // Ranking is by charge amount. 500.00 takes first place, the default users' 300.00 and
        // 100.00 take second and third, and 50.00 is listed below the podium.
        TestBackend.add("users", "{\"uid\": \"20003\", \"nickname\": \"充值大户\", \"chargeAmount\": \"500.00\"}");
        TestBackend.add("users", "{\"uid\": \"20004\", \"nickname\": \"小额玩家\", \"chargeAmount\": \"50.00\"}");
        MainActivity main = openHome();
        waitFor("the header", () -> showsContaining(main, "分类"));
        tap(main.findViewById(R.id.recom_index_topu_icon));
        ChargeTopListActivity board = follow(main, ChargeTopListActivity.class);

        waitFor("the podium and the fourth", () -> showsContaining(board, "充值大户") && showsContaining(board, "星河玩家") && showsContaining(board, "江湖少侠")
                && showsContaining(board, "小额玩家"));
        // each place's name and amount on its own stage: first in the centre, second on the left, third on the right
        View first = board.findViewById(R.id.charge_toplist_stage1), second = board.findViewById(R.id.charge_toplist_stage2);
        assertNotNull(textContaining(first, "充值大户"));
        assertNotNull(textContaining(first, "500.00"));
        assertNotNull(textContaining(second, "星河玩家"));
        assertNotNull(textContaining(second, "300.00"));
        assertNotNull(textContaining(board.findViewById(R.id.charge_toplist_stage3), "100.00"));
    }

    @Test
    public void strategyListAppendsItsSecondPage() throws Exception {
        backend();
        // Ten strategies are added, with the pubdate day set to i % 9 + 1 so it stays a single
        // digit; for example, i = 9 gives 01 and i = 10 gives 02. The expected total of 13 is
        // these ten plus three default strategies.
        for (int i = 1; i <= 10; i++) {
            TestBackend.add("strategies", "{\"id\": \"9" + i + "\", \"gameGroupId\": \"102\", \"title\": \"攻略" + i + "\", \"pubdate\": \"2026-09-0"
                    + (i % 9 + 1) + "\", \"url\": \"${base}/page/s" + i + "\"}");
        }
        MainActivity main = openHome();
        tapContaining(main, "更多");
        StategyListActivity strategies = follow(main, StategyListActivity.class);
        RecyclerView list = (RecyclerView) strategies.findViewById(R.id.stategy_list_recycler_view);
        waitFor("page 1", () -> list.getAdapter().getItemCount() >= 10);

        waitFor("page 2 after page 1", () -> {
            scrollToEnd(list);
            return ((com.raldabex.core.view.BaseRecyclerAdapter) list.getAdapter()).getCount() == 13;
        });
        // Scrolling back to the top checks that page 1 was kept when page 2 was appended.
        list.scrollToPosition(0);
        Screens.idle();
        assertFalse("page 1 is still shown", ((com.raldabex.core.view.BaseRecyclerAdapter) list.getAdapter()).getData().isEmpty());
        // Either default title may head the list, so both are accepted.
        waitFor("the first of page 1", () -> showsContaining(strategies, "舰队搭配心得") || showsContaining(strategies, "星河征途新手入门"));
    }

    @Test
    public void bookingANewGameMarksItBooked() throws Exception {
        backendWithLists(KF);
        login();
        MainActivity main = homeWithIcon("raldabex://booknewgame");
        BookNewGameActivity books = follow(main, BookNewGameActivity.class);
        waitFor("the upcoming game", () -> showsContaining(books, "方块农场") && showsContaining(books, "预约"));

        // Booking must switch the label to 已预约 and set the booked count to 1.
        tapContaining(books, "预约");
        waitFor("the booked state", () -> showsContaining(books, "已预约"));
        // When the count view is missing, null is compared, so the assertion fails instead of
        // throwing.
        assertEquals("1", books.findViewById(R.id.book_new_game_booked_num) == null ? null
                : String.valueOf(((android.widget.TextView) books.findViewById(R.id.book_new_game_booked_num)).getText()));
    }

    @Test
    public void serverOpeningsListBookedOnThisDeviceAndOpenTheirGame() throws Exception {
        backendWithLists(KF);
        // A fixed ANDROID_ID lets a booking made while logged out be stored for this device and
        // found again by a new screen.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MainActivity main = homeWithIcon("raldabex://release");
        ReleaseActivity release = follow(main, ReleaseActivity.class);
        waitFor("both openings", () -> showsContaining(release, "星河征途") && showsContaining(release, "剑影江湖"));
        assertFalse("a game to book is not an opening", showsContaining(release, "方块农场"));

        // booked logged out: kept for this device, so the list opened again shows it booked
        tap(release, "预约");
        waitFor("the booking kept", () -> dialogShows("您已成功预约"));
        ReleaseActivity again = Robolectric.buildActivity(ReleaseActivity.class, release.getIntent()).setup().get();
        // The new screen must show one opening as booked and the other still bookable.
        waitFor("the booked opening", () -> shows(again, "已预约") && shows(again, "预约"));

        tapContaining(release, "星河征途");
        // The game details screen must receive the tapped opening's group id as gameId.
        assertEquals("101", follow(release, GameDetailsActivity.class).getIntent().getStringExtra("gameId"));
    }

    @Test
    public void eventsAreListed() throws Exception {
        backend();
        MainActivity main = homeWithIcon("raldabex://workcenter");
        Activity events = follow(main, WorkCenterActivity.class);
        waitFor("both events", () -> showsContaining(events, "冬季充值狂欢") && showsContaining(events, "新服冲级赛"));
    }

    @Test
    public void eventsThatFailToLoadOfferARetry() throws Exception {
        backend();
        // An event whose title is an object instead of a string must make loading fail and bring
        // up the retry view.
        TestBackend.add("events", "{\"title\": {\"unreadable\": true}}");
        MainActivity main = homeWithIcon("raldabex://workcenter");
        Activity events = follow(main, WorkCenterActivity.class);
        waitFor("the error view", () -> shows(events, "加载失败，点击重试"));
    }
}
