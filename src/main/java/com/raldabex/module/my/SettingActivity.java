/*
 * Runs the settings screen: it shows avatar, nickname, version and cache size, and it exposes
 * public click listeners that the layout reaches through the activity handed to the binding. The
 * cache-size, cache-clear, update-check and avatar calls run on the io scheduler, deliver on the
 * main thread and join one CompositeSubscription that onDestroy clears. Changing the avatar is a
 * chain of steps. avatarClick starts the picture picker, onActivityResult previews the chosen
 * file, uploadAvatar asks for an upload token, downloadAndUploadAvatar compresses the file in an
 * AsyncTask, uploadToQiniu sends the bytes, and reportAvatarChange stores the result and
 * broadcasts the local path. avatarPath and the upload key carry the state along that chain.
 */
package com.raldabex.module.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.common.AppUpdateInfo;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.TokenRes;
import com.raldabex.module.picture.SelectPictureActivity;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.module.register_login.LoginActivity;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CacheManager;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.SoftUpdateManager;
import com.raldabex.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设置界面：
 * 修改密码和用户昵称，切换头像，检查版本更新，清除缓存与查看缓存,下载管理，退出登录等操作
 */
public class SettingActivity extends BaseActivity {

    protected CompositeSubscription subscriptions;
    private ViewDataBinding binding;
    /**
     * Refreshed in each onResume and passed to the nickname editor; it can be null even while the
     * label shows a fallback name.
     */
    private String nickName;
    private String avatarUrl;
    /**
     * Read once from the launching intent; false when the extra is absent.
     */
    private boolean pwdSet;
    /**
     * Set in onActivityResult and read again in reportAvatarChange for the broadcast, so it holds
     * the most recently chosen file.
     */
    private String avatarPath;
    private ImageView avatarView;
    /**
     * Kept as a field so the dialog's own OK button can dismiss it.
     */
    private AlertDialog updateDialog;//升级对话框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and attached by setContentView below, after the header
        // variables are set.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.setting_act_view, null, false);
        binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
        binding.setVariable(75, "设置");
        // Gives the layout access to this activity's public listener fields.
        binding.setVariable(69, this);
        setContentView(binding.getRoot());

        pwdSet = getIntent().getBooleanExtra("pwdSet", false);
        avatarUrl = getIntent().getStringExtra("avatar");
        binding.setVariable(81, CommonUtil.getVersionName(this));

