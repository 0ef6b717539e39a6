/*
 * Keeps an order row's views in step with two bound values. Each setter stores its value, sets a
 * dirty bit under the object's lock and asks for a rebind; executeBindings later takes the bits
 * and refreshes only the views they touch. The constructor maps the inflated tree into ten slots,
 * clears the tags used for that mapping, and starts fully dirty so the first pass fills every
 * view. The click listener depends only on the adapter and the texts only on the order, so either
 * can change without redoing the other.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * One game order (variable 48): icon, game, time, amount, rebate, first award, platform gold and the
 * order number (slots 1 to 8). The number carries itself as its tag and a tap hands it to the
 * adapter's itemClickListener (variable 1). The pay rows container (slot 9) is filled by the holder.
 */
public class MyOrdersItemViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pay container is found by id; slots 1 to 8 are found by their binding tags,
        // which the constructor then clears.
        sViewsWithIds.put(R.id.my_orders_item_data_root, 9);
    }
    // views
    private final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout payContainer;
    private final android.widget.ImageView gameIcon;
    private final android.widget.TextView gameNameText;
    private final android.widget.TextView orderTimeText;
    private final android.widget.TextView orderValueText;
    private final android.widget.TextView rebateText;
    private final android.widget.TextView firstAwardText;
    private final android.widget.TextView platformGoldText;
    public final android.widget.TextView orderNoText;
    // variables
    private com.raldabex.module.my.adapter.MyOrdersAdapter adapter;
    private com.raldabex.module.my.data.bean.MyOrder myOrder;

    /**
     * 0x1 adapter, 0x2 myOrder, 0x4 everything.
     */
    private long mDirtyFlags = -1L;

    public MyOrdersItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Boolean.FALSE unboxes to false, so the print never runs; the statement only makes this
        // class refer to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Ten slots: root at 0, the eight bound views at 1 to 8, payContainer at 9. The count must
        // cover the highest slot used, or the reads below fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag frees it after mapping; orderNoText's tag is reused later to hold the
        // order number.
        this.rootView.setTag(null);
        // payContainer was found by id rather than by a binding tag, so there is no tag here to
        // clear.
        this.payContainer = (android.widget.LinearLayout) bindings[9];
        this.gameIcon = (android.widget.ImageView) bindings[1];
        this.gameIcon.setTag(null);
        this.gameNameText = (android.widget.TextView) bindings[2];
        this.gameNameText.setTag(null);
        this.orderTimeText = (android.widget.TextView) bindings[3];
        this.orderTimeText.setTag(null);
        this.orderValueText = (android.widget.TextView) bindings[4];
        this.orderValueText.setTag(null);
        this.rebateText = (android.widget.TextView) bindings[5];
        this.rebateText.setTag(null);
        this.firstAwardText = (android.widget.TextView) bindings[6];
        this.firstAwardText.setTag(null);
        this.platformGoldText = (android.widget.TextView) bindings[7];
        this.platformGoldText.setTag(null);
        this.orderNoText = (android.widget.TextView) bindings[8];
        this.orderNoText.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit; because 0x4 is in both masks in executeBindings, the
        // first pass binds the listener and all the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, since 0x4 already satisfies both mask
            // tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, as it has no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((com.raldabex.module.my.adapter.MyOrdersAdapter) variable);
        }
        else if (48 == variableId) {
            setMyOrder((com.raldabex.module.my.data.bean.MyOrder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(com.raldabex.module.my.adapter.MyOrdersAdapter adapter) {
        // The field is written before its bit is set, so a pass started by that bit always reads
        // the new adapter.
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setMyOrder(com.raldabex.module.my.data.bean.MyOrder myOrder) {
        this.myOrder = myOrder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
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
            // The bits are read and zeroed in one locked step; a setter that runs after this sets
            // its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.adapter.MyOrdersAdapter adapter = this.adapter;
        com.raldabex.module.my.data.bean.MyOrder myOrder = this.myOrder;
        // 0x5 means adapter or full refresh. A null adapter removes the number's click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            orderNoText.setOnClickListener(adapter == null ? null : adapter.itemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            String icon = null, gameName = null, orderTime = null, orderValue = null, rebate = null;
            String firstAward = null, platformGold = null, orderNo = null;
            // With no order every text is set to null and the icon load gets a null source.
            if (myOrder != null) {
                icon = myOrder.getGameIcon();
                gameName = myOrder.getGameName();
                orderTime = myOrder.getOrderTime();
                orderValue = myOrder.getOrderValue();
                rebate = myOrder.getRebate();
                firstAward = myOrder.getFirstAwardValue();
                platformGold = myOrder.getPlatformGold();
                orderNo = myOrder.getOrderNo();
            }
            com.raldabex.widget.ImageViewAttrAdapter.glideLoadImage(gameIcon, icon);
            android.databinding.adapters.TextViewBindingAdapter.setText(gameNameText, gameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(orderTimeText, orderTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(orderValueText, orderValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(rebateText, rebate);
            android.databinding.adapters.TextViewBindingAdapter.setText(firstAwardText, firstAward);
            android.databinding.adapters.TextViewBindingAdapter.setText(platformGoldText, platformGold);
            android.databinding.adapters.TextViewBindingAdapter.setText(orderNoText, orderNo);
            // The tag is set from the same value as the text, so a click handler reading
            // view.getTag() gets the number shown; with no order the tag is null.
            orderNoText.setTag(orderNo);
        }
    }

    public static MyOrdersItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/my_orders_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrdersItemViewBinding(bindingComponent, view);
    }
}
