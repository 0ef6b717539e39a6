/*
 * Binds one list row whose name and value texts depend on a viewType number as well as on the
 * item. The time and rebate texts come straight from the item. executeBindings first turns
 * viewType into derived bits 0x8 to 0x100 in its local copy of the flags. Those bits decide which
 * item getters are called, so only the chosen fields are read. The results are then merged into
 * one name string and one value string.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.module.my.data.bean.MySWGold;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MySwGoldItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;

    private final android.widget.TextView timeText;

    private final android.widget.TextView nameText;

    private final android.widget.TextView valueText;

    private final android.widget.TextView rebateText;

    /**
     * Selects the item fields shown: 0 shows detailTag and detailType, 1 shows gameName and value,
     * and any other number shows friendName and value.
     */
    private int viewType;

    private MySWGold item;

    /**
     * Bits 0x1 (viewType), 0x2 (item) and 0x4 (invalidateAll) are stored here; bits 0x8 to 0x100
     * are derived and exist only inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public MySwGoldItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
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
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false and change nothing; passing null for id 76 throws
        // NullPointerException when it unboxes to int.
        if (76 == variableId) {
            setViewType((int) variable);
        }
        else if (49 == variableId) {
            setItem((MySWGold) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    public void setItem(MySWGold item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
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
            mDirtyFlags = 0;
        }
        // Both inputs are read after the locked snapshot, so they match at least the bits that
        // snapshot holds.
        int viewType = this.viewType;
        com.raldabex.module.my.data.bean.MySWGold item = this.item;
        java.lang.String nameTextAndroidTextGameNameitemForm = null;
        java.lang.String timeText = null;
        java.lang.String rebateText = null;

        java.lang.String nameTextAndroidTextDetailTagitemForm = null;
        java.lang.String nameTextAndroidTextFriendNameitemForm = null;
        java.lang.String nameTextAndroidText = null;
        java.lang.String valueTextAndroidTextValueitemForm = null;
        java.lang.String valueTextAndroidText = null;
        boolean viewTypeViewTypeVISIBLEITEM0 = false;
        java.lang.String valueTextAndroidTextDetailTypeitemForm = null;
        boolean viewTypeViewTypeVISIBLEITEM1 = false;




        // Whenever any input bit is set, exactly one pair is added: 0x10|0x40 for viewType 0, or
        // 0x8|0x20 for any other value.
        if ((dirtyFlags & 0x7) != 0) {
            if (viewType == 0) {
                    viewTypeViewTypeVISIBLEITEM0 = true;
                }
            if((dirtyFlags & 0x7) != 0) {
                if(viewTypeViewTypeVISIBLEITEM0) {
                        dirtyFlags |= 0x10;
                        dirtyFlags |= 0x40;
                }
                else {
                        dirtyFlags |= 0x8;
                        dirtyFlags |= 0x20;
                }
            }
        }
        // Time and rebate depend only on the item, so a change to viewType alone (0x1) leaves
        // those two texts as they were.
        if ((dirtyFlags & 0x6) != 0) {



                if (item != null) {
                    // read item.time
                    timeText = item.getTime();
                    // read item.rebate
                    rebateText = item.getRebate();
                }
        }
        // Each getter runs only if its branch bit is set and the item is non-null; the fields that
        // are not chosen stay null.
        if ((dirtyFlags & 0x70) != 0) {



                if ((dirtyFlags & 0x10) != 0 && item != null) {
                    // read item.detailTag
                    nameTextAndroidTextDetailTagitemForm = item.getDetailTag();
                }
                if ((dirtyFlags & 0x40) != 0 && item != null) {
                    // read item.detailType
                    valueTextAndroidTextDetailTypeitemForm = item.getDetailType();
                }
                if ((dirtyFlags & 0x20) != 0 && item != null) {
                    // read item.value
                    valueTextAndroidTextValueitemForm = item.getValue();
                }
        }
        // Only reached when viewType is not 0; bit 0x100 then selects gameName for viewType 1, and
        // 0x80 selects friendName otherwise.
        if ((dirtyFlags & 0x8) != 0) {


                // read viewType == 1
                viewTypeViewTypeVISIBLEITEM1 = (viewType == 1);
            if((dirtyFlags & 0x8) != 0) {
                if(viewTypeViewTypeVISIBLEITEM1) {
                        dirtyFlags |= 0x100;
                }
                else {
                        dirtyFlags |= 0x80;
                }
            }
        }
        // Example: viewType 0 gives detailType; viewType 3 gives item.value.
        if ((dirtyFlags & 0x7) != 0) {



                // read viewType == 0 ? item.detailType : item.value
                valueTextAndroidText = viewTypeViewTypeVISIBLEITEM0 ? valueTextAndroidTextDetailTypeitemForm : valueTextAndroidTextValueitemForm;
        }
        if ((dirtyFlags & 0x180) != 0) {



                if ((dirtyFlags & 0x80) != 0 && item != null) {
                    // read item.friendName
                    nameTextAndroidTextFriendNameitemForm = item.getFriendName();
                }
                if ((dirtyFlags & 0x100) != 0 && item != null) {
                    // read item.gameName
                    nameTextAndroidTextGameNameitemForm = item.getGameName();
                }
        }
        if ((dirtyFlags & 0x8) != 0) {



                // read viewType == 1 ? item.gameName : item.friendName
                nameTextAndroidText = viewTypeViewTypeVISIBLEITEM1 ? nameTextAndroidTextGameNameitemForm : nameTextAndroidTextFriendNameitemForm;
        }
        // Example: viewType 1 goes through the 0x8 path to gameName, and this line keeps that
        // value; viewType 0 skips the 0x8 block and takes detailTag here.
        if ((dirtyFlags & 0x7) != 0) {



                // read viewType == 0 ? item.detailTag : (viewType == 1 ? item.gameName : item.friendName)
                nameTextAndroidText = viewTypeViewTypeVISIBLEITEM0 ? nameTextAndroidTextDetailTagitemForm : nameTextAndroidText;
        }
        if ((dirtyFlags & 0x6) != 0) {

            TextViewBindingAdapter.setText(this.timeText, timeText);
            TextViewBindingAdapter.setText(this.rebateText, rebateText);
        }
        // With a null item both texts are set to null whatever viewType is, because every getter
        // above is guarded by the item null check.
        if ((dirtyFlags & 0x7) != 0) {

            TextViewBindingAdapter.setText(this.nameText, nameTextAndroidText);
            TextViewBindingAdapter.setText(this.valueText, valueTextAndroidText);
        }
    }

    /**
     * Throws RuntimeException unless the view's tag is "layout/my_sw_gold_item_view_0".
     */
    public static MySwGoldItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/my_sw_gold_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MySwGoldItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewType
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): !(viewType == 0)
        flag 4 (0x10L): viewType == 0, item.detailTag
        flag 5 (0x20L): !(viewType == 0), item.value
        flag 6 (0x40L): viewType == 0, item.detailType
        flag 7 (0x80L): !(viewType == 1), item.friendName
        flag 8 (0x100L): viewType == 1, item.gameName
    flag mapping end*/
}
