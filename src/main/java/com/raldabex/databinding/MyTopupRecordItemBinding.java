/*
 * Binds one row of four text views to a single record. setRecord sets bit 0x1 and invalidateAll
 * sets bit 0x2. Either bit makes executeBindings read topupTime, gameName, value and rebate from
 * the record and write them into the four views. Because both bits lead to the same full update,
 * each pass rewrites all four texts together.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.module.my.data.bean.MyTopupRecord;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MyTopupRecordItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;

    private final android.widget.TextView timeText;

    private final android.widget.TextView gameNameText;

    private final android.widget.TextView valueText;

    private final android.widget.TextView rebateText;

    /**
     * Source of all four texts; while it is null, each view is set to a null text.
     */
    private MyTopupRecord record;

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public MyTopupRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Five slots: 0 is the root and 1 to 4 are the time, game name, value and rebate views, in
        // that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.gameNameText = (android.widget.TextView) bindings[2];
        this.gameNameText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        this.rebateText = (android.widget.TextView) bindings[4];
        this.rebateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs; this does no harm because both bits in use lead to the
                // same full update.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave the binding unchanged; a value that is not a
        // MyTopupRecord throws ClassCastException.
        if (50 == variableId) {
            setRecord((MyTopupRecord) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    /**
     * Writing the field before the locked bit update means a pass that sees 0x1 also reads this
     * record.
     */
    public void setRecord(MyTopupRecord record) {
        this.record = record;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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
            // Clearing the flags inside the same lock lets a setRecord call made during this pass
            // mark the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.data.bean.MyTopupRecord record = this.record;
        java.lang.String recordTopupTime = null;
        java.lang.String recordGameName = null;
        java.lang.String recordValue = null;
        java.lang.String recordRebate = null;

        // Mask 0x3 matches either setRecord (0x1) or invalidateAll (0x2), so the record is read on
        // every non-empty pass.
        if ((dirtyFlags & 0x3) != 0) {



                // With a null record the four locals stay null, and the views below receive null
                // text.
                if (record != null) {
                    // read record.topupTime
                    recordTopupTime = record.getTopupTime();
                    // read record.gameName
                    recordGameName = record.getGameName();
                    // read record.value
                    recordValue = record.getValue();
                    // read record.rebate
                    recordRebate = record.getRebate();
                }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // All four views are written together, so a row never mixes fields from two different
            // records.
            TextViewBindingAdapter.setText(this.timeText, recordTopupTime);
            TextViewBindingAdapter.setText(this.gameNameText, recordGameName);
            TextViewBindingAdapter.setText(this.valueText, recordValue);
            TextViewBindingAdapter.setText(this.rebateText, recordRebate);
        }
    }

    /**
     * Throws RuntimeException unless the view's tag is "layout/my_topup_record_item_view_0".
     */
    public static MyTopupRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/my_topup_record_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyTopupRecordItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
