/*
 * Checks that each make-tab entry opens the screen its type calls for: the seeded entry with
 * jumpType "2" and a url opens the web screen with that url, while the category entry opens the
 * native category list. The test seeds the backend, logs in and opens the tab, then taps the
 * entries one at a time. After each tap it reads the started intent from the main activity's
 * shadow.
 */
package com.raldabex.module.make;

import android.content.Intent;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.recommend.ClassifyListActivity;
import com.raldabex.module.web.CommonWebViewAvtivity;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The make tab (MakeMoney/Index): its entries open a native screen or a web page. */
@RunWith(RobolectricTestRunner.class)
public class MakeTabTest {

    @Test
    public void entriesOpenTheirNativeScreenOrTheirPage() throws Exception {
        backend();
        // The url uses the ${base} prefix, and the webUrl assertion at the end expects it to equal
        // TestBackend.url("/page/task").
        TestBackend.add("makeEntries", "{\"title\": \"每日任务\", \"subTitle\": \"完成任务领金币\", \"icon\": \"${base}/img/make3.png\","
                + " \"jumpType\": \"2\", \"nativeCode\": \"\", \"url\": \"${base}/page/task\"}");
        login("20001");
        MainActivity main = openTab(R.id.main_radio_make);
        // The entries come from the backend, so the test polls until the native entry and both
        // texts of the seeded entry are shown before it taps anything.
        waitFor("the entries", () -> shows(main, "游戏分类") && shows(main, "每日任务") && shows(main, "完成任务领金币"));

        tap(main, "游戏分类");
        // getNextStartedActivity takes intents off a queue in order, so this read must happen
        // before the second tap, or the web intent would be checked here.
        assertEquals(ClassifyListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, "每日任务");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewAvtivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TestBackend.url("/page/task"), page.getStringExtra("webUrl"));
    }
}
