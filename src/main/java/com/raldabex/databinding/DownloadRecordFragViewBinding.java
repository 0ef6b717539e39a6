/*
 * Drives the download records screen: an included title bar binding, plus a record list and an
 * empty view found by id. setLefticon and setTitle store their values, mark bits 0x1 and 0x2,
 * notify listeners and request a rebind. invalidateAll marks 0x4 and also invalidates the title
 * bar. executeBindings pushes only the changed values into the title bar and then runs the title
 * bar's own bindings.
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

/**
 * Binds the download records screen: the title bar (38 icon, 75 title), the record list and the
 * empty view. Bits: 0x1 icon, 0x2 title, 0x4 full refresh.
 */
public class DownloadRecordFragViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The root (index 0) holds one include tagged title_bar, placed in slot 1 and inflated
        // from R.layout.title_bar, which is why bindings[1] is a TitleBarBinding.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{1}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_record_rv, 2);
        sViewsWithIds.put(R.id.download_record_empty_view, 3);
    }
    private final LinearLayout rootLayout;
    private final TitleBarBinding titleBar;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    private int lefticon;
    private String title;
    private long mDirtyFlags = -1L;

    public DownloadRecordFragViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.recyclerView = (RecyclerView) bindings[2];
        this.emptyView = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views and not
        // only the values handed down from here.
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
        // Pending work in the title bar counts as pending here.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (38 == variableId) {
            // The value is cast to Integer and unboxed to int, so it must be a non-null Integer.
            setLefticon((Integer) variable);
            return true;
        } else if (75 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    public void setLefticon(int lefticon) {
        this.lefticon = lefticon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        // 0x5 means icon or full refresh, and 0x6 means title or full refresh. Example: after
        // setTitle alone the flags are 0x2; 0x2 & 0x5 is 0, so the icon is skipped, and 0x2 & 0x6
        // is 2, so the title is set.
        if ((dirtyFlags & 0x5L) != 0) {
            // An icon value of 0 passes null, so no drawable is looked up for it.
            this.titleBar.setIcon(lefticon == 0 ? null : getDrawableFromResource(getRoot(), lefticon));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setTitle(title);
        }
        // Runs after both setters so that the title bar shows the new icon and title in this same
        // pass.
        executeBindingsOn(titleBar);
    }

    public static DownloadRecordFragViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/download_record_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadRecordFragViewBinding(bindingComponent, view);
    }
}
