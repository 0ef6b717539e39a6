/*
 * Calls onResp directly on freshly built WeChat entry screens with response objects of several
 * types. It checks that every screen finishes itself, and that only the matching answers have an
 * effect: a payment result through PayControl's listener, or a share report seen as gold-log
 * rewards. Static fields on WXEntryActivity persist across the instances, and the assertions rely
 * on that.
 */
package com.raldabex.wxapi;

import com.raldabex.MainActivity;
import com.raldabex.module.my.data.bean.PrePayOrder;
import com.raldabex.util.PayControl;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.idle;
import static com.raldabex.testing.Screens.login;
import static com.raldabex.testing.Screens.openHome;
import static com.raldabex.testing.Screens.waitFor;
import static com.raldabex.util.ShareTest.shareRewards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The WeChat callback screens (J49). WeChat is not installed under the host, so the SDK's handleIntent delivers
 * nothing; the tests call onResp with the response objects the SDK would hand it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void aPayAnswerReachesThePaymentAsItsErrCodeAndOtherAnswersAreIgnored() throws Exception {
        backend();
        MainActivity main = openHome();
        List<PayControl.PayResultType> results = new ArrayList<>();
        // The listener collects each result. startWechatPay opens a WeChat payment for an empty
        // order of 6, which is the payment the later pay answer must reach.
        new PayControl(main, (payWay, amount, result) -> results.add(result)).startWechatPay(new PrePayOrder(), 6f);

        WXPayEntryActivity other = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        other.onResp(new SendMessageToWX.Resp());
        // Runs pending main-thread work so that finishing and any listener call have happened
        // before the checks.
        idle();
        assertTrue(other.isFinishing());
        assertTrue("not a pay answer", results.isEmpty());

        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp unpaid = new PayResp();
        // A user cancel maps to PayResultType.False and yields exactly one result.
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        pay.onResp(unpaid);
        idle();
        assertTrue(pay.isFinishing());
        assertEquals(1, results.size());
        assertEquals(PayControl.PayResultType.False, results.get(0));
    }

    @Test
    public void aShareOrSignInAnswerIsReportedAndAnotherTypeDoesNotCrash() throws Exception {
        backend();
        login();

        WXEntryActivity shared = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        shared.onResp(new SendMessageToWX.Resp());
        // A default share response counts as a completed share, adding the first reward entry.
        waitFor("the share reported", () -> shareRewards() == 1);
        assertTrue(shared.isFinishing());

        WXEntryActivity signIn = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code-1";
        signIn.onResp(auth);
        // A sign-in answer also reaches the same report, raising the count to 2, and leaves its
        // code in the static WEIXINCODE.
        waitFor("the sign-in answer reported", () -> shareRewards() == 2);
        assertEquals("wx-code-1", WXEntryActivity.WEIXINCODE);
        assertTrue(signIn.isFinishing());

        WXEntryActivity failed = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        PayResp other = new PayResp();
        other.errCode = BaseResp.ErrCode.ERR_COMM;
        failed.onResp(other);
        idle();
        assertTrue(failed.isFinishing());
        // An unrelated PayResp with ERR_COMM is kept in the static resp field, leaves the earlier
        // code in place, and adds no reward.
        assertEquals(other, WXEntryActivity.resp);
        assertEquals("wx-code-1", WXEntryActivity.WEIXINCODE);
        assertEquals("a failed answer is not reported", 2, shareRewards());
    }
}
