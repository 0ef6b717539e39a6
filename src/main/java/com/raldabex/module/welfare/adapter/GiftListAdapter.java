/*
 * Adapter for the gift center list. Each row's binding receives this adapter. A single
 * clickListener reads the Gift from the clicked view's tag and acts on the gift's state: it claims
 * the gift, shows and copies its code, or fetches a copy code. Login, install and coin-cost checks
 * come first where a state needs them, and the requests go through the presenter of the
 * GiftCenterActivity that owns this adapter.
 */
package com.raldabex.module.welfare.adapter;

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
import com.raldabex.module.common.Gift;
import com.raldabex.module.welfare.GiftCenterActivity;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.ConfirmDialog;

public class GiftListAdapter extends BaseRecyclerAdapter<Gift> {

    private GiftCenterActivity activity;
    private Context context;

    public GiftListAdapter(GiftCenterActivity activity) {
        // The base class and the context field get the application context; the activity itself is
        // kept for dialogs, navigation and its presenter.
        super(activity.getApplicationContext());
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_gift_welfare, parent, false);
        // Variable 27 gives the row layout this adapter, so the layout can reach the public
        // clickListener.
        binding.setVariable(27, this);
        return new GiftViewHolder(context, binding);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold the Gift of its row.
            final Gift gift = (Gift) v.getTag();
            switch (gift.getState()) {
                // State 1: the user must be logged in, and the gift's package must pass
                // isGameCached, before the gift can be requested.
                case 1: {
                    if (TextUtils.isEmpty(CommonUtil.getUid(activity))) {
                        ActivityNavigator.openLogin(activity);
                    } else {
                        if (!CommonUtil.isGameCached(gift.getGamePackage())) {
                            // The dialog is kept in a field because its confirm listener, created
                            // inside its own constructor call, has to dismiss it; a local variable
                            // could not be used before it is assigned.
                            installDialog = new ConfirmDialog(activity, "请先安装游戏", "需要安装游戏后才能领取礼包", "马上安装", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    installDialog.dismiss();
                                    ActivityNavigator.openGameDetails(gift.getGameGroupId(), activity);
                                }
                            });
                            installDialog.show();
                        } else {
                            // A free gift ("0金币", "0" or no price) skips the confirmation;
                            // getGiftPrice() gives null for those.
                            if (gift.getGiftPrice() == null) {
                                // Asks for the gift directly, using its id, package and game group
                                // id.
                                activity.presenter.getGift(gift.getGiftId(), gift.getGamePackage(), gift.getGameGroupId());
                            } else {
                                // A gift with a price is fetched only after the user confirms the
                                // coin cost that getGoldValue shows.
                                coinDialog = new ConfirmDialog(activity, "提示", "您需要花费" + gift.getGoldValue() + "个金币领取该礼包，请问是否确定领取？", "确定", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        coinDialog.dismiss();
                                        activity.presenter.fetchGiftCode(gift.getGiftId());
                                    }
                                });
                                coinDialog.show();
                            }
                        }
                    }

                    break;

                }
                // State 2: the gift already has a code. If the game passes isGameCached, the code
                // is copied to the clipboard before the dialog shows it, and confirming starts the
                // game.
                case 2: {
                    if (!CommonUtil.isGameCached(gift.getGamePackage())) {
                        installDialog = new ConfirmDialog(activity, "请先安装游戏", "需要安装游戏后才能使用礼包", "马上安装", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                installDialog.dismiss();
                                ActivityNavigator.openGameDetails(gift.getGameGroupId(), activity);
                            }
                        });
                        installDialog.show();
                    } else {
                        CommonUtil.copyText(context, gift.getGiftCode());
                        giftCodeDialog = new ConfirmDialog(activity, "提示", "恭喜你成功领取礼包,礼包码：\n\n"+gift.getGiftCode() + " (已复制)", "启动游戏", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                giftCodeDialog.dismiss();
                                CommonUtil.launchGame(activity,gift.getGamePackage());
                            }
                        });
                        giftCodeDialog.show();


                    }
                    break;
                }
                // State 3: once the login check passes, the presenter fetches a copy code for the
                // gift's id and package.
                case 3: {
                    if (TextUtils.isEmpty(CommonUtil.getUid(activity))) {
                        ActivityNavigator.openLogin(activity);
                    } else {
                        activity.presenter.fetchCopyCode(gift.getGiftId(), gift.getGamePackage());
                     }
                    break;
                }
                // A click on a gift in any other state does nothing.
                default: {
                    break;
                }

            }
        }
    };
    /**
     * Only the latest dialog of each kind is kept; every new click replaces the one held in the
     * field.
     */
    private ConfirmDialog giftCodeDialog;
    private ConfirmDialog installDialog;
    private ConfirmDialog coinDialog;

}
