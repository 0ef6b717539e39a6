/*
 * Hosts the web fragment and registers the Weibo, WeChat and QQ share SDKs when created. Weibo
 * share results come back through onNewIntent into onResponse, and the back key is turned into
 * back navigation inside the web fragment. The SDK handles for Weibo, WeChat and Tencent are
 * static, so each new instance replaces the ones set before.
 */
package com.raldabex.module.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.orhanobut.logger.Logger;
import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class CommonWebViewAvtivity extends BaseActivity implements IWeiboHandler.Response{
    private CommonWebViewFragment commonWebViewFragment;

    public static IWeiboShareAPI mWeiboShareAPI;
    public static IWXAPI mWeixinAPI;
    public static Tencent mTencent;
    public QQShare mQQShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_act_view);
        initThirdPart();
        commonWebViewFragment = (CommonWebViewFragment) getSupportFragmentManager()
                .findFragmentById(R.id.web_view_fragment);
    }

    // 初始化SDK
    private void initThirdPart() {
        // 1.微博分享

        try {
            // All SDK setup shares one try block whose exceptions are ignored, so a failure at one
            // step skips every later step and leaves those fields null or as a previous instance
            // left them.
            mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getApplicationContext(), "WEIBO_APP_KEY");
            mWeiboShareAPI.registerApp();
            // 2.微信分享
            mWeixinAPI = WXAPIFactory.createWXAPI(getApplicationContext(), "WEIXIN_APP_ID", false);
            mWeixinAPI.registerApp("WEIXIN_APP_ID");
            // 3.QQ分享
            mTencent = Tencent.createInstance("TENCENT_APP_ID", getApplicationContext());
            QQAuth qqAuth = QQAuth.createInstance("TENCENT_APP_ID", getApplicationContext());
            mQQShare = new QQShare(getApplicationContext(), qqAuth.getQQToken());
        } catch (Exception e) {

        }

    }

    /**
     * @see {@link Activity#onNewIntent}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据；执行成功，返回 true，并调用
        // {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
        if (mWeiboShareAPI != null) {
            // This activity is the handler, so a handled result arrives in onResponse; the null
            // check covers SDK setup that failed before the API was created.
            mWeiboShareAPI.handleWeiboResponse(intent, this);
        }
    }

    /**
     * 微博客户端返回的数据回调
     *
     * @param baseResp 微博请求响应
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only code 0 runs shareCallBack; codes 1 and 2 just log, and any other code does nothing.
        switch (baseResp.errCode) {
            case 0:
                shareCallBack();
                Logger.e("--------ERR_OK-------");
                break;
            case 1:
                Logger.e("--------ERR_CANCEL-------");
                break;
            case 2:
                Logger.e("--------ERR_FAIL-------");
                break;
        }
    }

    // 按返回键，后退一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the key never finishes the activity through super; the
        // fragment found in onCreate must exist.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            commonWebViewFragment.goBackWeb();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
