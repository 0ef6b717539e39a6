/*
 * Binds a screen that holds a RecyclerView under an included title bar. The constructor locates
 * the three layout slots. Later, setAdapter or invalidateAll set bits in dirtyBits and request a
 * rebind, and executeBindings then pushes the adapter and the question-list title string into the
 * views. Bit 0x1 tracks the adapter and bit 0x2 means everything, so only a full invalidate
 * reloads the title. The included TitleBarBinding is invalidated, checked and executed along with
 * this binding.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class CustomerQuestionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TitleBarBinding titleBar;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    static {
        sIncludes = new IncludedLayouts(3);
        // Slot 0, the root, includes title_bar, and that include's binding lands in slot 2 of the
        // array that mapBindings returns.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{2}, new int[]{R.layout.title_bar});
        sViewsWithIds = null;
    }

    public CustomerQuestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: 0 is the root layout, 1 the RecyclerView and 2 the title bar
        // binding. No view is looked up by id, because sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        if(Boolean.FALSE)
            System.out.println(AntilazyLoad.class);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag((Object) null);
        this.titleBar = (TitleBarBinding) bindings[2];
        // Registering the title bar as a contained binding lets the base class track it alongside
        // this binding.
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private long dirtyBits = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is the full-invalidation bit, and executeBindings treats it as a request to
                // set both the title and the adapter.
                this.dirtyBits = 2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x1 adapter bit, counts as pending; otherwise the
            // included title bar decides.
            if (dirtyBits != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the adapter. Any other id is left unhandled and reported with false.
        if (1 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            dirtyBits |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Bits are copied and cleared under the lock, so a setter running during this pass
            // sets a fresh bit instead of having it wiped.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        android.support.v7.widget.RecyclerView.Adapter adapter = this.adapter;
        java.lang.String questionListTitle = null;

        if ((dirtyFlags & 0x2L) != 0) {

            questionListTitle = getRoot().getResources().getString(R.string.question_list);
        }
        // Mask 0x3 fires on either the adapter bit or the full bit. For example, after setAdapter
        // alone dirtyFlags is 0x1, so the adapter is set while the title (mask 0x2) is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleBar.setTitle(questionListTitle);
        }
        // Runs the title bar's own pending bindings after its title has just been set.
        executeBindingsOn(titleBar);
    }
    public static CustomerQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from another layout fails here
        // with a RuntimeException.
        if (!"layout/activity_customer_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomerQuestionBinding(bindingComponent, view);
    }
}
