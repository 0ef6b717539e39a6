package com.raldabex.module.register_login;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.raldabex.module.welfare.Screens.backend;
import static com.raldabex.module.welfare.Screens.context;
import static com.raldabex.module.welfare.Screens.follow;
import static com.raldabex.module.welfare.Screens.openTab;
import static com.raldabex.module.welfare.Screens.shows;
import static com.raldabex.module.welfare.Screens.tap;
import static com.raldabex.module.welfare.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by phone and password from the "my" tab's login prompt. */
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

        phone.setText("1380000");
        password.setText("abc123");
        tap(login, "登录");
        assertEquals("无效手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        password.setText("abc124");
        tap(login, "登录");
        waitFor("the backend's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CommonUtil.getUid(context()));

        password.setText("abc123");
        tap(login, "登录");
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("20001", CommonUtil.getUid(context()));
        assertEquals("13800000001", context().getSharedPreferences("SWYX", Context.MODE_PRIVATE).getString("spPhone", null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        again.findViewById(R.id.main_radio_my).performClick();
        waitFor("the user on the my tab", () -> shows(again, "星河玩家"));
    }
}
