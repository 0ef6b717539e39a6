/*
 * Runs the recharge screen. onCreate loads charge settings, binds them into the layout and builds
 * an amount grid from the returned money list. A charge tap then requests a pre-order and hands
 * its signed pay data to PayControl for Alipay or WeChat. chargeData is the shared state: loading
 * sets it, grid clicks change its amount, the charge click reads it and the PayControl callback
 * adds the paid value to its balance. The charge button's enabled flag blocks a second submit
 * until a pre-order fails or PayControl reports a result.
 */
package com.raldabex.module.my;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.view.BaseActivity;
import com.raldabex.databinding.ChargeActViewBinding;
import com.raldabex.module.my.adapter.ChargeAmountAdapter;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.ChargeDefultData;
import com.raldabex.module.my.data.bean.PreOrderRes;
import com.raldabex.module.my.data.bean.SWGoldChargeRes;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.PayControl;
import com.raldabex.util.SpUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ChargeActivity extends BaseActivity {

    private ChargeActViewBinding binding;
    private ProgressDialog progressDialog;

    /**
     * Holds the load and pre-order subscriptions. It must exist before loadChargeData runs, since
     * that method adds to it, and onDestroy unsubscribes it.
     */
    private rx.subscriptions.CompositeSubscription disposable;

    private ChargeAmountAdapter moneyAdapter;
    private PayControl payControl;

    /**
     * Null until the load delivers. The charge click checks for null, while the grid handlers and
     * the pay callback use it directly.
     */
    private ChargeDefultData chargeData;

    // 1: Alipay, 3: WeChat
    private static int payType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // payResultListener is a field initialiser, so it already exists when the PayControl is
        // built here.
        payControl = new PayControl(this, payResultListener);
        progressDialog = new ProgressDialog(this, 0);
        progressDialog.setMessage("支付中...");
        // The binding must be in place before setupAgreementText and bindListeners, which reach
        // every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.charge_act_view);
        setupAgreementText();
        bindListeners();
        setMyDynamicBox(binding.scrollView);
        if (disposable == null) {
            disposable = new rx.subscriptions.CompositeSubscription();
        }
        loadChargeData();


    }



    /**
     * 获取充值数据
     */
    private void loadChargeData() {
        showLoadingIndicator();
        // Runs on the io scheduler and delivers on the main thread, because handleChargeData
        // writes to the binding; the indicator is hidden in onCompleted, and on error the error
        // view is shown instead.
        disposable.add(MyDataRepository.getInstance(getApplicationContext())
                .getSWGoldCharge(1, CommonUtil.getUid(getApplicationContext()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleChargeData((SWGoldChargeRes) o);

                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingIndicator();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorView();
                    }

                    // A null response leaves the screen as it was. The amount grid is built only
                    // when the pay data carries a non-empty money list.
                    public void handleChargeData(SWGoldChargeRes res) {
                        if (res != null) {
                            chargeData = res.getPayData();
                            binding.setChargeDefault(chargeData);
                            if (!TextUtils.isEmpty(chargeData.getMoneyList())) {
                                setupMoneyList(chargeData.getMoneyList());
                            }
                        }
                    }
                }));
    }


    /**
     * On success the balance grows by rate times the paid money: rate 10 and money 6.0 add 60.
     * Either way the charge button is enabled again, which ends the lock set in submitCharge.
     */
    private PayControl.PayCallback payResultListener = new PayControl.PayCallback() {
        @Override
        public void onPayResult(int g_rate, float money, PayControl.PayResultType payResultType) {
            if(payResultType == PayControl.PayResultType.Success){
                chargeData.addSWGoldCount(chargeData.getRate()*money);
                showToast2("支付成功");
            }else {
                showToast2("支付失败");
            }
            binding.chargeButton.setEnabled(true);

        }
    };

    /**
     * 点击充值
     *
     * @param payMethod 1支付宝  3微信
     */
    private void submitCharge(int payMethod) {
        // Locks the button against a second pre-order. It is unlocked in onError, in the failed
        // branch of handlePreOrder, or by the PayControl callback after a payment attempt, but not
        // in onCompleted.
        binding.chargeButton.setEnabled(false);
        disposable.add(MyDataRepository.getInstance(getApplicationContext())
                .preOrder(1, CommonUtil.getUid(getApplicationContext()),
                        chargeData.getChargeValue() + "",payMethod)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handlePreOrder((PreOrderRes) o);
                    }

                    // onStart runs on the subscribing thread, here the main thread, before the io
                    // work starts, so the dialog can be shown from it.
                    @Override
                    public void onStart() {
                        progressDialog.show();
                    }

                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.chargeButton.setEnabled(true);
                        progressDialog.dismiss();
                    }

                    public void handlePreOrder(PreOrderRes res) {
                        // Only a response with a non-empty sign counts as a usable order. Method 1
                        // passes just the sign to the Alipay flow; any other method passes the
                        // whole pay data to the WeChat flow.
                        if (res != null && res.getPayData() != null && !TextUtils.isEmpty(res.getPayData().getSign())) {
                            if (payMethod == 1) { //支付宝支付

                                payControl.startAlipayPay(res.getPayData().getSign(), chargeData.getChargeValue());
                            } else { //微信支付
                                payControl.startWechatPay(res.getPayData(), chargeData.getChargeValue());
                            }
                        } else {
                            showToast(getApplicationContext(), "支付失败，请重试!");
                            binding.chargeButton.setEnabled(true);
                        }
                    }
                }));
    }

    private void bindListeners() {

        binding.chargeButton.setOnClickListener(chargeClickListener);

        binding.chargeMoney.setSelectAllOnFocus(true);
        binding.chargeMoney.setCursorVisible(true);

        // Focusing the amount field checks position -1 in the single-choice grid, and no cell has
        // that position, so no preset amount stays checked. Losing focus hides the keyboard.
        RxView.focusChanges(binding.chargeMoney)
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasFocus) {
                        if (hasFocus) {
                            binding.chargeGrid.setItemChecked(-1, true);
                        } else { //输入框失去焦点隐藏键盘
                            hideInput(binding.chargeMoney);
                        }
                    }
                });


        // Restores the last chosen method, which is stored as a radio button id, and falls back to
        // the WeChat button when nothing is saved.
        final int defaultMethod = SpUtil.getInt2(this, AppPaths.appTag,"Default_Pay_Method", R.id.charge_method_wechat);
        RxRadioGroup.checked(binding.methodRadioGroup).call(defaultMethod);


        // Each change maps the checked id to payType and saves it under the same key read above.
        // An id other than the two buttons changes nothing.
        RxRadioGroup.checkedChanges(binding.methodRadioGroup)
                .subscribe(new rx.functions.Action1<Integer>() {
                    @Override
                    public void call(Integer checkId) {
                        switch (checkId) {
                            case R.id.charge_method_wechat:
                                payType = 3;
                                SpUtil.putInt(ChargeActivity.this, AppPaths.appTag,
                                        "Default_Pay_Method", R.id.charge_method_wechat);
                                break;

                            case R.id.charge_method_ali:
                                payType = 1;
                                SpUtil.putInt(ChargeActivity.this, AppPaths.appTag,
                                        "Default_Pay_Method", R.id.charge_method_ali);
                                break;
                        }
                    }
                });

        // The field's paint measures the typed text so chargeBack can be shifted right by that
        // width: text 42 px wide gives translationX 42.
        final TextPaint paint = binding.chargeMoney.getPaint();

        RxTextView.afterTextChangeEvents(binding.chargeMoney)
                .subscribe(new rx.functions.Action1<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void call(TextViewAfterTextChangeEvent event) {

                        float width = paint.measureText(event.editable().toString());
                        binding.chargeBack.setTranslationX(width);
                    }
                });


        // A drop in the scroll view's bottom by more than a third of the screen height is taken as
        // the keyboard opening. On a 1920 px screen the threshold is 640, so a bottom moving from
        // 1800 to 1000 (a drop of 800) triggers the scroll.
        int height = getResources().getDisplayMetrics().heightPixels / 3;

        final int offsetY = CommonUtil.dpToPx(185, this); //需要向上滑动的像素

        binding.scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                                         @Override
                                                         public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                                             // Zero bottoms are skipped, so the first layout,
                                                             // which starts from 0, does not count as a change.
                                                             if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > height) {
                                                                 // The scroll by offsetY waits 50 ms so it runs after
                                                                 // this layout pass, and it is observed on the main
                                                                 // thread because scrollBy touches the view.
                                                                 Observable.timer(50,TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.newThread())
                                                                         .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                                                         .subscribe(new rx.functions.Action1<Long>() {
                                                                             @Override
                                                                             public void call(Long aLong) {
                                                                                 binding.scrollView.scrollBy(0, offsetY);
                                                                             }
                                                                         });

                                                             } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > height) {
                                                             }
                                                         }
                                                     }
        );

    }

    public View.OnClickListener chargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rejects a tap while chargeData is still missing, after a failed load, or when the
            // chosen value is zero or below; otherwise the current payType is submitted.
            if (chargeData == null || chargeData.getChargeValue() <= 0) {
                showToast(getApplicationContext(), "充值金额最低1元起");
            } else {
                submitCharge(payType);
            }
        }
    };


    private void setupAgreementText() {


        final SpannableString spannableString = new SpannableString("温馨提示:平台币与人民币汇率等同，可以用于平台内游戏的充值，部分游戏除外。现在充值，充多少返多少，立充立返。");

        // The span runs from the first 部 to one past the first 外, which covers 部分游戏除外. Flag 18 is
        // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff4367a2);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Adds NotSupportChargeFragment over the content root and records it on the back
                // stack, so Back removes it and returns to this screen.
                getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack("game")
                        .add(android.R.id.content, NotSupportChargeFragment.newInstance())
                        .commit();

            }
        }, "温馨提示:平台币与人民币汇率等同，可以用于平台内游戏的充值，部分游戏除外。现在充值，充多少返多少，立充立返。"
                        .indexOf("部"),
                "温馨提示:平台币与人民币汇率等同，可以用于平台内游戏的充值，部分游戏除外。现在充值，充多少返多少，立充立返。"
                        .indexOf("外") + 1

                , 18);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the text is only
        // drawn.
        binding.chargePrompt.setMovementMethod(LinkMovementMethod.getInstance());
        binding.chargePrompt.setText(spannableString, TextView.BufferType.SPANNABLE);
    }


    /**
     * 设置充值数额列表以便选择
     *
     * @param moentType
     */
    private void setupMoneyList(String moentType) {

        // The money list is '#'-separated, so "10#30#50#100" gives four cells.
        final String[] list = moentType.split("#");
        moneyAdapter = new ChargeAmountAdapter(this, list);
        binding.chargeGrid.setSelected(true);
        binding.chargeGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.chargeGrid.setAdapter(moneyAdapter);

        binding.chargeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taking focus from touch pulls it off the amount field, whose focus listener then
                // hides the keyboard.
                binding.chargeGrid.requestFocusFromTouch();
                final String value = moneyAdapter.getLabel(position);
                view.setSelected(true);
                if (!TextUtils.isEmpty(value)) {
                    chargeData.setChargeMoney(value);
                }
            }
        });
        // With three or more amounts, the third is preselected and becomes the charge amount, "50"
        // in the example above. Shorter lists start with nothing checked.
        if (list.length > 2) {
            binding.chargeGrid.setItemChecked(2, true);
            chargeData.setChargeMoney(list[2]);
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops load and pre-order callbacks from reaching views after destruction. Once
        // unsubscribed, a CompositeSubscription also cancels anything added to it later.
        if (disposable != null) {
            disposable.unsubscribe();
        }
    }
}
