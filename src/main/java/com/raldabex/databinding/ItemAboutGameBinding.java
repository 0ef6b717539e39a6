/*
 * Shows one game entry. setGift stores a game and marks the single dirty bit, and the base class
 * later calls executeBindings, which reads the icon address and the name from that game. It passes
 * them to the image loader and to the name text. A null game sends null to both views. The dirty
 * bit is shared under a lock between the setter and the binding pass.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one related game of the brief tab: icon and name. Its variable is BR id 26 ("gift"),
 * which the brief tab fills with a GameBaseInfo.
 */
public class ItemAboutGameBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The icon and the name are found by their view ids, in slots 1 and 2, so they keep their
        // own tags. Slot 0 is the root, so the constructor asks mapBindings for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_game_icon, 1);
        sViewsWithIds.put(R.id.about_game_name, 2);
    }

    // views
    private final android.widget.ImageView iconView;
    private final android.widget.TextView nameText;
    // variables
    private com.raldabex.module.common.GameBaseInfo gift;
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public ItemAboutGameBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this layout observes no fields, so onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout marker tag is only needed to find it, so it is cleared here. That is
        // the same tag that bind checks for.
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Replaces the initial -1 with the single bit, so the first pass binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        switch (variableId) {
            // Any other id returns false, which tells the caller this layout has no such variable.
            // A value that is not a GameBaseInfo throws ClassCastException.
            case 26:
                setGift((com.raldabex.module.common.GameBaseInfo) variable);
                return true;
            default:
                return false;
        }
    }

    public void setGift(com.raldabex.module.common.GameBaseInfo gift) {
        // This setter only marks the bit and schedules a pass. It raises no property change.
        this.gift = gift;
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
            // The flags are read and zeroed in one locked step. A setter that runs during this
            // pass therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }
        com.raldabex.module.common.GameBaseInfo gift = this.gift;
        String icon = null;
        String name = null;
        if (gift != null) {
            icon = gift.getGameIcon();
            name = gift.getGameName();
        }
        com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.iconView, icon);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
    }

    public static ItemAboutGameBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals on the literal also handles a null tag, which fails the check and throws.
        if (!"layout/item_about_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAboutGameBinding(bindingComponent, view);
    }
}
