/*
 * Binds one customer question list item: the constructor finds six views by slot, and two setters
 * each store a value (a CustomerQuestion or a RecyclerView adapter), set one dirty bit and ask the
 * framework for a rebind. When the rebind runs, executeBindings reads and clears the dirty bits
 * under the object's lock. It then pushes only the affected values: the question's title and image
 * to the text and icon, and the adapter to the nested list. Bit 0x4 is the full-rebind bit, so
 * invalidateAll refreshes both groups. bind builds the binding only for a root view whose tag
 * names this layout.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.my.data.bean.CustomerQuestion;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class CustomerQuestionItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have an id but no binding expression are found through this id-to-slot map; slots
     * 4 and 5 come after the tagged views in slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_customer_toggle, 4);
        sViewsWithIds.put(R.id.item_customer_rotate, 5);
    }

    // views
    public final ImageView rotateIcon;
    public final RecyclerView recyclerView;
    public final LinearLayout toggleLayout;
    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final TextView titleText;
    // variables
    private CustomerQuestion customerQuestion;
    private RecyclerView.Adapter adapter;
    // dirty bits: 0x1 customerQuestion, 0x2 adapter, 0x4 full rebind
    private long mDirtyFlags;

    public CustomerQuestionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Every bit set, so the binding counts as pending while views are mapped; invalidateAll
        // below narrows this to the full-rebind bit.
        mDirtyFlags = -1L;
        // One walk of the view tree fills six slots: tagged views go in by the index in their tag,
        // and the two id-only views go in through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.rotateIcon = (ImageView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[3];
        // Clears the binding tag each bound view carried; the id-only views in slots 4 and 5 have
        // no such tag, so they are left alone.
        this.recyclerView.setTag(null);
        this.toggleLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, since bit 0x4 alone already matches both masks in
            // executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 61:
                // These ids match the ones each setter passes to notifyPropertyChanged; any other
                // id returns false and changes nothing.
                setCustomerQuestion((com.raldabex.module.my.data.bean.CustomerQuestion) variable);
                break;
            case 1:
                setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCustomerQuestion(com.raldabex.module.my.data.bean.CustomerQuestion customerQuestion) {
        this.customerQuestion = customerQuestion;
        synchronized (this) {
            // The lock pairs with the read-and-clear in executeBindings, so a bit set from another
            // thread is not lost between the read and the reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        // The rebind is only requested, so several setter calls before it runs share one
        // executeBindings pass.
        super.requestRebind();
    }

    public void setAdapter(android.support.v7.widget.RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            // Flags are cleared before any view is touched, so a setter called during this pass
            // marks a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String customerQuestionTitle = null;
        java.lang.String customerQuestionImage = null;
        com.raldabex.module.my.data.bean.CustomerQuestion customerQuestion = this.customerQuestion;
        android.support.v7.widget.RecyclerView.Adapter adapter = this.adapter;

        // 0x5 is the question bit 0x1 plus the full bit 0x4. Example: after only setAdapter, flags
        // are 0x2, so 0x2 & 0x5 is 0 and icon and title are not touched, while 0x2 & 0x6 is 2 and
        // the adapter is set.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null question, title and image stay null and are still passed to the views
            // below.
            if (customerQuestion != null) {
                // read customerQuestion.title
                // read customerQuestion.image
                customerQuestionTitle = customerQuestion.getTitle();
                customerQuestionImage = customerQuestion.getImage();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewAttrAdapter.glideLoadImage(this.iconImage, customerQuestionImage);
            TextViewBindingAdapter.setText(this.titleText, customerQuestionTitle);
        }
    }

    public static CustomerQuestionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is placed on the layout's root when it is inflated for data binding; any other
        // view throws.
        if (!"layout/item_customer_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomerQuestionItemBinding(bindingComponent, view);
    }
}
