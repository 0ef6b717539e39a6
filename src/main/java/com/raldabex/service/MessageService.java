/*
 * Handles push SDK callbacks: a new client id is uploaded for the current user, and each payload
 * is read as a JSON message, an older colon-separated text or a test marker. JSON messages go
 * through handleMessageBean, which maps the interface type to a target screen and posts a
 * notification through showNotification, or for type 6 starts DownloadGameService with no
 * notification. Old-format code 100000 and the test marker call forceLogout, which clears stored
 * user data and sends the user to the login screen on the main thread. New messages change the
 * shared AppPaths.installCount and send a local "broadcast_msg_coming" broadcast.
 */
package com.raldabex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.module.common.MessageBean;
import com.raldabex.module.common.MessageDataBean;
import com.raldabex.module.common.NotifierData;
import com.raldabex.module.details.GameDetailsActivity;
import com.raldabex.module.my.MyMsgActivity;
import com.raldabex.module.register_login.LoginActivity;
import com.raldabex.module.register_login.data.RemoteLoginDataSource;
import com.raldabex.module.web.CommonWebViewAvtivity;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.Notifier;
import com.raldabex.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class MessageService extends GTIntentService {
    /**
     * One Gson instance parses both the outer message and its nested interface data.
     */
    Gson gson;

    public MessageService() {
        gson = new Gson();
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    @Override
    public void onReceiveClientId(final Context context, String clientid) {
        // The id is sent with the current uid on an IO thread; failures are only logged.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        //上传clientid到服务器
        RemoteLoginDataSource.getInstance(context)
                .getUserClientIds(1, CommonUtil.getUid(context), clientid)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleClientIds((List<String>) o);
                    }

                    public void handleClientIds(List<String> clientIds) {
                    }
                });

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();



        // A null payload is ignored.
        if (payload != null) {
            // Decoded with the platform default charset.
            String data = new String(payload);
            com.orhanobut.logger.Logger.e("receiver payload : " + data);
            // Checked before JSON parsing, so the test marker never reaches the parser and always
            // forces logout.
            if (!TextUtils.isEmpty(data) && data.startsWith("测试离线")) {
                //针对测试，自己加的测试代码，来测试用户被踢下线之后的流程
                forceLogout(context);
            } else if (!TextUtils.isEmpty(data)) {
                try {
                    // Payload text that is not valid JSON for MessageBean throws
                    // JsonSyntaxException and drops to the old-format branch below; so does one
                    // thrown by the nested parse in handleMessageBean, in which case the count is
                    // not raised.
                    MessageBean msgBean = gson.fromJson(data, new com.google.gson.reflect.TypeToken<MessageBean>() {
                    }.getType());
                    handleMessageBean(msgBean, context);
                    //有一个推送数据，角标数就加1
                    AppPaths.installCount++;
                    // The JSON path only increments the count, so this broadcast carries no
                    // "intentMsgCount" extra.
                    Intent intent = new Intent("broadcast_msg_coming");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (JsonSyntaxException e) {
                    //兼容旧的推送格式
                    Log.e("onReceive", "解析失败，按照老格式进行" + e);
                    // The old format starts with a numeric code before the first colon; with no
                    // colon the code is empty and the payload is dropped.
                    int colonIndex = data.indexOf(":");
                    String codeStr = colonIndex >= 0 ? data.substring(0, colonIndex) : "";
                    com.orhanobut.logger.Logger.e("codeStr = " + codeStr);
                    if (!TextUtils.isEmpty(codeStr)) {
                        int code = 0;
                        try {
                            // A code that does not parse stays 0, which the switch ignores through
                            // default.
                            code = Integer.valueOf(codeStr);
                        } catch (Exception ex) {
                        }
                        com.orhanobut.logger.Logger.e("code = " + code);
                        switch (code) {
                            case 100000:
                                //代表用户被挤下线
                                forceLogout(context);
                                break;
                            case 100001: {
                                //收到消息
                                String[] codes = data.split(":", 4);
                                // The old message format is code:count:text:title; splitting with
                                // limit 4 keeps further colons in the title, e.g. "100001:3:New
                                // reply:A:B" gives count "3", text "New reply", title "A:B", and
                                // missing parts become empty strings.
                                String msgCount = codes.length > 1 ? codes[1] : "";
                                String notifyText = codes.length > 2 ? codes[2] : "";
                                String contentTitle = codes.length > 3 ? codes[3] : "";
                                com.orhanobut.logger.Logger.e("notifyText = " + notifyText);
                                com.orhanobut.logger.Logger.e("contentTitle = " + contentTitle);
                                int count = 0;
                                try {
                                    // A count that does not parse stays 0, so nothing is broadcast
                                    // or shown.
                                    count = Integer.valueOf(msgCount);
                                } catch (Exception ex) {

                                }
                                com.orhanobut.logger.Logger.e("msgCount = " + count);
                                // Here the count replaces installCount rather than adding to it,
                                // and the broadcast carries it as "intentMsgCount".
                                if (count > 0) {
                                    //有消息来的时候，
                                    AppPaths.installCount = count;
                                    Intent intent = new Intent("broadcast_msg_coming");
                                    intent.putExtra("intentMsgCount", count);
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                    //通知上添加
                                    Notifier notifier = new Notifier();
                                    notifier.init(context).showNotification(new NotifierData(notifyText, contentTitle, (int) (System.currentTimeMillis() / 1000), new Intent(context, MyMsgActivity.class)));
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }


            }
        }

    }


    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    private void forceLogout(final Context context) {
        // Observable.empty() only signals completion; subscribing on the main thread makes
        // onCompleted, and so the toast and activity start, run on the main thread whatever thread
        // called forceLogout.
        Observable.empty().subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Order: analytics sign-off, stored user data cleared, push turned off and its
                // service stopped, then the user is told and sent to login.
                MobclickAgent.onProfileSignOff();
                SpUtil.clearAll(context);//这里也需要清除保存的用户信息
                //同时在推送服务那边注销登录状态
                PushManager.getInstance().turnOffPush(context);
                PushManager.getInstance().stopService(context);
                Toast.makeText(context, "您的账号已在其他设备登陆，您被迫下线...", Toast.LENGTH_SHORT).show();
                Intent toLoginIntent = new Intent(context, LoginActivity.class);
                toLoginIntent.putExtra("no_back_flag", true);
                // CLEAR_TASK with NEW_TASK replaces the existing task with the login screen;
                // NEW_TASK is also needed to start an activity from a non-activity context.
                toLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                toLoginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toLoginIntent);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    private void handleMessageBean(MessageBean messageBean, Context context) {
        // A null bean, as Gson returns for a JSON null, does nothing.
        if (messageBean != null) {
            // interface_data is a JSON object holding the message details. A null result shows
            // nothing.
            MessageDataBean messageDataBean = gson.fromJson(messageBean.getInterface_data(), MessageDataBean.class);
            if (messageDataBean != null) {
                Intent intent = new Intent();
                // The type id is compared as a string: "1" to "3" lead to game details or a web
                // page, "4" and "5" to the message list, "6" to a download, and any other value is
                // dropped.
                switch (messageBean.getInterface_type_id()) {
                    case "1":
                        intent.setClass(context, GameDetailsActivity.class);
                        intent.putExtra("openIndex", 1);
                        intent.putExtra("gameId", messageDataBean.getGame_group_info().getGameGroupId());
                        break;
                    case "2":
                        intent.setClass(context, GameDetailsActivity.class);
                        intent.putExtra("openIndex", 2);
                        intent.putExtra("gameId", messageDataBean.getGame_group_info().getGameGroupId());
                        break;
                    case "3":
                        // A null or empty url falls back to the game details screen with openIndex
                        // 3.
                        if (!TextUtils.isEmpty(messageDataBean.getUrl())) {
                            //直接打开link
                            intent.setClass(context, CommonWebViewAvtivity.class);
                            intent.putExtra("webUrl", messageDataBean.getUrl());
                            intent.putExtra("title", "攻略");
                        } else {
                            intent.setClass(context, GameDetailsActivity.class);
                            intent.putExtra("openIndex", 3);
                            intent.putExtra("gameId", messageDataBean.getGame_group_info().getGameGroupId());
                        }
                        break;
                    case "4":
                        intent.setClass(context, MyMsgActivity.class);
                        break;
                    case "5":
                        intent.setClass(context, MyMsgActivity.class);
                        break;
                    case "6":
                        // Without game group info the download message is dropped.
                        if (messageDataBean.getGame_group_info() != null) {
                            Intent downloadGameIntent = new Intent(this, DownloadGameService.class);
                            downloadGameIntent.putExtra("gameGroupId", messageDataBean.getGame_group_info().getGameGroupId());
                            startService(downloadGameIntent);
                        }
                        // Returning here means a download push never shows a notification.
                        return;
                    default:
                        return;
                }
                //普通消息
                showNotification(messageDataBean, intent);

            }

        }

    }

    /**
     * One message id serves as both the PendingIntent request code and the notification id, so a
     * later message with the same id replaces the earlier notification and, through
     * FLAG_UPDATE_CURRENT, its tap intent, while different ids stack.
     */
    private void showNotification(MessageDataBean messageDataBean, Intent intent) {
        NotificationManager notificationManger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //设置点击的intent
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), messageDataBean.getId(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

        // DEFAULT_ALL applies the default sound, vibration and lights; auto-cancel removes the
        // notification once tapped.
        builder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setShowWhen(false).setSmallIcon(R.mipmap.icon_push).setContentIntent(pendingIntent);
        //自定义通知栏内容
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_game_normal);

        builder.setContent(remoteViews);

        Notification notification = builder.build();
        remoteViews.setTextViewText(R.id.normal_notification_content, messageDataBean.getContent());
        //icon从网络加载
        try {
            // Blocks the calling thread until Glide loads the icon; a failed or interrupted load
            // uses the launcher icon instead.
            Bitmap iconBitmap = (Bitmap) com.bumptech.glide.Glide.with(getApplicationContext()).load(messageDataBean.getIcon()).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            remoteViews.setImageViewBitmap(R.id.normal_notification_icon, iconBitmap);
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            remoteViews.setImageViewResource(R.id.normal_notification_icon, R.mipmap.ic_launcher);
        }
        // Posted through NotificationManager, unlike DownloadGameService, which posts its
        // notification by going to the foreground.
        notificationManger.notify(messageDataBean.getId(), notification);
    }


}
