/*
 * Drives the game details screen. It loads game details and booking status from
 * GameDetailsRepository, claims gifts and first-recharge cards, and runs a coupon purchase through
 * PayControl, then sends the results to detailsView. Claim calls hand their responses to
 * subscriber fields, which show a ConfirmDialog and mostly report the claimed id back to the view.
 * Claim ids and pending purchase values are kept in fields between a request and its callback. A
 * purchase goes from showPayChooser to requestPayOrder to the PayControl callback set in the
 * constructor, which calls onPaySuccess on success.
 */
package com.raldabex.module.details;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.details.data.GameDetailsRepository;
import com.raldabex.module.details.data.bean.GameDetailsRes;
import com.raldabex.module.details.data.bean.GameIsBookedRes;
import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.PreOrderRes;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.PayControl;
import com.raldabex.widget.ConfirmDialog;
import com.raldabex.widget.PayDialog;

import java.util.List;

import rx.Observer;

/**
 * Presenter for the game details screen: it sends repository calls, shows result dialogs and
 * forwards results to detailsView.
 */
public class GameDetailsPresenter extends RxPresenter implements DetailsContract.DetailsBasePresenter {
   /**
    * Forwards a loaded details response to the view unchanged; only loadGameDetails subscribes it.
    */
   private RxPresenter.SimpleSubscriber<GameDetailsRes> detailsCallback = new RxPresenter.SimpleSubscriber<GameDetailsRes>() {
      public void onSuccess(GameDetailsRes data) {
         GameDetailsPresenter.this.detailsView.showDetails(data);
      }
   };

   private RxPresenter.SimpleSubscriber<GetGiftRes> giftCallback = new RxPresenter.SimpleSubscriber<GetGiftRes>() {
      public void onSuccess(GetGiftRes codeRes) {
         // The dialog is also kept in a field, while its confirm listener dismisses this dialog
         // itself. Each success replaces the previous reference.
         final ConfirmDialog[] dialog = new ConfirmDialog[1];
         dialog[0] = new ConfirmDialog(GameDetailsPresenter.this.context, "恭喜，获得了礼包", "您的礼包，3小时内属于你独有，之后就进入了公海，大家共享，被淘号，请抓紧时间使用，帮你放在了‘我的礼包’中。点击礼包查看使用方法。\n\n礼包卡号:" + codeRes.getGiftCode(), "复制卡号", new ConfirmDialog.ConfirmListener() {
            public void onConfirm() {
               CommonUtil.copyText(GameDetailsPresenter.this.context, codeRes.getGiftCode());
               dialog[0].dismiss();
            }
         });
         GameDetailsPresenter.this.giftDialog = dialog[0];
         GameDetailsPresenter.this.giftDialog.show();
         // giftId is set to the id of the claimGift call this response belongs to just before
         // this runs.
         GameDetailsPresenter.this.detailsView.showGiftCode(GameDetailsPresenter.this.giftId, codeRes.getGiftCode());
      }

      // super.onError runs first. After that, only an ApiException's message reaches the view; for
      // any other error the failed cast is caught and logged, so the user sees no text.
      public void onError(Throwable e) {
         super.onError(e);

         try {
            ApiException ex = (ApiException)e;
            GameDetailsPresenter.this.detailsView.showErrorMsg(ex.getMessage());
         } catch (Exception castError) {
            Logger.e(castError, "onError");
         }

      }
   };

   /**
    * Handles claimSecondGift responses. Unlike giftCallback, the dialog lives only in the
    * secondGiftDialog field, and its listener dismisses whatever that field holds when the button
    * is pressed. secondGiftId is already set before the request is sent.
    */
   private RxPresenter.SimpleSubscriber<GetGiftRes> secondGiftCallback = new RxPresenter.SimpleSubscriber<GetGiftRes>() {
      public void onSuccess(GetGiftRes codeRes) {
         GameDetailsPresenter.this.secondGiftDialog = new ConfirmDialog(GameDetailsPresenter.this.context, "你的礼包", "亲，次礼包属于您独有，不会进入淘号区，单击复制卡号，就进入了剪切板，点击复制就可以使用，\n\n礼包卡号:" + codeRes.getGiftCode(), "复制卡号", new ConfirmDialog.ConfirmListener() {
            public void onConfirm() {
               CommonUtil.copyText(GameDetailsPresenter.this.context, codeRes.getGiftCode());
               GameDetailsPresenter.this.secondGiftDialog.dismiss();
            }
         });
         GameDetailsPresenter.this.secondGiftDialog.show();
         GameDetailsPresenter.this.detailsView.showGiftCode(GameDetailsPresenter.this.secondGiftId, codeRes.getGiftCode());
      }

      // Same error handling as giftCallback: an ApiException message is shown, and anything else
      // is only logged.
      public void onError(Throwable e) {
         super.onError(e);

         try {
            ApiException ex = (ApiException)e;
            GameDetailsPresenter.this.detailsView.showErrorMsg(ex.getMessage());
         } catch (Exception castError) {
            Logger.e(castError, "onError");
         }

      }
   };

