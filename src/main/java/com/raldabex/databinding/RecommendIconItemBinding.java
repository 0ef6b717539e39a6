/*
 * Binds one recommended icon cell: a RecommendIcon's icon address is shown in a single image view.
 * setRecommendIcon or setVariable stores the value, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets the full bit 0x2. executeBindings reads and resets the bits under the
 * object's lock and reloads the image when either is set. bind builds the binding only for a root
 * tagged for this layout.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldabex.module.recommend.data.bean.RecommendIcon;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class RecommendIconItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because both views are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout rootLayout;
    private final ImageView iconImage;
    // variables
    private RecommendIcon recommendIcon;
    // dirty bits: 0x1 recommendIcon, 0x2 full rebind
    private long mDirtyFlags;

    public RecommendIconItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, so onFieldChange always returning false is consistent.
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // All bits set while mapping, then narrowed to 0x2 by invalidateAll.
        mDirtyFlags = -1L;
        // Two slots: the FrameLayout root in 0 and the image in 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough, since bit 0x2 alone triggers the full refresh.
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
            // The same id is used in setRecommendIcon's notifyPropertyChanged; other ids return
            // false.
            case 30:
                setRecommendIcon((com.raldabex.module.recommend.data.bean.RecommendIcon) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRecommendIcon(com.raldabex.module.recommend.data.bean.RecommendIcon recommendIcon) {
        this.recommendIcon = recommendIcon;
        synchronized (this) {
            // Locked to pair with the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        // Schedules rather than runs the rebind, so rapid sets produce one image load with the
        // latest value.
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
            // Cleared before the image load starts, so a set during the pass triggers another
            // pass.
            mDirtyFlags = 0;
        }
        com.raldabex.module.recommend.data.bean.RecommendIcon recommendIcon = this.recommendIcon;
        java.lang.String recommendIconIcon = null;

        // Mask 0x3 is the icon bit or the full bit; a null RecommendIcon leaves the address null,
        // and it is still passed to glideLoadImage.
        if ((dirtyFlags & 0x3L) != 0) {
            if (recommendIcon != null) {
                // read recommendIcon.icon
                recommendIconIcon = recommendIcon.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewAttrAdapter.glideLoadImage(this.iconImage, recommendIconIcon);
        }
    }

    public static RecommendIconItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout root gets this tag at inflation; any other view throws with the tag it had.
        if (!"layout/item_recommend_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendIconItemBinding(bindingComponent, view);
    }
}
