/*
 * Holds the game detail screen's views and five variables, and pushes the variables onto those
 * views. Each setter stores its value, raises the single dirty bit and asks for a rebind. The
 * framework later calls executeBindings, which takes and clears the bits under the lock and then
 * rewrites the header texts, icon, progress bar and label from the stored values. setVariable lets
 * generic code reach the same setters by numeric id, and bind builds the binding only for a root
 * carrying this layout's tag.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds the game details screen: toolbar, game header, share button, the tab pager area used as
 * the status box target, and the download bar whose maximum, progress and label are variables.
 */
public class GameDetailActBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to slots in the array mapBindings returns. Slot 0 is the root, so the
        // eight ids take slots 1 to 8, which is why the constructor asks for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_tool_bar, 1);
        sViewsWithIds.put(R.id.game_detail_content, 2);
        sViewsWithIds.put(R.id.game_detail_icon, 3);
        sViewsWithIds.put(R.id.game_detail_name, 4);
        sViewsWithIds.put(R.id.game_detail_size, 5);
        sViewsWithIds.put(R.id.game_detail_share_btn, 6);
        sViewsWithIds.put(R.id.game_download_progress1, 7);
        sViewsWithIds.put(R.id.game_download_progress_text, 8);
    }

    // views
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout contentContainer;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView nameText;
    private final android.widget.TextView sizeText;
    public final android.widget.ImageView shareButton;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.TextView progressText;
    // variables
    private com.raldabex.module.common.GameBaseInfo gameBaseInfo;
    private String progressStr;
    private int fileLength;
    private int progress;
    private boolean isLoading;
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public GameDetailActBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root so it is not left on the view.
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.contentContainer = (android.widget.LinearLayout) bindings[2];
        this.iconView = (android.widget.ImageView) bindings[3];
        this.nameText = (android.widget.TextView) bindings[4];
        this.sizeText = (android.widget.TextView) bindings[5];
        this.shareButton = (android.widget.ImageView) bindings[6];
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressText = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Queues the first bind so the views show the current values (null, zero or false) even
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock executeBindings uses to read and clear it, so a
        // reset cannot slip in between that read and clear.
        synchronized (this) {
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
        // Sends a numeric variable id to its setter and returns false for ids this layout does not
        // declare. A value of the wrong type throws ClassCastException, and null for id 18 or 58
        // throws NullPointerException when the Integer is unboxed.
        switch (variableId) {
            case 22:
                setGameBaseInfo((com.raldabex.module.common.GameBaseInfo) variable);
                return true;
            case 60:
                setProgressStr((String) variable);
                return true;
            case 18:
                setFileLength((Integer) variable);
                return true;
            case 58:
                setProgress((Integer) variable);
                return true;
            case 31:
                setIsLoading((Boolean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setGameBaseInfo(com.raldabex.module.common.GameBaseInfo gameBaseInfo) {
        this.gameBaseInfo = gameBaseInfo;
        // Marks the binding dirty before requesting the rebind, so the scheduled pass sees work to
        // do. Several setters called in a row share one pass because they all raise the same bit.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setProgressStr(String progressStr) {
        this.progressStr = progressStr;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and zeroing the flags under the lock lets a setter that runs during this
            // pass raise the bit again and trigger a fresh rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }
        // Reads the fields into locals so the whole pass uses one consistent set of values.
        com.raldabex.module.common.GameBaseInfo gameBaseInfo = this.gameBaseInfo;
        String progressStr = this.progressStr;
        int fileLength = this.fileLength;
        int progress = this.progress;
        boolean isLoading = this.isLoading;
        String icon = null;
        String name = null;
        String size = null;
        // A null gameBaseInfo leaves icon, name and size null, which clears the header texts and
        // hands null to the image adapter.
        if (gameBaseInfo != null) {
            icon = gameBaseInfo.getGameIcon();
            name = gameBaseInfo.getGameName();
            size = gameBaseInfo.getSize();
        }
        com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.iconView, icon);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, size);
        // The maximum goes first, so a progress above the old maximum is not clipped.
        this.progressBar.setMax(fileLength);
        // With fileLength 200 and progress 50 the bar shows a quarter filled; ProgressBar clamps a
        // progress above the maximum down to the maximum.
        this.progressBar.setProgress(progress);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, progressStr);
    }

    public static GameDetailActBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the constant also covers a null tag, which fails the check and throws
        // here rather than causing a NullPointerException.
        if (!"layout/game_detail_act_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameDetailActBinding(bindingComponent, view);
    }
}
