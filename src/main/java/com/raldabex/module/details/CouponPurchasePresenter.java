/*
 * Drives the coupon detail screen: it loads the coupon detail, claims free coupons, and runs paid
 * purchases through Alipay or WeChat Pay. The constructor registers itself on the view, start
 * loads the detail, and the view's click handler calls receiveCoupon or showPurchaseDialog. A paid
 * purchase first requests a pre-order; on a valid one it records the game package, group id and
 * coupon id in fields, then hands off to the chosen SDK. Alipay results return through payHandler,
 * and finishPurchase does the same follow-up from those stored fields: show the use-now dialog and
 * notify the view.
 */
package com.raldabex.module.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.common.Coupon;
import com.raldabex.module.details.data.GameDetailsRepository;
import com.raldabex.module.details.data.bean.CouponDetailRes;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.PrePayOrder;
import com.raldabex.module.my.data.bean.PreOrderRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.PayResult;
import com.raldabex.widget.ConfirmDialog;
import com.raldabex.widget.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 卡券购买处理器
 */

public class CouponPurchasePresenter extends RxPresenter implements DetailCallbacks.DetailBaseView {

    private Context context;
    private CouponDetailActivity activity;
    private GameDetailsRepository detailRepository;

    DetailCallbacks.CouponDetailView couponView;


    private String couponId;
    String pendingCouponId;

    private PayDialog purchaseDialog;
    private ConfirmDialog confirmDialog;

    //微信支付
    private IWXAPI wxApi;

    String gamePackage;
    String gameGroupId;


    public CouponPurchasePresenter(Context context, String couponId, GameDetailsRepository detailRepository, DetailCallbacks.CouponDetailView view) {
        // Handing the presenter to the view here lets the fragment call start and the click
        // actions; context must be a CouponDetailActivity or the cast below throws.
        super(view);
        view.setPresenter(this);
        this.activity = (CouponDetailActivity) context;
        this.detailRepository = detailRepository;
        this.couponId = couponId;
        this.context = context;
        this.couponView = view;
    }

    public void loadDetail(String couponId) {
        subscribe(detailRepository.getCouponDetail(1, couponId),
                new SimpleSubscriber<CouponDetailRes>() {
                    @Override
                    public void onSuccess(CouponDetailRes login) {
                        couponView.showCouponDetail(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        try {
                            // Only ApiException errors reach the view; any other throwable fails
                            // this cast, the exception is swallowed and nothing is shown.
                            ApiException ex = (ApiException) e;
                            couponView.showErrorMsg(ex.getMessage());
                        } catch (Exception ex) {
                        }
                    }
                });
    }


    @Override
    public void start() {

        // The WeChat API is created and registered only on the first start. Later calls only
        // reload the detail.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID"); //注册到微信支付
        }
        loadDetail(couponId);
    }


    public void showPurchaseDialog(final Coupon coupon) {
        // The dialog is built on the first call and reused; its purchase requests use this
        // presenter's couponId plus the package and group id of the coupon passed on that first
        // call.
        if (purchaseDialog == null) {
            purchaseDialog = new PayDialog(context, new PayDialog.PayClickListener() {
                @Override
                public void onAlipayClick() {
                    // Payment type 1 selects Alipay; 3 selects WeChat, because requestPurchase
                    // treats any value other than 1 as WeChat.
                    requestPurchase(1, couponId, coupon.getGamePackage(), coupon.getGameGroupId());
                    purchaseDialog.dismiss();
                }

                @Override
                public void onWechatClick() {
                    requestPurchase(3, couponId, coupon.getGamePackage(), coupon.getGameGroupId());
                    purchaseDialog.dismiss();
                }
            });
        }
        purchaseDialog.show();
    }

