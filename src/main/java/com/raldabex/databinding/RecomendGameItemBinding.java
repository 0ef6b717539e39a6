/*
 * Binds one recommended game row to a GameBaseInfo: icon, name, brief, a line built from
 * downloads, size and version, and two labels shown or hidden by the info's gift and first-award
 * flags. setGameBaseInfo sets dirty bit 0x1 and invalidateAll sets the full bit 0x2, and each
 * requests a rebind. executeBindings reads and clears the bits under the lock, derives the label
 * visibilities and the info line, then writes all six bound views. One view with an id but no
 * binding expression is exposed as a field for outside code. bind checks the root tag first.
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

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class RecomendGameItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * One id-only view gets slot 7, after the tagged views in slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recom_index_latest_game_btn, 7);
    }

    // views
    public final ImageView awardIcon;
    public final ImageView gameIconImage;
    public final TextView firstAwardText;
    private final LinearLayout rootLayout;
    private final TextView gameNameText;
    private final TextView giftsLabel;
    private final TextView infoText;
    private final TextView gameBriefText;
    // variables
    private GameBaseInfo gameBaseInfo;
    // dirty bits: 0x1 gameBaseInfo, 0x2 full rebind
    private long mDirtyFlags;

    public RecomendGameItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered, so only the setter triggers a rebind.
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // All bits set during view mapping; invalidateAll narrows this to 0x2.
        mDirtyFlags = -1L;
        // Eight slots: root 0, icon 1, name 2, gifts label 3, first-award text 4, info 5, brief 6,
        // and the id-only view 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gameNameText = (TextView) bindings[2];
        this.gameNameText.setTag(null);
        this.giftsLabel = (TextView) bindings[3];
        this.giftsLabel.setTag(null);
        this.infoText = (TextView) bindings[5];
        this.infoText.setTag(null);
        this.gameBriefText = (TextView) bindings[6];
        this.gameBriefText.setTag(null);
        // No setTag here, because the id-only view in slot 7 had no binding tag to clear.
        this.awardIcon = (ImageView) bindings[7];
        this.gameIconImage = (ImageView) bindings[1];
        this.gameIconImage.setTag(null);
        this.firstAwardText = (TextView) bindings[4];
        this.firstAwardText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone matches mask 0x3 in executeBindings, so every view is refreshed.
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
            // Same id the setter notifies with; other ids return false.
            case 22:
                setGameBaseInfo((GameBaseInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setGameBaseInfo(GameBaseInfo gameBaseInfo) {
        this.gameBaseInfo = gameBaseInfo;
        synchronized (this) {
            // Locked so the bit cannot be lost against the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            // Cleared before views change, so a set during this pass is handled on the next one.
            mDirtyFlags = 0;
        }
        com.raldabex.module.common.GameBaseInfo gameBaseInfo = this.gameBaseInfo;
        // Zero equals View.VISIBLE, but these values are only written to views after being
        // reassigned inside the 0x3 block.
        int giftsLabelVisibility = 0;
        java.lang.String gameBaseInfoGameIcon = null;
        java.lang.String gameBaseInfoGamebrief = null;
        int firstAwardTextVisibility = 0;
        java.lang.String infoLine = null;
        java.lang.String gameBaseInfoGameName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String gameBaseInfoVersion;
            java.lang.String gameBaseInfoSize;
            java.lang.String gameBaseInfoDownloads;
            boolean gameBaseInfoHasGifts;
            boolean gameBaseInfoHasFirstAward;
            // With a null info, both flags become false and every string null, so both labels are
            // hidden below.
            if (gameBaseInfo != null) {
                // read gameBaseInfo.size
                // read gameBaseInfo.version
                // read gameBaseInfo.gameIcon
                // read gameBaseInfo.downloads
                // read gameBaseInfo.gamebrief
                // read gameBaseInfo.hasGifts
                // read gameBaseInfo.gameName
                // read gameBaseInfo.hasFirstAward
                gameBaseInfoSize = gameBaseInfo.getSize();
                gameBaseInfoVersion = gameBaseInfo.getVersion();
                gameBaseInfoGameIcon = gameBaseInfo.getGameIcon();
                gameBaseInfoDownloads = gameBaseInfo.getDownloads();
                gameBaseInfoGamebrief = gameBaseInfo.getGamebrief();
                gameBaseInfoHasGifts = gameBaseInfo.isHasGifts();
                gameBaseInfoGameName = gameBaseInfo.getGameName();
                gameBaseInfoHasFirstAward = gameBaseInfo.isHasFirstAward();
            } else {
                gameBaseInfoHasFirstAward = false;
                gameBaseInfoGamebrief = null;
                gameBaseInfoGameName = null;
                gameBaseInfoGameIcon = null;
                gameBaseInfoHasGifts = false;
                gameBaseInfoDownloads = null;
                gameBaseInfoVersion = null;
                gameBaseInfoSize = null;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These bits go into the local copy only; mDirtyFlags was already zeroed.
                if (gameBaseInfoHasGifts) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (gameBaseInfoHasFirstAward) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: hasGifts true gives VISIBLE, and false or a null info gives GONE, which
            // also frees the label's space in the layout.
            giftsLabelVisibility = gameBaseInfoHasGifts ? View.VISIBLE : View.GONE;
            firstAwardTextVisibility = gameBaseInfoHasFirstAward ? View.VISIBLE : View.GONE;
            // Example: downloads "1200", size "35M" and version "2.1" give "1200 35M 2.1"; by Java
            // string concatenation a null part appears as the text "null".
            infoLine = (((gameBaseInfoDownloads + " ") + gameBaseInfoSize) + " ") + (gameBaseInfoVersion);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.gameNameText, gameBaseInfoGameName);
            // Visibility is set directly on the view, not through a binding adapter.
            this.giftsLabel.setVisibility(giftsLabelVisibility);
            TextViewBindingAdapter.setText(this.infoText, infoLine);
            TextViewBindingAdapter.setText(this.gameBriefText, gameBaseInfoGamebrief);
            // The icon is loaded through getInternetImage, like the other GameBaseInfo item
            // binding here.
            ImageViewAttrAdapter.getInternetImage(this.gameIconImage, gameBaseInfoGameIcon);
            this.firstAwardText.setVisibility(firstAwardTextVisibility);
        }
    }

    public static RecomendGameItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from this layout carries this tag; any other view throws.
        if (!"layout/item_recomend_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecomendGameItemBinding(bindingComponent, view);
    }
}
