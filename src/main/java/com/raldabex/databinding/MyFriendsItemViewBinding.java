/*
 * Shows one invited friend from a single UserInfo variable. setUserInfo stores the user, marks bit
 * 0x1 and raises a property change. executeBindings then loads the avatar and fills the name, last
 * top-up and profit texts, all four from the same user. A null user passes null to all four views.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * One invited friend (variable 77): avatar, the name (nickname, else the masked phone), the last
 * top-up and the profit (slots 1 to 4).
 */
public class MyFriendsItemViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so the four child views are found through layout tags, which the
        // constructor clears after mapping. With the root in slot 0, mapBindings needs 5 slots.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final android.widget.ImageView avatarImage;
    private final android.widget.TextView nameText;
    private final android.widget.TextView lastTopupText;
    private final android.widget.TextView profitText;
    // variables
    private com.raldabex.module.common.UserInfo userInfo;

    /**
     * 0x1 userInfo, 0x2 everything.
     */
    private long mDirtyFlags = -1L;

    public MyFriendsItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.lastTopupText = (android.widget.TextView) bindings[3];
        this.lastTopupText.setTag(null);
        this.profitText = (android.widget.TextView) bindings[4];
        this.profitText.setTag(null);
        setRootTag(root);
        // Sets the full bit in place of the initial -1, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only id 77 is handled. A value that is not a UserInfo throws ClassCastException.
        if (77 == variableId) {
            setUserInfo((com.raldabex.module.common.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfo(com.raldabex.module.common.UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Raising 77 tells any property-change callbacks registered on this binding that the user
        // changed.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The 0 start value is overwritten under the lock. Reading and clearing the flags together
        // keeps a setUserInfo that arrives during the pass from being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.raldabex.module.common.UserInfo userInfo = this.userInfo;
        // 0x3 is the user bit or the full rebind. These are the only two bits, so any pending
        // change fills all four views.
        if ((dirtyFlags & 0x3L) != 0) {
            String avatar = null, name = null, lastTopup = null, profit = null;
            if (userInfo != null) {
                avatar = userInfo.getAvatar();
                // TextUtils.isEmpty treats null and an empty string alike, so either one falls
                // back to getHidePhone. Example: a nickname of "" shows the hidden phone, and a
                // nickname of abc shows abc.
                name = android.text.TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getHidePhone() : userInfo.getNickname();
                lastTopup = userInfo.getLastTopup();
                profit = userInfo.getProfit();
            }
            // The avatar goes through glideLoadImage, while the three texts use the standard text
            // adapter.
            com.raldabex.widget.ImageViewAttrAdapter.glideLoadImage(avatarImage, avatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(nameText, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(lastTopupText, lastTopup);
            android.databinding.adapters.TextViewBindingAdapter.setText(profitText, profit);
        }
    }

    public static MyFriendsItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/my_friends_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyFriendsItemViewBinding(bindingComponent, view);
    }
}
