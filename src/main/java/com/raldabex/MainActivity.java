/*
 * Hosts a four-tab main screen, shows one tab's fragment at a time, and ties in background
 * features. onCreate checks the tabs and selects the first, asks for storage and phone-state
 * permissions where needed, starts the push SDK, and starts an app update check that may open a
 * non-cancelable update dialog. A download-change listener keeps a shared download count in step
 * and passes it to the visible fragment, found through currentTag. A package receiver clears
 * downloads for installed games and updates their stored state on uninstall. onDestroy undoes the
 * subscription, the receiver and the listener that onCreate set up.
 */
package com.raldabex;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.raldabex.core.BaseActivity;
import com.raldabex.core.view.BaseFragment;
import com.raldabex.module.common.AppUpdateInfo;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.make.MakeIndexFragment;
import com.raldabex.module.my.MyIndexFragment;
import com.raldabex.module.recommend.RecomIndexFragment;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.module.welfare.WelfareIndexFragment;
import com.raldabex.service.MessageService;
import com.raldabex.service.PushService;
import com.raldabex.storage.DownloadDao;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.SoftUpdateManager;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends BaseActivity {

    /**
     * Index of the RadioGroup child that setupTabs checks at startup; it must be a valid child
     * index, or getChildAt returns null and the getId call throws.
     */
    private int defaultTabIndex = 0; // 默认tab索引
    /**
     * Null until the first switchFragment call; after that it is the tag of the shown fragment,
     * which refreshDownloadingCount uses to find the fragment to update.
     */
    private String currentTag; // 当前上下文中的fragment

    private MyApplication myApplication;

    /**
     * Owns the update-check subscription so onDestroy can cancel it if the request is still
     * pending.
     */
    private CompositeSubscription subscriptions; // 网络请求订阅对象集合

    private AlertDialog updateDialog; // 软件更新提示对话框
    /**
     * Starts at 0, so the first back press always counts as more than 2000 ms after the last one.
     */
    private long lastBackPressTime = 0; // 最后一次点击back键的时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        myApplication = (MyApplication) getApplication();

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // Runs before the permission and network work, so the default tab's fragment is added
        // during onCreate.
        setupTabs(); // 切换主界面

        PackageManager packageManager = getPackageManager();
        boolean allowStorage = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean allowPhoneState = packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // From M upward, a missing storage or phone-state permission triggers the request.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!allowStorage || !allowPhoneState)) {
            // Only starts the system prompt; the answer comes back later in
            // onRequestPermissionsResult.
            requestStoragePermissions();
        }
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        // The push calls run in order: initialize with the service class, register the intent
        // service, then turn push on.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MessageService.class);
        PushManager.getInstance().turnOnPush(this);

        // 检查app版本更新
        subscriptions.add(RecommendRepository.getInstance(this).checkAppUpdate()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<AppUpdateInfo>() {
                    @Override
                    public void onNext(final AppUpdateInfo appUpdateInfo) {
                        handleUpdateInfo(appUpdateInfo);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                    }

                    // 处理软件更新信息
                    public void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
                        if (appUpdateInfo != null) {
                            String versionCode = appUpdateInfo.getVersionCode();
                            // Example: a server code of "12" against an installed code of 11 opens
                            // the dialog, while "11" does nothing; a non-numeric code makes
                            // Integer.valueOf throw NumberFormatException.
                            if (!TextUtils.isEmpty(versionCode)
                                    && Integer.valueOf(versionCode) > CommonUtil.getVersionCode(MainActivity.this.getApplicationContext())) {
                                showUpdateDialog(appUpdateInfo.getUrl(), appUpdateInfo.getContent());
                            }
                        }
                    }
                }));

        // Both registrations here are paired with the unregistering calls in onDestroy.
        registerPackageReceiver();
        FileDownloader.registerDownloadFileChangeListener(downloadFileChangeListener);
    }

    private void registerPackageReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Without the package scheme, the filter would not match these package broadcasts, because
        // their data is a package: URI.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver,filter);
    }

    // 显示软件更新提示弹窗
    private void showUpdateDialog(final String downloadUrl, String content) {
        // The dialog is shown before its window gets the custom layout, so setContentView replaces
        // the content AlertDialog installs when it is shown.
        updateDialog = new AlertDialog.Builder(this).create();
        updateDialog.show();
        updateDialog.setCancelable(false);
        Window window = updateDialog.getWindow();
        // 设置对话框布局
        window.setContentView(R.layout.dialog_softupdate_alert);
        window.setBackgroundDrawableResource(R.color.transparent);

        TextView titleView = (TextView) window.findViewById(R.id.dialog_alert_com_title_tv);
        TextView okButton = (TextView) window.findViewById(R.id.dialog_alert_com_ok_btn);
        titleView.setText("亲，顺玩游戏发现新版本!\n" + content);
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Only the OK view gets a listener, and the dialog is not cancelable, so leaving it means
        // starting the download.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                // 开始下载新版本apk
                SoftUpdateManager softUpdateManager = new SoftUpdateManager(MainActivity.this);
                softUpdateManager.startUpdate(downloadUrl);
            }
        });
    }

    private void requestStoragePermissions() {
        // Request code 0 is not checked in the result handler. The array order fixes the result
        // order: index 0 is storage and index 1 is phone state.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final Context activity = this;
        // 授权交互被中断时结果数组为空
        if (findViewById(R.id.main_root) != null && grantResults.length > 1) {
            // Storage denial takes precedence, so at most one dialog is shown even if both
            // permissions were refused.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new android.support.v7.app.AlertDialog.Builder(activity).setTitle("权限被拒绝")
                        .setMessage("外置存储卡用于存放游戏APK,没有权限将不能下载，请允许  存储空间  权限")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's system details page so the user can grant the
                                // permission by hand; the new-task flag is added because the
                                // intent is started from a Context reference.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .create()
                        .show();
            } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                new android.support.v7.app.AlertDialog.Builder(activity).setTitle("权限被拒绝")
                        .setMessage("手机状态用于获取wifi连接与否,没有权限将不能下载，程序可能崩溃，请允许  电话  权限")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .create()
                        .show();

            }
        }
    }

    // 更新下载任务数
    private void refreshDownloadingCount() {
        // just() evaluates getDownloadFiles on the calling thread as it is built; the io scheduler
        // only moves the emission, and the result is delivered on the main thread.
        Observable.just((Object) FileDownloader.getDownloadFiles())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the shared count is reset to 0, so the visible fragment shows
                        // zero rather than an old number.
                        AppPaths.downloadFileCount = 0;
                        if (!TextUtils.isEmpty(currentTag)) {
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
                            if (fragment instanceof BaseFragment) {
                                ((BaseFragment) fragment).updateLoadingTitle(AppPaths.downloadFileCount, null);
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDownloadFiles((List<DownloadFileInfo>) o);
                    }

                    public void handleDownloadFiles(List<DownloadFileInfo> downloadFileInfos) {
                        // The shared static count is the list size, so every record FileDownloader
                        // returns counts, whatever its status.
                        AppPaths.downloadFileCount = downloadFileInfos.size();
                        if (!TextUtils.isEmpty(currentTag)) {
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
                            if (fragment instanceof BaseFragment) {
                                ((BaseFragment) fragment).updateLoadingTitle(AppPaths.downloadFileCount, null);
                            }
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 写入占位数据以规避已知bug
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    // 设置主界面各Tab及点击事件
    private void setupTabs() {
        RadioGroup mainRadio = (RadioGroup) findViewById(R.id.main_radio_group);
        ViewCompat.setElevation(mainRadio, 10f);
        mainRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.main_radio_recommend:
                        switchFragment(RecomIndexFragment.class, "recommend");
                        break;
                    case R.id.main_radio_welfare:
                        switchFragment(WelfareIndexFragment.class, "welfare");
                        break;
                    case R.id.main_radio_make:
                        switchFragment(MakeIndexFragment.class, "make");
                        break;
                    case R.id.main_radio_my:
                        switchFragment(MyIndexFragment.class, "my");
                        break;
                    default:
                        break;
                }
            }
        });
        // Checking a child fires the listener above, so this one call also shows the first
        // fragment.
        mainRadio.check(mainRadio.getChildAt(defaultTabIndex).getId());
    }

    // 切换fragment
    private void switchFragment(Class fragmentClass, String tag) {
        // Selecting the tab that is already shown does nothing, and no transaction is started.
        if (!tag.equals(currentTag)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                // 第一次添加tab内容
                transaction.add(R.id.main_container, Fragment.instantiate(this, fragmentClass.getName()), tag);
            } else {
                // add过的，直接show
                transaction.show(fragment);
            }
            // Example: going from "recommend" to "welfare" for the first time adds a new welfare
            // fragment and hides recommend in the same transaction, then sets currentTag to
            // "welfare".
            if (currentTag != null) {
                // 当前活动的fragment隐藏掉
                Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(currentTag);
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
            }
            currentTag = tag;
            // 提交事务时，注意相关行为事先被执行，或者使用commitAllowingStateLoss()
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("onDestroy ...");
        if (subscriptions != null) {
            // Cancels the update check if it is still running, so its callback cannot open a
            // dialog on a destroyed activity.
            subscriptions.unsubscribe();
        }
        if(packageReceiver != null){
            unregisterReceiver(packageReceiver);
        }
        FileDownloader.unregisterDownloadFileChangeListener(downloadFileChangeListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest launch intent
        // instead of the first one.
        setIntent(intent);
    }

    /**
     * Set as a field initializer, so it exists before onCreate registers it. Creation and deletion
     * always refresh the count; updates refresh only in the case checked below.
     */
    OnDownloadFileChangeListener downloadFileChangeListener = new OnDownloadFileChangeListener() {

        @Override
        public void onDownloadFileCreated(DownloadFileInfo downloadFileInfo) {
            refreshDownloadingCount();
        }

        @Override
        public void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type) {
            // 下载状态变为4时刷新
            if (Type.DOWNLOAD_STATUS.equals(type) && downloadFileInfo.getStatus() == 4) {
                refreshDownloadingCount();
            }
        }

        @Override
        public void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo) {
            refreshDownloadingCount();
        }
    };

    //设置应用内的广播接收器，检测每次应用安装或者卸载
    public  BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
             //获取包名
            String packageName = intent.getDataString().split(":")[1];
            // ACTION_PACKAGE_REMOVED is also sent when an app is replaced in place, followed by
            // ACTION_PACKAGE_ADDED, so the removal branch skips removals that are part of a replace.
            if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
                //安装
                if(!TextUtils.isEmpty(packageName)&&CommonUtil.isDeleteDown(context)){
                    // The DAO query runs on the receiver's thread before the stream starts; only
                    // the handling of each row moves to the io scheduler.
                    final List<GameBaseInfo> gameBaseInfos = DownloadDao.getInstance(MainActivity.this).queryByPackage(packageName);
                    Observable.from(gameBaseInfos)
                            .observeOn(rx.schedulers.Schedulers.io())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .subscribe(new rx.Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Object o) {
                                    handleGameInfo((GameBaseInfo) o);
                                }

                                public void handleGameInfo(final GameBaseInfo gameInfo) {
                                    String downUrl = gameInfo.getDownUrl();
                                    // The game is cached under its package name before its
                                    // download is deleted, whether or not the deletion succeeds.
                                    MyApplication.gameInfoCache.put(gameInfo.getGamePackage(), gameInfo);
                                    FileDownloader.delete(downUrl, true, new OnDeleteDownloadFileListener() {
                                        @Override
                                        public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {

                                        }

                                        @Override
                                        public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                                            // The stored state is written only when deletion
                                            // succeeds; on failure the row keeps its earlier
                                            // state.
                                            DownloadDao.getInstance(MainActivity.this).updateState(gameInfo.getGamePackage(), 1);
                                        }

                                        @Override
                                        public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {

                                        }
                                    });
                                }
                            });
                }
            }else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)){
                //卸载
                MyApplication.gameInfoCache.remove(packageName);
                // The uninstall path drops the cached entry and writes state 0 for the package,
                // without touching any download.
                DownloadDao.getInstance(context).updateState(packageName, 0);
            }

            // Sent for every intent that reaches this receiver, including removals skipped as part
            // of a replace, so listeners reload game state each time.
            Intent stateIntent = new Intent("GAME_STATE");
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(stateIntent);

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 更新弹窗显示时拦截back事件
            if (updateDialog != null && updateDialog.isShowing()) {
                // While the update dialog is showing, the back key is consumed and neither the
                // exit toast nor termination runs.
                isTrue = true;
            } else {
                // Example: a press at t=0 shows the toast and records the time; a second press at
                // t=1500 is within 2000 ms and exits, while one at t=2500 shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showToast(this, "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // Application cleanup runs first, and the superclass then handles the back key
                    // as usual.
                    myApplication.onTerminate();
                    isTrue = super.onKeyDown(keyCode, event);
                }
            }
        } else {
            isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;
    }
}
