/*
 * Binds one gift list item to a GameBaseInfo. setGameInfo stores the object, sets bit 0x1 and
 * requests a rebind. executeBindings then reads the icon string, tag, game name, gift types and
 * gift receive text from it and pushes them into the item's views. Bit 0x2 marks a full
 * invalidation, and the single mask 0x3 accepts either bit, so every pass refreshes all five views
 * together. The tag view is hidden whenever the tag is null.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class SaveIndexItemGiftBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView iconView;
    private final LinearLayout rootLayout;
    private final TextView tagView;
    private final TextView nameView;
    private final TextView typesView;
    private final TextView receivesView;
    public final FrameLayout iconRoot;
    private GameBaseInfo gameInfo;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon's FrameLayout container is located by id, into slot 6; the other six views
        // are found by their binding tags.
        sViewsWithIds.put(R.id.recom_index_item_icon_root, 6);
    }

    public SaveIndexItemGiftBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: 0 root, 1 icon, 2 tag, 3 name, 4 gift types, 5 receives and 6
        // icon container.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        if(Boolean.FALSE)
            System.out.println(AntilazyLoad.class);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.tagView = (TextView) bindings[2];
        this.tagView.setTag((Object) null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag((Object) null);
        this.typesView = (TextView) bindings[4];
        this.typesView.setTag((Object) null);
        this.receivesView = (TextView) bindings[5];
        this.receivesView.setTag((Object) null);
        // iconRoot is found by id, so it has no binding tag to clear.
        this.iconRoot = (FrameLayout) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }
    private long dirtyBits = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no included layouts, invalidateAll only sets the full bit 0x2 and schedules
                // a rebind.
                this.dirtyBits = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 22 is the only variable. A value that is not a GameBaseInfo fails the cast, and any
        // other id returns false.
        if (22 == variableId) {
            setGameInfo((GameBaseInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameInfo(GameBaseInfo gameInfo) {
        this.gameInfo = gameInfo;
        synchronized(this) {
            dirtyBits |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are cleared inside the lock, a setGameInfo call racing this pass
            // leaves bit 0x1 set for a later pass.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        java.lang.String gameInfoGameIcon = null;
        java.lang.String gameInfoGiftTypes = null;
        java.lang.String gameInfoTag = null;
        java.lang.String gameInfoGameName = null;
        com.raldabex.module.common.GameBaseInfo gameInfo = this.gameInfo;
        boolean gameInfoTagNull = false;
        java.lang.String gameInfoGiftReceives = null;
        int tagVisibility = 0;

        int dataBindingInt8 = 8;
        int dataBindingInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null gameInfo leaves all five strings null, so every text view is cleared and
                // the tag view is hidden.
                if (gameInfo != null) {
                    // read gameInfo::gameIcon
                    gameInfoGameIcon = gameInfo.getGameIcon();
                    // read gameInfo::giftTypes
                    gameInfoGiftTypes = gameInfo.getGiftTypes();
                    // read gameInfo::tag
                    gameInfoTag = gameInfo.getTag();
                    // read gameInfo::gameName
                    gameInfoGameName = gameInfo.getGameName();
                    // read gameInfo::giftReceives
                    gameInfoGiftReceives = gameInfo.getGiftReceives();
                }


                // Only null hides the tag. An empty string is not null, so it yields visibility 0
                // and the tag view stays shown but empty.
                gameInfoTagNull = (gameInfoTag) == (null);
            // mark which branch of the visibility condition was taken
            if((dirtyFlags & 0x3L) != 0) {
                // The marker bits 0x4 and 0x8 go only into the local copy, not into dirtyBits.
                dirtyFlags |= gameInfoTagNull ? 0x8L : 0x4L;
            }
                // 8 is the value of View.GONE and 0 that of View.VISIBLE.
                tagVisibility = gameInfoTagNull ? dataBindingInt8 : dataBindingInt0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon string is passed to ImageViewAttrAdapter.getInternetImage together with
            // iconView, even when it is null.
            ImageViewAttrAdapter.getInternetImage(this.iconView, gameInfoGameIcon);
            // TextViewBindingAdapter.setText leaves a view alone when the new text equals its
            // current text.
            TextViewBindingAdapter.setText(this.tagView, gameInfoTag);
            this.tagView.setVisibility(tagVisibility);
            TextViewBindingAdapter.setText(this.nameView, gameInfoGameName);
            TextViewBindingAdapter.setText(this.typesView, gameInfoGiftTypes);
            TextViewBindingAdapter.setText(this.receivesView, gameInfoGiftReceives);
        }
    }
    public static SaveIndexItemGiftBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/save_index_item_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SaveIndexItemGiftBinding(bindingComponent, view);
    }
}
