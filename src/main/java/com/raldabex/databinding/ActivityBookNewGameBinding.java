/*
 * Holds a toolbar and a recycler view found by id in the activity_book_new_game layout and offers
 * them to the activity. It has no bound values, so its dirty-flag cycle only sets and clears one
 * bit. The constructor maps the views, tags the root with this binding and invalidates; bind() is
 * the checked entry that builds it from an already inflated root.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds the activity_book_new_game layout: a toolbar over the list of games that can be booked.
 * It has no variables.
 */
public class ActivityBookNewGameBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each resource id is paired with the slot mapBindings stores that view in: 1 for the
        // toolbar and 2 for the list, with slot 0 being the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.book_new_game_tool_bar, 1);
        sViewsWithIds.put(R.id.book_new_game_recycler_view, 2);
    }

    // views
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public ActivityBookNewGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // The array is sized 3 for slots 0 to 2. The casts below depend on the layout's root being
        // a LinearLayout and on the two ids naming a Toolbar and a RecyclerView; otherwise they
        // throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one bit there is; executeBindings reads and clears it.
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
        // No variable ids exist for this layout, so every id yields false.
        switch (variableId) {
            default:
                return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }

    }

    public static ActivityBookNewGameBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_book_new_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookNewGameBinding(bindingComponent, view);
    }
}
