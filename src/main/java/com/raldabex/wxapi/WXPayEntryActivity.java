/*
 * Activity that receives WeChat payment results: each incoming intent goes to the SDK, which calls
 * onResp, and onResp relays the payment error code to the app by a local broadcast and then
 * finishes. onNewIntent reuses the IWXAPI created in onCreate instead of building a new one.
 */
package com.raldabex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.raldabex.module.my.ChargeActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    public WXPayEntryActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // pay command response
        if (resp.getType() == 5) {
            PayResp response = (PayResp) resp;
            Logger.d("WXPayEntryActivity onResp: " +
                    response.errCode + " -- " +
                    response.errStr + " -- " +
                    response.transaction + " -- " +
                    response.openId + " -- " +
                    response.prepayId + " -- " +
                    response.returnKey + " -- " +
                    response.extData + " -- ");

            // The action is ChargeActivity's simple class name, so only receivers registered with
            // LocalBroadcastManager for that action get the result, and the code travels in the
            // errCode extra.
            Intent intent = new Intent(ChargeActivity.class.getSimpleName());
            intent.putExtra("errCode", response.errCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
