/*
 * Loads one gift's details for the current user and runs the claim and copy requests that the gift
 * detail view triggers. Each request goes to the repository and is subscribed through
 * RxPresenter's subscribe with one of three subscriber fields. A successful claim or copy opens a
 * ConfirmDialog on the given context, showing the returned code with a copy button. The two claim
 * paths also call showMessage, so the view moves the gift to state 2.
 */
package com.raldabex.module.details;

import android.content.Context;

import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.details.data.bean.GiftDetailRes;
import com.raldabex.module.details.data.source.DetailsDataSource;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.ConfirmDialog;

public class GiftDetailPresenter extends RxPresenter implements GiftContract.Callback {

    private DetailsDataSource repository;
    private String giftId;
    GiftContract.GiftView giftView;

    Context context;
    /**
     * context serves both the CommonUtil.getUid lookups and every dialog and clipboard call below.
     */
    public GiftDetailPresenter(Context context, String giftId, DetailsDataSource repository, GiftContract.GiftView view) {
        super(view);
        // Registering here gives the view its presenter before the view's onActivityCreated calls
        // start.
        view.setPresenter(this);
        this.repository = repository;
        this.giftId = giftId;
        this.context = context;
        this.giftView = view;
    }

    /**
     * The response reaches showGiftDetail even when its detail is null, and the view shows its
     * empty state in that case; the null check here only guards the log line.
     */
    public void loadGiftDetail(String uid, String giftId) {
        subscribe(repository.getGiftDetail(1, uid, giftId), new SimpleSubscriber<GiftDetailRes>() {
            @Override
            public void onSuccess(GiftDetailRes res) {
                if (res.getGameGiftDetail() != null) {
                    com.orhanobut.logger.Logger.d(res.getGameGiftDetail().getGiftName());
                }
                giftView.showGiftDetail(res);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only an ApiException gets its message shown. Any other error fails the cast, the
                // ClassCastException is swallowed, and only super.onError runs.
                try {
                    ApiException apiException = (ApiException) e;
                    giftView.showErrorMsg(apiException.getMessage());
                } catch (Exception ignored){}
            }
        });
    }

    /**
     * One subscriber instance serves every claimGift call.
     */
    private SimpleSubscriber<GetGiftRes> claimCallback = new SimpleSubscriber<GetGiftRes>() {
        @Override
        public void onSuccess(final GetGiftRes res) {
            // Stored in giftDialog so the confirm listener can dismiss it. copyCallback writes the
            // same field, so a later copy result replaces this reference before that dialog is
            // dismissed.
            giftDialog = new ConfirmDialog(context, "恭喜，获得了礼包",
                    "您的礼包，3小时内属于你独有，之后就进入了公海，大家共享，被淘号，请抓紧时间使用，帮你放在了‘我的礼包’中。\n\n礼包卡号：" +
                            res.getGiftCode(),
                    "复制卡号",
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            CommonUtil.copyText(context, res.getGiftCode());
                            giftDialog.dismiss();
                        }
                    }
            );
            giftDialog.show();
            // Runs right after the dialog is shown, switching the view's gift to state 2 with the
            // new code.
            giftView.showMessage(res.getGiftCode());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            try {
                ApiException apiException = (ApiException) e;
                giftView.showErrorMsg(apiException.getMessage());
            } catch (Exception ignored){}
        }
    };

    String pendingPrice;

    /**
     * Used by claimGiftPrivate. It follows the same flow as claimCallback, but with the
     * exclusive-gift wording and its own freeGiftDialog field.
     */
    private SimpleSubscriber<GetGiftRes> privateClaimCallback = new SimpleSubscriber<GetGiftRes>() {
        @Override
        public void onSuccess(final GetGiftRes res) {
            freeGiftDialog = new ConfirmDialog(context, "你的礼包",
                    "亲，次礼包属于您独有，不会进入淘号区，单击复制卡号，就进入了剪切板，点击复制就可以使用，\n\n礼包卡号：" +
                            res.getGiftCode(),
                    "复制卡号",
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            CommonUtil.copyText(context, res.getGiftCode());
                            freeGiftDialog.dismiss();
                        }
                    }
            );
            freeGiftDialog.show();
            giftView.showMessage(res.getGiftCode());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            try {
                ApiException apiException = (ApiException) e;
                giftView.showErrorMsg(apiException.getMessage());
            } catch (Exception ignored){}
        }
    };

    String pendingCode;
    /**
     * Used by copyGift. Unlike the claim callbacks it never calls showMessage, so the view's gift
     * keeps its state.
     */
    private SimpleSubscriber<GetGiftRes> copyCallback = new SimpleSubscriber<GetGiftRes>() {
        @Override
        public void onSuccess(final GetGiftRes res) {
            giftDialog = new ConfirmDialog(context, "恭喜，获得了礼包",
                    "您的礼包，属于公海的，大家共享的，赶快查看是否被使用了，下次来早点吧。\n\n" + "礼包卡号：" +
                            res.getGiftCode(), "复制卡号", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    CommonUtil.copyText(context, res.getGiftCode());
                    giftDialog.dismiss();
                }
            });
            giftDialog.show();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Logs every error before the same ApiException handling that the other callbacks use.
            com.orhanobut.logger.Logger.e(e.toString());
            try {
                ApiException apiException = (ApiException) e;
                giftView.showErrorMsg(apiException.getMessage());
            } catch (Exception ignored){}
        }
    };

    @Override
    public void start() {
        // Called from the view's onActivityCreated; the uid is read at call time and not stored.
        com.orhanobut.logger.Logger.d("subscribe giftId = " + giftId);
        loadGiftDetail(CommonUtil.getUid(context), giftId);
    }

    @Override
    public void copyGift(String giftId) {
        // The last argument is "2" here and "1" for both claim calls; the view routes state 3
        // gifts to this method.
        subscribe(repository.getGift(1,
                CommonUtil.getUid(context),
                giftId,
                "2"),
                copyCallback
        );
    }

    @Override
    public void claimGift(String giftId, String price) {
        pendingPrice = price;
        // claimGift and claimGiftPrivate send identical requests and differ only in which callback
        // presents the result.
        subscribe(repository.getGift(1, CommonUtil.getUid(context), giftId, "1"), claimCallback);
    }

    @Override
    public void claimGiftPrivate(String giftId, String code) {
        this.pendingCode = code;
        subscribe(repository.getGift(1, CommonUtil.getUid(context), giftId, "1"), privateClaimCallback);
    }

    ConfirmDialog giftDialog, freeGiftDialog;
}
