/*
 * Lists gifts on the game details screen and handles taps on them. Rows are inflated with data
 * binding, receive this adapter as a binding variable and are bound by GiftViewHolder. The single
 * listener reads the Gift from the clicked view's tag and branches on its state: state 1 claims
 * it, state 2 shows its code with a copy button, state 3 requests it, and any other state does
 * nothing. Claims go through the presenter of the hosting GameDetailsActivity.
 */
package com.raldabex.module.details.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Gift;
import com.raldabex.module.details.GameDetailsActivity;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.ConfirmDialog;

public class GiftAdapter extends BaseRecyclerAdapter<Gift> {

    private Context context;
    /**
     * Each dialog field holds the last dialog built for its case, so that the confirm callback can
     * dismiss it.
     */
    private ConfirmDialog receiveDialog;
    private ConfirmDialog copyCodeDialog;
    private ConfirmDialog copyLinkDialog;
    GameDetailsActivity activity;

    public GiftAdapter(Context context) {
        super(context);
        this.context = context;
        // The context must be a GameDetailsActivity, or this cast throws ClassCastException.
        activity = (GameDetailsActivity) context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.game_detail_item_gift, parent, false);
        // Hands this adapter to the row layout as binding variable 27.
        binding.setVariable(27, this);
        return new GiftViewHolder(context, binding);
    }
    public View.OnClickListener giftClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Gift gift = (Gift) v.getTag();
                    // The state is checked before any login check, so only states 1 and 3 ask for
                    // login; state 2 works without a uid.
                    switch (gift.getState()) {
                        case 1:
                            if (TextUtils.isEmpty(CommonUtil.getUid(activity))) {
                                ActivityNavigator.openLogin(activity);
                                return;
                            }
                            // An empty price skips confirmation and receives the gift straight
                            // away. Any other price goes through claimSecondGift only after the user
                            // confirms.
                            if (TextUtils.isEmpty(gift.getGiftPrice())){
                                activity.presenter.claimGift(gift.getGiftId());
                                return;
                            }
                            receiveDialog = new ConfirmDialog(context, "请确认，是否领取礼包",
                                    "亲，您的金币总计：" + CommonUtil.getSdkVersion()+ ",此礼包需要"+gift.getGiftPrice()+",请确认是否领取，玩的愉快", "确定", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    receiveDialog.dismiss();
                                    activity.presenter.claimSecondGift(gift.getGiftId());
                                }
                            });
                            receiveDialog.show();
                            break;
                        case 2:
                            // The label and the code are joined into one string; the span below
                            // covers only the code.
                            String s = "礼包卡号:" + gift.getGiftCode();
                            SpannableStringBuilder builder = new SpannableStringBuilder(s);
                            ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#34B47F"));
                            // The span starts at the label's length, 5 characters, and runs to the
                            // end; for the code "AB12" that covers indices 5 to 9. The
                            // exclusive-inclusive flag would also extend the span over text
                            // appended at the end.
                            builder.setSpan(greenSpan, "礼包卡号:".length(), s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            // Only the exact price "0金币" picks the first message; any other value,
                            // including "0" or an empty price, takes the second dialog. Both
                            // dialogs copy the same gift code.
                            if ("0金币".equals(gift.getGiftPrice())){
                                copyCodeDialog = new ConfirmDialog(context, "恭喜，获得了礼包", "您的礼包，3小时内属于你独有，之后就进入了公海，大家共享，被淘号，请抓紧时间使用，帮你放在了‘我的礼包’中。点击礼包查看使用方法。\n\n"+builder , "复制礼包码", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        CommonUtil.copyText(context, gift.getGiftCode());
                                        copyCodeDialog.dismiss();
                                    }
                                });
                                copyCodeDialog.show();
                            }else {
                                copyLinkDialog = new ConfirmDialog(context, "你的礼包", "亲，次礼包属于您独有，不会进入淘号区，单击复制卡号，就进入了剪切板，点击复制就可以使用，\n\n" + builder, "复制卡号", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        CommonUtil.copyText(context, gift.getGiftCode());
                                        copyLinkDialog.dismiss();
                                    }
                                });
                                copyLinkDialog.show();
                            }


                            break;
                        case 3:
                            if (TextUtils.isEmpty(CommonUtil.getUid(activity))) {
                                ActivityNavigator.openLogin(activity);
                            } else {
                                // State 3 goes straight to claimSpecialGift, with no confirmation,
                                // once the user is logged in.
                                activity.presenter.claimSpecialGift(gift.getGiftId());
                            }

                            break;
                        default:
                            break;
                    }
                }
            };
}
