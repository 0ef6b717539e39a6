/*
 * Binds one header grid item to a GameBaseInfo. setGameInfo stores the object, sets bit 0x1 and
 * requests a rebind. executeBindings then reads the icon string, tag, award types and game name,
 * writes them to four views, and hides the tag view when the tag is null. invalidateAll sets bit
 * 0x2, and both bits fall under the single mask 0x3, so any pass refreshes all four views at once.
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

import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class SaveIndexItemHeaderGvBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView tagView;
    private final TextView awardTypesView;
    public final TextView nameView;
    private GameBaseInfo gameInfo;
    static {
        sIncludes = null;
        // There are no includes and no id lookups; all five views are reached through binding
        // tags.
        sViewsWithIds = null;
    }

    public SaveIndexItemHeaderGvBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: 0 root, 1 icon, 2 tag, 3 name and 4 award types. The name sits in
        // slot 3 even though it is assigned last.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        if(Boolean.FALSE)
            System.out.println(AntilazyLoad.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag((Object) null);
        this.tagView = (TextView) bindings[2];
        this.tagView.setTag((Object) null);
        this.awardTypesView = (TextView) bindings[4];
        this.awardTypesView.setTag((Object) null);
        this.nameView = (TextView) bindings[3];
        // nameView is the only view exposed as a public field.
        this.nameView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private long dirtyBits = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There are no included bindings here, so a full invalidate is just bit 0x2 plus a
                // scheduled rebind.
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
        // Only id 22 is accepted; other ids return false without touching state.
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
            dirtyFlags = dirtyBits;
            // Copying and clearing under the lock keeps the bit from a concurrent setGameInfo for
            // the next pass.
            dirtyBits = 0;
        }
        java.lang.String gameInfoGameIcon = null;
        java.lang.String gameInfoTag = null;
        java.lang.String gameInfoAwardTypes = null;
        com.raldabex.module.common.GameBaseInfo gameInfo = this.gameInfo;
        int tagVisibility = 0;
        java.lang.String gameInfoGameName = null;
        boolean gameInfoTagNull = false;

        int dataBindingInt8 = 8;
        int dataBindingInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null gameInfo the four strings remain null, so the texts are cleared and
                // the tag is hidden.
                if (gameInfo != null) {
                    // read gameInfo::gameIcon
                    gameInfoGameIcon = gameInfo.getGameIcon();
                    // read gameInfo::tag
                    gameInfoTag = gameInfo.getTag();
                    // read gameInfo::awardTypes
                    gameInfoAwardTypes = gameInfo.getAwardTypes();
                    // read gameInfo::gameName
                    gameInfoGameName = gameInfo.getGameName();
                }


                // For example, a tag of "" is not null, so visibility becomes 0 and the empty tag
                // view stays on screen; a null tag gives 8 and hides it.
                gameInfoTagNull = (gameInfoTag) == (null);
            // mark which branch of the visibility condition was taken
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= gameInfoTagNull ? 0x8L : 0x4L;
            }
                // 8 is the value of View.GONE and 0 that of View.VISIBLE.
                tagVisibility = gameInfoTagNull ? dataBindingInt8 : dataBindingInt0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon string goes to ImageViewAttrAdapter.getInternetImage together with
            // iconView, null included.
            ImageViewAttrAdapter.getInternetImage(this.iconView, gameInfoGameIcon);
            // TextViewBindingAdapter.setText skips views whose current text already equals the new
            // value.
            TextViewBindingAdapter.setText(this.tagView, gameInfoTag);
            this.tagView.setVisibility(tagVisibility);
            TextViewBindingAdapter.setText(this.awardTypesView, gameInfoAwardTypes);
            TextViewBindingAdapter.setText(this.nameView, gameInfoGameName);
        }
    }
    public static SaveIndexItemHeaderGvBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/save_index_item_header_gv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SaveIndexItemHeaderGvBinding(bindingComponent, view);
    }
}
