/*
 * Opens the search screen from the home search bar and checks how the results list and the
 * hot-games panel swap as the keyword changes. Each step edits search_et and then waits for text
 * in search_frag_rv or search_hot_root with no tap in between, so the screen is expected to react
 * to the edit alone.
 */
package com.raldabex.module.recommend;

import android.view.View;
import android.widget.EditText;

import com.raldabex.MainActivity;
import com.raldabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.openHome;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.textContaining;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Search from the home search bar (Game/GetAppSearchGameList): typing searches, an empty box shows the hot games and searches the hint word. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void keywordFindsItsGamesAndAnUnknownOneNone() throws Exception {
        backend();
        MainActivity main = openHome();
        tap(main.findViewById(R.id.recom_index_seach_bar));
        SearchActivity search = follow(main, SearchActivity.class);
        View results = search.findViewById(R.id.search_frag_rv);
        waitFor("the hot games", () -> textContaining(search.findViewById(R.id.search_hot_root), "星河征途") != null);

        ((EditText) search.findViewById(R.id.search_et)).setText("江湖");
        waitFor("the result", () -> textContaining(results, "剑影江湖") != null);
        assertNull(textContaining(results, "星河征途"));

        ((EditText) search.findViewById(R.id.search_et)).setText("不存在的游戏");
        waitFor("no result", () -> textContaining(results, "剑影江湖") == null);
        ((EditText) search.findViewById(R.id.search_et)).getText().delete(1, 2);
        assertEquals("a shortened keyword keeps its clear button", View.VISIBLE, search.findViewById(R.id.search_cancle).getVisibility());
    }

    @Test
    public void emptyKeywordShowsTheHotGamesAndTheSearchButtonSearchesTheHintWord() throws Exception {
        backend();
        MainActivity main = openHome();
        tap(main.findViewById(R.id.recom_index_seach_bar));
        SearchActivity search = follow(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("江湖");
        waitFor("the result", () -> textContaining(search.findViewById(R.id.search_frag_rv), "剑影江湖") != null);

        ((EditText) search.findViewById(R.id.search_et)).setText("");
        waitFor("the hot games instead of results", () -> search.findViewById(R.id.search_hot_root).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.search_frag_rv).getVisibility());

        // No keyword is typed, yet the wait expects 星河征途 in the results, coming from the hint
        // word, with the hot panel hidden again.
        tap(search.findViewById(R.id.search_start));
        waitFor("the hint word's game", () -> textContaining(search.findViewById(R.id.search_frag_rv), "星河征途") != null);
        assertEquals(View.GONE, search.findViewById(R.id.search_hot_root).getVisibility());
    }
}
