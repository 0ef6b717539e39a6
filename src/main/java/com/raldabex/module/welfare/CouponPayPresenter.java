/*
 * Loads coupon pages for one content type and runs the free-claim and purchase flows for a coupon.
 * Paging uses currentPage and previousPage: a refresh loads page 1 and resets both, and a
 * load-more asks for currentPage + 1 only when that page is not already requested. Buying goes
 * from the pay dialog to a pre-order request and then to either Alipay or a WeChat PayReq. Alipay
 * runs on a worker thread whose result returns through payHandler. Until that result arrives, the
 * chosen coupon is held in payCouponId, payGamePackage and payGameGroupId. A successful free claim
 * or Alipay payment shows a dialog offering to launch the game and lowers the coupon's residue in
 * the view.
 */
package com.raldabex.module.welfare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.PreOrderRes;
import com.raldabex.module.my.data.bean.PrePayOrder;
import com.raldabex.module.welfare.data.api.WelfareRepository;
import com.raldabex.module.welfare.data.bean.CouponCenterRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.PayResult;
import com.raldabex.widget.ConfirmDialog;
import com.raldabex.widget.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CouponPayPresenter extends ListPresenter
        implements CouponCenterContract.CouponPresenter {
    private final String contentType;
    CouponCenterContract.CouponView couponView;
    private WelfareRepository repository;
    Context context;
    /**
     * Last page loaded successfully; it is 1 after a refresh.
     */
    public int currentPage = 1;
    /**
     * The currentPage value whose next page was last requested. A value of -1 means no request is
     * marked, so the next load-more goes through.
     */
    public int previousPage = -1;
    private IWXAPI wxApi;
    private PayDialog payDialog;
    private ConfirmDialog confirmDialog;

    /**
     * The handler is created with the presenter, which the fragment builds in onCreate on the main
     * thread. Results posted from the Alipay thread are therefore handled there too.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String data = msg.getData().getString("data");
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult(data);
                    String resultStatus = payResult.getResultStatus();
                    StringBuilder sb = new StringBuilder();
                    // A status of "9000" is treated as success and "8000" as still being
                    // confirmed; anything else is a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sb.append("支付成功");
                        // Reads the fields stored by payCoupon, since the worker thread passes
                        // back only the raw result string.
                        showUseNowDialog(payGamePackage, payGameGroupId, false);
                        couponView.decreaseResidue(payCouponId);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            sb.append("充值结果确认中");
                        } else {
                            sb.append("充值失败");
                        }
                    }
                    // Every outcome, success included, is reported through showErrorMsg.
                    couponView.showErrorMsg(sb.toString());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set in payCoupon just before paying and read when the Alipay result arrives; a second
     * purchase started before then overwrites them.
     */
    String payCouponId;
    String payGamePackage;
    String payGameGroupId;

    public void loadCoupons(final boolean isPtr, String page) {
        subscribeSilently(repository.fetchCouponCenter(page, contentType),
                new LoadSubscriber<CouponCenterRes>(isPtr) {
                    @Override public void onSuccess(CouponCenterRes coupons, boolean isPtr) {
                        if (isPtr) {
                            // A refresh resets paging to page 1 and clears the request marker.
                            currentPage = 1;
                            previousPage = -1;
                            if (!TextUtils.isEmpty(CommonUtil.getUid(context))
                                    && coupons != null) {
                                // The shared platform gold value is only updated on a refresh, and
                                // only when a uid is present.
                                CommonUtil.platformGold = coupons.getPlatformGold();
                            }
                        } else {
                            // For example, with currentPage 1, page 2 is requested, and success
                            // makes currentPage 2. previousPage stays 1, so the next load-more (2
                            // != 1) asks for page 3.
                            currentPage += 1;
                        }
                        couponView.dismissLoadingIndicator();
                        couponView.showCoupons(coupons, isPtr);
                    }

                    @Override public void onFailure(Throwable e, boolean isPtr) {
                        // Clearing the marker lets the same page be requested again, because
                        // currentPage did not move.
                        previousPage = -1;
                        // The error view replaces the list only for load-more failures; a failed
                        // refresh is only logged.
                        if (!isPtr) {
                            couponView.showErrorView();
                        }
                        StringBuilder builder = new StringBuilder();
                        StackTraceElement[] stackTrace = e.getStackTrace();
                        for (StackTraceElement elemnt : stackTrace) {
                            builder.append(elemnt.toString()).append("\n");
                        }
                        com.orhanobut.logger.Logger.e(builder.toString());
                    }
                }, !page.equals("1"));
    }

    public CouponPayPresenter(Context context, WelfareRepository repository, String action,
            CouponCenterContract.CouponView couponView) {
        super(couponView);
        this.repository = repository;
        this.context = context;
        this.contentType = action;
        this.couponView = couponView;
    }

    @Override public void start() {
        super.start();
        if (wxApi == null) {
            // Created once and kept across later start calls; sendWechatPay needs it.
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Every start reloads page 1 as a refresh.
        loadCoupons(true, "1");
    }

    @Override public void onLoadStateChanged(int state) {
        // For example, with currentPage 3 and previousPage -1, previousPage becomes 3 and page "4"
        // is loaded. A second pull before that succeeds sees 3 == 3 and only logs.
        if (currentPage != previousPage) {
            previousPage = currentPage;
            loadCoupons(false, "" + (currentPage + 1));
        } else {
            com.orhanobut.logger.Logger.d("重复上拉");
        }
    }

    public void receiveFreeCoupon(final String couponId, final String gamePackage,
            final String gameGroupId) {
        subscribeSilently(
                MyDataRepository.getInstance(context).useCoupon(1, CommonUtil.getUid(context),
                        couponId),
                new SimpleSubscriber<Object>() {
                    // The response body is ignored; completing the request is enough to show the
                    // dialog and lower the residue.
                    @Override public void onSuccess(Object o) {
                        showUseNowDialog(gamePackage, gameGroupId, true);
                        couponView.decreaseResidue(couponId);
                    }

                    // Only ApiException messages reach the user; any other error fails the cast
                    // and is just logged.
                    @Override public void onError(Throwable e) {
                        try {
                            ApiException exception = (ApiException) e;
                            couponView.showErrorMsg(exception.getMessage());
                        } catch (Exception e1) {
                            com.orhanobut.logger.Logger.e(e1, "coupon error");
                        }
                    }
                }, true);
    }

    public void showPayDialog(final String couponId, final String gamePackage,
            final String gameGroupId) {
        // rebuilt for every coupon so the listener pays for the coupon just clicked
        payDialog = new PayDialog(context, new PayDialog.PayClickListener() {
            @Override public void onAlipayClick() {
                // Pay way 1 means Alipay and 3 means WeChat. payCoupon checks only for 1 and
                // treats any other value as WeChat.
                payCoupon(1, couponId, gamePackage, gameGroupId);
                payDialog.dismiss();
            }

            @Override public void onWechatClick() {
                payCoupon(3, couponId, gamePackage, gameGroupId);
                payDialog.dismiss();
            }
        });
        payDialog.show();
    }

    private void payCoupon(final int payWay, final String couponId, final String gamePackage,
            final String gameGroupId) {
        subscribeSilently(MyDataRepository.getInstance(context)
                        .preOrderWithCoupon(1, CommonUtil.getUid(context), couponId, payWay),
                new SimpleSubscriber<PreOrderRes>() {
                    @Override public void onSuccess(PreOrderRes preOrderRes) {
                        // Missing pay data or an empty sign stops the flow before any payment
                        // call.
                        if (preOrderRes == null
                                || preOrderRes.getPayData() == null
                                || TextUtils.isEmpty(preOrderRes.getPayData().getSign())) {
                            couponView.showErrorMsg("支付失败，请重试!");
                            return;
                        }
                        // These are stored only after the pre-order succeeds, so the Alipay result
                        // handler can reach them.
                        payGamePackage = gamePackage;
                        payGameGroupId = gameGroupId;
                        payCouponId = couponId;
                        if (payWay == 1) {
                            startAlipay(preOrderRes.getPayData().getSign());
                        } else {
                            sendWechatPay(preOrderRes.getPayData());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        try {
                            ApiException exception = (ApiException) e;
                            couponView.showErrorMsg(exception.getMessage());
                        } catch (Exception e1) {
                            e.printStackTrace();
                            couponView.showErrorMsg("支付失败，请重试!");
                        }
                    }
                }, true);
    }

    private void showUseNowDialog(final String gamePackage, final String gameGroupId,
            boolean isFree) {
        // isFree only switches the wording between a claimed and a bought coupon.
        confirmDialog = new ConfirmDialog(context, "提示",
                "您已成功" + (isFree ? "领取" : "购买") + "该卡券，是否立即在游戏中使用？", "立即使用",
                new ConfirmDialog.ConfirmListener() {
                    @Override public void onConfirm() {
                        confirmDialog.dismiss();
                        // If the game isn't cached, the user is told to download it and sent to
                        // its details; otherwise the game is launched directly.
                        if (!CommonUtil.isGameCached(gamePackage)) {
                            // 没有游戏，跳转详情
                            couponView.showErrorMsg("请先下载游戏！");
                            ActivityNavigator.openGameDetails(gameGroupId, context);
                        } else {
                            CommonUtil.launchGame(context, gamePackage);
                        }
                    }
                });
        confirmDialog.show();
    }

    private void sendWechatPay(PrePayOrder payData) {
        //商家标识
        //预支付码
        //随机串，防重发
        //时间戳，防重发
        //商家根据财付通文档填写的数据和签名

        PayReq req = new PayReq();
        // Copies each field of the server's pre-order into the PayReq unchanged, including the
        // server-computed sign.
        req.appId = payData.getAppid();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.nonceStr = payData.getNoncestr();
        req.timeStamp = payData.getTimestamp();
        req.packageValue = payData.getPackageValue();
        req.sign = payData.getSign();
        // Relies on wxApi having been set in start.
        wxApi.sendReq(req);
    }

    private void startAlipay(final String payInfo) {
        Runnable mAlipayRunnable = new Runnable() {
            @Override public void run() {
                try {
                    // Casts the context to CouponCenterActivity, so the Alipay route expects the
                    // presenter to have been built with that activity as its context.
                    PayTask alipay = new PayTask((CouponCenterActivity) context);
                    String result = alipay.pay(payInfo);//支付功能的方法
                    // The result string goes back to payHandler as message 1 under the key "data",
                    // which handleMessage reads.
                    Message msg = payHandler.obtainMessage();
                    msg.what = 1;
                    Bundle b = new Bundle();
                    b.putString("data", result);
                    msg.setData(b);
                    payHandler.sendMessage(msg);
                } catch (Exception e) {
                    // On an exception no message is posted, so handleMessage never runs for that
                    // payment.
                    e.printStackTrace();
                }
            }
        };
        Thread mAlipayThread = new Thread(mAlipayRunnable);
        mAlipayThread.start();
    }
}
