/*
 * Binds the download-settings screen, sending an icon resource and a title into the included title
 * bar and a folder path into a text view. Each setter marks a bit and requests a rebind.
 * executeBindings snapshots and clears the bits, pushes the changed values into the title bar and
 * path text, then runs the title bar's own pending bindings. The two check boxes are exposed as
 * fields and get no bound values.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Download settings screen: title_bar (slot 1), the two check boxes (slots 2, 3) and the download
 * folder text (slot 4), which shows variable 56.
 */
public class DownloadSettingActViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots. The root, at index 0, includes title_bar, whose binding fills slot 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        // The three id-only views map straight to slots 2 to 4. Of these, only the path text
        // receives a bound value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_setting_wifi_cb, 2);
        sViewsWithIds.put(R.id.download_setting_delete_cb, 3);
        sViewsWithIds.put(R.id.download_setting_path, 4);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final TitleBarBinding titleBar;
    public final android.widget.CheckBox wifiCheck;
    public final android.widget.CheckBox deleteCheck;
    public final android.widget.TextView pathText;
    // variables
    private int icon;
    private String title;
    private String path;

    /**
     * 0x1 icon, 0x2 title, 0x4 path, 0x8 everything.
     */
    private long mDirtyFlags = -1L;

    public DownloadSettingActViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[1];
        // Makes the title bar's rebind requests go through this binding.
        setContainedBinding(this.titleBar);
        this.wifiCheck = (android.widget.CheckBox) bindings[2];
        this.deleteCheck = (android.widget.CheckBox) bindings[3];
        this.pathText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks both this binding and the title bar wholly dirty, so the next pass rewrites every
     * bound value in both.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or the nested title bar still reports work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 38, 75 and 56 reach the setters. A null for 38 throws when unboxed, a wrong type throws
     * ClassCastException, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setIcon((Integer) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else if (56 == variableId) {
            setPath((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIcon(int icon) {
        this.icon = icon;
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

    public void setPath(String path) {
        this.path = path;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, then reads the three fields once, so the whole
     * pass uses one consistent set of values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int icon = this.icon;
        String title = this.title;
        String path = this.path;
        if ((dirtyFlags & 0x9L) != 0) {
            // An icon of 0 is skipped, so the title bar keeps its previous icon. A non-zero id is
            // resolved to a drawable through the root's context.
            if (icon != 0) {
                titleBar.setIcon(android.support.v4.content.ContextCompat.getDrawable(getRoot().getContext(), icon));
            }
        }
        // Fires on bit 0x2 or the full-rebind bit 0x8. The title is passed on even when it is
        // null.
        if ((dirtyFlags & 0xaL) != 0) {
            titleBar.setTitle(title);
        }
        // Runs on a path change or a full rebind. A null path goes straight to the adapter.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(pathText, path);
        }
        // Runs last so the title bar applies, in this same pass, the icon and title just handed to
        // it.
        executeBindingsOn(titleBar);
    }

    public static DownloadSettingActViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/download_setting_act_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadSettingActViewBinding(bindingComponent, view);
    }
}
