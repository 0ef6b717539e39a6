/*
 * Reads the home feed straight through the recommend repository, with no screen, and checks which
 * games, ads and subjects each page holds. The backend starts once for the class and is reset
 * before each test, so games added by one test are not in the next test's catalogue. page builds
 * the repository the way the home tab asks and blocks on its single answer.
 */
package com.raldabex.module.recommend.data;

import android.content.Context;

import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CommonUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home feed (site/index) read through the app's recommend repository, as the home tab asks for it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private Context context;

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        TestBackend.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** As RecomIndexFragment and RecommendIndexPresenter ask: type 1, the user's uid, a page number. */
    private RecomIndexRes page(String page) {
        // The fully qualified name is needed because this package has its own RecommendRepository,
        // which is passed in along with NullRecommendRepository. toBlocking().single() waits for
        // the answer and fails if the observable emits none or more than one.
        return com.raldabex.module.recommend.data.source.RecommendRepository
                .getInstance(RecommendRepository.getInstance(context), NullRecommendRepository.getInstance(context))
                .getRecommendIndex(1, CommonUtil.getUid(context), page)
                .toBlocking().single();
    }

    private static List<String> names(List<GameBaseInfo> games) {
        List<String> out = new ArrayList<>();
        for (GameBaseInfo game : games) out.add(game.getGameName());
        return out;
    }

    @Test
    public void firstPageHoldsTheCatalogueGames() {
        RecomIndexRes res = page("1");

        assertEquals(Arrays.asList("星河征途", "剑影江湖", "消消乐园", "方块农场"), names(res.getRecomGames()));
        // latestGames holds only the first two of the four catalogue games.
        assertEquals(Arrays.asList("星河征途", "剑影江湖"), names(res.getLatestGames()));
        assertEquals("com.example.stargame", res.getRecomGames().get(0).getGamePackage());
        assertTrue(res.getRecomGames().get(0).getDownUrl().startsWith(TestBackend.url("/apk/")));
        assertEquals(2, res.getIndexSlideAd().size());
        assertEquals("冬日精选", res.getSubjectList().get(0).getTitle());
        assertEquals(Arrays.asList("星河征途", "消消乐园"), names(res.getSubjectList().get(0).getGameList()));
    }

    @Test
    public void gamesAddedToTheCatalogueArePagedByTen() {
        // Four catalogue games plus eight added make twelve. Page 1 takes ten, ending at 测试游戏6 (4
        // + 6), page 2 takes the last two, and page 3 comes back empty rather than failing.
        for (int i = 1; i <= 8; i++) {
            TestBackend.add("games", "{\"gameId\": \"20" + i + "\", \"gameGroupId\": \"2" + i + "\", \"gameName\": \"测试游戏" + i
                    + "\", \"gameIcon\": \"${base}/img/t" + i + ".png\", \"recommend\": true}");
        }

        List<String> first = names(page("1").getRecomGames());
        List<String> second = names(page("2").getRecomGames());

        assertEquals(10, first.size());
        assertEquals("测试游戏6", first.get(9));
        assertEquals(Arrays.asList("测试游戏7", "测试游戏8"), second);
        assertTrue(page("3").getRecomGames().isEmpty());
    }
}
