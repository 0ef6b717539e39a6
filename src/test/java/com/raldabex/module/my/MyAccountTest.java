package com.raldabex.module.my;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.raldabex.module.my.MyScreens.backend;
import static com.raldabex.module.my.MyScreens.context;
import static com.raldabex.module.my.MyScreens.follow;
import static com.raldabex.module.my.MyScreens.idle;
import static com.raldabex.module.my.MyScreens.login;
import static com.raldabex.module.my.MyScreens.openMyTab;
import static com.raldabex.module.my.MyScreens.shows;
import static com.raldabex.module.my.MyScreens.tap;
import static com.raldabex.module.my.MyScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Top-up, settings (nickname, download settings, password) and customer service with feedback, opened from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpRefusesAnEmptyAmountAndReportsTheUnpaidAnswer() throws Exception {
        backend("{\"platformGold\": \"42\"}");
        login();
        MainActivity main = openMyTab();
        tap(main, "充值中心");
        ChargeActivity charge = follow(main, ChargeActivity.class);
        waitFor(charge, "the balance and the amounts", () -> shows(charge, "42") && shows(charge, "500元"));

        EditText amount = MyScreens.first(charge.getWindow().getDecorView(), EditText.class);
        amount.setText("");
        charge.findViewById(R.id.charge_btn).performClick();
        assertTrue(toastIs("充值金额最低1元起"));

        amount.setText("30");
        charge.findViewById(R.id.charge_method_ali).performClick();
        charge.findViewById(R.id.charge_btn).performClick();
        waitFor("the unpaid answer", () -> toastIs("支付失败"));
        assertTrue(PayTask.lastOrderInfo.startsWith("out_trade_no="));

        ChargeActivity again = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        assertTrue("the pay method is remembered", ((RadioButton) again.findViewById(R.id.charge_method_ali)).isChecked());

        TextView prompt = (TextView) charge.findViewById(R.id.charge_prompt);
        ((Spanned) prompt.getText()).getSpans(0, prompt.length(), ClickableSpan.class)[0].onClick(prompt);
        waitFor("the games that can't be topped up", () -> shows(charge, "方块农场"));
    }

    @Test
    public void settingsEditTheNicknameAndKeepTheDownloadSettings() throws Exception {
        backend("{}");
        login();
        MainActivity main = openMyTab();
        waitFor("the user's name", () -> shows(main, "星河玩家"));
        tap(main, "设置");
        SettingActivity settings = follow(main, SettingActivity.class);

        tap(settings, "昵称");
        EditNickNameActivity nick = follow(settings, EditNickNameActivity.class);
        EditText name = (EditText) nick.findViewById(R.id.edit_nickname_et);
        name.setText("StarFan");
        nick.findViewById(R.id.edit_nickname_btn).performClick();
        assertTrue(toastIs("昵称只能为4个字之内的中文"));
        name.setText("小星");
        nick.findViewById(R.id.edit_nickname_btn).performClick();
        waitFor("the saved name", () -> toastIs("修改成功"));
        assertTrue(nick.isFinishing());
        assertEquals("小星", context().getSharedPreferences("SWYX", Context.MODE_PRIVATE).getString("nickName", null));

        tap(settings, "下载设置");
        DownLoadSettingActivity download = follow(settings, DownLoadSettingActivity.class);
        CheckBox wifi = (CheckBox) download.findViewById(R.id.download_setting_wifi_cb);
        CheckBox delete = (CheckBox) download.findViewById(R.id.download_setting_delete_cb);
        assertTrue(wifi.isChecked() && delete.isChecked());
        wifi.performClick();
        assertFalse(CommonUtil.isWifiOnly(context()));
        assertFalse(context().getSharedPreferences("SWYX", Context.MODE_PRIVATE).getBoolean("wifi_only", true));
        assertTrue(CommonUtil.isDeleteDown(context()));

        tap(settings, "修改密码");
        EditPasswordActivity password = follow(settings, EditPasswordActivity.class);
        idle();
        assertTrue(shows(password, "编辑密码"));
    }

    @Test
    public void customerServiceOpensTheQuestionsOfATypeAQuestionAndGameFeedback() throws Exception {
        backend("{}");
        login();
        MainActivity main = openMyTab();
        MyScreens.tapCell(main, R.id.my_index_gv, "联系客服");
        ServiceActivity service = follow(main, ServiceActivity.class);
        waitFor("the questions and the types", () -> shows(service, "忘记密码怎么办？") && shows(service, "充值问题"));

        tap(service, "充值问题");
        CustomerQuestionActivity questions = follow(service, CustomerQuestionActivity.class);
        assertEquals("2", questions.getIntent().getStringExtra("openID"));
        waitFor("the open group", () -> shows(questions, "充值未到账？"));

        tap(questions, "充值未到账？");
        QuestionDetailActivity detail = follow(questions, QuestionDetailActivity.class);
        waitFor("the answer", () -> shows(detail, "请耐心等待几分钟，仍未到账请联系客服。"));

        tap(service, "游戏反馈");
        FeedbackActivity feedback = follow(service, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.game_edittext)).setText("星河征途");
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("登录后黑屏");
        feedback.findViewById(R.id.send_textview).performClick();
        assertTrue("every field is required", toastIs("内容不能为空"));
        ((EditText) feedback.findViewById(R.id.district_edittext)).setText("一区");
        ((EditText) feedback.findViewById(R.id.qq_edittext)).setText("12345678");
        feedback.findViewById(R.id.send_textview).performClick();
        waitFor("the game feedback sent", () -> toastIs("提交成功") && feedback.isFinishing());

        com.raldabex.module.my.data.bean.ServiceQuestion onlyId = new com.raldabex.module.my.data.bean.ServiceQuestion();
        onlyId.setId("1102");
        QuestionDetailActivity fetched = Robolectric.buildActivity(QuestionDetailActivity.class,
                new android.content.Intent(context(), QuestionDetailActivity.class).putExtra("question", onlyId)).setup().get();
        waitFor("the fetched answer", () -> shows(fetched, "在设置中点击昵称即可修改。"));
    }
}