    /**
     * 调起微信支付的方法
     */
    private void launchWeChatPay(PrePayOrder order) {

        // Every request field is copied from the pre-order returned by the server; wxApi must
        // already exist, which start ensures.
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        wxApi.sendReq(req);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            String strData = msg.getData().getString("data");
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult(strData);
                    String resultStatus = payResult.getResultStatus();
                    StringBuilder builder = new StringBuilder();
                    // Status 9000 counts as paid and shows the use dialog, 8000 only reports that
                    // the result is being confirmed, and every other status, null included,
                    // reports failure; the chosen text is always passed to showErrorMsg.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        builder.append("支付成功");
                        showUseCouponDialog(gamePackage, gameGroupId);
                        couponView.onDataChanged();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        builder.append("充值结果确认中");
                    } else {
                        builder.append("充值失败");
                    }
                    couponView.showErrorMsg(builder.toString());
                    break;
                }
            }
        }
    };

    /**
     * 调起支付宝支付
     */
    final void startAlipay(final String payInfo) {
        // PayTask.pay blocks until the payment flow ends, so it runs on its own thread; the result
        // string is posted to payHandler with what 1, the only case handleMessage acts on.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(payInfo);

                    Message msg = payHandler.obtainMessage();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("data", result);
                    msg.setData(bundle);
                    payHandler.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                    com.orhanobut.logger.Logger.e(e.toString());
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void finishPurchase() {
        showUseCouponDialog(gamePackage, gameGroupId);
        couponView.onDataChanged();
    }

    /**
     * 领取免费卡券
     */
    public void receiveCoupon(String couponId, final String gamePackage, final String gameGroupId) {

        // On success the use dialog gets the package and group id passed in here, not the fields
        // set by requestPurchase.
        subscribeSilently(MyDataRepository.getInstance(context).useCoupon(1, CommonUtil.getUid(context), couponId), new SimpleSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                showUseCouponDialog(gamePackage, gameGroupId);
                couponView.onDataChanged();
            }

            @Override
            public void onError(Throwable e) {
                try {
                    ApiException ex = (ApiException) e;
                    couponView.showErrorMsg(ex.getMessage());
                } catch (Exception ex) {
                    com.orhanobut.logger.Logger.e(ex, "coupon error");
                }
            }
        }, true);
    }

    /**
     * 领取付费卡券
     *
     * @param payType 支付方式：1 为支付宝，其他为微信
     */
    private void requestPurchase(int payType, String couponId, final String gamePackage, final String gameGroupId) {

        subscribeSilently(
                MyDataRepository.getInstance(context).preOrderWithCoupon(1, CommonUtil.getUid(context), couponId, payType),
                new SimpleSubscriber<PreOrderRes>() {
                    @Override
                    public void onSuccess(PreOrderRes preOrderRes) {

                        // A missing pre-order, pay data or sign stops here with an error message
                        // and leaves the stored fields untouched.
                        if (preOrderRes == null || preOrderRes.getPayData() == null || TextUtils.isEmpty(preOrderRes.getPayData().getSign())) {
                            couponView.showErrorMsg("支付失败，请重试!");
                            return;
                        }
                        // These fields are read later by payHandler and finishPurchase, which
                        // receive no arguments of their own.
                        CouponPurchasePresenter.this.gamePackage = gamePackage;
                        CouponPurchasePresenter.this.gameGroupId = gameGroupId;
                        CouponPurchasePresenter.this.pendingCouponId = couponId;

                        if (payType == 1) {
                            // For Alipay the sign field serves as the whole order string handed to
                            // PayTask.
                            startAlipay(preOrderRes.getPayData().getSign());
                        } else {
                            launchWeChatPay(preOrderRes.getPayData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            ApiException ex = (ApiException) e;
                            couponView.showErrorMsg(ex.getMessage());
                        } catch (Exception ex) {
                            couponView.showErrorMsg("支付失败，请重试!");
                        }
                    }
                }, true);
    }

    private void showUseCouponDialog(final String gamePackage, final String gameGroupId) {
        // A new dialog is created on each call and stored in confirmDialog so its listener can
        // dismiss it before opening game details or launching the game.
        confirmDialog = new ConfirmDialog(context, "提示", "您已成功购买该卡券，是否立即在游戏中使用？", "立即使用", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                if (!CommonUtil.isGameCached(gamePackage)) {
                    couponView.showErrorMsg("请先下载游戏！");
                    ActivityNavigator.openGameDetails(gameGroupId, activity);
                } else {
                    CommonUtil.launchGame(context, gamePackage);
                }
            }
        });
        confirmDialog.show();
    }

}
