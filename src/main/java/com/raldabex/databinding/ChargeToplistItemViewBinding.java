/*
 * Fills one leaderboard row from two values: the rank string, shown as given, and a UserInfo that
 * supplies the avatar, nickname and amount. setUserInfo (id 77) and setPosition (id 57) each mark
 * the same dirty bit and request a rebind. As a result, executeBindings rewrites all four views
 * whenever either value changes. The views are found by id, stay private, and sit under a
 * LinearLayout root.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one row of the recharge leaderboard: rank text, avatar, nickname and amount.
 */
public class ChargeToplistItemViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold rank, avatar, name and amount; slot 0 is the root, which is why
        // mapBindings is passed a count of 5.
        sViewsWithIds.put(R.id.charge_toplist_item_rank, 1);
        sViewsWithIds.put(R.id.charge_toplist_item_avatar, 2);
        sViewsWithIds.put(R.id.charge_toplist_item_name, 3);
        sViewsWithIds.put(R.id.charge_toplist_item_amount, 4);
    }

    // views
    private final android.widget.TextView rankText;
    private final android.widget.ImageView avatarView;
    private final android.widget.TextView nameText;
    private final android.widget.TextView amountText;
    // variables
    private com.raldabex.module.common.UserInfo userInfo;
    private String position;
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public ChargeToplistItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rankText = (android.widget.TextView) bindings[1];
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.nameText = (android.widget.TextView) bindings[3];
        this.amountText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the initial all-ones value -1 with the single bit this class uses.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Only ids 77 and 57 are taken. Each cast throws ClassCastException on the wrong type, and
        // any other id returns false.
        switch (variableId) {
            case 77:
                setUserInfo((com.raldabex.module.common.UserInfo) variable);
                return true;
            case 57:
                setPosition((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setUserInfo(com.raldabex.module.common.UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Marks the same bit as setUserInfo, because there is no separate flag for the rank.
     */
    public void setPosition(String position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }
        com.raldabex.module.common.UserInfo userInfo = this.userInfo;
        // Each variable is read once into a local, and every view written below uses those locals.
        String position = this.position;
        String avatar = null;
        String name = null;
        String amount = null;
        // Example: setPosition("2") with no UserInfo yet sets the rank text to "2" and passes null
        // for avatar, name and amount. A later setUserInfo(u) marks the same bit, so the rank is
        // written again along with u's values.
        if (userInfo != null) {
            avatar = userInfo.getAvatar();
            name = userInfo.getNickname();
            amount = userInfo.getChargeAmount();
        }
        // The rank text does not depend on userInfo, so it is written even when userInfo is null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, position);
        com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.avatarView, avatar);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amount);
    }

    public static ChargeToplistItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker string is accepted. Any other tag,
        // null included, throws before a binding is built.
        if (!"layout/charge_toplist_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeToplistItemViewBinding(bindingComponent, view);
    }
}
