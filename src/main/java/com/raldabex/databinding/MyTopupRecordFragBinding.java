/*
 * Binds a screen made of an included title bar and a RecyclerView, with a title as the only value
 * that is actually bound. setTitle sets bit 0x2 and requests a rebind. executeBindings passes the
 * title to the child title-bar binding when 0x2 or the invalidateAll bit 0x4 is set, then runs the
 * child's pending bindings. invalidateAll and hasPendingBindings also cover the child binding.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MyTopupRecordFragBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final android.widget.LinearLayout rootLayout;

    private int tabPosition;

    private String title;

    private long mDirtyFlags = -1;

    static {
        // Three slots: 0 is the root, 1 the included title_bar binding, and 2 the RecyclerView
        // found by id; the root (index 0) is marked as holding the include.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_swgolds_rv, 2);
    }
    public final android.support.v7.widget.RecyclerView recyclerView;

    private final com.raldabex.databinding.TitleBarBinding titleId;

    public MyTopupRecordFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleId = (com.raldabex.databinding.TitleBarBinding) bindings[1];
        // Registers the included title bar binding as a child of this binding.
        setContainedBinding(this.titleId);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child too makes a full refresh also redraw the included title bar.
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
        // A child with pending work makes this binding report pending as well.
        if (titleId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setTabPosition((int) variable);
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
     * Stores the value only; it sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads tabPosition.
     */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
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

        // Mask 0x6 covers title (0x2) and invalidateAll (0x4); no setter here sets bit 0x1.
        if ((dirtyFlags & 0x6) != 0) {

            this.titleId.setTitle(title);
        }
        // Ordered after setTitle so the title just passed is applied to the child's views within
        // this pass.
        executeBindingsOn(titleId);
    }

    /**
     * Throws RuntimeException unless the view's tag is "layout/my_topup_record_frag_view_0".
     */
    public static MyTopupRecordFragBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/my_topup_record_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyTopupRecordFragBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
