/*
 * Stand-in for the Weibo share SDK's API interface (com.sina.weibo.sdk.api.share, not served by any registry);
 * WeiboShareSDK.createWeiboAPI makes the one implementation.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
