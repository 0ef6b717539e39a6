/*
 * Binds a screen made of an included title bar, a tab layout and a view pager. Only the title is
 * actually bound. setTitle marks bit 0x2, and executeBindings forwards the title to the child
 * title-bar binding whenever 0x2 or the invalidateAll bit 0x4 is set. It then runs the child's own
 * pending bindings in the same pass. invalidateAll and hasPendingBindings also reach into the
 * child, so the parent and the included bar refresh and report as one unit.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MySwGoldFragBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final android.widget.LinearLayout rootLayout;

    private int tabIndex;

    private String title;

    private long mDirtyFlags = -1;

    static {
        // Four binding slots: 0 is the root, 1 the included title_bar binding, 2 the tab layout
        // and 3 the view pager; setIncludes records that the root (index 0) holds the title_bar
        // include, stored in slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // The tab layout and the pager are found by their ids rather than by tag, which is why
        // their tags are not cleared in the constructor.
        sViewsWithIds.put(R.id.my_sw_golds_tablayout, 2);
        sViewsWithIds.put(R.id.my_sw_golds_viewpager, 3);
    }
    public final android.support.v4.view.ViewPager mySwGoldsViewpager;

    public final android.support.design.widget.TabLayout mySwGoldsTablayout;

    private final com.raldabex.databinding.TitleBarBinding titleId;

    public MySwGoldFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleId = (com.raldabex.databinding.TitleBarBinding) bindings[1];
        // Registers the included title bar binding as a child of this binding.
        setContainedBinding(this.titleId);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mySwGoldsViewpager = (android.support.v4.view.ViewPager) bindings[3];
        this.mySwGoldsTablayout = (android.support.design.widget.TabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes a full refresh reach the included title bar, not
        // just this binding's own bit.
        titleId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so callers waiting on this binding
        // also wait for the child.
        if (titleId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setTabIndex((int) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit, no notification and no rebind, and executeBindings
     * never reads tabIndex.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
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
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // Mask 0x6 covers title (0x2) and invalidateAll (0x4); no method here sets bit 0x1 once
        // the constructor has run.
        if ((dirtyFlags & 0x6) != 0) {

            this.titleId.setTitle(title);
        }
        // Runs after setTitle so the title passed above reaches the child's views in this same
        // pass rather than in a later one.
        executeBindingsOn(titleId);
    }

    /**
     * Throws RuntimeException unless the view's tag is "layout/my_sw_gold_frag_view_0".
     */
    public static MySwGoldFragBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/my_sw_gold_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MySwGoldFragBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
