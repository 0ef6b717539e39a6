/*
 * Renders one coupon's detail through data binding and turns its button clicks into login, claim,
 * purchase, download or launch actions. A CouponPurchasePresenter, injected via setPresenter,
 * loads the detail on start and calls back into showCouponDetail, which stores the coupon and
 * picks the button label and background. The click handlers then read a coupon from the clicked
 * view's tag or from that stored field. The owning activity must be a CouponDetailActivity; it is
 * cast and stored in onActivityCreated, and the click handlers rely on that field.
 */
package com.raldabex.module.details;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.core.view.BaseFragment;
import com.raldabex.module.common.Coupon;
import com.raldabex.module.details.data.bean.CouponDetailRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;

/**
 * 卡券详情页面
 */

public class CouponDetailFragment extends BaseFragment implements DetailCallbacks.CouponDetailView<CouponPurchasePresenter>, CouponDetailHandler {

    /**
     * Shows one coupon's details and handles its buy, download and game clicks. The presenter must
     * be injected through setPresenter before onActivityCreated, which calls start on it.
     */
    private ViewDataBinding binding;
    private CouponPurchasePresenter presenter;

    private View rootView;
    private CouponDetailActivity activity;

    private Coupon coupon;

    @Override
    public void onDataChanged() {


    }

    public static CouponDetailFragment newInstance() {
        return new CouponDetailFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached, so a later onCreateView on the same instance reuses it and
        // the same binding instead of inflating again.
        if (rootView == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.coupon_detail_frag, null, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "商品详情");
            binding.setVariable(19, this);
            rootView = binding.getRoot();

            TextView originPriceTv = ((TextView) rootView.findViewById(R.id.origin_price_tv));
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中横线
        }

        // A cached view may still be attached to the container it was returned to earlier;
        // detaching it first avoids the exception Android throws when a child that already has a
        // parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = ((CouponDetailActivity) getActivity());
        // Starting the presenter sends the detail request whose result arrives in
        // showCouponDetail; the activity field must be set before any click handler runs.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }


    @Override
    public void setPresenter(CouponPurchasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCouponDetail(CouponDetailRes detailRes) {
        // A null response, or one without a coupon, leaves the binding and the coupon field
        // unchanged, so onGameClick stays a no-op.
        if (detailRes != null && detailRes.getGameCouponDetail() != null) {
            coupon = detailRes.getGameCouponDetail();
            binding.setVariable(15, coupon);

            // Only the exact string "0" counts as not bought: hasBought "0" with isFree 1 gives
            // the claim label on a red background, while "1" or null gives the bought label on
            // gray.
            if ("0".equals(detailRes.getGameCouponDetail().getHasBought())) {
                if (1 == detailRes.getGameCouponDetail().getIsFree()) {
                    binding.setVariable(70, "领取");
                } else {
                    binding.setVariable(70, "购买");
                }

                binding.setVariable(9, getResources().getDrawable(R.drawable.circle_gift_state_bg_red));
            } else {
                binding.setVariable(70, "已买");
                binding.setVariable(9, getResources().getDrawable(R.drawable.circle_gift_state_bg_gray));
            }
        }
    }

    public void onUseClick(View v) {
        Context context = activity.getApplicationContext();
        // Without a stored uid the user is sent to login and the tag is not read.
        if (TextUtils.isEmpty(CommonUtil.getUid(context))) {
            ActivityNavigator.openLogin(activity);
        } else {
            Coupon tempCoupon = (Coupon) v.getTag();
            if (tempCoupon != null && !TextUtils.isEmpty(tempCoupon.getCouponId())) {
                // Free coupons (isFree 1) are claimed directly; any other value opens the payment
                // choice dialog.
                if (1 == tempCoupon.getIsFree()) {
                    presenter.receiveCoupon(tempCoupon.getCouponId(), tempCoupon.getGamePackage(), tempCoupon.getGameGroupId());
                } else {
                    presenter.showPurchaseDialog(tempCoupon);
                }
            } else {
                showToast("卡券信息有误，无法购买！");
            }
        }
    }

    public void onDownloadClick(View v) {
        Coupon tempCoupon = (Coupon) v.getTag();
        if (tempCoupon != null) {
            // When the game package is not cached, the game detail page opens so it can be
            // downloaded; otherwise the game is launched directly.
            if (!CommonUtil.isGameCached(tempCoupon.getGamePackage())) {
                showToast("请先下载游戏！");
                ActivityNavigator.openGameDetails(tempCoupon.getGameGroupId(), activity);
            } else {
                CommonUtil.launchGame(activity, tempCoupon.getGamePackage());
            }
        }
    }

    public void onGameClick(View v) {
        // coupon stays null until a detail response has been shown.
        if (coupon != null) {
            ActivityNavigator.openGameDetails(coupon.getGameGroupId(), activity);
        }
    }
}
