/*
 * Sends a link share to QQ, Qzone, Weibo or WeChat through their SDKs. The QQ, Qzone and Weibo
 * paths reuse the SDK objects held statically by CommonWebViewAvtivity and create new ones only
 * when those are null. The QQ and Qzone paths require a BaseActivity context, because its
 * iUiListener receives the result. Long texts are cut to their first 40 characters in several
 * places, and some paths fall back to the app name for an empty title.
 */
package com.raldabex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.web.CommonWebViewAvtivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareUtil {

	public static String shareTitle="";
	public static String shareDescription="";
	/**
	 * The app's name, the default share title; read from the resources on each share.
	 */
	private static String appName(Context context) {
		return context.getString(R.string.app_name);
	}
	
	private static String TAG = "ShareUtil";

	/**
	 * Builds the QQ share Bundle with req_type 1, the summary cut to 40 characters and an image
	 * only when imageUrl is non-empty. desc must be non-null because its length is read. The SDK
	 * call is posted to ThreadManager's main-thread handler rather than run in place.
	 */
	public static void shareToQQ(final Context context, String title,
			String desc, final String url, String imageUrl) {
		final Tencent mTencent;
		if (CommonWebViewAvtivity.mTencent == null) {
			mTencent = Tencent
					.createInstance("QQ_APP_ID_PLACEHOLDER", context);
		} else {
			mTencent = CommonWebViewAvtivity.mTencent;
		}
		final BaseActivity appCompatActivity = ((BaseActivity) context);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", TextUtils.isEmpty(title)?appName(context):title);
		params.putString("summary", desc.length() > 40 ? desc.substring(0,40):desc);
		params.putString("targetUrl", url);
		params.putString("appName", appName(context));
		params.putInt("cflag", 0);
		if (!(imageUrl == null || imageUrl.length() == 0)) {
			params.putString("imageUrl", imageUrl);
		}
		final Bundle finalParams = params;
		ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                mTencent.shareToQQ((Activity)context, finalParams, appCompatActivity.iUiListener);
            }
        });
	}

	/**
	 * Builds the same setup as shareToQQ, but calls the SDK directly on the current thread and
	 * sends the full description. It always adds a one-element image list, which holds null when
	 * imageUrl is null.
	 */
	public static void shareToQzone(final Context context, String title,
			String desc, String url, String imageUrl) {
		final BaseActivity appCompatActivity = ((BaseActivity) context);
		final Tencent mTencent;
		if (CommonWebViewAvtivity.mTencent == null) {
			mTencent = Tencent
					.createInstance("QQ_APP_ID_PLACEHOLDER", context);
		} else {
			mTencent = CommonWebViewAvtivity.mTencent;
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", TextUtils.isEmpty(title)?appName(context):title);
		params.putString("summary", desc);
		params.putString("targetUrl", url);
		ArrayList<String> imgUrlList = new ArrayList<String>();
		imgUrlList.add(imageUrl);
		params.putStringArrayList("imageUrl", imgUrlList);
		mTencent.shareToQzone((Activity)context, params, appCompatActivity.iUiListener);
	}

	/**
	 * 分享到新浪
	 *
	 * @param context
	 * @param title
	 * @param desc
	 * @param url
	 * @param bitmap
	 *
	 */
	public static void shareToWeibo(final Context context, final String title, final String desc, final String url,final Bitmap bitmap) {

		final IWeiboShareAPI mWeiboShareAPI;
		// Reuses the web view activity's Weibo API when it exists.
		if(CommonWebViewAvtivity.mWeiboShareAPI==null){
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "WEIBO_APP_KEY");
			mWeiboShareAPI.registerApp();
		} else {
			mWeiboShareAPI = CommonWebViewAvtivity.mWeiboShareAPI;
		}
		// The request is built and sent in doInBackground; onPostExecute shows the install-Weibo
		// toast when sendRequest returns false.
		new AsyncTask<String, Void, Boolean>() {

			protected Boolean doInBackground(String... strings) {
				return shareInBackground(strings);

			}

            @Override
            protected void onPostExecute(Boolean result) {
                onShareResult(result);
            }

            protected Boolean shareInBackground(String... params) {
				WeiboMultiMessage weiboMessage = buildWeiboMessage(context,title,desc,url,bitmap);
				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
				// The current millisecond time serves as the transaction id, so each request gets
				// its own.
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = weiboMessage;

				boolean b = mWeiboShareAPI.sendRequest((Activity) context, request);

				Log.e(TAG, "shardToSina: "+b);
				return b;
			}

			protected void onShareResult(Boolean flag) {
				if (!flag) {
					Toast.makeText(context, "请安装微博", Toast.LENGTH_SHORT).show();
				}

                cancel(true);
			}

		}.execute("");
	}

    /**
     * The web page object takes the first 40 characters of title as its title. Its description and
     * default text use the full title, and the app icon is the thumbnail. The caller's bitmap is
     * attached as a separate image object. title must be non-null.
     */
    private static WeiboMultiMessage buildWeiboMessage(Context context,String title, String desc, String url,Bitmap bitmap) {
 
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        if(title.length()>40){
            mediaObject.title = title.substring(0, 40);
        }else{
            mediaObject.title = title;
        }
        mediaObject.description = title;
        mediaObject.actionUrl = url;
        mediaObject.defaultText = title;
        mediaObject.setThumbImage(getAppIcon(context));
        
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = imageObject;
        weiboMessage.mediaObject = mediaObject;
        return weiboMessage;
    }

	/**
	 * 分享至微信
	 * @param context
	 * @param title
	 * @param desc
	 * @param url
	 * @param thumb
	 * @param timeline
	 * @param api
	 */
	@SuppressWarnings("deprecation")
	public static void shareToWeixin(final Context context, String title, String desc,
			String url, final Bitmap thumb, int timeline, IWXAPI api) {

		// Does nothing when api is null. With timeline 0 the message goes to a chat, titled with
		// title or the app name. Any other value posts to the timeline, where the title is the
		// description cut to 40 characters and title is not used.
		if(api==null)
            return;

		// 初始化一个WXWebpageObject对象

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		WXMediaMessage msg = new WXMediaMessage();
		// Example: a 50-character desc keeps its first 40 characters; null or shorter text is kept
		// as is.
		if(desc!=null && !TextUtils.isEmpty(desc) && desc.length()>40) {
			msg.description = desc.substring(0,40);
		} else {
			msg.description = desc;
		}
		msg.mediaObject = webpage;
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		if(timeline==0){
			req.scene = SendMessageToWX.Req.WXSceneSession;
			msg.title=TextUtils.isEmpty(title)?appName(context):title;
		}else{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			if(desc!=null && desc.length()>40) {
				msg.title = desc.substring(0,40);
			} else {
				msg.title = desc;
			}
		}

		req.message = msg;

		// A false result from sendReq only shows a failure toast; nothing is returned.
		boolean b = api.sendReq(req);
		if(!b){
			Toast.makeText(context,"分享失败！",Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Builds the same message as shareToWeixin, but creates its own IWXAPI from the application
	 * context. It has no app-name fallback for the chat title and returns the sendReq result
	 * instead of showing a toast.
	 */
	@SuppressWarnings("deprecation")
	public static boolean sendToWeixin(final Context context, String title, String desc,
			String url, final Bitmap thumb, int timeline) {
		IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(),
				"WX_APP_ID_PLACEHOLDER");

		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		WXMediaMessage msg = new WXMediaMessage();
		if(desc!=null && !TextUtils.isEmpty(desc) && desc.length()>40) {
			msg.description = desc.substring(0,40);
		} else {
			msg.description = desc;
		}
		msg.mediaObject = webpage;
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		if(timeline==0){
			req.scene = SendMessageToWX.Req.WXSceneSession;
			msg.title=title;
		}else{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			if(desc!=null && desc.length()>40) {
				msg.title = desc.substring(0,40);
			} else {
				msg.title = desc;
			}
		}

		req.message = msg;

		return api.sendReq(req);
	}

	/**
	 * 获取应用icon
	 * @param context
	 * @return
	 */
	public static Bitmap getAppIcon(Context context) {
		// Null when decoding the launcher mipmap fails or throws.
		Bitmap appIcon = null;
		try {
			appIcon = BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.ic_launcher);
		} catch (Exception e) {
			e.printStackTrace();
			appIcon = null;
		}
		return appIcon;
	}

	public static String wxSuccessAction="wx_success";

	public static String wxqSuccessAction="wxq_success";

	public static String qqSuccessAction="qq_success";



}
