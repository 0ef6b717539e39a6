/*
 * Shows a recently played game as an icon plus a line of text. setGameBaseInfo sets bit 0x1 and
 * invalidateAll sets 0x2. On the next executeBindings, either bit makes it read getRecentPlayInfo
 * and getGameIcon and push them to the text and image views. A null bean sets the text to null and
 * passes a null icon URL. The bean is not registered as observable, so onFieldChange has nothing
 * to react to.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.module.common.GameBaseInfo;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ItemWelfareRecentPlayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView recentPlayText;
    // variables
    private GameBaseInfo gameBaseInfo;
    /**
     * Bit 0x1 marks a newly set bean and 0x2 a full refresh; both lead to the same work.
     */
    private long mDirtyFlags;

    public ItemWelfareRecentPlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        mDirtyFlags = -1L;
        // Three tagged views: the root layout at 0, the icon at 1 and the text at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, includedViewIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.recentPlayText = (android.widget.TextView) bindings[2];
        this.recentPlayText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Requests a rebind after the flags are set, so the pending pass sees the new bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // 21 is the only variable id accepted; any other id returns false and the bean
                // stays unchanged.
                case 21 :
                    setGameBaseInfo((GameBaseInfo) variable);
                    return true;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    public void setGameBaseInfo(GameBaseInfo gameBaseInfo) {
        // Stored without updateRegistration, so changes inside the bean reach the views only
        // through another setter call or invalidateAll.
        this.gameBaseInfo = gameBaseInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flags and zeroing them in one locked step keeps a concurrent setter's bit
            // for the following pass.
            mDirtyFlags = 0;
        }
        // variables
        java.lang.String gameBaseInfoGameIcon = null;
        java.lang.String gameBaseInfoRecentPlayInfo = null;
        com.raldabex.module.common.GameBaseInfo gameBaseInfo = this.gameBaseInfo;

        // Both 0x1 and 0x2 pass the 0x3 mask; if the bean is null, both values stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (gameBaseInfo != null) {
                    gameBaseInfoRecentPlayInfo = gameBaseInfo.getRecentPlayInfo();
                    gameBaseInfoGameIcon = gameBaseInfo.getGameIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.iconView, gameBaseInfoGameIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recentPlayText, gameBaseInfoRecentPlayInfo);
        }
    }
    public static ItemWelfareRecentPlayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's tag; the constructor
        // clears it, so the same root cannot be bound twice.
        if (!"layout/item_welfare_recent_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ItemWelfareRecentPlayBinding(bindingComponent, view);
    }
}
