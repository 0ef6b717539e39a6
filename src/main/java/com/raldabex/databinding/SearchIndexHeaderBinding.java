/*
 * Binds a GameBaseInfo to a small header layout made of a root LinearLayout and one TextView that
 * shows the game's name. setGameInfo stores the object, ORs dirty bit 0x1 into mDirtyFlags and
 * asks for a rebind. invalidateAll sets bit 0x2 to force a full pass. executeBindings later takes
 * and clears the flags under the lock, and writes the name only when one of those two bits is set.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class SearchIndexHeaderBinding extends ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass can run.
     */
    private long mDirtyFlags = -1l;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private com.raldabex.module.common.GameBaseInfo mGameInfo;
    public SearchIndexHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        if (Boolean.FALSE) {
            // never taken; only keeps a reference to AntilazyLoad
            System.out.println(io.github.bunnyblue.droidfix.AntilazyLoad.class);
        }

        // Two slots are filled: slot 0 is the root LinearLayout and slot 1 the TextView. Each tag
        // is then cleared so no layout marker stays on the live views.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll means the first pass writes the TextView even if no game info
        // is ever set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 is part of the 0x3 mask that
                // executeBindings tests.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 22 is the only id handled. A value that is not a GameBaseInfo throws
            // ClassCastException, and any other id returns false.
            case 22 :
                setGameInfo((com.raldabex.module.common.GameBaseInfo) variable);
                break;
            default:
                variableSet = false;
                break;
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter that runs during the
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameInfoGameName = null;
        com.raldabex.module.common.GameBaseInfo gameInfo = mGameInfo;

        // 0x3 is the game-info bit 0x1 plus the invalidate bit 0x2. A null gameInfo leaves the
        // name null, so the TextView is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if(gameInfo != null) {
                // read gameInfo.gameName
                gameInfoGameName = gameInfo.getGameName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, gameInfoGameName);
        }
    }
    public static SearchIndexHeaderBinding bind(View view, android.databinding.DataBindingComponent component) {
        final Object tag = view.getTag();
        // Only a root view whose tag equals this layout's marker string is accepted; any other tag
        // throws and names the tag it found.
        if(!"layout/search_index_item_header_gv_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new SearchIndexHeaderBinding(component, view);
    }

}
