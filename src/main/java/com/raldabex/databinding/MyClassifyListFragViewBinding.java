/*
 * Binds a screen made of an included title bar and a RecyclerView, forwarding its title and
 * subtitle into the child TitleBarBinding. setTitle sets bit 0x2, setSubtitle sets 0x4, and
 * invalidateAll sets 0x8 and also invalidates the child fully. executeBindings hands only the
 * changed strings to the child and then runs the child's own pending bindings. hasPendingBindings
 * reports work if either this binding or the child has some.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MyClassifyListFragViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray sparseIncludes;
    static {
        // Three binding slots in all: the root at slot 0 includes title_bar at slot 1, and the
        // RecyclerView found by R.id.my_orders_rv takes slot 2.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0,
                new String[] {"title_bar"},
                new int[] {1},
                new int[] {R.layout.title_bar});
        sparseIncludes = new android.util.SparseIntArray();
        sparseIncludes.put(R.id.my_orders_rv, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView ordersRecyclerView;
    // variables
    private String subtitle;
    private String title;
    private int tabIndex;

    /**
     * Holds every bit until the constructor's invalidateAll sets it to 0x8.
     */
    private long dirtyFlags = -1;
    private final TitleBarBinding titleBar;

    public MyClassifyListFragViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Boolean.FALSE unboxes to false, so this print never executes.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sparseIncludes);
        titleBar = (TitleBarBinding) bindings[1];
        // Registers the included title bar as a child of this binding.
        setContainedBinding(this.titleBar);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The RecyclerView is located through sparseIncludes by its id, and unlike the root its
        // tag is not cleared.
        ordersRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8l;
        }
        // The child is invalidated too, so a full refresh here redraws all of the title bar's
        // bindings, not only title and subtitle.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the local bits, so a clean parent still reports pending work when the
        // child has unbound changes.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 17 is subtitle, 75 is title and 38 is tabIndex. A null for 38 throws
        // NullPointerException on unboxing, and other ids return false.
        if (17 == variableId) {
            setSubtitle((String) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else if (38 == variableId) {
            setTabIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the setters' lock, so a setter racing this pass marks work
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String title = this.title;
        // 0xc matches a subtitle change or a full refresh, and 0xa a title change or a full
        // refresh. For example, after setTitle alone the bits are 0x2, so only setTitle reaches
        // the child.
        if ((dirtyFlags & 0xcl) != 0) {
            titleBar.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0xal) != 0) {
            titleBar.setTitle(title);
        }
        // Runs after the setters above, so the child binds the values it was just given in this
        // same pass.
        executeBindingsOn(titleBar);
    }
    public static MyClassifyListFragViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/my_classifylist_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyClassifyListFragViewBinding(bindingComponent, view);
    }

}
