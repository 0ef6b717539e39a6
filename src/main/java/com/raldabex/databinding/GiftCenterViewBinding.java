/*
 * Binds the gift centre, where three variables feed an included title bar and the rules text. Each
 * setter raises its own bit and notifies property listeners. executeBindings tests masks that pair
 * each bit with the full-refresh bit 0x8, so only the changed views are rewritten. After pushing
 * values into the title bar it runs that child's pending bindings at once, and invalidateAll and
 * hasPendingBindings both reach into the child too.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds the gift centre: the title bar (38 icon, 75 title), the rules link (13 click) and the gift
 * list. Bits: 0x1 icon, 0x2 title, 0x4 click, 0x8 full refresh.
 */
public class GiftCenterViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The root (slot 0) holds one title_bar include in slot 1. rulesText has no id entry and
        // is found by its binding tag in slot 2, and the RecyclerView id takes slot 3.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{1}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_center_rv, 3);
    }
    private final LinearLayout rootLayout;
    private final TitleBarBinding titleBar;
    private final TextView rulesText;
    public final RecyclerView recyclerView;
    private int lefticon;
    private String title;
    private View.OnClickListener click;
    /**
     * -1 sets every bit, including 0x8, so a pass before any invalidate would push all three
     * values.
     */
    private long mDirtyFlags = -1L;

    public GiftCenterViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.titleBar);
        this.rulesText = (TextView) bindings[2];
        this.rulesText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with only 0x8, which every mask in executeBindings includes, so
            // the next pass rewrites icon, title and click.
            mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work exists if either this binding or the included title bar has some.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 38:
                setLefticon((Integer) variable);
                return true;
            case 75:
                setTitle((String) variable);
                return true;
            case 13:
                setClick((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLefticon(int lefticon) {
        this.lefticon = lefticon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that id 38 changed, besides scheduling the rebind.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    public void setClick(View.OnClickListener click) {
        this.click = click;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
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
        // For example, after only setTitle the flags are 0x2. Then 0x2 & 0x9 is 0 and 0x2 & 0xc is
        // 0, so only the 0xa branch runs and the title alone is pushed.
        if ((dirtyFlags & 0x9L) != 0) {
            // A lefticon of 0 passes null to the title bar instead of looking up resource 0.
            this.titleBar.setIcon(lefticon == 0 ? null : getDrawableFromResource(getRoot(), lefticon));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleBar.setTitle(title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.rulesText.setOnClickListener(click);
        }
        // Runs the title bar's own pending bindings now, so the values just set appear in the same
        // pass.
        executeBindingsOn(titleBar);
    }

    public static GiftCenterViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/gift_center_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GiftCenterViewBinding(bindingComponent, view);
    }
}
