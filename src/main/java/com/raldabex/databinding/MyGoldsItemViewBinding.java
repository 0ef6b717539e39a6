/*
 * Binds one gold log row to four text views. Variable 44 holds the row's data. Its setter marks
 * bit 0x1 and asks for a rebind, and executeBindings then copies four strings from the row into
 * the views in one block. A null row clears all four texts.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * One gold log row: time, tag, type and value (slots 1 to 4) from variable 44. A zero value comes
 * back null from MyGold and leaves the value view empty.
 */
public class MyGoldsItemViewBinding extends ViewDataBinding {
    /**
     * No includes or id lookups: the root and the four texts all come from binding slots.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final android.widget.TextView timeText;
    private final android.widget.TextView tagText;
    private final android.widget.TextView typeText;
    private final android.widget.TextView valueText;
    // variables
    private com.raldabex.module.my.data.bean.MyGold myGold;

    /**
     * 0x1 myGold, 0x2 everything.
     */
    private long mDirtyFlags = -1L;

    public MyGoldsItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Slot 0 is the root row and slots 1 to 4 are time, tag, type and value. Each view's tag
        // is cleared once the view is cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.tagText = (android.widget.TextView) bindings[2];
        this.tagText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[3];
        this.typeText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[4];
        this.valueText.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x2 set and a null myGold, so the row starts with empty texts
        // until setMyGold is called.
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
        // Only id 44 is accepted; any other id returns false and leaves the row unchanged.
        if (44 == variableId) {
            setMyGold((com.raldabex.module.my.data.bean.MyGold) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMyGold(com.raldabex.module.my.data.bean.MyGold myGold) {
        // The row is assigned before the flag is set, so the pass that requestRebind triggers
        // reads this row's data.
        this.myGold = myGold;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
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
            // Reading and zeroing under the lock keeps a setMyGold that runs during this pass from
            // being dropped, because its bit is set again after the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.data.bean.MyGold myGold = this.myGold;
        // 0x3 covers both bits, so a row change and a full invalidation both update all four views
        // together; there is no finer split.
        if ((dirtyFlags & 0x3L) != 0) {
            String goldTime = null, goldTag = null, goldType = null, goldValue = null;
            if (myGold != null) {
                goldTime = myGold.getGoldTime();
                goldTag = myGold.getGoldTag();
                goldType = myGold.getGoldType();
                goldValue = myGold.getGoldValue();
            }
            // Any field the getters return as null reaches setText as null, and that view shows no
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(timeText, goldTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(tagText, goldTag);
            android.databinding.adapters.TextViewBindingAdapter.setText(typeText, goldType);
            android.databinding.adapters.TextViewBindingAdapter.setText(valueText, goldValue);
        }
    }

    public static MyGoldsItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/my_golds_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyGoldsItemViewBinding(bindingComponent, view);
    }
}