   /**
    * Handles claimSpecialGift, which uses gift type "2". It builds the same copy dialog as
    * giftCallback and reuses the giftDialog field. It does not call showGiftCode, so the view is
    * not told which gift was claimed.
    */
   private RxPresenter.SimpleSubscriber<GetGiftRes> codeCallback = new RxPresenter.SimpleSubscriber<GetGiftRes>() {
      public void onSuccess(GetGiftRes codeRes) {
         final ConfirmDialog[] dialog = new ConfirmDialog[1];
         dialog[0] = new ConfirmDialog(GameDetailsPresenter.this.context, "恭喜，获得了礼包", "您的礼包，属于公海的，大家共享的，赶快查看是否被使用了，下次来早点吧。\n点击礼包查看使用方法\n\n礼包卡号:" + codeRes.getGiftCode(), "复制卡号", new ConfirmDialog.ConfirmListener() {
            public void onConfirm() {
               CommonUtil.copyText(GameDetailsPresenter.this.context, codeRes.getGiftCode());
               dialog[0].dismiss();
            }
         });
         GameDetailsPresenter.this.giftDialog = dialog[0];
         GameDetailsPresenter.this.giftDialog.show();
      }

      public void onError(Throwable e) {
         super.onError(e);

         try {
            ApiException ex = (ApiException)e;
            GameDetailsPresenter.this.detailsView.showErrorMsg(ex.getMessage());
         } catch (Exception castError) {
            Logger.e(castError, "onError");
         }

      }
   };

   /**
    * Handles claimFirstRecharge. Success shows a dialog and reports firstRechargeId to the view
    * with the code 2.
    */
   private RxPresenter.SimpleSubscriber<List<String>> firstRechargeCallback = new RxPresenter.SimpleSubscriber<List<String>>() {
      public void onSuccess(List<String> codeRes) {
         GameDetailsPresenter.this.firstRechargeDialog = new ConfirmDialog(GameDetailsPresenter.this.context, "恭喜，成功领取首充卡", "是否立即在游戏中使用首充卡", "立即使用", new ConfirmDialog.ConfirmListener() {
            public void onConfirm() {
               GameDetailsPresenter.this.firstRechargeDialog.dismiss();
               // Confirming only dismisses the dialog and switches the view to loading; nothing is
               // launched here.
               GameDetailsPresenter.this.detailsView.showLoading();
            }
         });
         GameDetailsPresenter.this.firstRechargeDialog.show();
         GameDetailsPresenter.this.detailsView.showCode(GameDetailsPresenter.this.firstRechargeId, 2);
      }

      public void onError(Throwable e) {
         super.onError(e);
         // Unlike the gift callbacks, the raw error is logged before the ApiException cast is
         // tried.
         Logger.e(e.toString());

         try {
            ApiException ex = (ApiException)e;
            GameDetailsPresenter.this.detailsView.showErrorMsg(ex.getMessage());
         } catch (Exception castError) {
            Logger.e(castError, "onError");
         }

      }
   };
   DetailsContract.DetailsView detailsView;

   private GameDetailsRepository repository;
   private GameBaseInfo gameInfo;
   /**
    * Set through setFallbackGameId. start reads it only when gameInfo is null, but bookingGameId
    * prefers it whenever it is non-empty.
    */
   private String fallbackGameId;

   Context context;
   ConfirmDialog giftDialog;
   ConfirmDialog firstRechargeDialog;
   ConfirmDialog secondGiftDialog;
   private ConfirmDialog redeemDialog;  // 兑换成功弹窗

   final PayControl payControl;
   /**
    * Filled by requestPayOrder once an order with a sign comes back, and read by onPaySuccess
    * after PayControl reports success. pendingOrderNo holds the coupon id, not a value from the
    * response.
    */
   String pendingGameId;
   String pendingExtra;
   String pendingOrderNo;

   /**
    * giftId is set only when a claimGift request succeeds. secondGiftId and firstRechargeId are
    * set before their requests are sent.
    */
   String giftId;
   String secondGiftId;
   String firstRechargeId;

   private PayDialog payTypeDialog;

