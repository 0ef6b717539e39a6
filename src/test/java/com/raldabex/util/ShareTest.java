package com.raldabex.util;

import android.app.Dialog;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.details.GameDetailsActivity;
import com.raldabex.module.web.CommonWebViewAvtivity;
import com.raldabex.module.download.GameDownloadTest;
import com.raldabex.testing.Screens;
import com.raldabex.testing.TestBackend;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.dialog;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openHome;
import static com.raldabex.testing.Screens.showsContaining;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Sharing a game from its details' share button (J48): the share dialog, the QQ, Qzone and Weibo requests the SDK
 * stand-ins record, and the completed share reported to the backend (UsersCenter/ShareReturn), which rewards it.
 * WeChat's answer comes back through WXEntryActivity (WeChatCallbackTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The share rewards in the logged-in user's gold log on the backend. */
    public static int shareRewards() {
        // Counts the logged-in user's goldLog entries whose goldTag is 分享有礼. start() returns the
        // running server while the sample catalogue is in use; otherwise it first resets to the
        // sample catalogue.
        int n = 0;
        for (JsonElement e : TestBackend.start().store.users.get(Screens.UID).getAsJsonArray("goldLog")) {
            if ("分享有礼".equals(e.getAsJsonObject().get("goldTag").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void aGameSharedToQqQzoneAndWeiboCarriesItsPageAndIsRewarded() throws Exception {
        backend();
        // no web page opened before in this process: nothing made the Weibo API yet
        CommonWebViewAvtivity.mWeiboShareAPI = null;
        // Cleared so that the later wait on lastRequest passes only for the request made by this
        // test's Weibo tap.
        WeiboShareSDK.lastRequest = null;
        login();
        MainActivity main = openHome();
        tap(GameDownloadTest.row(main, "星河征途").getRoot());
        GameDetailsActivity details = follow(main, GameDetailsActivity.class);
        waitFor("the details", () -> showsContaining(details, "星河征途") && showsContaining(details, "简介"));
        // The download address that all three shares must carry as their target or action URL.
        String apk = TestBackend.url("/apk/com.example.stargame.apk");

        tap(details.findViewById(R.id.game_detail_share_btn));
        tap(dialog("QQ").findViewById(R.id.share_qq));
        waitFor("the QQ share", () -> "qq".equals(Tencent.lastShareType));
        Bundle qq = Tencent.lastShareParams;
        assertEquals("星河征途", qq.getString("title"));
        assertEquals("太空冒险角色扮演", qq.getString("summary"));
        assertEquals(apk, qq.getString("targetUrl"));
        assertEquals(TestBackend.url("/img/game1001.png"), qq.getString("imageUrl"));
        assertEquals(details.getString(R.string.app_name), qq.getString("appName"));
        // Each reported share adds one reward entry, so the count reaches 1 after QQ and 2 after
        // Qzone.
        waitFor("the share reported", () -> shareRewards() == 1);

        tap(details.findViewById(R.id.game_detail_share_btn));
        Dialog share = dialog("QQ");
        tap(share.findViewById(R.id.share_qzone));
        waitFor("the Qzone share", () -> "qzone".equals(Tencent.lastShareType));
        Bundle qzone = Tencent.lastShareParams;
        assertEquals("星河征途", qzone.getString("title"));
        assertEquals(apk, qzone.getString("targetUrl"));
        // Unlike QQ, Qzone carries imageUrl as a string list; the game's image is its first entry.
        ArrayList<String> images = qzone.getStringArrayList("imageUrl");
        assertEquals(TestBackend.url("/img/game1001.png"), images.get(0));
        waitFor("the second share reported", () -> shareRewards() == 2);

        tap(details.findViewById(R.id.game_detail_share_btn));
        tap(dialog("QQ").findViewById(R.id.share_weibo));
        waitFor("the Weibo share", () -> WeiboShareSDK.lastRequest != null);
        // lastRequest is cast to the multi-message request to reach the web page object that holds
        // the title and action URL.
        WebpageObject weibo = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.lastRequest).multiMessage.mediaObject;
        assertEquals("星河征途", weibo.title);
        assertEquals(apk, weibo.actionUrl);

        // WeChat (the served SDK) finds no WeChat client here: nothing is sent, nothing reported
        tap(details.findViewById(R.id.game_detail_share_btn));
        Dialog wechat = dialog("QQ");
        tap(wechat.findViewById(R.id.share_wechat));
        // The dialog closes even though nothing is sent, and the reward count stays at 2 after the
        // Weibo and WeChat taps.
        assertEquals(false, wechat.isShowing());
        assertEquals(2, shareRewards());
    }
}
