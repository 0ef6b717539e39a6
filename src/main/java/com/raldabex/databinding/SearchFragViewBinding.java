/*
 * Holds references to the search screen's views and has nothing to bind. The constructor locates
 * the back button, search field, cancel icon, start text, hot-tag container, tag flow layout and
 * result RecyclerView by id, and callers use the public fields directly. No variables are
 * accepted, and executeBindings only clears the dirty bits, so invalidateAll just makes
 * hasPendingBindings report true until that pass runs.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.widget.FlowTagLayout;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class SearchFragViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    public final ImageView backButton;
    public final ImageView cancelIcon;
    public final EditText searchEdit;
    public final RecyclerView fragmentRecyclerView;
    public final FlowTagLayout hotTagLayout;
    public final LinearLayout hotRoot;
    public final TextView startView;
    static {
        sIncludes = null;
        // Seven views are found by resource id into slots 1 to 7; only the root in slot 0 is found
        // by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_back, 1);
        sViewsWithIds.put(R.id.search_et, 2);
        sViewsWithIds.put(R.id.search_cancle, 3);
        sViewsWithIds.put(R.id.search_start, 4);
        sViewsWithIds.put(R.id.search_hot_root, 5);
        sViewsWithIds.put(R.id.search_hot_gv, 6);
        sViewsWithIds.put(R.id.search_frag_rv, 7);
    }

    public SearchFragViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are eight slots in all, in the order of the ids above; for example, search_et
        // lands in slot 2 and search_cancle in slot 3.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        if(Boolean.FALSE)
            System.out.println(AntilazyLoad.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.backButton = (ImageView) bindings[1];
        // Views found by id carry no binding tag, so only the root's tag is cleared.
        this.cancelIcon = (ImageView) bindings[3];
        this.searchEdit = (EditText) bindings[2];
        this.fragmentRecyclerView = (RecyclerView) bindings[7];
        this.hotTagLayout = (FlowTagLayout) bindings[6];
        this.hotRoot = (LinearLayout) bindings[5];
        this.startView = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }
    private long dirtyBits = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 exists only so that hasPendingBindings reports work until
                // executeBindings clears it.
                this.dirtyBits = 0x1L;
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
        // Every id is rejected and false is returned, since this binding has no variables to set.
        boolean variableSet = true;
        {
            variableSet = false;
        }
            return variableSet;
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
            // Clearing the bits is the whole pass; no view is written.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
    }
    public static SearchFragViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag throws a RuntimeException naming the tag it found.
        if (!"layout/search_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchFragViewBinding(bindingComponent, view);
    }
}
