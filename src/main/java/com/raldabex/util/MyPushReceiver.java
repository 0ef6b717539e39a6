/*
 * Receives push SDK broadcasts and acts on the integer action extra: 10001 carries a message
 * payload and 10002 a client id. A payload is first checked against CommonUtil.lastTime and
 * acknowledged to the push service. It is then read as a JSON MessageBean and shown as a
 * notification, or, if that parse fails, in an older colon-separated form whose numeric code
 * either forces a logout or announces new messages. A forced logout clears the stored session,
 * turns push off and restarts the task at the login screen. The client id is sent with the current
 * uid through RemoteLoginDataSource on an IO thread.
 */
package com.raldabex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.raldabex.AppPaths;
import com.raldabex.module.common.MessageBean;
import com.raldabex.module.common.NotifierData;
import com.raldabex.module.my.MyMsgActivity;
import com.raldabex.module.register_login.LoginActivity;
import com.raldabex.module.register_login.data.RemoteLoginDataSource;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 类描述：用于接收个推推送消息的广播接收器
 */
public class MyPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The payload read here is used only for logging; the 10001 case reads it again.
        Bundle bundle = intent.getExtras();
        byte[] payload = bundle.getByteArray("payload");
        if (payload != null) {
            String data = new String(payload);
            com.orhanobut.logger.Logger.d("onReceive() action=" + bundle.getInt("action") + data);
        }
        com.orhanobut.logger.Logger.d("onReceive() cmd=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                long currentTime = System.currentTimeMillis();
                long lastTime = CommonUtil.lastTime;
                // Messages that arrive less than 2000 ms after CommonUtil.lastTime are dropped
                // whole, receipt included; for example, with lastTime 1500 ms ago nothing below
                // runs.
                if (currentTime - lastTime >= 2000) {
                    byte[] payload2 = bundle.getByteArray("payload");
                    String taskid = bundle.getString("taskid");
                    String messageid = bundle.getString("messageid");
                    // 发送消息回执
                    PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                    if (payload2 != null) {
                        String data2 = new String(payload2);
                        com.orhanobut.logger.Logger.d("receiver payload : " + data2);
                        // A payload that begins with the offline-test marker text forces the same
                        // logout as code 100000 and skips all other parsing.
                        if (!TextUtils.isEmpty(data2) && data2.startsWith("测试离线")) {
                            logoutOnOtherDevice(context);
                            return;
                        }

                        if (!TextUtils.isEmpty(data2)) {
                            try {
                                // The JSON form is tried first; only a JsonSyntaxException sends
                                // the payload down the older colon-separated path below.
                                MessageBean messageBean = new Gson().fromJson(data2, new TypeToken<MessageBean>() {
                                }.getType());
                                showMessageNotice(messageBean, context);
                            } catch (JsonSyntaxException e) {
                                Log.d("onReceive", "解析失败，按照老格式进行" + e);
                                int colonIndex = data2.indexOf(":");
                                // The code is the text before the first colon; a payload with no
                                // colon gives an empty code and is ignored.
                                String codeStr = colonIndex >= 0 ? data2.substring(0, colonIndex) : "";
                                com.orhanobut.logger.Logger.d("codeStr = " + codeStr);
                                if (!TextUtils.isEmpty(codeStr)) {
                                    int code = 0;
                                    try {
                                        // A non-numeric code is swallowed and leaves code at 0,
                                        // which matches no case, so such payloads do nothing.
                                        code = Integer.valueOf(codeStr);
                                    } catch (Exception e1) {
                                    }
                                    com.orhanobut.logger.Logger.d("code = " + code);
                                    switch (code) {
                                        case 100000:
                                            logoutOnOtherDevice(context);

                                            break;
                                        case 100001:
                                            // The limit of 4 keeps any further colons inside the
                                            // title. For example, 100001:3:New reply:Re: hi gives
                                            // count 3, text New reply and title Re: hi; missing
                                            // parts become empty strings.
                                            String[] split = data2.split(":", 4);
                                            String msgCountStr = split.length > 1 ? split[1] : "";
                                            String notifyText = split.length > 2 ? split[2] : "";
                                            String contentTitle = split.length > 3 ? split[3] : "";

                                            com.orhanobut.logger.Logger.d("notifyText = " + notifyText);
                                            com.orhanobut.logger.Logger.d("contentTitle = " + contentTitle);
                                            int msgCount = 0;
                                            try {
                                                msgCount = Integer.valueOf(msgCountStr);
                                            } catch (Exception e2) {

                                            }
                                            com.orhanobut.logger.Logger.d("msgCount = " + msgCount);
                                            // A missing, non-numeric or zero count leaves msgCount
                                            // at or below 0, and then neither the broadcast nor
                                            // the notification happens.
                                            if (msgCount > 0) {
                                                // The local broadcast broadcast_msg_coming passes
                                                // the new count to in-process listeners under
                                                // intentMsgCount.
                                                Intent intent2 = new Intent("broadcast_msg_coming");
                                                intent2.putExtra("intentMsgCount", msgCount);
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);

                                                // The notification id is the current time in seconds
                                                // cast to int, so messages in different seconds get
                                                // different ids, while two in the same second share
                                                // one.
                                                new Notifier().init(context)
                                                        .showNotification(new NotifierData(notifyText, contentTitle, (int) (System.currentTimeMillis() / 1000),
                                                                new Intent(context, MyMsgActivity.class)));
                                            }
                                            break;
                                    }
                                }

                            }

                        }
                    }
                }
                break;
            case 10002:
                // 获取ClientID(CID)，上传 CID 并与当前用户关联
                String cid = bundle.getString("clientid");
                com.orhanobut.logger.Logger.d("receiver cid : " + cid);
                RemoteLoginDataSource instance = RemoteLoginDataSource.getInstance(context);
                // Sends the new cid with the current uid and the flag 1 on an IO thread; errors
                // are only logged.
                instance.getUserClientIds(1, CommonUtil.getUid(context), cid)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new rx.Subscriber<List<String>>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                com.orhanobut.logger.Logger.e(e.toString());
                            }

                            @Override
                            public void onNext(List<String> clientIdList) {

                                handleClientIds(clientIdList);
                            }

                            private void handleClientIds(List<String> clientIdList) {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logoutOnOtherDevice(Context context) {
        // Ends the analytics profile session, clears the stored time stamp, nickname and phone,
        // turns off auto login and resets the in-memory CommonUtil.uid.
        MobclickAgent.onProfileSignOff();
        SpUtil.putString(context, AppPaths.appTag, "time_stamp", null);
        CommonUtil.uid = null;
        SpUtil.putBoolean(context, AppPaths.appTag, "autologin", false);
        SpUtil.putString(context, AppPaths.appTag, "nickName", null);
        SpUtil.putString(context, AppPaths.appTag, "spPhone", null);
        PushManager.getInstance().turnOffPush(context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("no_back_flag", true);
        // The receiver's context is not an activity, so NEW_TASK is needed to start one.
        // CLEAR_TASK with it removes every existing screen, so the login screen, flagged with
        // no_back_flag, becomes the task root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //清空任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "您的账号已在其他设备登陆，您被迫下线...", Toast.LENGTH_LONG).show();
    }

    private void showMessageNotice(MessageBean messageBean, Context context) {
        // Type ids 1 and 2 both post a notification with empty text that opens MyMsgActivity; any
        // other id shows nothing.
        switch (messageBean.getInterface_type_id()) {
            case "1":
                new Notifier().init(context)
                        .showNotification(new NotifierData("", "", (int) (System.currentTimeMillis() / 1000),
                                new Intent(context, MyMsgActivity.class)));
                break;

            case "2":
                new Notifier().init(context)
                        .showNotification(new NotifierData("", "", (int) (System.currentTimeMillis() / 1000),
                                new Intent(context, MyMsgActivity.class)));
                break;
        }
    }
}
