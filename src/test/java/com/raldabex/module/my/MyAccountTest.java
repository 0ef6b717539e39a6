/*
 * Drives the account screens reached from the my tab against a seeded backend: top-up checks and
 * the pay result, nickname and download settings, customer service with questions and feedback,
 * the avatar change, cache clearing, the update check, logout, and cropping after the picker is
 * recreated. Most tests seed the backend, log in and open the tab, then use follow to build each
 * next screen from the intent the previous one started. They assert on the latest toast, on shared
 * preferences under "SWYX" and on the backend's stored user.
 */
package com.raldabex.module.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.picture.SelectPictureActivity;
import com.raldabex.module.register_login.LoginActivity;
import com.raldabex.testing.Screens;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CacheManager;
import com.raldabex.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.raldabex.testing.Screens.backendWithUser;
import static com.raldabex.testing.Screens.context;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.idle;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openMyTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top-up, settings (avatar, cache, update, logout, nickname, download settings, password) and customer service with feedback, opened from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    /**
     * Only the most recent toast is compared, so each check must come straight after the action
     * that raised it. Because text is the receiver, the result is false rather than an exception
     * when no toast was shown.
     */
    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpRefusesAnEmptyAmountAndReportsTheUnpaidAnswer() throws Exception {
        // The seeded platformGold is the balance the charge screen must show, next to the fixed
        // amounts such as 500元.
        backendWithUser("{\"platformGold\": \"42\"}");
        login();
        MainActivity main = openMyTab();
        tap(main, "充值中心");
        ChargeActivity charge = follow(main, ChargeActivity.class);
        waitFor(charge, "the balance and the amounts", () -> shows(charge, "42") && shows(charge, "500元"));

        EditText amount = Screens.first(charge.getWindow().getDecorView(), EditText.class);
        // An empty amount must be refused with the minimum-amount toast before any payment is
        // attempted.
        amount.setText("");
        charge.findViewById(R.id.charge_btn).performClick();
        assertTrue(toastIs("充值金额最低1元起"));

        amount.setText("30");
        // The ali method is chosen here; a freshly built ChargeActivity later checks that this
        // choice was stored.
        charge.findViewById(R.id.charge_method_ali).performClick();
        charge.findViewById(R.id.charge_btn).performClick();
        waitFor("the unpaid answer", () -> toastIs("支付失败"));
        // Only the leading out_trade_no= field of the order info handed to PayTask is checked.
        assertTrue(PayTask.lastOrderInfo.startsWith("out_trade_no="));

        // A new activity built from scratch can only show the radio checked by reading the stored
        // choice, so this checks persistence and not the old screen's state.
        ChargeActivity again = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        assertTrue("the pay method is remembered", ((RadioButton) again.findViewById(R.id.charge_method_ali)).isChecked());

        TextView prompt = (TextView) charge.findViewById(R.id.charge_prompt);
        ((Spanned) prompt.getText()).getSpans(0, prompt.length(), ClickableSpan.class)[0].onClick(prompt);
        waitFor("the games that can't be topped up", () -> shows(charge, "方块农场"));
    }

    @Test
    public void settingsEditTheNicknameAndKeepTheDownloadSettings() throws Exception {
        backendWithUser("{}");
        login();
        MainActivity main = openMyTab();
        waitFor("the user's name", () -> shows(main, "星河玩家"));
        tap(main, "设置");
        SettingActivity settings = follow(main, SettingActivity.class);

        tap(settings, "昵称");
        EditNickNameActivity nick = follow(settings, EditNickNameActivity.class);
        EditText name = (EditText) nick.findViewById(R.id.edit_nickname_et);
        // A Latin name breaks the rule of at most four Chinese characters, so it is refused with a
        // toast. The two-character name that follows is accepted.
        name.setText("StarFan");
        nick.findViewById(R.id.edit_nickname_btn).performClick();
        assertTrue(toastIs("昵称只能为4个字之内的中文"));
        name.setText("小星");
        nick.findViewById(R.id.edit_nickname_btn).performClick();
        waitFor("the saved name", () -> toastIs("修改成功"));
        // A successful save finishes the screen and stores the name under nickName in the SWYX
        // preferences.
        assertTrue(nick.isFinishing());
        assertEquals("小星", context().getSharedPreferences("SWYX", Context.MODE_PRIVATE).getString("nickName", null));

        tap(settings, "下载设置");
        DownLoadSettingActivity download = follow(settings, DownLoadSettingActivity.class);
        CheckBox wifi = (CheckBox) download.findViewById(R.id.download_setting_wifi_cb);
        CheckBox delete = (CheckBox) download.findViewById(R.id.download_setting_delete_cb);
        // Both boxes start checked. One click on the wifi box turns wifi-only off in both
        // CommonUtil and the preference, while delete-after-download stays on.
        assertTrue(wifi.isChecked() && delete.isChecked());
        wifi.performClick();
        assertFalse(CommonUtil.isWifiOnly(context()));
        // The default passed to getBoolean is true, so reading false proves that the value was
        // actually written.
        assertFalse(context().getSharedPreferences("SWYX", Context.MODE_PRIVATE).getBoolean("wifi_only", true));
        assertTrue(CommonUtil.isDeleteDown(context()));

        tap(settings, "修改密码");
        EditPasswordActivity password = follow(settings, EditPasswordActivity.class);
        // idle lets the password screen finish its setup before its title text is looked up.
        idle();
        assertTrue(shows(password, "编辑密码"));
    }

    @Test
    public void customerServiceOpensTheQuestionsOfATypeAQuestionAndGameFeedback() throws Exception {
        backendWithUser("{}");
        login();
        MainActivity main = openMyTab();
        // tapCell looks for the entry inside the my_index_gv grid instead of matching text
        // anywhere on the screen.
        Screens.tapCell(main, R.id.my_index_gv, "联系客服");
        ServiceActivity service = follow(main, ServiceActivity.class);
        waitFor("the questions and the types", () -> shows(service, "忘记密码怎么办？") && shows(service, "充值问题"));

        tap(service, "充值问题");
        CustomerQuestionActivity questions = follow(service, CustomerQuestionActivity.class);
        // The tapped question type reaches the questions screen as the openID extra "2".
        assertEquals("2", questions.getIntent().getStringExtra("openID"));
        waitFor("the open group", () -> shows(questions, "充值未到账？"));

        tap(questions, "充值未到账？");
        QuestionDetailActivity detail = follow(questions, QuestionDetailActivity.class);
        waitFor("the answer", () -> shows(detail, "请耐心等待几分钟，仍未到账请联系客服。"));

        // The service screen is still alive, so tapping it again starts the feedback screen from
        // there.
        tap(service, "游戏反馈");
        FeedbackActivity feedback = follow(service, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.game_edittext)).setText("星河征途");
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("登录后黑屏");
        feedback.findViewById(R.id.send_textview).performClick();
        // While the district and contact fields are empty, sending is refused with the
        // empty-content toast. After all four fields are filled, the feedback is sent and the
        // screen finishes.
        assertTrue("every field is required", toastIs("内容不能为空"));
        ((EditText) feedback.findViewById(R.id.district_edittext)).setText("一区");
        ((EditText) feedback.findViewById(R.id.qq_edittext)).setText("12345678");
        feedback.findViewById(R.id.send_textview).performClick();
        waitFor("the game feedback sent", () -> toastIs("提交成功") && feedback.isFinishing());

        // A question that carries only its id makes the detail screen fetch the answer from the
        // backend, instead of taking it from the extra.
        com.raldabex.module.my.data.bean.ServiceQuestion onlyId = new com.raldabex.module.my.data.bean.ServiceQuestion();
        onlyId.setId("1102");
        QuestionDetailActivity fetched = Robolectric.buildActivity(QuestionDetailActivity.class,
                new android.content.Intent(context(), QuestionDetailActivity.class).putExtra("question", onlyId)).setup().get();
        waitFor("the fetched answer", () -> shows(fetched, "在设置中点击昵称即可修改。"));
    }

    @Test
    public void settingsChangeTheAvatarClearTheCacheCheckForAnUpdateAndLogOut() throws Exception {
        backendWithUser("{}");
        login();
        // Each picture is inserted into MediaStore, its DATA path is read back, and a real PNG is
        // written there, so the picker has actual files to list.
        for (String name : new String[]{"sea.png", "hill.png"}) {
            android.content.ContentValues photo = new android.content.ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            android.database.Cursor row = context().getContentResolver().query(
                    context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo), null, null, null, null);
            row.moveToFirst();
            png(new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA))));
        }
        // 300 KB of zeros in Glide's photo cache makes the size shown later fall within the
        // 300–999 KB range that the cache regex accepts.
        java.nio.file.Files.write(new File(com.bumptech.glide.Glide.getPhotoCacheDir(context()), "cached-picture").toPath(), new byte[300 * 1024]);
        // as on a fresh start: CacheManager keeps, in a static that outlives a test, the folder of the first test that asked
        java.lang.reflect.Field kept = CacheManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
        MainActivity main = openMyTab();
        waitFor("the user's name", () -> shows(main, "星河玩家"));
        tap(main, "设置");
        SettingActivity settings = follow(main, SettingActivity.class);

        tap(settings, "头像");
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.phone_album_gv);
        // The grid must report three cells: the two inserted pictures plus one more.
        waitFor("the pictures", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // With checkActivities on, starting an intent that no activity resolves fails, and the
        // picker must answer with the cannot-crop toast. Turning it off lets the second tap record
        // the crop intent.
        shadowOf(picker.getApplication()).checkActivities(true);
        // The third cell is tapped at position 2, and its adapter item is the path that the crop
        // intent's data must carry.
        grid.performItemClick(null, 2, 2);
        assertEquals("no app can crop", "无法裁剪图片", ShadowToast.getTextOfLatestToast());
        shadowOf(picker.getApplication()).checkActivities(false);
        grid.performItemClick(null, 2, 2);
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("the picture tapped is cropped", grid.getAdapter().getItem(2), crop.getData().getPath());
        // A PNG is written at the crop's output uri, as a crop app would write one, before the
        // result is delivered.
        png(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // After the crop, the picker finishes with result code 3 and a path extra. That result is
        // passed on to settings together with the original pick intent.
        assertEquals(3, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra("path");
        shadowOf(settings).receiveResult(pick, 3, shadowOf(picker).getResultIntent());
        JsonObject user = Screens.server.store.users.get(Screens.UID);
        waitFor("the new avatar kept", () -> String.valueOf(user.get("avatar")).contains("/up/avatar/"));
        // The stored avatar url is cut down to the part after /up/, and that part must be a key in
        // the backend's uploads.
        assertTrue("the upload is kept under its key", Screens.server.store.uploads.containsKey(user.get("avatar").getAsString().replaceAll(".*/up/", "")));
        waitFor("the change_avatar broadcast", () -> shadowOf(settings.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "change_avatar".equals(i.getAction())));
        tap(main, "设置");
        // A new tap on the my tab's settings entry must carry the picked path as its avatar extra,
        // which shows the tab took up the change.
        assertEquals("the my tab shows the new avatar", path, shadowOf(main).getNextStartedActivity().getStringExtra("avatar"));

        // The screen texts are joined as bracketed labels, so the cache row reads as
        // "[清除缓存][NNN.NNKB]". For example, 300 KB gives 300.00KB and matches.
        waitFor(settings, "the cache size", () -> Screens.texts(settings.getWindow().getDecorView()).matches(".*\\[清除缓存\\]\\[[3-9]\\d\\d\\.\\d\\dKB\\].*"));
        tap(settings, "清除缓存");
        // After clearing, the cache row must read 0M.
        waitFor(settings, "the cleared cache", () -> shows(settings, "0M"));

        TestBackend.set("appVersion", "{\"versionCode\": \"2\", \"versionName\": \"2.0\", \"url\": \"${base}/apk/portal-app.apk\", \"content\": \"头像可以更换了\"}");
        tap(settings, "调试");
        // The debug row runs the update check against the version just set, and the dialog must
        // show its content text.
        waitFor("the update offered", () -> Screens.dialogShows("头像可以更换了"));

        tap(settings, "退出登录");
        // Logout clears the uid, nickname and time_stamp and turns push off. It then starts
        // LoginActivity with no_back_flag set.
        assertNull(CommonUtil.getUid(context()));
        assertNull("the user's name is gone with the login", CommonUtil.getNickName(context()));
        assertFalse(context().getSharedPreferences("SWYX", Context.MODE_PRIVATE).contains("time_stamp"));
        assertFalse(PushManager.getInstance().isPushOn());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("no_back_flag", false));
    }

    @Test
    public void aPhotoIsCroppedAfterThePickerWasRecreated() throws Exception {
        ActivityController<SelectPictureActivity> screen = Robolectric.buildActivity(SelectPictureActivity.class,
                new Intent(context(), SelectPictureActivity.class)).setup();
        // as a tap on the camera cell does (Robolectric can't start the camera with a file to write)
        String photo = png(new File(SelectPictureActivity.externalStorageRoot + SelectPictureActivity.pictureDir + "photo.png")).getPath();
        // The photo path is set on the first instance, and the recreated instance must still hold
        // it.
        ReflectionHelpers.setField(screen.get(), "cameraImagePath", photo);
        SelectPictureActivity picker = screen.recreate().get();
        // Request code 2 with RESULT_OK is the camera's return, and it must lead to a crop of the
        // stored photo path.
        shadowOf(picker).callOnActivityResult(2, Activity.RESULT_OK, new Intent());
        assertEquals("the photo is cropped", photo, shadowOf(picker).getNextStartedActivityForResult().intent.getData().getPath());
    }

    /** A small real picture at this path. */
    private static File png(File file) throws Exception {
        // mkdirs creates missing folders, such as the picture folder, so that ImageIO can write
        // the file.
        file.getParentFile().mkdirs();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0xff8800);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }
}
