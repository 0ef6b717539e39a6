/*
 * Shows one coupon's details and completes the purchase flow for it. onCreate resolves the coupon
 * id, attaches or reuses the detail fragment, and builds a CouponPurchasePresenter that links that
 * fragment to the shared GameDetailsRepository. The payment result comes back as a local broadcast
 * with action "ChargeActivity". The receiver is registered at the end of onCreate, once presenter
 * exists, and is removed in onDestroy.
 */
package com.raldabex.module.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.details.data.GameDetailsRepository;
import com.raldabex.util.ActivityNavigator;

import java.util.List;

public class CouponDetailActivity extends BaseActivity {
    public CouponPurchasePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String couponId = intent.getStringExtra("couponId");
        // The "couponId" extra is used first. Only when it is null or empty and the intent carries
        // a URI is the first path segment used instead, and with no segment finish() is requested.
        if (TextUtils.isEmpty(couponId) && intent.getData() != null) {
            List<String> strings = getIntent().getData().getPathSegments();
            try {
                couponId = strings.get(0);
            } catch (IndexOutOfBoundsException exp) {
                finish();
            }
        }
        setContentView(R.layout.common_act_view);
        CouponDetailFragment gameDetailFragment = (CouponDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than a second one being added to the frame.
        if (gameDetailFragment == null) {
            gameDetailFragment = CouponDetailFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), gameDetailFragment, R.id.contentFrame);
        }
        presenter = new CouponPurchasePresenter(this, couponId, GameDetailsRepository.getInstance(getApplicationContext()), gameDetailFragment);
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, new IntentFilter("ChargeActivity"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
    }

    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "errCode" reads as -100 and takes the failure branch. Only 0 ends the
            // purchase through the presenter and shows the success toast.
            int errCode = intent.getIntExtra("errCode", -100);
            com.orhanobut.logger.Logger.d(errCode + "");
            if (errCode ==0){
                presenter.finishPurchase();
                showToast(context,"支付成功");
            }else{
                showToast(context,"支付失败");
            }
        }
    };


}
