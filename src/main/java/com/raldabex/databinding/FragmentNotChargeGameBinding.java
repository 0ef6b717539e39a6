/*
 * Binds a screen made of the included title_toolbar and a list. The toolbar title comes from a
 * string resource, and the list adapter is the one bound variable. setAdapter marks bit 0x1 and
 * requests a rebind. executeBindings clears the bits, sets the title only on a full rebind,
 * applies the adapter, then runs the toolbar's own pending bindings.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Games that cannot be topped up: the included title_toolbar (slot 1, its back arrow has the id
 * title_toolbar_back) titled from a string resource, and the list (slot 2) showing variable 1.
 */
public class FragmentNotChargeGameBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the title_toolbar binding at 1 and the list at 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"title_toolbar"}, new int[] {1}, new int[] {R.layout.title_toolbar});
        // There are no id-only views. The list is mapped by its binding tag and the toolbar by the
        // include.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final TitleToolbarBinding titleToolbar;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private android.support.v7.widget.RecyclerView.Adapter adapter;

    /**
     * 0x1 adapter, 0x2 everything.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotChargeGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleToolbar = (TitleToolbarBinding) bindings[1];
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.titleToolbar);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the full-rebind bit 0x2 and invalidates the toolbar, so the next pass rewrites the
     * title and the adapter.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        titleToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when this binding has bits set or the toolbar has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 1 takes an Adapter; a non-Adapter value throws ClassCastException and any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any adapter, or null, is kept and applied on the next pass.
     */
    public void setAdapter(android.support.v7.widget.RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock, so an adapter set during the pass is applied on
     * the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.Adapter adapter = this.adapter;
        // No setter raises 0x2, so the title is reapplied only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            titleToolbar.setTitle(getRoot().getContext().getString(R.string.my_not_charge_games));
        }
        // Runs for a new adapter or a full rebind. For example, the first pass after construction
        // has flags 0x2, the mask 0x3 matches, and the adapter, null unless set, is passed to the
        // list.
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(adapter);
        }
        // Runs the toolbar's own pass after its title may have changed above.
        executeBindingsOn(titleToolbar);
    }

    public static FragmentNotChargeGameBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/fragment_not_charge_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotChargeGameBinding(bindingComponent, view);
    }
}