        // Created before any listener or the cache-size call below can add to it.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        //显示头像
        avatarView = (ImageView) findViewById(R.id.avatar_imageview);
        // With no avatar URL, the image view keeps its layout default.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(SettingActivity.this).load(avatarUrl).override(200, 200).into(avatarView);
        }

        //显示缓存大小
        subscriptions.add(CacheManager.getInstance(SettingActivity.this).getCacheSize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on subscribing, before any size is emitted, so the label
                        // shows a progress text while the size is computed.
                        binding.setVariable(11, "计算中...");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        // A failed calculation still shows a fixed figure instead of leaving the
                        // progress text.
                        binding.setVariable(11, "5M");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The stream is raw-typed, so the size arrives as Object and is cast to
                        // String.
                        showCacheSize((String) o);
                    }

                    public void showCacheSize(String size) {
                        binding.setVariable(11, size);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a nickname changed in EditNickNameActivity shows on return.
        nickName = CommonUtil.getNickName(getApplicationContext());
        // A null stored nickname falls back to CommonUtil.nickName.
        binding.setVariable(54, nickName == null ? CommonUtil.nickName : nickName);
        // A true value from the intent wins; otherwise CommonUtil.flag decides. For example,
        // pwdSet false with flag true binds true.
        binding.setVariable(32, pwdSet ? pwdSet : CommonUtil.flag);
    }

    /**
     * 注销登录：并跳转到登录界面
     */
    public View.OnClickListener logoutClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sign-off order: end the analytics profile, drop the stored time stamp and all
            // preferences, turn push off, then open login.
            MobclickAgent.onProfileSignOff();
            SpUtil.putString(SettingActivity.this, AppPaths.appTag, "time_stamp", null);
            SpUtil.clearAll(SettingActivity.this);
            PushManager.getInstance().turnOffPush(SettingActivity.this);
            Intent i = new Intent(SettingActivity.this, LoginActivity.class);
            i.putExtra("no_back_flag", true);
            // CLEAR_TASK together with NEW_TASK removes the task's existing activities, so back
            // cannot return to this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }
    };

    public View.OnClickListener downloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(SettingActivity.this, DownLoadSettingActivity.class);
            startActivity(in);
        }
    };

    /**
     * 修改密码
     */
    public View.OnClickListener changePwdClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(SettingActivity.this, EditPasswordActivity.class);
            in.putExtra("tab", 1);
            startActivity(in);
        }
    };

    /**
     * 编辑昵称
     */
    public View.OnClickListener editNickClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(SettingActivity.this, EditNickNameActivity.class);
            i.putExtra("nickName", nickName);
            startActivity(i);
        }
    };

    /**
     * 修改头像
     */
    public View.OnClickListener avatarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(SettingActivity.this, SelectPictureActivity.class);
            // Request code 1; onActivityResult checks only the result code, not this value.
            startActivityForResult(i, 1);
        }
    };

    private int clickCount = 0;

    /**
     * 首次点击检查升级；十秒内点击超过十五次将弹出输入内网地址的窗口
     */
    public View.OnClickListener debugClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first click of a burst checks for updates and starts a ten-second timer
            // that resets clickCount to 0. Trace: click 1 sees 0 and leaves 1; clicks 2 to 16
            // leave 16; click 17 sees 16, which is above 15, and opens the URL dialog. Every later
            // click does the same until the timer fires.
            if (clickCount == 0) {
                checkAppUpdate();
                subscriptions.add(Observable.timer(10, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                // The emitted Long is ignored; only the reset matters.
                                resetClickCount((Long) o);
                            }

                            public void resetClickCount(Long o) {
                                clickCount = 0;
                            }
                        }));
            } else if (clickCount > 15) {
                showDebugUrlDialog();
            }
            clickCount++;
        }
    };

    /**
     * 关于我们
     */
    public View.OnClickListener aboutClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityNavigator.openUrlRequiringLogin((Context) SettingActivity.this,
                    "http://h5.example/h5/site/page?name=about", "关于我们");
        }
    };

    /**
     * 清除缓存
     */
    public View.OnClickListener clearCacheClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs the clear on io and updates the cache label on the main thread.
            subscriptions.add(CacheManager.getInstance(SettingActivity.this).clearCache(SettingActivity.this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Shown as soon as the clear is subscribed, before any result arrives.
                            binding.setVariable(11, "清除中...");
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e.toString());
                            // On failure the label shows that clearing failed.
                            binding.setVariable(11, "清除失败");
                        }

                        @Override
                        public void onNext(Object o) {
                            // The emitted Boolean is not inspected; any item shows 0M.
                            onCacheCleared((Boolean) o);
                        }

                        public void onCacheCleared(Boolean res) {
                            binding.setVariable(11, "0M");
                        }
                    }));
        }
    };

    /**
     * 检查升级
     */
    private void checkAppUpdate() {
        // The result arrives on the main thread, where a dialog or a toast is shown.
        subscriptions.add(RecommendRepository.getInstance(this).checkAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AppUpdateInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        // Any failure of the update check tells the user the check failed.
                        showToast(SettingActivity.this, "检查更新失败，请重试！");
                    }

                    @Override
                    public void onNext(AppUpdateInfo appUpdateInfo) {
                        applyUpdateInfo(appUpdateInfo);
                    }

                    public void applyUpdateInfo(AppUpdateInfo updateInfo) {
                        // A null info or an empty version code shows nothing. Otherwise the code
                        // is parsed and compared with the installed version: a server code of 12
                        // against an installed 11 opens the update dialog, while 11 or lower shows
                        // the up-to-date toast.
                        if (updateInfo != null) {
                            String versionCode = updateInfo.getVersionCode();
                            if (!TextUtils.isEmpty(versionCode)) {
                                int code = Integer.valueOf(versionCode);
                                if (code > CommonUtil.getVersionCode(getApplicationContext())) {
                                    showUpdateDialog(updateInfo.getUrl(), updateInfo.getContent());
                                } else {
                                    showToast(SettingActivity.this, "您安装的是最新版本！");
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * 显示输入内网地址的窗口
     */
    private void showDebugUrlDialog() {
        // When 打开 is pressed, the typed text goes unchanged to the navigator as the URL, titled
        // 测试.
        final EditText urlEdit = new EditText(this);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("请输入内部网址");
        builder.setView(urlEdit);
        builder.setPositiveButton("打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityNavigator.openUrlRequiringLogin((Context) SettingActivity.this, urlEdit.getText().toString(), "测试");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示升级对话框
     */
    private void showUpdateDialog(final String url, String content) {
        // show() comes before the window's setContentView because AlertDialog installs its own
        // layout when first shown; replacing the content afterwards keeps the custom layout.
        updateDialog = new AlertDialog.Builder(this).create();
        updateDialog.show();
        // Not cancelable, so back or a touch outside cannot close it; only the OK button dismisses
        // it.
        updateDialog.setCancelable(false);
        Window window = updateDialog.getWindow();
        window.setContentView(R.layout.dialog_softupdate_alert);
        // A transparent background lets the custom layout's own shape show.
        window.setBackgroundDrawableResource(R.color.transparent);
        TextView titleTv = (TextView) window.findViewById(R.id.dialog_alert_com_title_tv);
        TextView okBtn = (TextView) window.findViewById(R.id.dialog_alert_com_ok_btn);
        titleTv.setText("亲，示例应用发现新版本!\n" + content);
        // Lets the title scroll when the release notes are long.
        titleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                // Dismisses first, then hands the download URL to SoftUpdateManager.
                new SoftUpdateManager(SettingActivity.this).startUpdate(url);
            }
        });
    }

    /**
     * 选择图片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 carries the chosen file's path; any other result code changes nothing.
        if (resultCode == 3) {
            avatarPath = data.getStringExtra("path");
            // An empty path skips both the preview and the upload.
            if (!TextUtils.isEmpty(avatarPath)) {
                // The local file is previewed at once, before the upload finishes.
                Glide.with(SettingActivity.this).load(avatarPath).override(200, 200).into(avatarView);
                uploadAvatar(avatarPath);
            }
        }
    }

    /**
     * 请求七牛上传服务器Token
     *
     * @param path
     */
    private void uploadAvatar(final String path) {
        // One key is built from "avatar" and the current CommonUtil.count and then captured, so
        // the token request and the later upload use the same key.
        final String key = CommonUtil.buildImagePaths("avatar",
                CommonUtil.count.intValue());
        // Asks for an upload token with type 1, the user id and the key. On success, the token
        // goes with the path and key to the compression step.
        subscriptions.add(MyDataRepository.getInstance(getApplicationContext()).getUploadToken(1,
                CommonUtil.getUid((Context) SettingActivity.this), key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        Logger.e("onCompleted------------");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("onError------------");
                        showToast(SettingActivity.this, "修改失败，请重试！");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Raw-typed stream, so the item is cast to TokenRes.
                        onTokenReceived((TokenRes) o);
                    }

                    public void onTokenReceived(TokenRes token) {
                        downloadAndUploadAvatar(path, token.getToken(), key);
                    }
                }));
    }

    /**
     * 压缩并上传头像
     *
     * @param path
     * @param token
     * @param key
     */
    private void downloadAndUploadAvatar(final String path, final String token, final String key) {
        new AsyncTask<Void, Void, Void>() {
            // Filled in the background and read in onPostExecute; AsyncTask makes the background
            // result visible on the main thread.
            byte[] bytes = null;

            @Override
            protected Void doInBackground(Void... params) {
                // Decodes the file and compresses it; any exception leaves bytes null.
                try {
                    //压缩
                    bytes = CommonUtil.compressBitmap(CommonUtil.decodeBitmapFile(path));
                } catch (Exception e) {
                    bytes = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Null or zero-length bytes end the chain with a toast; otherwise the upload
                // starts from the main thread.
                if (bytes != null && bytes.length > 0) {
                    uploadToQiniu(bytes, token, key);
                } else {
                    showToast(SettingActivity.this, "修改失败，请重试！");
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes pending calls so their callbacks no longer reach this activity, and
        // unlike unsubscribe it leaves the composite usable.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
    }

    /**
     * 上传服务器
     */
    private void uploadToQiniu(byte[] bytes, String token, String key) {
        // Qiniu timeouts are in seconds: 20 to connect and 60 for the response.
        Configuration.Builder builder = new Configuration.Builder()
                .connectTimeout(20)
                .responseTimeout(60);
        // System property raldabex.server, when set, takes the upload as it takes the app's other calls (core/modelcore/ApiClient),
        // path kept; a fixed zone then names the upload host, since the automatic one asks Qiniu's own query host first
        final okhttp3.HttpUrl server = okhttp3.HttpUrl.parse(System.getProperty("raldabex.server", ""));
        if (server != null) {
            builder.zone(FixedZone.zone0).urlConverter(new UrlConverter() {
                @Override
                public String convert(String url) {
                    // Keeps everything in the upload URL except scheme, host and port, which come
                    // from the property URL. For example, an https upload URL on port 443 with a
                    // property naming http on port 8080 becomes http on 8080 at the property's
                    // host.
                    return okhttp3.HttpUrl.parse(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
                }
            });
        }
        Configuration options = builder.build();
        // A null last argument means default upload options.
        new UploadManager(options).put(bytes, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Success needs an OK response info and a non-empty JSON reply. That reply is
                // wrapped in a one-element array, so {"key":"k"} becomes [{"key":"k"}], before it
                // is reported.
                if (info != null && info.isOK() && response != null && !TextUtils.isEmpty(response.toString())) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(response);
                    reportAvatarChange(jsonArray.toString());
                    Logger.e("jsonArray.toString()-----------" + jsonArray.toString());
                } else {
                    showToast(SettingActivity.this, "上传失败，请重试！");
                }
            }
        }, null);
    }

    /**
     * 提交新头像并广播头像变更
     */
    private void reportAvatarChange(String content) {
        // Sends the wrapped upload reply with type 1 and the user id.
        subscriptions.add(MyDataRepository.getInstance(getApplicationContext()).updateAvatar(1,
                CommonUtil.getUid(getApplicationContext()), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        Logger.e("onCompleted------------");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast(SettingActivity.this, "修改失败，请重试！");
                    }

                    @Override
                    public void onNext(Object o) {
                        Logger.e("preOrderRes------------" + o.toString());
                        // On success, broadcasts change_avatar carrying the local file path from
                        // avatarPath, not the uploaded key.
                        Intent i = new Intent("change_avatar");
                        i.putExtra("path", avatarPath);//更换头像路径
                        sendBroadcast(i);
                    }
                }));
    }
}
