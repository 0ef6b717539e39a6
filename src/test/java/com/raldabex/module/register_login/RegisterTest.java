/*
 * Registers a phone the backend does not know yet, going from the phone and SMS code step to the
 * password step and on to a logged-in home screen. The code is read back with lastSmsCode. Going
 * back from the password step must return to the phone step without closing the screen. Started
 * intents are taken off the shadow in order, so the agreement's intent is taken before the one for
 * MainActivity.
 */
package com.raldabex.module.register_login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.module.web.CommonWebViewAvtivity;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.context;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.openTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register a new phone from the login screen: SMS code, then a password; the new user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void aNewPhoneRegistersWithItsCodeAndAPassword() throws Exception {
        backend();
        MainActivity main = openTab(R.id.main_radio_my);
        tap(main, "登录/注册");
        LoginActivity login = follow(main, LoginActivity.class);
        tap(login, "注册账号");
        RegisterActivity register = follow(login, RegisterActivity.class);

        String phone = "13900000077";
        ((EditText) register.findViewById(R.id.register_mobile_et)).setText(phone);
        tap(register, "获取验证码");
        waitFor("the SMS code", () -> TestBackend.lastSmsCode(phone) != null);
        ((EditText) register.findViewById(R.id.register_mobile_et)).setText(phone);
        assertFalse("an edited phone leaves the countdown's button off", register.findViewById(R.id.get_code_textview).isEnabled());
        ((EditText) register.findViewById(R.id.register_code_et)).setText(TestBackend.lastSmsCode(phone));
        tap(register, "下一步");
        waitFor("the password step", () -> shows(register, "设置密码"));
        register.onBackPressed();
        waitFor("back to the phone step", () -> shows(register, "下一步") && !register.isFinishing());
        // The code is still filled in, so the second tap is expected to reach the password step
        // again.
        tap(register, "下一步");
        waitFor("the password step again", () -> shows(register, "设置密码"));

        tap(register, "用户协议");
        // Taking this intent also removes it, so the later getNextStartedActivity gets the
        // MainActivity intent.
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals("the agreement opens without a login", CommonWebViewAvtivity.class.getName(), agreement.getComponent().getClassName());

        ((EditText) register.findViewById(R.id.register_input_pwd_et)).setText("pw5678");
        tap(register, "注册");
        waitFor("the registration screen to close", register::isFinishing);
        String uid = CommonUtil.getUid(context());
        // Both an empty uid and "0" count as not logged in here.
        assertFalse(TextUtils.isEmpty(uid) || "0".equals(uid));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the login screen is not left behind", (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
