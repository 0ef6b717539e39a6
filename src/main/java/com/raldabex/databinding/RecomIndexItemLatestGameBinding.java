/*
 * Binds one latest-game list item to a GameBaseInfo. The only bound output is the tag label, which
 * shows the game's tag text and is hidden when that tag is null. setGameInfo marks bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings reads and clears the bits
 * under a lock before updating the label. The icon, name and download button are only exposed as
 * fields for callers to fill.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class RecomIndexItemLatestGameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final ImageButton downloadButton;
    public final ImageView gameIcon;
    public final TextView gameName;
    public final TextView tagText;
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the game info changed and 0x2 means a full rebind; the 0x3 mask in
     * executeBindings covers both.
     */
    private long mDirtyFlags;
    private GameBaseInfo gameInfo;

    public RecomIndexItemLatestGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if(Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        mDirtyFlags = -1;
        // Five slots: the root and tag text are found by the tags cleared below, and the icon,
        // name and button through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.downloadButton = (ImageButton) bindings[4];
        this.gameIcon = (ImageView) bindings[2];
        this.gameName = (TextView) bindings[3];
        this.tagText = (TextView) bindings[1];
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this){
            // 0x2 alone makes the first pass set the label, even when gameInfo is still null.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            return mDirtyFlags != 0 ;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 22 is accepted, matching the id setGameInfo notifies. A value that is not a
        // GameBaseInfo throws ClassCastException.
        boolean variableSet = true;
        switch (variableId){
            case 22 :
                setGameInfo((GameBaseInfo)variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setGameInfo(GameBaseInfo gameInfo) {
        this.gameInfo = gameInfo;
        synchronized (this){
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags ;
        // Taking and zeroing the bits together keeps a setGameInfo that races this pass from being
        // lost.
        synchronized (this){
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String gameInfoTag = null;
        GameBaseInfo gameInfo = this.gameInfo;
        int gameInfoTagTagIsNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3) != 0) {
            // A null gameInfo leaves the tag null, so the label is hidden rather than failing.
            if (gameInfo != null) {
                gameInfoTag = gameInfo.getTag();
            }

            //gameInfo.tag == null
            boolean gameInfoTagTagIsNull = (gameInfoTag) == (null);
            if ((dirtyFlags & 0x3) != 0) {
                if (gameInfoTagTagIsNull){
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }

            // gameInfo.tag == null ? View.GONE : View.VISIBLE
            gameInfoTagTagIsNullViewGONEViewVISIBLE = gameInfoTagTagIsNull ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3) != 0) {
            // Text is set even when the label is being hidden; a null tag gives it null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, gameInfoTag);
            this.tagText.setVisibility(gameInfoTagTagIsNullViewGONEViewVISIBLE);
        }
    }
    public static RecomIndexItemLatestGameBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's marker tag is rejected with RuntimeException.
        if ("layout/recom_index_item_latest_game_0".equals(view.getTag())){
            return new RecomIndexItemLatestGameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }
    static {
        sIncludes = null;
        // Slots 2 to 4 are found by id; slots 0 and 1 were located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recom_index_latest_game_icon,2);
        sViewsWithIds.put(R.id.recom_index_latest_game_name,3);
        sViewsWithIds.put(R.id.recom_index_latest_game_btn, 4);
    }
}
