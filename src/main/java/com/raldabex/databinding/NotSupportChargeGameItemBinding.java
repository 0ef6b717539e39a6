/*
 * Binds one list item for a game, showing a GameBaseInfo's icon and name. setGameBaseInfo or
 * setVariable stores the info, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets
 * the full bit 0x2. executeBindings reads and clears the bits under the lock and, when either is
 * set, writes both values into the views. bind builds the binding only for a root tagged for this
 * layout.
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

public class NotSupportChargeGameItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id-only views in this layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final ImageView gameIconImage;
    private final TextView gameNameText;
    // variables
    private GameBaseInfo gameBaseInfo;
    // dirty bits: 0x1 gameBaseInfo, 0x2 full rebind
    private long mDirtyFlags;

    public NotSupportChargeGameItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, so onFieldChange returning false is enough.
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // All bits set while mapping; invalidateAll then leaves only the full bit.
        mDirtyFlags = -1L;
        // Three slots: root, icon and name, each placed by the index in its tag.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gameIconImage = (ImageView) bindings[1];
        this.gameIconImage.setTag(null);
        this.gameNameText = (TextView) bindings[2];
        this.gameNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough for a full refresh under mask 0x3.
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
        switch (variableId) {
            // Matches the id the setter notifies with; any other id is rejected with false.
            case 21:
                setGameBaseInfo((GameBaseInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setGameBaseInfo(GameBaseInfo gameBaseInfo) {
        this.gameBaseInfo = gameBaseInfo;
        synchronized (this) {
            // Locked to pair with the read-and-reset in executeBindings.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the views are updated, so a set during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String gameBaseInfoGameName = null;
        java.lang.String gameBaseInfoGameIcon = null;
        GameBaseInfo gameBaseInfo = this.gameBaseInfo;

        // 0x3 is the info bit or the full bit; with a null info both icon and name stay null and
        // are still written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (gameBaseInfo != null) {
                // read gameBaseInfo.gameName
                // read gameBaseInfo.gameIcon
                gameBaseInfoGameIcon = gameBaseInfo.getGameIcon();
                gameBaseInfoGameName = gameBaseInfo.getGameName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon goes through getInternetImage rather than the glide loaders used by several
            // other item bindings here.
            ImageViewAttrAdapter.getInternetImage(this.gameIconImage, gameBaseInfoGameIcon);
            TextViewBindingAdapter.setText(this.gameNameText, gameBaseInfoGameName);
        }
    }

    public static NotSupportChargeGameItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is the tagged root of this layout.
        if (!"layout/item_not_support_charge_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotSupportChargeGameItemBinding(bindingComponent, view);
    }
}
