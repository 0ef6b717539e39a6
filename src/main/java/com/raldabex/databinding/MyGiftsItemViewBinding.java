/*
 * Binds one gift row of a list to its views. Three variables come in through the setters or
 * setVariable: 1 is the adapter, 26 the gift and 82 the view holder. Each setter sets its own bit
 * in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits and
 * updates only the views that depend on them. The gift fills the icon, the three texts and both
 * tags, while the adapter and the holder only supply click listeners.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * One gift of the user (variable 26): game icon, gift name, game name and the code (slots 1 to 4).
 * The code carries itself as its tag and a tap hands it to the adapter's itemClickListener
 * (variable 1); the row carries the gift as its tag and a tap goes to the holder's clickListener
 * (variable 82).
 */
public class MyGiftsItemViewBinding extends ViewDataBinding {
    /**
     * There are no includes and no id lookups here, so mapBindings finds all five views through
     * their binding slots.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final android.widget.ImageView gameIcon;
    private final android.widget.TextView giftNameText;
    private final android.widget.TextView gameNameText;
    public final android.widget.TextView codeText;
    // variables
    private com.raldabex.module.my.adapter.GiftsAdapter adapter;
    private com.raldabex.module.common.Gift gift;
    private com.raldabex.module.my.adapter.GiftViewHolder viewHolder;

    /**
     * 0x1 adapter, 0x2 gift, 0x4 viewHolder, 0x8 everything.
     */
    private long mDirtyFlags = -1L;

    public MyGiftsItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Slot 0 is the root row and slots 1 to 4 are the icon, gift name, game name and code
        // views. Each view's tag is cleared right after the cast, so later it holds only what
        // executeBindings sets.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.gameIcon = (android.widget.ImageView) bindings[1];
        this.gameIcon.setTag(null);
        this.giftNameText = (android.widget.TextView) bindings[2];
        this.giftNameText.setTag(null);
        this.gameNameText = (android.widget.TextView) bindings[3];
        this.gameNameText.setTag(null);
        this.codeText = (android.widget.TextView) bindings[4];
        this.codeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before any variable is
        // set. With all three variables still null, the texts, tags and listeners come out null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x8 alone already matches every mask in
            // executeBindings, so bits set earlier add nothing.
            mDirtyFlags = 0x8L;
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
        // An unknown id returns false and changes no state. A value of the wrong type fails its
        // cast with ClassCastException.
        if (1 == variableId) {
            setAdapter((com.raldabex.module.my.adapter.GiftsAdapter) variable);
        }
        else if (26 == variableId) {
            setGift((com.raldabex.module.common.Gift) variable);
        }
        else if (82 == variableId) {
            setViewHolder((com.raldabex.module.my.adapter.GiftViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(com.raldabex.module.my.adapter.GiftsAdapter adapter) {
        // The field is written before the flag and the rebind request, so the pass that follows
        // reads the new adapter.
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setGift(com.raldabex.module.common.Gift gift) {
        this.gift = gift;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setViewHolder(com.raldabex.module.my.adapter.GiftViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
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
            // Flags are copied and zeroed under the lock. A setter called during this pass raises
            // its bit again and gets a fresh pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.adapter.GiftsAdapter adapter = this.adapter;
        com.raldabex.module.common.Gift gift = this.gift;
        com.raldabex.module.my.adapter.GiftViewHolder viewHolder = this.viewHolder;
        // 0x9 is the adapter bit 0x1 plus the full-refresh bit 0x8. Example: after only setAdapter
        // the flags are 0x1, so this block runs, while 0x1 & 0xc and 0x1 & 0xa are both 0 and the
        // other two blocks are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            codeText.setOnClickListener(adapter == null ? null : adapter.itemClickListener);
        }
        // 0xc is the holder bit 0x4 plus 0x8. A null holder removes the row's listener.
        if ((dirtyFlags & 0xcL) != 0) {
            rootView.setOnClickListener(viewHolder == null ? null : viewHolder.clickListener);
        }
        // 0xa is the gift bit 0x2 plus 0x8. A null gift leaves all four strings null, so the texts
        // are cleared, the icon loader gets null and both tags become null.
        if ((dirtyFlags & 0xaL) != 0) {
            String icon = null, giftName = null, gameName = null, code = null;
            if (gift != null) {
                icon = gift.getGameIcon();
                giftName = gift.getGiftName();
                gameName = gift.getGameName();
                code = gift.getGiftCode();
            }
            com.raldabex.widget.ImageViewAttrAdapter.glideLoadImage(gameIcon, icon);
            android.databinding.adapters.TextViewBindingAdapter.setText(giftNameText, giftName);
            android.databinding.adapters.TextViewBindingAdapter.setText(gameNameText, gameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(codeText, code);
            codeText.setTag(code);
            rootView.setTag(gift);
        }
    }

    public static MyGiftsItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/my_gifts_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyGiftsItemViewBinding(bindingComponent, view);
    }
}
