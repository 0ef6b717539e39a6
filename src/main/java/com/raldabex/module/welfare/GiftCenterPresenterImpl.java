/*
 * Drives the gift center. It pages the gift list from WelfareRepository into the view and claims
 * or fetches gift codes through GameDetailsRepository. Paging state lives in pageNumber and
 * lastLoadedPage: start loads page 1 as a refresh, and onLoadStateChanged asks for the next page.
 * Each code method first checks for a login uid, stores the ids or names its callback needs in
 * fields, then subscribes one of three shared callbacks. Each callback shows a dialog with the
 * code; the two claim paths also tell the view to mark the gift received.
 */
package com.raldabex.module.welfare;

import android.content.Context;
import android.text.TextUtils;

import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.details.data.GameDetailsRepository;
import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.welfare.data.api.WelfareRepository;
import com.raldabex.module.welfare.data.bean.GiftCenterRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.ConfirmDialog;

public class GiftCenterPresenterImpl extends ListPresenter implements GiftCenterContract.GiftCenterPresenter{

    private WelfareRepository giftCenterModel;
    Context context;
    GiftCenterContract.GiftCenterView view;

    // 页码从1开始
    public int pageNumber = 1;
    // 记录上次加载的页码，用于防止重复取加载同一页面数据
    public int lastLoadedPage = -1;

    //===================礼包领取的一些变量
    String giftId;
    String receiveGiftId;
    String giftName;
    String packageName;
    ConfirmDialog codeDialog;
    String copyGiftName;
    ConfirmDialog receivedDialog;
    /**
     * Taken from GameDetailsRepository.getInstance; used only for the three gift-code requests.
     */
    private final GameDetailsRepository giftDetailRepository;
    GiftCenterActivity activity;

    /**
     * The context must be a GiftCenterActivity, since it is cast to one. Handing this presenter to
     * the view here is what wires the two together.
     */
    public GiftCenterPresenterImpl(Context context, WelfareRepository giftCenterModel, GiftCenterContract.GiftCenterView view) {
        super(view);
        view.setPresenter(this);
        this.giftCenterModel = giftCenterModel;
        this.context = context;
        this.view = view;
        activity = (GiftCenterActivity) context;
        giftDetailRepository = GameDetailsRepository.getInstance(context);

    }

