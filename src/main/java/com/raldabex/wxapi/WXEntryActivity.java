/*
 * Activity that receives WeChat SDK callbacks: on create or on a new intent it builds an IWXAPI
 * and passes the current intent to handleIntent with itself as handler, then onResp records the
 * result and closes the activity. Results are published in the static fields resp and WEIXINCODE
 * so other code can read them after this activity finishes; each later response overwrites them,
 * and nothing here clears them.
 */
package com.raldabex.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.raldabex.core.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * desc    : 该类内容是一个 wxapi 包名的 Activity
 * 用于处理微信发送给您的应用消息，该类必须放于微信下！！！
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private String TAG = WXEntryActivity.class.getSimpleName();
    private IWXAPI api;

    /**
     * Last response received, of any type; null until the first one arrives.
     */
    public static BaseResp resp = null;
    /**
     * Authorization code from the most recent SendAuth.Resp; responses of other types leave it
     * unchanged.
     */
    public static String WEIXINCODE = null;

    public WXEntryActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 参数1：Context上下文
         * 参数2：这里填写（微信开放平台上应用的appId));
         */
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.e("errCode>>>>>>>>>>>>" + baseResp.errCode);
        try {
            if (baseResp != null) {
                switch (baseResp.errCode) {
                    // Only a successful result calls shareCallBack; every other error code falls
                    // through with no action.
                    case BaseResp.ErrCode.ERR_OK:
                        //分享成功回调
                        shareCallBack();
                        break;
                    default:
                        break;
                }
                if (baseResp instanceof SendAuth.Resp) WEIXINCODE = ((SendAuth.Resp) baseResp).code;
                resp = baseResp;//微信授权返回数据
            }
        } catch (Exception ex) {

        } finally {
            // finish runs in finally, so the activity closes whether or not handling throws.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is set before handleIntent so getIntent returns the new intent, not the one
        // that started the activity.
        setIntent(intent);
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }
}
