/*
 * Lists coupons on the game details screen and holds the click handlers its row layout uses. Each
 * row is inflated with data binding, receives this adapter as a binding variable and is bound by
 * CouponViewHolder. Both listeners send a user without a uid to the login screen. Otherwise they
 * read the Coupon from the clicked view's tag and call the presenter of the hosting
 * GameDetailsActivity, either after a confirm dialog or directly.
 */
package com.raldabex.module.details.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Coupon;
import com.raldabex.module.details.GameDetailsActivity;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.ConfirmDialog;

public class CouponAdapter extends BaseRecyclerAdapter<Coupon> {
    GameDetailsActivity activity;
    private Context context;
    /**
     * Each dialog field holds the last dialog built for its branch, so that the confirm callback
     * can dismiss it; every click replaces the previous one.
     */
    private ConfirmDialog receiveDialog;
    private ConfirmDialog useDialog;

    public CouponAdapter(Context context) {
        super(context);
        this.context = context;
        // Same object as context, cast once so the listeners can reach its presenter; any Context
        // other than a GameDetailsActivity makes this cast throw ClassCastException.
        activity = (GameDetailsActivity) context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.game_detail_item_reward, parent, false);
        // Hands this adapter to the inflated row layout as binding variable 66, so the row can
        // reach the public listeners below.
        binding.setVariable(66, this);
        return new CouponViewHolder(context, binding);
    }

    /**
     * The clicked view's tag must hold a Coupon. A null hasBought fails the "0" check and takes
     * the use branch, the same as any other value.
     */
    public View.OnClickListener receiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(CommonUtil.getUid(activity))) {
                ActivityNavigator.openLogin(activity);
                return;
            } else {
                // The tag is the row's Coupon, a free first-charge card. Not bought ("0") confirms
                // and then receives; a received one offers to use it.
                final Coupon award = (Coupon) v.getTag();
                if ("0".equals(award.getHasBought())) {
                    receiveDialog = new ConfirmDialog(context, "请确认，是否领取首充卡",
                            "亲，您的金币总计：" + CommonUtil.getSdkVersion() + ",此礼包需要"+award.getCurrentPriceStr()+",请确认是否领取，祝玩的愉快。", "确定", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            receiveDialog.dismiss();
                            activity.presenter.claimFirstRecharge(award.getCouponId());
                        }
                    });
                    receiveDialog.show();
                } else {
                    useDialog = new ConfirmDialog(context, "恭喜，成功领取首充卡",
                            "是否立即在游戏中使用首充卡", "立即使用", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            useDialog.dismiss();
                            // Confirming only asks the presenter to refresh the view; no claim is
                            // sent for a coupon that is already received.
                            activity.presenter.refreshView();
                        }
                    });
                    useDialog.show();
                }
            }
        }
    };
    /**
     * Unlike receiveListener, this shows no dialog and opens the pay chooser at once, passing the
     * coupon's id, package and group id.
     */
    public View.OnClickListener useListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(CommonUtil.getUid(context))) {
                ActivityNavigator.openLogin(activity);
            } else {
                final Coupon coupon = (Coupon) v.getTag();
                activity.presenter.showPayChooser(coupon.getCouponId(), coupon.getGamePackage(), coupon.getGameGroupId());
            }

        }
    };
}
