/*
 * Shows one gift row and hooks its action button to a listener owned by the gift list adapter. The
 * setters store the gift, the image resource or the adapter, and each marks its own bit and raises
 * a property change. executeBindings fills the icon, name, content and received texts from the
 * gift, sets the button image and attaches the adapter's clickListener. The button carries the
 * current gift as its tag, which is how that shared listener learns which row was clicked.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.module.common.Gift;
import com.raldabex.module.welfare.adapter.GiftListAdapter;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one gift-centre row: 83 the gift, 71 the action button's image, 27 the adapter whose
 * clickListener the button calls with the gift as the button's tag. Bits: 0x1 gift, 0x2 image,
 * 0x4 adapter, 0x8 full rebind.
 */
public class ItemGiftWelfareBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so all six slots are found through layout tags. The constructor clears
     * each view's tag after mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView nameText;
    private final TextView contentText;
    private final TextView receivedText;
    public final ImageView actionView;
    private Gift welfareGift;
    private int stateRes;
    private GiftListAdapter giftAdapter;
    private long mDirtyFlags = -1L;

    public ItemGiftWelfareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.receivedText = (TextView) bindings[4];
        this.receivedText.setTag(null);
        this.actionView = (ImageView) bindings[5];
        // Clearing the button's tag leaves it null until the first pass stores the gift in it.
        this.actionView.setTag(null);
        setRootTag(root);
        // Sets the full bit 0x8, so the first pass runs every branch, including the one that tags
        // the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 83:
                setWelfareGift((Gift) variable);
                return true;
            case 71:
                // A null value throws NullPointerException when it is unboxed to int.
                setStateRes((Integer) variable);
                return true;
            case 27:
                setGiftAdapter((GiftListAdapter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setWelfareGift(Gift welfareGift) {
        this.welfareGift = welfareGift;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setStateRes(int stateRes) {
        this.stateRes = stateRes;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public void setGiftAdapter(GiftListAdapter giftAdapter) {
        this.giftAdapter = giftAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Gift gift = this.welfareGift;
        // 0x9 is the gift bit or the full rebind. With a null gift, the icon and all three texts
        // get null, and the button's tag becomes null.
        if ((dirtyFlags & 0x9L) != 0) {
            String icon = null;
            String name = null;
            String content = null;
            String receiveds = null;
            if (gift != null) {
                icon = gift.getGameIcon();
                name = gift.getGiftName();
                content = gift.getGiftContent();
                receiveds = gift.getReceiveds();
            }
            ImageViewAttrAdapter.getInternetImage(this.iconView, icon);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.contentText, content);
            TextViewBindingAdapter.setText(this.receivedText, receiveds);
            // The adapter's clickListener reads the gift from the button's tag.
            this.actionView.setTag(gift);
        }
        // 0xa is the image bit or the full rebind. A value of 0 means no image, so setStateRes(0)
        // after an earlier image leaves that image on the button.
        if ((dirtyFlags & 0xaL) != 0 && stateRes != 0) {
            this.actionView.setImageResource(stateRes);
        }
        // 0xc is the adapter bit or the full rebind. The gift is left out of this mask because the
        // listener reads the gift from the tag at click time, so a new gift only needs the tag
        // update above.
        if ((dirtyFlags & 0xcL) != 0) {
            // The adapter's clickListener field is read once, here. If the adapter later assigns a
            // different listener, the button keeps the old one until setGiftAdapter runs again. A
            // null adapter removes the listener.
            this.actionView.setOnClickListener(giftAdapter == null ? null : giftAdapter.clickListener);
        }
    }

    public static ItemGiftWelfareBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_gift_welfare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGiftWelfareBinding(bindingComponent, view);
    }
}
