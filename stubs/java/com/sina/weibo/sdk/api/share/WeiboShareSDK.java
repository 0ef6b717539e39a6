/*
 * Stand-in for the Weibo share SDK's entry class (com.sina.weibo.sdk.api.share, not served by any registry). It
 * talks to no Weibo client: sendRequest records the request in lastRequest (for tests to read) and returns true;
 * the next handleWeiboResponse (the app calls it from onNewIntent, i.e. when the Weibo client would come back)
 * answers that request with errCode 0 on the handler the app hands. With no request pending it returns false.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    public static volatile BaseRequest lastRequest;
    private static BaseRequest pending;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                synchronized (WeiboShareSDK.class) {
                    lastRequest = request;
                    pending = request;
                }
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                BaseRequest request;
                synchronized (WeiboShareSDK.class) {
                    request = pending;
                    pending = null;
                }
                if (request == null || handler == null) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = 0;
                response.transaction = request.transaction;
                handler.onResponse(response);
                return true;
            }
        };
    }
}