   public GameDetailsPresenter(final Activity activity, GameBaseInfo gameBaseInfo, GameDetailsRepository repository, DetailsContract.DetailsView detailsView) {
      super(detailsView);
      detailsView.setPresenter(this);
      this.repository = repository;
      this.context = activity;
      this.gameInfo = gameBaseInfo;
      this.detailsView = detailsView;
      this.payControl = new PayControl(activity, new PayControl.PayCallback() {
         // Only Success runs onPaySuccess, before the success toast; every other PayResultType
         // shows the failure toast.
         public void onPayResult(int wayType, float payMoney, PayControl.PayResultType result) {
            String msg = "支付失败";
            if (result == PayControl.PayResultType.Success) {
               GameDetailsPresenter.this.onPaySuccess();
               msg = "支付成功";
            }

            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
         }
      });
   }

   /**
    * Requests details with the fixed first argument 1, the uid and the game id; the response goes
    * to detailsCallback.
    */
   public void loadGameDetails(String uid, String gameId) {
      this.subscribe(this.repository.getGameDetails(1, uid, gameId), this.detailsCallback);
   }

   @Override
   public void start() {
      super.start();
      // The id comes from gameInfo's group id, then its game id. If gameInfo is null,
      // fallbackGameId is used. With none of these, no details load.
      if (this.gameInfo != null) {
         if (!TextUtils.isEmpty(this.gameInfo.getGameGroupId())) {
            this.loadGameDetails(CommonUtil.getUid(this.context), this.gameInfo.getGameGroupId());
         } else {
            this.loadGameDetails(CommonUtil.getUid(this.context), this.gameInfo.getGameId());
         }
      } else if (!TextUtils.isEmpty(this.fallbackGameId)) {
         this.loadGameDetails(CommonUtil.getUid(this.context), this.fallbackGameId);
      }

      // Booking status loads on every start, even when no details request was sent.
      this.loadBookStatus();
   }

   /**
    * Queries booking type "0". A status of "1" means booked. A null response or a missing game
    * book leaves the view untouched, while an error is shown as not booked.
    */
   public void loadBookStatus() {
      this.subscribeSilently(this.repository.getGameBooked("0", this.bookingGameId()), new Observer() {
         public void onNext(Object t) {
            this.onBookStatus((GameIsBookedRes)t);
         }

         public void onCompleted() {
         }

         public void onError(Throwable e) {
            GameDetailsPresenter.this.detailsView.showResult(false, "0");
         }

         public void onBookStatus(GameIsBookedRes data) {
            if (data != null && data.getGameBook() != null) {
               String status = data.getGameBook().getStatus();
               GameDetailsPresenter.this.detailsView.showResult("1".equals(status), "0");
            }
         }
      }, true);
   }

   /**
    * Example: gameInfo with game id "A" and fallback "B" gives "B"; an empty fallback gives "A"; a
    * null gameInfo gives the fallback as it is, even when it is null or empty. This reverses the
    * priority used in start, which prefers gameInfo.
    */
   private String bookingGameId() {
      return TextUtils.isEmpty(this.fallbackGameId) && this.gameInfo != null ? this.gameInfo.getGameId() : this.fallbackGameId;
   }

   /**
    * Same query as loadBookStatus but with booking type "1", and results are reported under tag
    * "1". Errors are dropped, so the view keeps its current state.
    */
   public void loadAltBookStatus() {
      this.subscribeSilently(this.repository.getGameBooked("1", this.bookingGameId()), new Observer() {
         public void onNext(Object t) {
            this.onBookStatus((GameIsBookedRes)t);
         }

         public void onCompleted() {
         }

         public void onError(Throwable e) {
         }

         public void onBookStatus(GameIsBookedRes data) {
            if (data != null && data.getGameBook() != null) {
               String status = data.getGameBook().getStatus();
               GameDetailsPresenter.this.detailsView.showResult("1".equals(status), "1");
            }
         }
      }, true);
   }

   /**
    * The id is stored before the request so firstRechargeCallback can report it. A second call
    * made before the first response arrives overwrites it.
    */
   public void claimFirstRecharge(String id) {
      this.firstRechargeId = id;
      this.subscribeSilently(this.repository.getGameFirstPay(1, CommonUtil.getUid(this.context), id), this.firstRechargeCallback, true);
   }

   public void claimSpecialGift(String id) {
      this.subscribeSilently(this.repository.getGift(1, CommonUtil.getUid(this.context), id, "2"), this.codeCallback, true);
   }

   /**
    * giftId is set inside this wrapper, right before giftCallback reads it. That way the reported
    * id is the one captured by this request, even if another claim started in the meantime.
    */
   public void claimGift(final String id) {
      this.subscribeSilently(this.repository.getGift(1, CommonUtil.getUid(this.context), id, "1"), new SimpleSubscriber<GetGiftRes>() {
         public void onSuccess(GetGiftRes codeRes) {
            GameDetailsPresenter.this.giftId = id;
            GameDetailsPresenter.this.giftCallback.onSuccess(codeRes);
         }

         public void onError(Throwable e) {
            GameDetailsPresenter.this.giftCallback.onError(e);
         }
      }, true);
   }

