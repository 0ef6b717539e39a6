/*
 * Binds the personal page: nine click targets, a name, a phone icon toggle, and the user's avatar
 * and three counters. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * masks those bits with the full-refresh bit 0x10 to choose which of four independent blocks to
 * run, so changing one variable touches only its own views. Only the fragment's listener fields
 * are read. The user info both fills views and decides the login prompt's visibility.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * The "my" page. Variable 45 is the fragment, whose public listeners the rows use: avatar (login),
 * the login prompt, settings, messages, gold, platform currency, orders, top-up and service.
 * Variable 54 is the name shown, 33 shows the phone icon, and 77 the user's avatar and counts; with
 * no user the login prompt shows. The root is the pull-to-refresh layout; the grid, avatar, red
 * point, banner flipper and message badge are looked up by id.
 */
public class MyIndexViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views are found by id into slots 11 to 15. Slots 1 to 10 and 16 to 18 hold views
        // with bound values, so mapBindings is told 19 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_index_gv, 11);
        sViewsWithIds.put(R.id.avatar_imageview, 12);
        sViewsWithIds.put(R.id.my_index_red_point, 13);
        sViewsWithIds.put(R.id.my_index_flipper, 14);
        sViewsWithIds.put(R.id.my_index_msg_flag_txt, 15);
    }
    // views
    private final android.support.v4.widget.SwipeRefreshLayout rootView;
    public final android.support.v7.widget.RecyclerView gridRecyclerView;
    public final android.widget.ImageView avatarImage;
    public final android.widget.TextView redPoint;
    public final android.widget.AdapterViewFlipper flipper;
    public final android.widget.TextView msgFlagText;
    public final android.widget.TextView nicknameText;
    private final android.widget.ImageView phoneIcon;
    public final android.widget.TextView settingButton;
    public final android.widget.FrameLayout msgButton;
    public final android.widget.LinearLayout goldRow;
    public final android.widget.LinearLayout platformGoldRow;
    public final android.widget.LinearLayout ordersRow;
    public final android.widget.TextView chargeButton;
    public final android.widget.TextView serviceButton;
    public final android.widget.TextView loginPromptText;
    private final android.widget.TextView goldText;
    private final android.widget.TextView platformGoldText;
    private final android.widget.TextView orderNumText;
    // variables
    private com.raldabex.module.my.MyIndexFragment myIndexFrag;
    private String nickName;
    private boolean isShowPhoneIcon;
    private com.raldabex.module.common.UserInfo userInfo;

    /**
     * 0x1 myIndexFrag, 0x2 nickName, 0x4 isShowPhoneIcon, 0x8 userInfo, 0x10 everything.
     */
    private long mDirtyFlags = -1L;

    public MyIndexViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // The refresh layout is the root and, like every bound view, has its tag cleared. The five
        // views found by id keep theirs.
        this.rootView = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.rootView.setTag(null);
        this.gridRecyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.avatarImage = (android.widget.ImageView) bindings[12];
        this.redPoint = (android.widget.TextView) bindings[13];
        this.flipper = (android.widget.AdapterViewFlipper) bindings[14];
        this.msgFlagText = (android.widget.TextView) bindings[15];
        this.nicknameText = (android.widget.TextView) bindings[1];
        this.nicknameText.setTag(null);
        this.phoneIcon = (android.widget.ImageView) bindings[2];
        this.phoneIcon.setTag(null);
        this.settingButton = (android.widget.TextView) bindings[3];
        this.settingButton.setTag(null);
        this.msgButton = (android.widget.FrameLayout) bindings[4];
        this.msgButton.setTag(null);
        this.goldRow = (android.widget.LinearLayout) bindings[5];
        this.goldRow.setTag(null);
        this.platformGoldRow = (android.widget.LinearLayout) bindings[6];
        this.platformGoldRow.setTag(null);
        this.ordersRow = (android.widget.LinearLayout) bindings[7];
        this.ordersRow.setTag(null);
        this.chargeButton = (android.widget.TextView) bindings[8];
        this.chargeButton.setTag(null);
        this.serviceButton = (android.widget.TextView) bindings[9];
        this.serviceButton.setTag(null);
        this.loginPromptText = (android.widget.TextView) bindings[10];
        this.loginPromptText.setTag(null);
        this.goldText = (android.widget.TextView) bindings[16];
        this.goldText.setTag(null);
        this.platformGoldText = (android.widget.TextView) bindings[17];
        this.platformGoldText.setTag(null);
        this.orderNumText = (android.widget.TextView) bindings[18];
        this.orderNumText.setTag(null);
        setRootTag(root);
        // The first pass runs every block with null or false values. That leaves no listeners, an
        // empty name, a hidden phone icon, empty counters and a visible login prompt.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches all four masks in executeBindings, so assigning it redoes every
            // block.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setMyIndexFrag((com.raldabex.module.my.MyIndexFragment) variable);
        }
        else if (54 == variableId) {
            setNickName((String) variable);
        }
        else if (33 == variableId) {
            // The cast unboxes the Boolean for setIsShowPhoneIcon, so a null value for 33 throws
            // NullPointerException.
            setIsShowPhoneIcon((Boolean) variable);
        }
        else if (77 == variableId) {
            setUserInfo((com.raldabex.module.common.UserInfo) variable);
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
        return variableSet;
    }

    public void setMyIndexFrag(com.raldabex.module.my.MyIndexFragment myIndexFrag) {
        // The fragment is read only for its listener fields, and only when bit 0x1 or 0x10 is set.
        this.myIndexFrag = myIndexFrag;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setIsShowPhoneIcon(boolean isShowPhoneIcon) {
        this.isShowPhoneIcon = isShowPhoneIcon;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setUserInfo(com.raldabex.module.common.UserInfo userInfo) {
        // A null user is accepted; the next pass then clears the avatar and counters and shows the
        // login prompt.
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and zero under the lock: a setter that runs during this pass sets its bit again
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.MyIndexFragment myIndexFrag = this.myIndexFrag;
        String nickName = this.nickName;
        boolean isShowPhoneIcon = this.isShowPhoneIcon;
        com.raldabex.module.common.UserInfo userInfo = this.userInfo;
        // 0x11 is the fragment bit plus 0x10. A null fragment clears all nine listeners, so none
        // of these views responds to taps until a fragment is set.
        if ((dirtyFlags & 0x11L) != 0) {
            avatarImage.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.loginClickListener);
            loginPromptText.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.loginPromptClickListener);
            settingButton.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.settingClickListener);
            msgButton.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.msgClickListener);
            goldRow.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.goldClickListener);
            platformGoldRow.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.platGoldClickListener);
            ordersRow.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.orderClickListener);
            chargeButton.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.chargeClickListener);
            serviceButton.setOnClickListener(myIndexFrag == null ? null : myIndexFrag.serviceClickListener);
        }
        // 0x12 is the name bit 0x2 or 0x10; a null name clears the text.
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(nicknameText, nickName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: isShowPhoneIcon false gives GONE, so the icon also stops taking space; true
            // gives VISIBLE.
            phoneIcon.setVisibility(isShowPhoneIcon ? View.VISIBLE : View.GONE);
        }
        // 0x18 is the user bit 0x8 or 0x10. Example: after setUserInfo(null) the flags are 0x8, so
        // only this block runs. All four strings stay null and the prompt becomes VISIBLE, while
        // the listeners, the name and the phone icon are left as they were.
        if ((dirtyFlags & 0x18L) != 0) {
            String avatar = null, gold = null, platformGold = null, orderNum = null;
            if (userInfo != null) {
                avatar = userInfo.getAvatar();
                gold = userInfo.getGold();
                platformGold = userInfo.getPlatformGold();
                orderNum = userInfo.getOrderNum();
            }
            // The avatar view is both a bound image here and a click target in the listener block.
            // The loader gets null when there is no user.
            com.raldabex.widget.ImageViewAttrAdapter.glideLoadImage(avatarImage, avatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(goldText, gold);
            android.databinding.adapters.TextViewBindingAdapter.setText(platformGoldText, platformGold);
            android.databinding.adapters.TextViewBindingAdapter.setText(orderNumText, orderNum);
            // The prompt depends only on whether a user is set, not on any of the user's fields.
            loginPromptText.setVisibility(userInfo == null ? View.VISIBLE : View.GONE);
        }
    }

    public static MyIndexViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/my_index_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyIndexViewBinding(bindingComponent, view);
    }
}
