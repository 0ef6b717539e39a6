/*
 * Shows customer-service contacts. onCreate binds the layout and a ServiceClickActions handler,
 * then loadCustomerInfo fetches contact data off the main thread. Back on the main thread it
 * stores the QQ and WeChat ids in the static fields and binds a fresh HomeServiceAdapter. The
 * static helpers openQq and copyWechatId and the click handlers read those static fields, so they
 * use the ids from the latest successful fetch. The adapter receives clickListener, whose clicks
 * rerun the fetch, and every fetch joins one CompositeSubscription that onDestroy unsubscribes.
 */
package com.raldabex.module.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.my.adapter.HomeServiceAdapter;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.ServiceCustomerRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 客服界面
 */
public class ServiceActivity extends BaseActivity {
    private ViewDataBinding binding;
    private CompositeSubscription subscriptions;
    private HomeServiceAdapter adapter;
    /**
     * Shared by every instance and by the static helpers; it holds this default until a fetch
     * returns a non-empty wx value, and it keeps the last fetched value after the activity is
     * gone.
     */
    public static String wechatId = "example_service";
    /**
     * Follows the same rule as wechatId, fed by the response's qq value.
     */
    public static String qqNumber = "123456789";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.service_act_view);
        ServiceClickActions actions = new ServiceClickActions(this);
        binding.setVariable(13, actions);
        // Must exist before loadCustomerInfo adds to it on the next step, or the add would fail.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        loadCustomerInfo();
    }

    /**
     * 获取客服联系方式
     */
    private void loadCustomerInfo() {
        // Runs the repository call on the io scheduler and delivers on the main thread, because
        // showCustomerInfo writes to the binding.
        subscriptions.add(MyDataRepository.getInstance(getApplicationContext()).getServiceCustomers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceCustomerRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors show a short message, and the screen keeps whatever ids and adapter it
                    // already had.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ServiceActivity.this, "获取客服信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ServiceCustomerRes serviceCustomerRes) {
                        showCustomerInfo(serviceCustomerRes);
                    }

                    // A null or empty id keeps the previous value. The adapter is always rebuilt
                    // from the response's list and type list and bound again.
                    public void showCustomerInfo(ServiceCustomerRes serviceCustomerRes) {
                        if (!TextUtils.isEmpty(serviceCustomerRes.getWx())) {
                            wechatId = serviceCustomerRes.getWx();
                        }
                        if (!TextUtils.isEmpty(serviceCustomerRes.getQq())) {
                            qqNumber = serviceCustomerRes.getQq();
                        }
                        adapter = new HomeServiceAdapter(ServiceActivity.this, clickListener, serviceCustomerRes.getList(), serviceCustomerRes.getTypeList());
                        binding.setVariable(1, adapter);
                    }
                }));
    }

    /**
     * 点击后重新加载客服信息
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadCustomerInfo();
        }
    };

    /**
     * 处理点击事件
     */
    public static class ServiceClickActions {
        ServiceActivity activity;

        public ServiceClickActions(ServiceActivity activity) {
            this.activity = activity;
        }

        /**
         * 点击打开QQ客服窗口事件
         * @param view
         */
        public void onQqClick(View view) {
            // Reads the static qqNumber, so it uses the latest fetched value or the default.
            openQq(view.getContext(), qqNumber);
        }

        /**
         * 点击复制客服微信号，并提示打开微信
         * @param view
         */
        public void onWechatClick(View view) {
            final Context context = view.getContext();
            // The id is copied before the dialog appears, so it stays on the clipboard even if the
            // dialog is closed without opening WeChat.
            copyWechatId(context);
            new AlertDialog.Builder(context).setTitle("打开微信")
                    .setMessage("您已成功复制客服微信号，打开微信,添加客服后可进行客服咨询!\n" + wechatId)
                    .setPositiveButton("打开微信", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            openWechat(context);
                        }
                    })
                    .setIcon(R.mipmap.ic_launcher).show();
        }

        /**
         * 点击进入反馈界面
         * @param view
         */
        public void onFeedbackClick(View view) {
            Context context = view.getContext();
            context.startActivity(new Intent(context, FeedbackActivity.class));
        }

        /**
         * 点击进入SWFeedbackActivity反馈界面
         * @param view
         */
        public void onSwFeedbackClick(View view) {
            Context context = view.getContext();
            context.startActivity(new Intent(context, SWFeedbackActivity.class));
        }
    }

    /**
     * 启动QQ并打开聊天会话
     * @param context
     * @param qq
     */
    public static void openQq(Context context, String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(context, "请安装手机QQ后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动微信
     * @param context
     */
    public static void openWechat(Context context) {
        Intent intent = new Intent();
        // Targets the WeChat launcher activity explicitly; NEW_TASK lets this start from any
        // Context, not only from an Activity.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }

    /**
     * 复制微信号到剪贴板
     * @param context
     */
    public static void copyWechatId(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with the current static wechatId as plain text.
        cmb.setPrimaryClip(ClipData.newPlainText("from example", wechatId));
    }

    /**
     * 页面销毁时取消订阅
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            // After unsubscribe, any subscription added to the composite is unsubscribed at once,
            // and pending fetches stop delivering to this activity.
            subscriptions.unsubscribe();
        }
    }
}
