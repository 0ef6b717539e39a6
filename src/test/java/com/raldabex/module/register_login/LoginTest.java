/*
 * Walks through login, the password reset and the binding of the push client id against the test
 * backend, checking toasts, the stored uid and the intents the screens start. The reset screen is
 * started from LoginActivity, and after it finishes the same login fields are filled again. Toasts
 * are read as ShadowToast's latest text, so each step waits for its own message before the next
 * tap; otherwise an earlier toast would still be read.
 */
package com.raldabex.module.register_login;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.my.EditPasswordActivity;
import com.raldabex.testing.Screens;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.context;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.openTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by phone and password from the "my" tab's login prompt; reset a forgotten password; the push client id bound to the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aWrongPasswordShowsTheBackendsMessageAndTheRightOneLogsIn() throws Exception {
        backend();
        MainActivity main = openTab(R.id.main_radio_my);
        tap(main, "登录/注册");
        LoginActivity login = follow(main, LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.login_frag_mobile_et);
        EditText password = (EditText) login.findViewById(R.id.login_frag_pwd_et);

        // A seven-digit phone. The toast is asserted right after the tap with no wait, so this
        // refusal is expected without any backend reply.
        phone.setText("1380000");
        password.setText("abc123");
        tap(login, "登录");
        assertEquals("无效手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        password.setText("abc124");
        tap(login, "登录");
        waitFor("the backend's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password must leave no uid stored.
        assertNull(CommonUtil.getUid(context()));

        password.setText("abc123");
        tap(login, "登录");
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("20001", CommonUtil.getUid(context()));
        // The phone is also kept in the "SWYX" preferences under "spPhone".
        assertEquals("13800000001", context().getSharedPreferences("SWYX", Context.MODE_PRIVATE).getString("spPhone", null));
        // getNextStartedActivity takes this intent off the queue. FLAG_ACTIVITY_CLEAR_TASK keeps
        // the login screen from staying under the new home screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A fresh MainActivity is built from that intent to check that its my tab shows 星河玩家 once
        // logged in.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        again.findViewById(R.id.main_radio_my).performClick();
        waitFor("the user on the my tab", () -> shows(again, "星河玩家"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndThenOnlyTheNewOneLogsIn() throws Exception {
        backend();
        MainActivity main = openTab(R.id.main_radio_my);
        tap(main, "登录/注册");
        LoginActivity login = follow(main, LoginActivity.class);
        tap(login, "忘记密码");
        EditPasswordActivity reset = follow(login, EditPasswordActivity.class);
        assertTrue(shows(reset, "忘记密码"));

        String phone = "13800000001";
        ((EditText) reset.findViewById(R.id.reset_pwd_mobile_et)).setText(phone);
        tap(reset, "获取验证码");
        waitFor("the SMS code", () -> TestBackend.lastSmsCode(phone) != null);
        String code = TestBackend.lastSmsCode(phone);
        EditText codeField = (EditText) reset.findViewById(R.id.reset_pwd_code_et);
        // Picks a code sure to differ from the real one: "111111" when the backend sent "000000",
        // otherwise "000000".
        codeField.setText("000000".equals(code) ? "111111" : "000000");
        ((EditText) reset.findViewById(R.id.reset_pwd_pwd_et)).setText("new789");
        tap(reset, "确定");
        // String.valueOf turns a missing toast into "null" instead of throwing, and endsWith
        // accepts any text before the message.
        waitFor("the wrong code refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("验证码错误"));
        codeField.setText(code);
        tap(reset, "确定");
        waitFor("the password reset", () -> "密码重置成功！".equals(ShadowToast.getTextOfLatestToast()) && reset.isFinishing());

        ((EditText) login.findViewById(R.id.login_frag_mobile_et)).setText(phone);
        EditText password = (EditText) login.findViewById(R.id.login_frag_pwd_et);
        // After the reset the old "abc123" must be refused and only "new789" logs in.
        password.setText("abc123");
        tap(login, "登录");
        waitFor("the old password refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password.setText("new789");
        tap(login, "登录");
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("20001", CommonUtil.getUid(context()));
    }

    @Test
    public void thePushClientIdIsBoundToTheLoggedInUser() throws Exception {
        backend();
        Screens.login("20001");
        openTab(R.id.main_radio_my);
        assertTrue(PushManager.getInstance().deliverClientId(context(), "cid-7f3a"));
        // user is fetched once, so the wait succeeds only if the backend sets clientId on this
        // same JsonObject.
        JsonObject user = TestBackend.start().store.users.get("20001");
        waitFor("the client id bound to the user", () -> user.has("clientId") && "cid-7f3a".equals(user.get("clientId").getAsString()));
    }
}
