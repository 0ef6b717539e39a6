/*
 * Holds the views of one charge grid item, two amount labels and an icon, and fills them from a
 * text string and an integer type. setText sets bit 0x1 and setType sets bit 0x2, while
 * invalidateAll sets 0x4. executeBindings builds both labels from the text and two string
 * resources when 0x1 or 0x4 is set, and sets the icon's visibility from the type when 0x2 or 0x4
 * is set.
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

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ChargeGvItemViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * With no includes and no id table, all four views reach slots 0 to 3 without an id lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView yuanText;
    // variables
    private String text;
    private int type;
    // runtime
    private long mDirtyFlags = -1;
    private final TextView fanText;
    private final ImageView icon;
    private final FrameLayout rootLayout;

    public ChargeGvItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.yuanText = (TextView) bindings[1];
        this.yuanText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fanText = (TextView) bindings[2];
        this.fanText.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone triggers both blocks in executeBindings, because masks 0x5 and 0x6 each
            // contain it.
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
        switch (variableId) {
            case 43 :
                setText((String) variable);
                return true;
            case 57 :
                // Casting an Object to int unboxes an Integer, so a null value or any other type
                // throws.
                setType((int) variable);
                return true;
            default:
                return false;
        }
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            // OR keeps the type bit if setType ran earlier and has not been flushed yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public void setType(int type) {
        this.type = type;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int typeVisibility = 0;
        synchronized (this) {
                // dirty flag
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        String text = this.text;
        String fanString = null;
        int type = this.type;
        String yuanString = null;
        // 0x5 is the text bit plus the invalidate bit. For text "50", fanString is the fan
        // resource followed by "50" and yuanString is "50" followed by the yuan resource; a null
        // text is concatenated as "null".
        if ((dirtyFlags & 0x5L) != 0) {
            fanString = fanText.getResources().getString(R.string.fan) + text;
            yuanString = text + yuanText.getResources().getString(R.string.yuan);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Until setType is called, type is 0, so a fresh item hides the icon.
            boolean isType2 = type == 2;
            if ((dirtyFlags & 0x6L) != 0) {
                if (isType2) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the icon is only shown for type 2
            typeVisibility = isType2 ? View.VISIBLE : View.GONE;
        }
        // The labels are written only when the text or a full invalidation made them dirty; a
        // type-only change leaves them alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(yuanText, yuanString);
            TextViewBindingAdapter.setText(fanText, fanString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // After only setType (flags 0x2), 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero, so only
            // the icon changes.
            icon.setVisibility(typeVisibility);
        }
    }

    public static ChargeGvItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that does not carry this item layout's tag is rejected with a RuntimeException.
        if (!"layout/charge_gv_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeGvItemViewBinding(bindingComponent, view);
    }
}
