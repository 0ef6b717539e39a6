/*
 * Downloads a game in a started service and mirrors its progress in a foreground notification.
 * onStartCommand takes a "gameGroupId"; if downloads are limited to Wi-Fi and the active network
 * is not Wi-Fi, it saves the id in the "download_Game" preferences for WifiStateReceiver and
 * stops. Otherwise it looks the id up on an IO thread, keeps the result in currentGameInfo and
 * starts the download on the main thread. A status listener registered in onCreate and removed in
 * onDestroy gets downloader updates, stopping the service on some statuses and otherwise
 * refreshing the notification for the current game.
 */
package com.raldabex.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.download.DownloadRecordActivity;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.DownloadClickListener;
import com.raldabex.util.DownloadStatusReceiver;

import java.util.concurrent.ExecutionException;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;

public class DownloadGameService extends Service {
    /**
     * Set when the lookup delivers a game; progress is shown only for this exact instance, and
     * null means no download was started here, which onError checks.
     */
    private GameBaseInfo currentGameInfo;


    public DownloadGameService() {


        // Built in the constructor so it exists before onCreate registers it; onDestroy must
        // unregister this same object.
        downloadListener = new DownloadStatusReceiver(){
            @Override
            protected void onDownloadUpdate(@Nullable DownloadFileInfo fileInfo, @Nullable GameBaseInfo gameInfo) {
                if (fileInfo != null) {
                    //下载文件总大小
                    long fileSizeLong = fileInfo.getFileSizeLong();
                    //文件已经下载大小
                    long downloadedSizeLong = fileInfo.getDownloadedSizeLong();
                    // Reference comparison: updates for other games, or for another object
                    // describing the same game, are ignored.
                    if (gameInfo == currentGameInfo) {
                        // Statuses 0, 5, 7 and 8 end the service; any other status becomes a
                        // progress percentage.
                        switch (fileInfo.getStatus()) {
                            //这几个状态下停止服务
                            case 0:
                            case 5:
                            case 7:
                            case 8:
                                stopSelf();
                                break;
                            default:
                                // Float math keeps the fraction before truncation, e.g. 250 of
                                // 1000 bytes gives 250 * 100.0 / 1000 = 25.
                                int progress = (int) (downloadedSizeLong * 100.0f / fileSizeLong);
                                showProgressNotification(gameInfo,progress);
                                break;
                        }
                    }


                }


            }
        };
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through startService.
        return null;
    }
    DownloadStatusReceiver downloadListener;
    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.registerDownloadStatusListener(downloadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileDownloader.unregisterDownloadStatusListener(downloadListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without a "gameGroupId" extra, or a null intent on restart, stops the service
        // at once.
        if (intent != null && intent.getStringExtra("gameGroupId") != null) {
            String gameGroupId = intent.getStringExtra("gameGroupId");
            // Both checks must hold to put the download off: with Wi-Fi-only off, or with Wi-Fi as
            // the active network, it goes ahead.
            if (CommonUtil.isWifiOnly(this)&&!isWifiConnected(this)) {
                //只允许wifi下载且没有连上wifi时，先把gameGroupId保存到本地，连上wifi后再下载
                SharedPreferences downloadGameSp = getSharedPreferences("download_Game", Context.MODE_PRIVATE);
                // Same preferences file and key that WifiStateReceiver reads when Wi-Fi connects.
                downloadGameSp.edit().putString("gameGroupId",gameGroupId).apply();
                //不能执行下载就关闭service
                stopSelf();
            } else {//有两个条件 一个是不是wifiOnly的，另一个是如果是wifionly的，就必须连了网，才能执行，否则返回return

                // The lookup runs on an IO thread and its callbacks on the main thread, so
                // currentGameInfo is written on the main thread.
                RecommendRepository.getInstance(this)
                        .getGameGroupInfo(gameGroupId)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed lookup ends the service unless a download is already
                                // running, and nothing is saved for a retry.
                                if (currentGameInfo == null) {
                                    stopSelf();
                                }
                                Log.e("DownloadGameService","onError: ",e);
                            }

                            @Override
                            public void onNext(Object gameInfo) {
                                handleGameInfo((GameBaseInfo) gameInfo);
                            }

                            public void handleGameInfo(GameBaseInfo gameInfo) {
                                Log.e("DownloadGameService","onNext: "+gameInfo);
                                // 下载
                                currentGameInfo = gameInfo;
                                DownloadClickListener.startDownload(DownloadGameService.this,gameInfo);
                            }
                        });
                // If the service is killed before it stops, the system restarts it with this same
                // intent, so the lookup runs again.
                return START_REDELIVER_INTENT;
            }
        }else{
            stopSelf();//没有放到的话直接关闭掉
        }


        // Reached when the download was put off or the intent had no id; the service is not
        // restarted after being killed.
        return START_NOT_STICKY;
    }
    private static boolean isWifiConnected(Context c) {
        NetworkInfo activeNetInfo = ((ConnectivityManager) c.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only the type of the active network is checked, not whether it reports a connection; no
        // active network counts as not Wi-Fi.
        return (activeNetInfo != null) && (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }
    private void showProgressNotification(GameBaseInfo gameInfo, final int progress){
        if (gameInfo==null) return;
        // Runs on an IO thread because the icon load below blocks on get().
        Observable.just(gameInfo).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.functions.Action1<GameBaseInfo>() {
            @Override
            public void call(GameBaseInfo gameInfo) {
                // Tapping opens DownloadRecordActivity; request code 100 with FLAG_UPDATE_CURRENT
                // reuses one PendingIntent for every game.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100,
                        new Intent(getApplicationContext(),DownloadRecordActivity.class),PendingIntent.FLAG_UPDATE_CURRENT);

                RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.notification_game_download);
                //初始化notification,并设置属性

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
                builder.setAutoCancel(true).setShowWhen(false).setSmallIcon(R.mipmap.icon_push).setContentIntent(pendingIntent).setContent(remoteView);
                Notification notification = builder.build();

                try {
                    // Waits for Glide to decode the icon; an interrupted or failed load falls back
                    // to the launcher icon.
                    Bitmap gameIconBitmap = (Bitmap) com.bumptech.glide.Glide.with(getApplicationContext()).load(gameInfo.getGameIcon()).asBitmap().into(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                    remoteView.setImageViewBitmap(R.id.download_notification_icon,gameIconBitmap);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    remoteView.setImageViewResource(R.id.download_notification_icon,R.mipmap.ic_launcher);
                }
                // Max 100 in determinate mode, so progress is read as a percentage from 0 to 100.
                remoteView.setProgressBar(R.id.download_notification_progress,100,progress,false);
                // The foreground notification posted after this uses the game group id parsed as
                // an int as its id, so each game has its own notification and a non-numeric id
                // throws NumberFormatException.
                remoteView.setTextViewText(R.id.download_notification_content,"正在下载： "+gameInfo.getGameName());


                //发出通知
                startForeground(Integer.parseInt(gameInfo.getGameGroupId()),notification);
            }
        });
    }
}
