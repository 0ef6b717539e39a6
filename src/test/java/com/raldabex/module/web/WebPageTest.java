/*
 * Drives the app from login to the invite page opened from the make tab, then checks the resulting
 * web screen in three ways: the URL its WebView loaded, the encrypted uid cookie set for the game
 * site, and the share flow. For the share flow, a share request from the page's JavaScript bridge
 * makes a share button appear, and tapping it shows a dialog. Each step needs the one before it,
 * since the web screen is only reachable through follow after the tap.
 */
package com.raldabex.module.web;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.AesCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.idle;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openTab;
import static com.raldabex.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An in-app web page opened by a make-tab entry: its URL, the uid cookie, and the page's share button. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void thePageLoadsWithTheUidCookieAndOffersItsShareButton() throws Exception {
        backend();
        login("20001");
        MainActivity main = openTab(R.id.main_radio_make);
        tap(main, "邀请好友");
        CommonWebViewAvtivity web = follow(main, CommonWebViewAvtivity.class);

        WebView view = (WebView) web.findViewById(R.id.act_common_web_view);
        assertEquals(TestBackend.url("/page/invite"), shadowOf(view).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie("http://gamesite.example/");
        assertNotNull("the uid cookie", cookie);
        // The text after the cookie name and its equals sign (8 characters) is URL-decoded and
        // then decrypted with AesCipher under the key "default_secret". The result must be the
        // JSON carrying the uid and the client type.
        String json = AesCipher.decrypt(URLDecoder.decode(cookie.substring(cookie.indexOf("shunwan=") + 8), "UTF-8"), "default_secret");
        assertTrue(json, json.contains("\"uid\":\"20001\"") && json.contains("\"clienttype\":\"Android\""));

        // The page reaches the app through the object registered under "androidjs". Calling
        // canShareSelf here plays the page's script asking for a share button with an image, a
        // title, a text and a link.
        CommonWebViewFragment.WebAppInterface js = (CommonWebViewFragment.WebAppInterface) shadowOf(view).getJavascriptInterface("androidjs");
        js.canShareSelf(true, TestBackend.url("/img/game1001.png"), "邀请好友", "一起来玩", TestBackend.url("/page/invite"));
        // Idling lets the main thread apply the bridge call before the share button is looked for.
        idle();
        tap(web, "分享");
        assertTrue("the share dialog", ShadowDialog.getLatestDialog().isShowing());
    }
}
