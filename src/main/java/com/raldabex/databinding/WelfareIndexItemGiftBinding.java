/*
 * Binds one grid cell's three views to a single GameBaseInfo through a dirty-flag cycle. The
 * constructor maps the four views, clears their tags and marks everything dirty. setGift, or
 * setVariable with id 26, stores the object and sets bit 0x1. executeBindings later takes and
 * clears the flags under the lock and pushes the icon, name and gift count into the views. A null
 * gift passes null to all three view setters.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one cell of the welfare tab's gift grid. Variable 26 ("gift") carries a GameBaseInfo: its
 * icon, name and gift count. Bits: 0x1 game, 0x2 full rebind.
 */
public class WelfareIndexItemGiftBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView receivesView;
    // variables
    private GameBaseInfo gift;
    /**
     * Starts at -1 (all bits set), so a binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public WelfareIndexItemGiftBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only references
        // AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // 4 is the number of views mapped; indices 0 to 3 are cast in order below, and a layout
        // with a different structure would break those casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.receivesView = (TextView) bindings[3];
        this.receivesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits with the full-rebind bit 0x2. That bit is
            // inside the 0x3 mask in executeBindings, so every view refreshes.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller that this binding did not take the
        // variable.
        if (26 == variableId) {
            setGift((GameBaseInfo) variable);
            return true;
        }
        return false;
    }

    public void setGift(GameBaseInfo gift) {
        this.gift = gift;
        synchronized (this) {
            // OR keeps a pending 0x2 from an earlier invalidateAll, so a full rebind is not
            // downgraded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
            // Reading and resetting under the lock means a setter that runs during this pass sets
            // a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameBaseInfo gift = this.gift;
        String icon = null;
        String name = null;
        String receives = null;
        // 0x3 is the game bit 0x1 plus the full bit 0x2. After setGift the flags are 0x1 and the
        // views update; with flags 0 the block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (gift != null) {
                icon = gift.getGameIcon();
                name = gift.getGameName();
                receives = gift.getGiftReceives();
            }
            ImageViewAttrAdapter.getInternetImage(this.iconView, icon);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.receivesView, receives);
        }
    }

    public static WelfareIndexItemGiftBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted, because mapBindings expects
        // that layout's view structure.
        if (!"layout/welfare_index_item_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelfareIndexItemGiftBinding(bindingComponent, view);
    }
}
