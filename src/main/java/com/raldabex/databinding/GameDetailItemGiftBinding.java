/*
 * Binds one gift row from three variables. The setters for the gift, the adapter and the state
 * image each raise a shared dirty bit and request a rebind. executeBindings then copies the gift's
 * name, content and price into the texts and sets the state button's image, tag and click
 * listener. setVariable routes ids 26, 27 and 71 to those setters so a generic adapter can fill
 * the row by id, and bind accepts only a root tagged for this layout.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one gift row of the details gift tab. The state button carries the Gift as its tag and
 * calls the adapter's giftClickListener.
 */
public class GameDetailItemGiftBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the row root and the four ids fill slots 1 to 4, matching the 5 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_item_name, 1);
        sViewsWithIds.put(R.id.gift_item_content, 2);
        sViewsWithIds.put(R.id.gift_item_price, 3);
        sViewsWithIds.put(R.id.gift_item_state, 4);
    }

    // views
    private final android.widget.TextView nameText;
    private final android.widget.TextView contentText;
    private final android.widget.TextView priceText;
    public final android.widget.ImageView stateButton;
    // variables
    private com.raldabex.module.common.Gift gift;
    private com.raldabex.module.details.adapter.GiftAdapter giftAdapter;
    private int stateRes;
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public GameDetailItemGiftBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.contentText = (android.widget.TextView) bindings[2];
        this.priceText = (android.widget.TextView) bindings[3];
        this.stateButton = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // A mismatched type throws ClassCastException, and a null value for id 71 throws
        // NullPointerException when unboxed to int.
        switch (variableId) {
            case 26:
                setGift((com.raldabex.module.common.Gift) variable);
                return true;
            case 27:
                setGiftAdapter((com.raldabex.module.details.adapter.GiftAdapter) variable);
                return true;
            case 71:
                setStateRes((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    public void setGift(com.raldabex.module.common.Gift gift) {
        this.gift = gift;
        // One bit serves all three setters, so setting gift, adapter and state in a row still
        // costs a single rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setGiftAdapter(com.raldabex.module.details.adapter.GiftAdapter giftAdapter) {
        this.giftAdapter = giftAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setStateRes(int stateRes) {
        this.stateRes = stateRes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Snapshot and reset under the lock, so a setter racing with this pass raises the bit
            // again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }
        com.raldabex.module.common.Gift gift = this.gift;
        com.raldabex.module.details.adapter.GiftAdapter giftAdapter = this.giftAdapter;
        int stateRes = this.stateRes;
        String name = null;
        String content = null;
        String price = null;
        // With no gift, all three texts are set to null, so a reused row does not keep the
        // previous gift's text.
        if (gift != null) {
            name = gift.getGiftName();
            content = gift.getGiftContent();
            price = gift.getGiftPrice();
        }
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, content);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
        // A stateRes of 0 names no resource, so the button keeps whatever image it already had
        // instead of being passed 0.
        if (stateRes != 0) {
            this.stateButton.setImageResource(stateRes);
        }
        // Setting the tag on every pass keeps it matched to the current gift when the row is
        // rebound; a null gift clears it.
        this.stateButton.setTag(gift);
        // Without an adapter the listener is cleared, so a row bound before its adapter arrives
        // has no click handler.
        this.stateButton.setOnClickListener(giftAdapter == null ? null : giftAdapter.giftClickListener);
    }

    public static GameDetailItemGiftBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/game_detail_item_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameDetailItemGiftBinding(bindingComponent, view);
    }
}
