/*
 * Loads one game's icon into the single image view of an item layout. setGameBaseInfo and
 * invalidateAll each set a dirty bit and request a rebind. executeBindings then reads getGameIcon
 * and hands the result to ImageViewAttrAdapter.getInternetImage. The bean is not registered for
 * change callbacks, so a later change inside the same object shows only after the setter or
 * invalidateAll runs again.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.module.common.GameBaseInfo;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ItemSubjectGameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // views
    private final android.widget.ImageView iconView;
    // variables
    private GameBaseInfo gameBaseInfo;
    /**
     * Bit 0x1 marks a newly set bean and 0x2 a full refresh.
     */
    private long mDirtyFlags;

    public ItemSubjectGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, includedViewIds);
        // The icon view is the root itself (index 0), so clearing its tag also clears the layout
        // tag that bind checks.
        this.iconView = (android.widget.ImageView) bindings[0];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
                // 21 is the only variable id accepted; any other id returns false without touching
                // the bean.
                case 21 :
                    setGameBaseInfo((GameBaseInfo) variable);
                    return true;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    public void setGameBaseInfo(GameBaseInfo gameBaseInfo) {
        // No updateRegistration call is made here, which is why onFieldChange below always returns
        // false.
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
            mDirtyFlags = 0;
        }
        // variables
        java.lang.String gameBaseInfoGameIcon = null;
        com.raldabex.module.common.GameBaseInfo gameBaseInfo = this.gameBaseInfo;

        // Both bits pass the 0x3 mask; with a null bean, the icon URL stays null and is passed on
        // as null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (gameBaseInfo != null) {
                    gameBaseInfoGameIcon = gameBaseInfo.getGameIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.iconView, gameBaseInfoGameIcon);
        }
    }

    public static ItemSubjectGameBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's tag; the constructor
        // clears it, so a second bind on the same root fails.
        if (!"layout/item_subject_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ItemSubjectGameBinding(bindingComponent, view);
    }
}
