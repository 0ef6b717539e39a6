/*
 * Holds the views of one download-record row and copies a game's details, a button image, a
 * loading flag and two byte counts into them. Each setter stores its value, ORs in a dirty bit and
 * asks for a rebind. executeBindings later takes and clears all the bits at once and updates only
 * the views whose inputs changed, so several setter calls before a frame lead to one pass. The
 * constructor ends in invalidateAll, so the first pass writes every bound view. The download and
 * delete views are public fields and get no bound values here.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.Locale;

/**
 * Binds one download record: 22 the game (icon, name, brief and the section heading of the first
 * row of a group), 25 the download button's image, 31 whether it is downloading (progress shown
 * instead of the brief), plus the downloaded and total sizes. Bits: 0x1 game, 0x2 image,
 * 0x4 downloading, 0x8 sizes, 0x10 full rebind.
 */
public class DownloadRecordItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView headerText;
    private final ImageView iconView;
    private final TextView nameText;
    private final TextView briefText;
    private final ProgressBar progressBar;
    private final TextView sizeText;
    public final ImageView downloadView;
    public final TextView deleteView;
    private GameBaseInfo gameBaseInfo;
    private int gameStateId;
    private boolean isLoading;
    private long downloadedSize;
    private long fileSize;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x10 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DownloadRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Nine slots, with slot 0 the root. There are no includes and no id map, so each view is
        // placed by the binding tag it carries.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read. The same is done for every bound view below.
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.briefText = (TextView) bindings[4];
        this.briefText.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.sizeText = (TextView) bindings[6];
        this.sizeText.setTag(null);
        this.downloadView = (ImageView) bindings[7];
        this.downloadView.setTag(null);
        this.deleteView = (TextView) bindings[8];
        this.deleteView.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the full-rebind bit. Every test in executeBindings includes 0x10, so
     * the next pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass, and again after any setter until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes the three layout variables by id. A wrong type throws ClassCastException, a null for
     * 25 or 31 throws when unboxed, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 22:
                setGameBaseInfo((GameBaseInfo) variable);
                return true;
            case 25:
                setGameStateId((Integer) variable);
                return true;
            case 31:
                setIsLoading((Boolean) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * ORs rather than assigns, so bits from several setters pile up until one pass. The rebind
     * request is made outside the lock.
     */
    private void markDirty(long bit) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        super.requestRebind();
    }

    public void setGameBaseInfo(GameBaseInfo gameBaseInfo) {
        this.gameBaseInfo = gameBaseInfo;
        notifyPropertyChanged(22);
        markDirty(0x1L);
    }

    public void setGameStateId(int gameStateId) {
        this.gameStateId = gameStateId;
        notifyPropertyChanged(25);
        markDirty(0x2L);
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        notifyPropertyChanged(31);
        markDirty(0x4L);
    }

    /**
     * Shares bit 0x8 with setFileSize and sends no property notification. Setting both before a
     * frame still gives a single size update.
     */
    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
        markDirty(0x8L);
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
        markDirty(0x8L);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock before touching views. A setter that runs during
     * the pass then sets a fresh bit for the next pass instead of having it wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameBaseInfo game = this.gameBaseInfo;
        if ((dirtyFlags & 0x11L) != 0) {
            String icon = null;
            String name = null;
            String brief = null;
            String heading = null;
            boolean first = false;
            // With no game, all four texts become null and the heading is hidden, because first
            // stays false.
            if (game != null) {
                icon = game.getGameIcon();
                name = game.getGameName();
                brief = game.getGamebrief();
                heading = game.getDbStateStr();
                // Either first-row flag is enough to show the heading. Otherwise it is GONE.
                first = game.isLoadingFirst() || game.isLoadedFirst();
            }
            ImageViewAttrAdapter.getInternetImage(this.iconView, icon);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.briefText, brief);
            TextViewBindingAdapter.setText(this.headerText, heading);
            this.headerText.setVisibility(first ? View.VISIBLE : View.GONE);
        }
        // A state id of 0 is skipped, so the button keeps its last image. A non-zero id is used as
        // a drawable resource.
        if ((dirtyFlags & 0x12L) != 0 && gameStateId != 0) {
            this.downloadView.setImageResource(gameStateId);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Loading swaps the brief for the progress bar and size text. When the flag is false
            // the brief shows and both are GONE.
            this.briefText.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            this.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            this.sizeText.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        // The product is taken in long before dividing, and a total of 0 or less gives progress 0
        // with no division. For example, 0 of 0 bytes shows 0 and "0.00M/0.00M". Locale.US keeps
        // the decimal point a dot whatever the device locale.
        if ((dirtyFlags & 0x18L) != 0) {
            // For example 1572864 of 3145728 bytes reads "1.50M/3.00M" at 50%.
            this.progressBar.setProgress(fileSize > 0 ? (int) (downloadedSize * 100 / fileSize) : 0);
            // Dividing by 1048576, which is 1024 squared, gives mebibytes: 524288 bytes prints
            // 0.50M.
            TextViewBindingAdapter.setText(this.sizeText, String.format(Locale.US, "%.2fM/%.2fM",
                    downloadedSize / 1048576f, fileSize / 1048576f));
        }
    }

    /**
     * Accepts only a root whose tag equals this layout's marker string. Any other tag, null
     * included, throws RuntimeException.
     */
    public static DownloadRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/download_record_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadRecordItemBinding(bindingComponent, view);
    }
}
