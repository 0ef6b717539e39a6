/*
 * Binds one game strategy list item: a GameStategy set through the setter or setVariable is shown
 * as a picture, a title and a date. The setter sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets the full bit 0x2. executeBindings then reads and clears the bits under the
 * lock and, if either bit is set, reads all three values and writes them to the views. bind
 * accepts only a root view tagged for this layout.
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

import com.raldabex.module.details.data.bean.GameStategy;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class GameStrategyItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because every view here is found through its binding tag and none by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView dateText;
    // variables
    private GameStategy gameStrategy;
    // dirty bits: 0x1 gameStrategy, 0x2 full rebind
    private long mDirtyFlags;

    public GameStrategyItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are tracked, so onFieldChange never asks for a rebind.
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Every bit set during view mapping, then narrowed to the full-rebind bit by
        // invalidateAll.
        mDirtyFlags = -1L;
        // Four slots: the root in 0, then icon, title and date in 1 to 3, each from the index in
        // its layout tag.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full bit is set, but mask 0x3 in executeBindings treats it the same as a
            // new strategy.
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
        switch (variableId) {
            // The same id is passed to notifyPropertyChanged by the setter; other ids return
            // false.
            case 72:
                setGameStrategy((com.raldabex.module.details.data.bean.GameStategy) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setGameStrategy(com.raldabex.module.details.data.bean.GameStategy gameStrategy) {
        this.gameStrategy = gameStrategy;
        synchronized (this) {
            // Guarded by the same lock that executeBindings uses to read and reset the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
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
            // The flags are taken and zeroed in one locked step, so a change made while the views
            // update waits for the next pass.
            mDirtyFlags = 0;
        }
        com.raldabex.module.details.data.bean.GameStategy gameStrategy = this.gameStrategy;
        java.lang.String gameStrategyLitpic = null;
        java.lang.String gameStrategyTitle = null;
        java.lang.String gameStrategyPubdate = null;

        // 0x3 matches the strategy bit or the full bit; all three views are always refreshed
        // together, never one field alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null strategy leaves picture, title and date null, and those nulls are still
            // passed to the views.
            if (gameStrategy != null) {
                // read gameStrategy.title
                // read gameStrategy.litpic
                // read gameStrategy.pubdate
                gameStrategyTitle = gameStrategy.getTitle();
                gameStrategyLitpic = gameStrategy.getLitpic();
                gameStrategyPubdate = gameStrategy.getPubdate();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The picture goes through glideTacticURLImage, while the other item bindings here
            // load through glideLoadImage or getInternetImage.
            ImageViewAttrAdapter.glideTacticURLImage(this.iconImage, gameStrategyLitpic);
            TextViewBindingAdapter.setText(this.titleText, gameStrategyTitle);
            TextViewBindingAdapter.setText(this.dateText, gameStrategyPubdate);
        }
    }

    public static GameStrategyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is set on the layout root at inflation; a view from another layout throws here.
        if (!"layout/item_game_stategy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameStrategyItemBinding(bindingComponent, view);
    }
}
