/*
 * Shows one gift's details and acts on taps according to the gift's state. A presenter is injected
 * through setPresenter, started once the hosting GiftDetailActivity exists, and released on
 * destroy. The presenter sends results back through showGiftDetail and showMessage. These store
 * the Gift in a field and push it, plus an image chosen by its state, into the data binding. Taps
 * read a Gift from the tapped view's tag: state 1 asks for confirmation and then claims, state 2
 * shows the code with a copy button, and state 3 asks the activity's presenter for a shared code.
 */
package com.raldabex.module.details;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseFragment;
import com.raldabex.module.common.Gift;
import com.raldabex.module.details.data.bean.GiftDetailRes;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.ConfirmDialog;

public class GiftDetailFragment extends BaseFragment implements GiftContract.GiftView<GiftContract.Callback> {

    /**
     * Set in onActivityCreated; the click handlers use it as the dialog context and to reach its
     * presenter, so it is null for any tap handled before that point.
     */
    private GiftDetailActivity activity;

    /**
     * Cached across onCreateView calls, so the binding and its variables are built only once per
     * fragment instance.
     */
    private View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflating with a null parent and attachToRoot false leaves the root unattached, so
            // the container decides where it goes.
            binding = DataBindingUtil.inflate(inflater, R.layout.gift_detail_frag, null, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "礼包详情");
            binding.setVariable(19, this);
            rootView = binding.getRoot();
        }

        // A reused rootView can still be attached to the container from an earlier view creation;
        // Android throws IllegalStateException when a view that has a parent is added again, so it
        // is detached first.
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Must be assigned through setPresenter before onActivityCreated, which calls start on it
     * without a null check; GiftDetailPresenter's constructor does this.
     */
    private GiftContract.Callback presenter;

    private ViewDataBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (GiftDetailActivity) getActivity();
        // start requests the gift detail, whose result comes back through showGiftDetail.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void setPresenter(GiftContract.Callback presenter) {
        this.presenter = presenter;
    }

    public static GiftDetailFragment newInstance() {
        return new GiftDetailFragment();
    }

    @Override
    public void showGiftDetail(GiftDetailRes res) {
        // A response without a gift detail shows the empty view and leaves gift null, so
        // updateGiftUi and showMessage both need a prior non-null detail.
        gift = res.getGameGiftDetail();
        if (gift == null) {
            showEmtyView();
        } else {
            updateGiftUi();
        }
    }

    /**
     * Latest gift received from the presenter; updateGiftUi reads it and showMessage changes it in
     * place.
     */
    private Gift gift;

    /**
     * Binds the gift and then picks the action image from its state: 1 gift_details_get, 2
     * gift_details_copy_link, 3 gift_details_find_no, 5 gift_details_none. Any other state, such
     * as 4, binds no image, so whatever was bound before stays.
     */
    private void updateGiftUi() {
        binding.setVariable(26, gift);
        switch (gift.getState()) {
            //领取状态
            case 1:
                binding.setVariable(71, R.mipmap.gift_details_get);
                break;
            //复制链接
            case 2:
                binding.setVariable(71, R.mipmap.gift_details_copy_link);
                break;
            case 3:
                binding.setVariable(71, R.mipmap.gift_details_find_no);
                break;
            case 5:
                binding.setVariable(71, R.mipmap.gift_details_none);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String code) {
        // Called after a successful claim. For example, a gift in state 1 with no code becomes
        // state 2 with the returned code, and updateGiftUi switches its image to
        // gift_details_copy_link.
        gift.setState(2);
        gift.setGiftCode(code);
        updateGiftUi();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The Gift comes from the tapped view's tag, not from the gift field, so it must have
            // been set as the tag on that view.
            final Gift gift = (Gift) view.getTag();
            switch (gift.getState()) {
                case 1:
                    // Nothing is requested until the user confirms; onConfirm dismisses the dialog
                    // first and then starts the claim.
                    confirmDialog = new ConfirmDialog(activity, "请确认，是否领取礼包", "亲，您的金币总计：" + CommonUtil.getSdkVersion() + ",此礼包需要" +
                            gift.getGiftPrice() + ",请确认是否领取，玩的愉快",
                            "确定",
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                    // A price of exactly "0金币" goes to claimGift and any other
                                    // price to claimGiftPrivate. Both calls use the activity's
                                    // presenter field rather than this fragment's presenter.
                                    if ("0金币".equals(gift.getGiftPrice())) {
                                        activity.presenter.claimGift(gift.getGiftId(), gift.getGiftCode());
                                    } else {
                                        activity.presenter.claimGiftPrivate(gift.getGiftId(), gift.getGiftCode());
                                    }
                                }
                            }
                    );
                    confirmDialog.show();
                    break;
                case 2:
                    // The same price test only picks the dialog wording; both buttons copy the
                    // gift's code to the clipboard through the application context and then
                    // dismiss.
                    if ("0金币".equals(gift.getGiftPrice())) {
                        copyDialog = new ConfirmDialog(activity, "恭喜，获得了礼包",
                                "您的礼包，3小时内属于你独有，之后就进入了公海，大家共享，被淘号，请抓紧时间使用，帮你放在了‘我的礼包’中。\n\n礼包卡号：" +
                                        gift.getGiftCode(),
                                "复制卡号",
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        CommonUtil.copyText(activity.getApplicationContext(), gift.getGiftCode());
                                        copyDialog.dismiss();
                                    }
                                }
                        );
                        copyDialog.show();
                    } else {
                        freeGiftDialog = new ConfirmDialog(activity, "你的礼包",
                                "亲，次礼包属于您独有，不会进入淘号区，单击复制卡号，就进入了剪切板，点击复制就可以使用，\n\n礼包卡号：" +
                                        gift.getGiftCode(),
                                "复制卡号",
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        CommonUtil.copyText(activity.getApplicationContext(), gift.getGiftCode());
                                        freeGiftDialog.dismiss();
                                    }
                                }
                        );
                        freeGiftDialog.show();
                    }
                    break;
                case 3:
                    // No dialog is opened here; the presenter's copy callback shows the returned
                    // code when the request succeeds.
                    activity.presenter.copyGift(gift.getGiftId());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Kept as fields so each confirm listener can dismiss its own dialog; each tap replaces the
     * field with a new dialog.
     */
    private ConfirmDialog confirmDialog, freeGiftDialog, copyDialog;
}
