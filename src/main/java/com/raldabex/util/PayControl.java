/*
 * Starts a recharge through WeChat or Alipay and reports the outcome to a PayCallback with the
 * amount and a channel code: 1 for Alipay, 3 for WeChat. Alipay runs its blocking PayTask on a new
 * thread and posts the raw result to a Handler bound to the thread that created this object.
 * WeChat results arrive as a local broadcast filtered by ChargeActivity's simple name, which the
 * receiver handles once and then unregisters. The amount field is shared by both paths and holds
 * the value from the latest start call.
 */
package com.raldabex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.raldabex.module.my.ChargeActivity;
import com.raldabex.module.my.data.bean.PrePayOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 类描述：充值功能控制
 */
public class PayControl {

    private Activity activity;
    private PayCallback callback;
    /**
     * 充值金额
     */
    private float amount;

    public PayControl(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Bound to the looper of the thread that builds this object, so callback.onPayResult for
     * Alipay runs on that thread rather than on the worker.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bundle bundle = msg.getData();
            String data = bundle.getString("data");
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult(data);
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    StringBuilder builder = new StringBuilder();
                    // Alipay status 9000 maps to Success, 8000 to Confirming, and anything else,
                    // including a null status, to False; each result reports channel 1.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        builder.append("支付成功");
                        callback.onPayResult(1, amount, PayResultType.Success);
                    } else {
                        // “8000”代表充值结果确认中，其余代表充值失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            builder.append("充值结果确认中");
                            callback.onPayResult(1, amount, PayResultType.Confirming);
                        } else {
                            builder.append("充值失败");
                            callback.onPayResult(1, amount, PayResultType.False);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing errCode defaults to -100 and so counts as failure; only 0 is success.
            int result = intent.getIntExtra("errCode", -100);
            com.orhanobut.logger.Logger.e("" + result);
            if (result == 0) {
                callback.onPayResult(3, amount, PayResultType.Success);
            } else {
                callback.onPayResult(3, amount, PayResultType.False);
            }
            // Unregistering after the first result makes the receiver one-shot; startWechatPay
            // registers it again for each payment.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
    };

    /**
     * 微信支付
     */
    public void startWechatPay(PrePayOrder prePayOrder, float amount) {
        // The receiver is registered before the request is sent, so the result broadcast, filtered
        // by ChargeActivity's simple name, cannot arrive unheard.
        LocalBroadcastManager.getInstance(activity).registerReceiver(payResultReceiver, new IntentFilter(ChargeActivity.class.getSimpleName()));
        IWXAPI wxapi;
        String appId = "YOUR_WECHAT_APP_ID";
        wxapi = WXAPIFactory.createWXAPI(activity, appId);
        wxapi.registerApp(appId);
        PayReq request = new PayReq();
        // Every payment field comes from the PrePayOrder, including its own appid and sign.
        request.appId = prePayOrder.getAppid();
        request.partnerId = prePayOrder.getPartnerid();
        request.prepayId = prePayOrder.getPrepayid();
        request.nonceStr = prePayOrder.getNoncestr();
        request.timeStamp = prePayOrder.getTimestamp();
        request.packageValue = prePayOrder.getPackageValue();
        request.sign = prePayOrder.getSign();
        wxapi.sendReq(request);
        this.amount = amount;
    }

    /**
     * 支付宝支付
     */
    public void startAlipayPay(final String sign, float amount) {
        com.orhanobut.logger.Logger.d("sign = " + sign);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(activity);
                    // pay blocks until the user finishes in Alipay, which is why it runs on its
                    // own thread; its result string reaches the handler under data with what set
                    // to 1.
                    String result = alipay.pay(sign);
                    android.os.Message msg = handler.obtainMessage();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("data", result);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        this.amount = amount;
    }

    public interface PayCallback {
        void onPayResult(int payWay, float amount, PayResultType payResult);
    }

    public enum PayResultType {
        Success,
        False,
        Cancel,
        Confirming;
    }
}
