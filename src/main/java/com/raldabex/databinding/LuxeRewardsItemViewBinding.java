/*
 * Binds one rewards list item from a single game-info object. Its icon, tag, name, award types and
 * award receives are copied into an image view and four text views. setGameInfo marks bit 0x1, and
 * setVariable routes one id to it. executeBindings reads every getter together whenever that bit
 * or the full-invalidate bit 0x2 is set, and hides the tag text when the tag is null. The icon
 * frame is exposed for lookup only and receives no bound value.
 */
package com.raldabex.databinding;

import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class LuxeRewardsItemViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the icon frame is located by id, in slot 6. Slots 1 to 5 are the bound views found
        // through their layout tags, and slot 0 is the root, which gives 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.luxe_rewards_item_icon_root, 6);
    }
    // views
    public final android.widget.ImageView gameIcon;
    public final android.widget.FrameLayout iconRoot;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView tagText;
    private final android.widget.TextView gameNameText;
    private final android.widget.TextView awardTypesText;
    private final android.widget.TextView awardReceivesText;
    // variables
    private com.raldabex.module.common.GameBaseInfo mGameInfo;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LuxeRewardsItemViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // keeps a reference to the hotfix loader class; the branch never runs
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.gameIcon = (android.widget.ImageView) bindings[1];
        this.gameIcon.setTag(null);
        this.iconRoot = (android.widget.FrameLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText = (android.widget.TextView) bindings[2];
        this.tagText.setTag(null);
        this.gameNameText = (android.widget.TextView) bindings[3];
        this.gameNameText.setTag(null);
        this.awardTypesText = (android.widget.TextView) bindings[4];
        this.awardTypesText.setTag(null);
        this.awardReceivesText = (android.widget.TextView) bindings[5];
        this.awardReceivesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit. Together with 0x1 it forms the 0x3 mask, so
                // either a new game-info object or a full invalidate rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than this one returns false. A value for this id that is not a GameBaseInfo
        // fails the cast.
        if (22 == variableId) {
            setGameInfo((com.raldabex.module.common.GameBaseInfo) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setGameInfo(com.raldabex.module.common.GameBaseInfo GameInfo) {
        this.mGameInfo = GameInfo;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameTag = null;
        java.lang.String gameGameIcon = null;
        int gameTagHideTagViewGONE = 0;
        // All five values come from the same object, read once in this pass.
        com.raldabex.module.common.GameBaseInfo gameInfo = mGameInfo;
        java.lang.String gameGameName = null;
        java.lang.String gameAwardTypes = null;
        java.lang.String gameAwardReceives = null;
        boolean gameTagHideTag = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null game-info object every string stays null: the four texts are set to
                // null, the icon adapter receives null, and the tag view is hidden.
                if (gameInfo != null) {
                    // read game.tag
                    gameTag = gameInfo.getTag();
                    // read game.gameIcon
                    gameGameIcon = gameInfo.getGameIcon();
                    // read game.gameName
                    gameGameName = gameInfo.getGameName();
                    // read game.awardTypes
                    gameAwardTypes = gameInfo.getAwardTypes();
                    // read game.awardReceives
                    gameAwardReceives = gameInfo.getAwardReceives();
                }


                // read game.tag == null
                gameTagHideTag = (gameTag == null) ? true : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(gameTagHideTag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read game.tag == null ? View.GONE : View.VISIBLE
                gameTagHideTagViewGONE = ((gameTag == null) ? true : false) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon value goes through the app's ImageViewAttrAdapter together with the view,
            // not through a direct setter on the image view.
            com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.gameIcon, gameGameIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, gameTag);
            // Visibility follows the tag read above. A null tag gives GONE, and any non-null tag
            // gives VISIBLE, with the text showing that tag.
            this.tagText.setVisibility(gameTagHideTagViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, gameGameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.awardTypesText, gameAwardTypes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.awardReceivesText, gameAwardReceives);
        }
    }

    public static LuxeRewardsItemViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // Only a view tagged for this layout is accepted. Any other tag, including none, throws.
        if (!"layout/luxe_rewards_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LuxeRewardsItemViewBinding(bindingComponent, view);
    }

}