    public void loadGifts(boolean isRefresh, String page) {

        subscribeSilently(giftCenterModel.fetchGiftCenter(page, CommonUtil.getUid(context)), new LoadSubscriber<GiftCenterRes>(isRefresh) {
            @Override
            public void onSuccess(GiftCenterRes data, boolean isRefresh) {
                // Example: after a refresh pageNumber is 1; a successful load of page 2 makes it
                // 2, so the next request is for page 3.
                if (isRefresh) {
                    pageNumber = 1;
                    lastLoadedPage = -1;
                } else {
                    pageNumber++;
                }
                view.showGiftList(data, isRefresh);
            }

            @Override
            public void onFailure(Throwable e, boolean isRefresh) {
                // Clearing the guard lets the next scroll request the same page again; pageNumber
                // is unchanged, so the failed page is retried.
                lastLoadedPage = -1;
                if (!isRefresh) {
                    view.onLoadMoreError();
                }
                // Logs the whole stack trace as one newline-separated message.
                StringBuilder builder = new StringBuilder();
                StackTraceElement[] stackTrace = e.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTrace) {
                    builder.append(stackTraceElement.toString() + "\n");
                }
                com.orhanobut.logger.Logger.e(builder.toString());
            }
        }, !page.equals("1"));

    }

    @Override public void start() {
        super.start();
        loadGifts(true, "1");
    }

    @Override public void onLoadStateChanged(int code) {
        // Duplicate guard. With pageNumber 1 and lastLoadedPage -1, the first call stores 1 and
        // requests page 2; a second call before the response sees 1 == 1 and is only logged.
        // Success advances pageNumber and failure resets lastLoadedPage, and either one reopens
        // the guard.
        if (pageNumber != lastLoadedPage) {
            lastLoadedPage = pageNumber;
            loadGifts(false, "" + (pageNumber + 1));
        } else com.orhanobut.logger.Logger.d("重复上拉");
    }

    /**
     * Result of getGift: closes any earlier code dialog, shows and copies the code, and marks the
     * row. It reads the giftId, giftName and packageName stored by the latest getGift call.
     */
    private SimpleSubscriber<GetGiftRes> getGiftCallback = new SimpleSubscriber<GetGiftRes>() {
        @Override public void onSuccess(final GetGiftRes res) {
            if (codeDialog != null) codeDialog.dismiss();
            codeDialog = new ConfirmDialog(context, "查看礼包码", "你的礼包码为:\n\n" + res.getGiftCode() + " (已复制)","启动游戏", new ConfirmDialog.ConfirmListener() {
                @Override public void onConfirm() {
                    codeDialog.dismiss();
                    CommonUtil.openGame(activity, giftName, packageName);
                }
            });
            codeDialog.show();
            CommonUtil.copyText(context, res.getGiftCode());

            //将对于的礼包的状态设置为已领取
            view.markGiftReceived(giftId, res.getGiftCode());
        }

        @Override public void onError(Throwable e) {
            // Errors that are not ApiException fail the cast and are shown from the catch.
            try {
                ApiException error = (ApiException) e;
                view.showErrorMsg(error.getMessage());
            } catch (Exception x) {
                view.showErrorMsg(e.getMessage());
            }
        }
    };

    /**
     * Result of fetchGiftCode: the code is copied only when the user confirms, and the row marked
     * is receiveGiftId.
     */
    private SimpleSubscriber<GetGiftRes> receiveCallback = new SimpleSubscriber<GetGiftRes>() {
        @Override public void onSuccess(final GetGiftRes res) {
            receivedDialog = new ConfirmDialog(context, "你的礼包", "亲，次礼包属于您独有，不会进入淘号区，单击复制卡号，就进入了剪切板，点击复制就可以使用，\n\n礼包卡号:" + res.getGiftCode(),"复制卡号", new ConfirmDialog.ConfirmListener() {
                @Override public void onConfirm() {
                    CommonUtil.copyText(context, res.getGiftCode());
                    receivedDialog.dismiss();
                }
            });
            receivedDialog.show();
            view.markGiftReceived(receiveGiftId, res.getGiftCode());
        }

        @Override public void onError(Throwable e) {
            try {
                ApiException error = (ApiException) e;
                view.showErrorMsg(error.getMessage());
            } catch (Exception x) {
                view.showErrorMsg(e.getMessage());
            }
        }
    };


    /**
     * Result of fetchCopyCode: copies the code at once and replaces any open codeDialog.
     * Confirming launches the game by copyGiftName, and no row is marked received.
     */
    private SimpleSubscriber<GetGiftRes> copyCallback = new SimpleSubscriber<GetGiftRes>() {
        @Override public void onSuccess(final GetGiftRes res) {
            CommonUtil.copyText(context, res.getGiftCode());
            if (codeDialog != null) codeDialog.dismiss();
            codeDialog = new ConfirmDialog(context, "查看礼包码", "你的礼包码为\n\n"
                    + res.getGiftCode() + " (已复制)","启动游戏", new ConfirmDialog.ConfirmListener() {
                @Override public void onConfirm() {
                    codeDialog.dismiss();
                    CommonUtil.launchGame(activity, copyGiftName);
                }
            });
            codeDialog.show();
        }

        @Override public void onError(Throwable e) {
            try {
                ApiException error = (ApiException) e;
                view.showErrorMsg(error.getMessage());
            } catch (Exception x) {
                view.showErrorMsg(e.getMessage());
            }
        }
    };

    public void fetchGiftCode(String giftId) {

        // Without a uid the user is sent to login and no request is made.
        if (TextUtils.isEmpty(CommonUtil.getUid(context))) {
            ActivityNavigator.openLogin(context);
        } else {
            // receiveCallback reads this field, so a second call before the first response
            // overwrites the id it will mark.
            receiveGiftId = giftId;
            subscribeSilently(giftDetailRepository.getGift(1,
                    CommonUtil.getUid(context), giftId, "1"), receiveCallback, true);
        }
    }

    public void fetchCopyCode(String giftId, String gameName) {
        if (TextUtils.isEmpty(CommonUtil.getUid(context))) {
            ActivityNavigator.openLogin(context);
        } else {

            copyGiftName = gameName;
            subscribeSilently(
                giftDetailRepository.getGift(1, CommonUtil.getUid(context), giftId, "2"),
                copyCallback, true);
        }
    }

    public void getGift(String giftId, String giftName, String packageName) {
        if (TextUtils.isEmpty(CommonUtil.getUid(context))) {
            ActivityNavigator.openLogin(context);
        } else {
            // getGiftCallback reads these three fields when the response arrives, so the latest
            // call's values win.
            this.giftId = giftId;
            this.giftName = giftName;
            this.packageName = packageName;
            subscribeSilently(
                giftDetailRepository.getGift(1, CommonUtil.getUid(context), giftId, "1"),
                getGiftCallback, true);
        }
    }
}
