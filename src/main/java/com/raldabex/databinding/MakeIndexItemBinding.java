/*
 * Binds one entry of an index grid to a MakeEnterItem, showing its icon, title and subtitle.
 * setMakeEnterItem or setVariable stores the item, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets the full bit 0x2. When the rebind runs, executeBindings reads and clears the
 * bits under the object's lock. If either bit is set it copies the three values into the views.
 * bind checks the root tag before building the binding.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldabex.module.make.data.bean.MakeEnterItem;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MakeIndexItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id-only views, so no id-to-slot map is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout rootLayout;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView subTitleText;
    // variables
    private MakeEnterItem makeEnterItem;
    // dirty bits: 0x1 makeEnterItem, 0x2 full rebind
    private long mDirtyFlags;

    public MakeIndexItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, matching the onFieldChange below that always returns false.
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // All bits set while mapping, so hasPendingBindings is already true; invalidateAll then
        // leaves only bit 0x2.
        mDirtyFlags = -1L;
        // The FrameLayout root takes slot 0 and the icon, title and subtitle take 1 to 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subTitleText = (TextView) bindings[3];
        this.subTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds, since bit 0x2 alone causes a full refresh.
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
            // The setter notifies with this same id; any other id is ignored and reported with
            // false.
            case 40:
                setMakeEnterItem((com.raldabex.module.make.data.bean.MakeEnterItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMakeEnterItem(com.raldabex.module.make.data.bean.MakeEnterItem makeEnterItem) {
        this.makeEnterItem = makeEnterItem;
        synchronized (this) {
            // Locked so the update cannot race the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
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
            // Reset happens under the lock before any view work; a new set during the pass is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String makeEnterItemSubTitle = null;
        java.lang.String makeEnterItemIcon = null;
        com.raldabex.module.make.data.bean.MakeEnterItem makeEnterItem = this.makeEnterItem;
        java.lang.String makeEnterItemTitle = null;

        // Mask 0x3 combines the item bit and the full bit. Example: the constructor leaves 0x2,
        // and 0x2 & 0x3 is 2, so the first pass fills all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all three values null, and they are still written below.
            if (makeEnterItem != null) {
                // read makeEnterItem.subTitle
                // read makeEnterItem.icon
                // read makeEnterItem.title
                makeEnterItemSubTitle = makeEnterItem.getSubTitle();
                makeEnterItemIcon = makeEnterItem.getIcon();
                makeEnterItemTitle = makeEnterItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewAttrAdapter.glideLoadImage(this.iconImage, makeEnterItemIcon);
            TextViewBindingAdapter.setText(this.titleText, makeEnterItemTitle);
            TextViewBindingAdapter.setText(this.subTitleText, makeEnterItemSubTitle);
        }
    }

    public static MakeIndexItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag from inflation, or a RuntimeException names the
        // tag found.
        if (!"layout/item_make_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MakeIndexItemBinding(bindingComponent, view);
    }
}
