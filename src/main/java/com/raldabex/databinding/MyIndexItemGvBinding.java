/*
 * Binds one grid cell to an observable bean. Unlike the plain setters of the other row bindings,
 * setMyIndexGvBean registers the bean in observed slot 0. onFieldChange turns any property change
 * of that bean into the same dirty bit the setter uses. Both paths end in executeBindings, which
 * updates the icon, title and count together.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * One cell of the "my" page grid (variable 46): icon, title and count (slots 1 to 3). The cell
 * bean is observed, so a count set later shows without notifying the adapter; no count hides it.
 */
public class MyIndexItemGvBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final android.widget.ImageView iconImage;
    private final android.widget.TextView titleText;
    private final android.widget.TextView numText;
    // variables
    private com.raldabex.module.my.data.bean.MyIndexGvBean myIndexGvBean;

    /**
     * 0x1 myIndexGvBean, 0x2 everything.
     */
    private long mDirtyFlags = -1L;

    public MyIndexItemGvBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; updateRegistration below uses slot 0.
        super(bindingComponent, root, 1);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Four slots: the root at 0, then the icon, title and count at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.numText = (android.widget.TextView) bindings[3];
        this.numText.setTag(null);
        setRootTag(root);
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
        if (46 == variableId) {
            setMyIndexGvBean((com.raldabex.module.my.data.bean.MyIndexGvBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMyIndexGvBean(com.raldabex.module.my.data.bean.MyIndexGvBean myIndexGvBean) {
        // Registration comes before the field is assigned, so the previous bean's listener is
        // dropped and the new bean is watched from this point. A null bean only removes the
        // listener.
        updateRegistration(0, myIndexGvBean);
        this.myIndexGvBean = myIndexGvBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the observed myIndexGvBean: any change of it rebinds its views.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.data.bean.MyIndexGvBean myIndexGvBean = this.myIndexGvBean;
        // 0x3 is the bean bit 0x1 plus the full-invalidation bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            int iconRes = 0;
            String title = null, num = null;
            if (myIndexGvBean != null) {
                iconRes = myIndexGvBean.getIconRes();
                title = myIndexGvBean.getTitle();
                num = myIndexGvBean.getNum();
            }
            // A zero resource id skips setImageResource. A cell whose bean has no icon therefore
            // keeps whatever image the view last showed, for example from a recycled row.
            if (iconRes != 0) {
                iconImage.setImageResource(iconRes);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(numText, num);
            // Example: a count of "5" gives VISIBLE, while null or "" gives GONE, so the empty
            // count takes no space.
            numText.setVisibility(android.text.TextUtils.isEmpty(num) ? View.GONE : View.VISIBLE);
        }
    }

    public static MyIndexItemGvBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/my_index_item_gv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyIndexItemGvBinding(bindingComponent, view);
    }
}
