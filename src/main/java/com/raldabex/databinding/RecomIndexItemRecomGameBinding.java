/*
 * Binds one recommended-game row to a GameBaseInfo plus download state. Text fields and the icon
 * come from the game, a progress bar and status text come from the downloaded and total byte
 * counts, and the action button gets an image resource and a click listener. Each of six setters
 * stores its value, sets one dirty bit (0x1 game, 0x2 downloading, 0x4 downloaded, 0x8 total size,
 * 0x10 listener, 0x20 image) and requests a rebind, while invalidateAll sets 0x40. executeBindings
 * snapshots and clears the bits, derives each view value only when one of its inputs is dirty,
 * then writes the views. The 0x40 bit is part of every mask it tests.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class RecomIndexItemRecomGameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final ImageView actionImage;
    public final TextView briefText;
    public final ProgressBar progressBar;
    public final TextView totalSizeText;
    public final FrameLayout iconRoot;
    public final ImageView iconImage;
    private final LinearLayout rootLayout;
    private final TextView rebateText;
    private final TextView tagText;
    private final TextView nameText;
    private final TextView downloadsText;
    public final TextView statusText;
    private final TextView sizeText;
    private final TextView versionText;
    private final LinearLayout giftsLayout;
    /**
     * One bit per input, as set by the setters below. The pass also ORs higher branch bits into
     * its local copy, where 0x2000 and 0x80000 decide which download values get computed.
     */
    private long mDirtyFlags;
    private GameBaseInfo gameInfo;
    /**
     * Byte count that progress is measured against; zero means no percentage is computed.
     */
    private long totalSize;
    private boolean downloading;
    private int imageRes;

    /**
     * Bytes received so far; zero or below shows the connecting text.
     */
    private long downloaded;
    private View.OnClickListener clickListener;

    /**
     * Created once and reused; only the wrapped listener changes between passes.
     */
    private ClickListenerWrapper clickListenerWrapper;

    public RecomIndexItemRecomGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if(Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        mDirtyFlags = -1;
        // Fifteen slots, 0 to 14. Only the icon frame (14) is found by id; the rest are found by
        // the tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actionImage = (ImageView) bindings[13];
        this.actionImage.setTag(null);
        this.briefText = (TextView) bindings[7];
        this.briefText.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.totalSizeText = (TextView) bindings[11];
        this.totalSizeText.setTag(null);
        this.iconRoot = (FrameLayout) bindings[14];
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rebateText = (TextView) bindings[12];
        this.rebateText.setTag(null);
        this.tagText = (TextView) bindings[2];
        this.tagText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.downloadsText = (TextView) bindings[4];
        this.downloadsText.setTag(null);
        this.statusText = (TextView) bindings[10];
        this.statusText.setTag(null);
        this.sizeText = (TextView) bindings[5];
        this.sizeText.setTag(null);
        this.versionText = (TextView) bindings[6];
        this.versionText.setTag(null);
        this.giftsLayout = (LinearLayout) bindings[8];
        this.giftsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this){
            // Full-rebind bit. 0x40 is in every mask executeBindings tests, so the first pass sets
            // every bound view.
            mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            return mDirtyFlags != 0 ;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids match what each setter notifies. The primitive setters unbox, so downloading needs a
        // Boolean, downloaded and totalSize a Long, and imageRes an Integer. A null or another
        // boxed type throws.
        boolean variableSet = true;
        switch (variableId){
            case 22 :
                setGameInfo((GameBaseInfo)variable);
                break;
            case 31 :
                setDownloading((Boolean)variable);
                break;
            case 58 :
                setDownloaded((long)variable);
                break;
            case 18 :
                setTotalSize((long)variable);
                break;
            case 16 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 25 :
                setImageRes((int)variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setGameInfo(GameBaseInfo gameInfo) {
        this.gameInfo = gameInfo;
        synchronized (this){
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Swaps which of giftsLayout and briefText is visible on the next pass.
     */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        synchronized (this){
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * A value of zero or below shows the connecting string instead of a megabyte size.
     */
    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
        synchronized (this){
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * A zero total sets progress to 0 rather than dividing by it.
     */
    public void setTotalSize(long totalSize){
        this.totalSize = totalSize;
        synchronized (this){
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * A null listener makes the next pass remove the action button's click listener.
     */
    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
        synchronized (this){
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }


    /**
     * Passed to ImageViewAttrAdapter.setSrc for the action button on the next pass.
     */
    public void setImageRes(int imageRes){
        this.imageRes = imageRes;
        synchronized (this){
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags ;
        // Snapshot and clear under the lock. Setters that race this pass set new bits and trigger
        // another pass.
        synchronized (this){
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String gameInfoSize = null;
        String gameInfoGameIcon = null;
        String gameInfoVersion = null;
        String gameInfoGameName = null;
        String gameInfoRebate = null;
        String gameInfoTag = null;
        GameBaseInfo gameInfo = this.gameInfo;
        int gameInfoHasGiftsViewGONEViewVISIBLE = 0;
        String downloading_DownloadsDGameInfoDownloads = null;
        String gameInfoGamebrief = null;
        int gameInfoHasFirstAwardViewGONEViewVISIBLE = 0;
        boolean downloading = this.downloading;
        int downloadingViewVISIBLEViewGONE = 0;
        int downloadingViewGONEViewVISIBLE = 0;
        int gameInfoTagTagIsNullViewGONEViewVISIBLE = 0;
        long downloaded = this.downloaded;
        String downloaded_M = null;
        boolean downloadedZero = false;
        String statusTextAndroidStringConnectingDownloaded_M = null;
        long totalSize = this.totalSize;
        int totalSizeSigned = 0;
        String totalSize_M = null;
        int totalSizeZeroPGGONEPGVISIBLE$0 = 0;
        boolean totalSizeZero = false;
        View.OnClickListener clickListener = this.clickListener;
        ClickListenerWrapper actionImagePresenterOnClick = null;
        int imageRes = this.imageRes;

        // These values derive from the game, needed when it changed or on a full rebind. A null
        // gameInfo leaves the strings null and both flags false, so the views driven by those
        // flags go GONE and the tag is hidden.
        if ((dirtyFlags & 0x41) != 0) {
            boolean gameInfoHasGifts = false;
            boolean gameInfoHasFirstAward = false;
            if (gameInfo != null) {
                // read gameInfo.size
                gameInfoSize = gameInfo.getSize();
                // read gameInfo.gameIcon
                gameInfoGameIcon = gameInfo.getGameIcon();
                // read gameInfo.version
                gameInfoVersion = gameInfo.getVersion();
                // read gameInfo.gameName
                gameInfoGameName = gameInfo.getGameName();
                // read gameInfo.rebate
                gameInfoRebate = gameInfo.getRebate();
                // read gameInfo.tag
                gameInfoTag = gameInfo.getTag();
                // read gameInfo.downloads
                downloading_DownloadsDGameInfoDownloads = gameInfo.getDownloads();
                // read gameInfo.hasGifts
                gameInfoHasGifts = gameInfo.isHasGifts();
                // read gameInfo.gamebrief
                gameInfoGamebrief = gameInfo.getGamebrief();
                // read gameInfo.hasFirstAward
                gameInfoHasFirstAward = gameInfo.isHasFirstAward();
            }
            if ((dirtyFlags & 0x41) != 0) {
                if (gameInfoHasGifts){
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x80;
                }
            }
            if ((dirtyFlags & 0x41) != 0) {
                if (gameInfoHasFirstAward){
                    dirtyFlags |= 0x10000;
                } else {
                    dirtyFlags |= 0x8000;
                }
            }

            //gameInfo.tag == null
            boolean gameInfoTagTagIsNull = (gameInfoTag) == (null);
            // 1 when the tag is null, 0 otherwise
            int gameInfoTagTagIsNullBoolean1False0True = (gameInfoTagTagIsNull) ? 1 : 0;
            // read gameInfo.downloads + "  "
            downloading_DownloadsDGameInfoDownloads = (downloading_DownloadsDGameInfoDownloads) + ("  ");

            // read gameInfo.hasGifts ? View.VISIBLE : View.GONE
            gameInfoHasGiftsViewGONEViewVISIBLE = gameInfoHasGifts ? View.VISIBLE : View.GONE;
            // read gameInfo.hasFirstAward ? View.VISIBLE : View.GONE
            gameInfoHasFirstAwardViewGONEViewVISIBLE = gameInfoHasFirstAward ? View.VISIBLE : View.GONE;

            if ((dirtyFlags & 0x41) != 0) {
                if ((gameInfoTagTagIsNullBoolean1False0True) == 1) {
                    dirtyFlags |= 0x40000;
                } else {
                    dirtyFlags |= 0x20000;
                }
            }
            // GONE only for a null tag; an empty tag string stays VISIBLE.
            int gameInfoTagTagIsNullViewGONEViewVISIBLE1 = (gameInfoTagTagIsNullBoolean1False0True) == (1) ? View.GONE : View.VISIBLE;

            gameInfoTagTagIsNullViewGONEViewVISIBLE = gameInfoTagTagIsNullViewGONEViewVISIBLE1;

            // read ((gameInfo.downloads + "  ") + gameInfo.size) + "  "
            downloading_DownloadsDGameInfoDownloads = (((downloading_DownloadsDGameInfoDownloads) + (gameInfoSize)) + ("  "));
            // read (((gameInfo.downloads + "  ") + gameInfo.size) + "  ") + gameInfo.version
            downloading_DownloadsDGameInfoDownloads = ((downloading_DownloadsDGameInfoDownloads) + (gameInfoVersion));
        }
        // A true downloading value shows giftsLayout and hides briefText; false does the reverse.
        if ((dirtyFlags & 0x42) != 0) {
            if((dirtyFlags & 0x42) != 0){
                if (downloading){
                    dirtyFlags |= 0x400;
                    dirtyFlags |= 0x1000;
                }else{
                    dirtyFlags |= 0x200;
                    dirtyFlags |= 0x800;
                }
            }

            if(downloading){
                downloadingViewVISIBLEViewGONE = View.VISIBLE;
                downloadingViewGONEViewVISIBLE = View.GONE;
            }else{
                downloadingViewVISIBLEViewGONE = View.GONE;
                downloadingViewGONEViewVISIBLE = View.VISIBLE;
            }
        }
        // Mask 0x44 means downloaded changed or a full rebind is pending. Counts of zero or below
        // are treated as not yet started.
        if ((dirtyFlags & 0x44) != 0) {

            downloadedZero = (downloaded) <= (0L);
            if((dirtyFlags & 0x44) != 0){
                // The 0x2000 bit in the local copy asks the later step to build the megabyte text
                // for a positive count.
                if(downloadedZero){
                    dirtyFlags |= 0x4000;
                }else{
                    dirtyFlags |= 0x2000;
                }
            }
        }
        // Mask 0x4c includes the downloaded bit, so a download update alone also recomputes the
        // zero test the progress bar needs.
        if ((dirtyFlags & 0x4c) != 0) {
            totalSizeZero = (totalSize) == 0;
            if((dirtyFlags & 0x4c) != 0){
                // 0x80000 marks that the divisor is non-zero, so a percentage can be computed
                // later.
                if(totalSizeZero){
                    dirtyFlags |= 0x100000;
                }else{
                    dirtyFlags |= 0x80000;
                }
            }
            // Runs only when the total size changed or on a full rebind. Integer division
            // truncates, so 5242880 gives 5M and anything under 1048576 gives 0M.
            if((dirtyFlags & 0x48) != 0){
                totalSize_M = (totalSize)/1024/1024 + "M";
            }
        }
        // With a null listener the wrapper is left alone and the local stays null, which clears
        // the button's listener below.
        if ((dirtyFlags & 0x50) != 0 && clickListener != null) {
            if (clickListenerWrapper == null) {
                clickListenerWrapper = new ClickListenerWrapper();
            }
            clickListenerWrapper.setListener(clickListener);
            actionImagePresenterOnClick = clickListenerWrapper;
        }
        // Runs when either branch bit was set above; each inner check then computes only the value
        // its own bit asks for.
        if ((dirtyFlags & 0x82000) != 0) {

            // Example: downloaded 1572864 of totalSize 3145728 gives 157286400 / 3145728 = 50. The
            // product is formed in long before dividing, then cast to int.
            if((dirtyFlags & 0x80000) != 0){
                // read downloaded * 100 / totalSize
                totalSizeSigned = (int) ((100L * (downloaded))/(totalSize));
            }
            // Only for a positive downloaded count.
            if((dirtyFlags & 0x2000) != 0){
                // The division truncates, so 3145728 gives "3M".
                downloaded_M = (downloaded)/1024/1024 + "M";
            }
        }
        if ((dirtyFlags & 0x44) != 0) {

                    // Reads the string resource through the status view's own Resources.
                    if(downloadedZero){
                        statusTextAndroidStringConnectingDownloaded_M = statusText.getResources().getString(R.string.connecting);
                    }else{
                        statusTextAndroidStringConnectingDownloaded_M = downloaded_M;
                    }
        }
        if ((dirtyFlags & 0x4c) != 0) {

                    // A zero total gives progress 0 without dividing; otherwise the percentage
                    // computed above is used.
                    if(totalSizeZero){
                        totalSizeZeroPGGONEPGVISIBLE$0 = 0;
                    }else{
                        totalSizeZeroPGGONEPGVISIBLE$0 = totalSizeSigned;
                    }
        }
        if ((dirtyFlags & 0x44) != 0) {
            // Shows either the connecting string or the downloaded megabyte text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStringConnectingDownloaded_M);
        }
        if ((dirtyFlags & 0x4c) != 0) {
            // Written whenever downloaded, totalSize or everything changed.
            this.progressBar.setProgress(totalSizeZeroPGGONEPGVISIBLE$0);
        }
        if ((dirtyFlags & 0x48) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalSizeText, totalSize_M);
        }
        // All game-derived views are written together here, so a new game refreshes every one of
        // them at once.
        if ((dirtyFlags & 0x41) != 0) {
            ImageViewAttrAdapter.getInternetImage(this.iconImage, gameInfoGameIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rebateText, gameInfoRebate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, gameInfoTag);
            this.tagText.setVisibility(gameInfoTagTagIsNullViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, gameInfoGameName);
            this.downloadsText.setVisibility(gameInfoHasGiftsViewGONEViewVISIBLE);
            this.sizeText.setVisibility(gameInfoHasFirstAwardViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, downloading_DownloadsDGameInfoDownloads);
            // Puts the bound game on the action button's tag, so a click handler can read it from
            // the view passed to onClick.
            this.actionImage.setTag(gameInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.briefText, gameInfoGamebrief);
        }
        if ((dirtyFlags & 0x42) != 0) {
            this.giftsLayout.setVisibility(downloadingViewVISIBLEViewGONE);
            this.briefText.setVisibility(downloadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x50) != 0) {
            // Null here removes any earlier listener from the button.
            this.actionImage.setOnClickListener(actionImagePresenterOnClick);
        }
        if ((dirtyFlags & 0x60) != 0) {
            // Runs on an image change or a full rebind, so an imageRes that was never set passes
            // 0.
            com.raldabex.widget.ImageViewAttrAdapter.setSrc(this.actionImage, imageRes);
        }
    }
    /**
     * Uses the app's default binding component.
     */
    public static RecomIndexItemRecomGameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecomIndexItemRecomGameBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's marker tag is rejected with RuntimeException.
        if ("layout/recom_index_item_recom_game_0".equals(view.getTag())){
            return new RecomIndexItemRecomGameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon frame is found by id; its slot 14 is the last of the 15.
        sViewsWithIds.put(R.id.recom_index_item_icon_root,14);
    }
    /**
     * Keeps one listener instance on the action button while the real listener changes. onClick
     * forwards to whichever listener was set last, and executeBindings attaches the wrapper only
     * after setting a non-null one.
     */
    public static class ClickListenerWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;

        public ClickListenerWrapper(){
            if(Boolean.FALSE){
                System.out.println(AntilazyLoad.class);
            }
        }
        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener){
            this.listener = listener;
            // Null in gives null out, so a cleared listener can go straight to setOnClickListener.
            return listener == null? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view);
        }
    }
}