   /**
    * Uses gift type "1" like claimGift, but reports through secondGiftCallback and its different
    * dialog text.
    */
   public void claimSecondGift(String id) {
      this.secondGiftId = id;
      this.subscribeSilently(this.repository.getGift(1, CommonUtil.getUid(this.context), id, "1"), this.secondGiftCallback, true);
   }

   /**
    * Only switches the view to its loading state; no data is reloaded.
    */
   public void refreshView() {
      this.detailsView.showLoading();
   }

   /**
    * Must be called before start for the details and booking requests to use it.
    */
   public void setFallbackGameId(String fallbackGameId) {
      this.fallbackGameId = fallbackGameId;
   }

   /**
    * The dialog is built on the first call and reused afterwards. Alipay maps to pay type 1 and
    * WeChat to pay type 3, and the dialog is dismissed after the order request is sent.
    */
   public void showPayChooser(final String couponId, final String gameId, final String extra) {
      if (this.payTypeDialog == null) {
         this.payTypeDialog = new PayDialog(this.context, new PayDialog.PayClickListener() {
            public void onAlipayClick() {
               requestPayOrder(1, couponId, gameId, extra);
               GameDetailsPresenter.this.payTypeDialog.dismiss();
            }

            public void onWechatClick() {
               requestPayOrder(3, couponId, gameId, extra);
               GameDetailsPresenter.this.payTypeDialog.dismiss();
            }
         });
      }
      this.payTypeDialog.show();
   }

   /**
    * Creates an order for the coupon. Payment starts only when the response carries a non-empty
    * sign: type 1 passes the sign string to Alipay, and any other type passes the whole pay data
    * to WeChat, both with amount 0. The pending fields are saved first because the PayControl
    * callback reads them later.
    */
   private void requestPayOrder(final int payType, final String couponId, final String gameId, final String extra) {
      this.subscribeSilently(MyDataRepository.getInstance(this.context)
              .preOrderWithCoupon(1, CommonUtil.getUid(this.context), couponId, payType), new SimpleSubscriber<PreOrderRes>() {
         @Override
         public void onSuccess(PreOrderRes res) {
            if (res != null && res.getPayData() != null && !TextUtils.isEmpty(res.getPayData().getSign())) {
               GameDetailsPresenter.this.pendingGameId = gameId;
               GameDetailsPresenter.this.pendingExtra = extra;
               GameDetailsPresenter.this.pendingOrderNo = couponId;
               if (payType == 1) {
                  GameDetailsPresenter.this.payControl.startAlipayPay(res.getPayData().getSign(), 0.0f);
               } else {
                  GameDetailsPresenter.this.payControl.startWechatPay(res.getPayData(), 0.0f);
               }
            } else {
               GameDetailsPresenter.this.detailsView.showErrorMsg("支付失败，请重试!");
            }
         }

         @Override
         public void onError(Throwable e) {
            // Errors that are not ApiException are logged under "pay" and shown as a failed
            // payment.
            try {
               ApiException ex = (ApiException) e;
               GameDetailsPresenter.this.detailsView.showErrorMsg(ex.getMessage());
            } catch (Exception castError) {
               Logger.e("pay", castError);
               GameDetailsPresenter.this.detailsView.showErrorMsg("支付失败，请重试!");
            }
         }
      }, true);
   }

   /**
    * Called with pendingGameId as packageName. Confirming dismisses the dialog first, then
    * launches the game only if it is cached; otherwise it asks the user to download it.
    */
   private void showRedeemDialog(final String packageName, final String extra) {
      this.redeemDialog = new ConfirmDialog(this.context, "提示", "您已成功购买该卡券，是否立即在游戏中使用？", "立即使用", new ConfirmDialog.ConfirmListener() {
         public void onConfirm() {
            GameDetailsPresenter.this.redeemDialog.dismiss();
            if (!CommonUtil.isGameCached(packageName)) {
               GameDetailsPresenter.this.detailsView.showErrorMsg("请先下载游戏！");
            } else {
               CommonUtil.launchGame(GameDetailsPresenter.this.context, packageName);
            }
         }
      });
      this.redeemDialog.show();
   }

   /**
    * Runs from the PayControl callback. The pending fields still hold the values saved for the
    * latest order that requestPayOrder accepted.
    */
   private void onPaySuccess() {
      this.showRedeemDialog(this.pendingGameId, this.pendingExtra);
      this.detailsView.showMessage(this.pendingOrderNo);
   }
}
