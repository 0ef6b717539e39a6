/*
 * Sets up process-wide state when the application starts. It configures the file downloader,
 * deletes downloader files that have no database record, reads channel configuration, logs
 * matching installed packages and fetches server data for installed games. Installed packages are
 * narrowed to non-system apps whose names end with a fixed suffix. Their names are joined with '#'
 * and sent to RecommendRepository.getMyGameList, and each returned GameBaseInfo is marked
 * installed or needing upgrade by comparing version codes. Background work runs on RxJava io or
 * computation schedulers. The loadGameInfo subscription is kept in a CompositeSubscription that
 * onTerminate clears before ending the process.
 */
package com.raldabex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.orhanobut.logger.Logger;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.storage.DownloadDao;
import com.raldabex.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;

import rx.functions.Func1;
import rx.functions.Func2;
import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null for any caller that runs before that.
     */
    private static MyApplication instance;
    public static String sourceType = "1";
    /**
     * Package name to GameBaseInfo. It is filled by loadGameInfo's putAll on an io-scheduler
     * thread, so entries appear some time after onCreate returns.
     */
    public static HashMap<String, GameBaseInfo> gameInfoCache = new HashMap<>();
    /**
     * Holds the loadGameInfo subscription so that onTerminate can clear it.
     */
    protected CompositeSubscription subscriptions;

    /**
     * Returns the object stored in onCreate, typed as Application. The DownloadDao lookups in this
     * class pass it as their context.
     */
    public static Application getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonUtil.lastTime = System.currentTimeMillis();
        //初始化下载器
        initDownloader();
        // Created before loadGameInfo runs, because loadGameInfo adds its subscription here; a
        // null field would fail at that call.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // Must come after initDownloader, since it reads the downloader's file list.
        deleteStaleDownloads();
        loadGameInfo();
        initAppData();
        logInstalledPackages();
        checkGameUpdates();
    }

    // 删除数据库中没有记录的下载文件
    private void deleteStaleDownloads() {
        // Compares each file the downloader knows of with DownloadDao by URL. Any file whose URL
        // has no row is passed to FileDownloader.delete, and downloadFileCount is refreshed after
        // each successful delete.
        List<DownloadFileInfo> downloadFiles = FileDownloader.getDownloadFiles();
        // A null or empty list skips all of this and leaves downloadFileCount unchanged.
        if (downloadFiles != null && !downloadFiles.isEmpty()) {
            Observable.from(downloadFiles)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .filter(new Func1<Object, Boolean>() {
                        @Override
                        public Boolean call(Object downloadFile) {
                            DownloadFileInfo downloadFileInfo = (DownloadFileInfo) downloadFile;
                            // One DAO lookup per file, done on the io scheduler rather than the
                            // main thread.
                            return !DownloadDao.getInstance(MyApplication.getInstance()).existsByUrl(downloadFileInfo.getUrl());
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object staleFile) {
                            DownloadFileInfo downloadFileInfo = (DownloadFileInfo) staleFile;
                            FileDownloader.delete(downloadFileInfo.getUrl(), true, new OnDeleteDownloadFileListener() {
                                @Override
                                public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {

                                }

                                @Override
                                public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                                    // Recounts after each deletion so the shared counter follows
                                    // the files that remain.
                                    AppPaths.downloadFileCount = FileDownloader.getDownloadFiles().size();
                                }

                                @Override
                                public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {

                                }
                            });
                        }
                    });
            // Runs right after subscribing, while deletions may still be pending on the io thread,
            // so it counts the list as it is at that moment; the success callback updates it
            // later.
            AppPaths.downloadFileCount = FileDownloader.getDownloadFiles().size();
        }
    }

    /**
     * Uses the same package filter as queryInstalledGames and logs on the calling thread, since no
     * scheduler is set. The StringBuilder is only ever appended to, so each emitted string holds
     * all matching names so far with no separator: after packages a and b match, the second log
     * line is ab.
     */
    private void logInstalledPackages() {
        StringBuilder names = new StringBuilder();
        Observable.from(getPackageManager().getInstalledPackages(0))
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object obj) {
                        PackageInfo packageInfo = (PackageInfo) obj;
                        // A clear FLAG_SYSTEM bit means the app is not a system app.
                        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                                && packageInfo.packageName.endsWith("shunwan");
                    }
                })
                .map(new Func1<PackageInfo, String>() {
                    @Override
                    public String call(PackageInfo it) {
                        return names.append(it.packageName).toString();
                    }
                })
                .subscribe(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String s) {
                        Logger.d(s);
                    }
                });
    }

    /**
     * Queries installed games on io and handles the result on io too. The resulting map is merged
     * into gameInfoCache and handed to DownloadDao.replaceAll. On error the message is only
     * logged, and neither the cache nor the DAO is touched.
     */
    private void loadGameInfo() {
        subscriptions.add(queryInstalledGames(getPackageManager())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<HashMap<String, GameBaseInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(HashMap<String, GameBaseInfo> stringPackageInfoHashMap) {
                        MyApplication.gameInfoCache.putAll(stringPackageInfoHashMap);
                        DownloadDao.getInstance(MyApplication.getInstance()).replaceAll(stringPackageInfoHashMap);
                    }
                }));
    }

    /**
     * Channel configuration comes from the string returned by CommonUtil.readApkComment when it is
     * non-empty, and from CommonUtil.loadMetaData otherwise. The resulting CommonUtil.channelId is
     * logged at the end whichever path ran, including after an exception.
     */
    public void initAppData() {
        String json = null;
        try {
            json = CommonUtil.readApkComment(this);
            // TextUtils.isEmpty treats null the same as an empty string, so both go straight to
            // loadMetaData.
            if (TextUtils.isEmpty(json)) {
                CommonUtil.loadMetaData(this);
            } else {
                try {
                    Logger.d(this.getClass().getSimpleName() + " comment: " + json);
                    CommonUtil.parseConfig(this, json);
                } catch (JSONException e) {
                    CommonUtil.loadMetaData(this);
                    Logger.e(this.getClass().getSimpleName(), "json解析失败了");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }

        Logger.d("initAppData result = " + CommonUtil.channelId);
    }

    /**
     * Applies the package filter on the computation scheduler and sends packages in batches, one
     * '#'-joined request per batch. Games from all batches are merged by toMap, keyed by package
     * name, so a package returned twice keeps the last GameBaseInfo. The final map is only
     * printed.
     */
    private void checkGameUpdates() {
        Observable.from(getPackageManager().getInstalledPackages(0))
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object obj) {
                        PackageInfo packageInfo = (PackageInfo) obj;
                        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                                && packageInfo.packageName.endsWith("shunwan");
                    }
                })
                .buffer(100)
                .flatMap(new Func1<List<PackageInfo>, Observable<GameBaseInfo>>() {
                    @Override
                    public Observable<GameBaseInfo> call(List<PackageInfo> packageInfos) {
                        StringBuilder pks = new StringBuilder();
                        for (PackageInfo packageInfo : packageInfos) {
                            pks.append(packageInfo.packageName).append("#");
                        }
                        String allGamePkgs = pks.toString();
                        Observable<GameBaseInfo> result;
                        // An empty batch string yields no games instead of issuing a request.
                        if (TextUtils.isEmpty(allGamePkgs)) {
                            result = Observable.empty();
                        } else {
                            // A separate subscription for the same batch. It pairs returned games
                            // with packages by list position, keeps the game, prints it and
                            // ignores errors; its output is not part of result.
                            Observable.zip(RecommendRepository.getInstance(getApplicationContext()).getMyGameList(1, CommonUtil.getUid(getApplicationContext()), allGamePkgs, "1")
                                    .flatMap(new Func1<MyGameListRes, Observable<GameBaseInfo>>() {
                                        @Override
                                        public Observable<GameBaseInfo> call(MyGameListRes myGameListRes) {
                                            return Observable.from(myGameListRes.getList());
                                        }
                                    }), Observable.from(packageInfos), new Func2<GameBaseInfo, PackageInfo, GameBaseInfo>() {
                                        @Override
                                        public GameBaseInfo call(GameBaseInfo gameBaseInfo, PackageInfo packageInfo) {
                                            return gameBaseInfo;
                                        }
                                    }
                            )
                                    .subscribe(new Observer() {
                                              @Override
                                              public void onNext(Object o) {
                                                  GameBaseInfo gameBaseInfo = (GameBaseInfo) o;
                                                  System.out.println(gameBaseInfo);
                                              }

                                              @Override
                                              public void onCompleted() {

                                              }

                                              @Override
                                              public void onError(Throwable e) {

                                              }
                                          }
                                    );

                            // Zips the response with the whole batch passed as one item, so the
                            // function runs once per response with every PackageInfo in the batch
                            // available.
                            result = RecommendRepository.getInstance(getApplicationContext())
                                    .getMyGameList(1, CommonUtil.getUid(getApplicationContext()), allGamePkgs, "1")
                                    .zipWith(Observable.<List<PackageInfo>>just(packageInfos), new Func2<MyGameListRes, List<PackageInfo>, List<GameBaseInfo>>() {
                                        @Override
                                        public List<GameBaseInfo> call(MyGameListRes myGameListRes, List<PackageInfo> packageInfos) {
                                            List<GameBaseInfo> data = myGameListRes.getList();
                                            // Matches each game to a package by name. The break
                                            // stops at the first match, and games with no
                                            // installed match keep the state the server sent.
                                            // Example: server versionCode 12 and device 12 gives
                                            // state 1, while device 11 gives 6.
                                            for (GameBaseInfo gameBaseInfo : data) {
                                                for (PackageInfo packageInfo : packageInfos) {
                                                    if (packageInfo.packageName.equals(gameBaseInfo.getGamePackage())) {
                                                        // 1: 已安装, 6: 需要升级
                                                        if (packageInfo.versionCode == gameBaseInfo.getVersionCode()) {
                                                            gameBaseInfo.setState(1);
                                                        } else {
                                                            gameBaseInfo.setState(6);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                            return data;
                                        }
                                    })
                                    .flatMap(new Func1<List<GameBaseInfo>, Observable<GameBaseInfo>>() {
                                        @Override
                                        public Observable<GameBaseInfo> call(List<GameBaseInfo> data) {
                                            // Flattens the list back into single games so toMap
                                            // can key them one by one.
                                            return Observable.from(data);
                                        }
                                    });
                        }
                        return result;
                    }
                })
                .toMap(new Func1<GameBaseInfo, String>() {
                    @Override
                    public String call(GameBaseInfo gameBaseInfo) {
                        return gameBaseInfo.getGamePackage();
                    }
                })
                .subscribe(new rx.Subscriber<Map<String, GameBaseInfo>>() {
                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onError(Throwable e) {
                               // Any request error ends the whole chain here, so no map is
                               // printed.
                               Logger.e(e.toString());
                           }

                           @Override
                           public void onNext(Map<String, GameBaseInfo> data) {
                               System.out.println(data);
                           }
                       }

                );
    }


    /**
     * 获取已安装游戏的信息
     */
    public Observable<HashMap<String, GameBaseInfo>> queryInstalledGames(PackageManager pm) {
        // Collects matching packages keyed by name. If getInstalledPackages throws, the error is
        // logged and the map keeps whatever was added, possibly nothing.
        HashMap<String, PackageInfo> installedMap = new HashMap<>();
        try {
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                //过滤掉系统app
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        && packageInfo.packageName.endsWith("shunwan")) {
                    installedMap.put(packageInfo.packageName, packageInfo);
                }
            }
        } catch (Exception e) {
            Log.e("MyApplication", "scanInstallAppList: ", e);
        }
        // Joins names with a trailing '#', for example a#b#, in HashMap iteration order. An empty
        // map gives an empty string, and one request is still made.
        StringBuilder pcks = new StringBuilder();

        for (String key : installedMap.keySet()) {
            pcks.append(key).append("#");
        }
        return RecommendRepository.getInstance(this)
                .getMyGameList(1, CommonUtil.getUid(this), pcks.toString(), "1")
                .flatMap(new Func1<MyGameListRes, Observable<HashMap<String, GameBaseInfo>>>() {
                    @Override
                    public Observable<HashMap<String, GameBaseInfo>> call(MyGameListRes myGameListRes) {
                        List<GameBaseInfo> myGameList = myGameListRes.getList();
                        HashMap<String, GameBaseInfo> map = new HashMap<>();
                        for (GameBaseInfo gameBaseInfo : myGameList) {
                            String pkg = gameBaseInfo.getGamePackage();
                            // Looks up the installed package for each returned game. Differing
                            // version codes give state 6 with the upgrade text; equal ones give
                            // state 1 with the installed text.
                            PackageInfo packageInfo = installedMap.get(pkg);
                            if (packageInfo.versionCode != gameBaseInfo.getVersionCode()) {
                                gameBaseInfo.setState(6);
                                gameBaseInfo.setGamebrief("需要升级");
                            } else {
                                gameBaseInfo.setState(1);
                                gameBaseInfo.setGamebrief("已安装");
                            }
                            // From here the object's version fields hold the device's installed
                            // versionCode and versionName, not the server's.
                            gameBaseInfo.setVersionCode(packageInfo.versionCode);
                            gameBaseInfo.setVersion(packageInfo.versionName);
                            map.put(pkg, gameBaseInfo);
                        }
                        // Emits a single map per server response.
                        return Observable.just(map);
                    }
                });
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.d("onTerminate");
        Intent logoutIntent = new Intent();
        logoutIntent.setAction("broadcast_exist_swyx");
        sendBroadcast(logoutIntent);
        releaseDownloader();
        // clear unsubscribes pending work such as the loadGameInfo request; the subscriptions set
        // itself stays usable.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
        System.exit(0);
    }

    /**
     * Downloads go to AppPaths.dataDir with task size 3, 5 retries, debug off and a 25000 ms (25
     * s) connect timeout. FileDownloader.init must run before any other FileDownloader call, such
     * as getDownloadFiles in deleteStaleDownloads.
     */
    private void initDownloader() {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(this);
        builder.configFileDownloadDir(AppPaths.dataDir);
        builder.configDownloadTaskSize(3);
        builder.configRetryDownloadTimes(5);
        builder.configDebugMode(false);
        builder.configConnectTimeout(25000);

        FileDownloadConfiguration configuration = builder.build();
        // 初始化FileDownloader
        FileDownloader.init(configuration);
    }

    /**
     * Called from onTerminate just before the process exits.
     */
    private void releaseDownloader() {
        // 释放FileDownloader
        FileDownloader.release();
    }
}
