/*
 * Binds the recommendation index header layout to its views and routes clicks on its entry rows to
 * a HeaderClickHandler. The constructor maps the inflated layout into twenty view slots, exposes
 * most of them as public fields, and marks everything dirty. Setting the adapter or presenter
 * records a dirty bit (0x1 adapter, 0x2 presenter, 0x4 full rebind) and requests a rebind.
 * executeBindings later reads and clears those bits, attaches the adapter to the inner
 * RecyclerView, and wires six reusable listener objects that each forward one kind of click to the
 * presenter. Setter threads and the binding pass share the bit set, so every access to it is
 * synchronized on the binding.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.raldabex.R;
import com.raldabex.module.recommend.adapter.RecomIndexHeader.HeaderClickHandler;
import com.raldabex.widget.IndicatorView;
import com.raldabex.widget.NoneRollGridView;
import com.raldabex.widget.bannerview.AutoScrollViewPager;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Holds one header view tree, normally obtained through bind, which checks the root's layout tag
 * before constructing.
 */
public class RecomIndexHeaderLastestBinding extends ViewDataBinding {

    /**
     * Always null, because the layout has no included sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the array mapBindings fills. Slots 8 to 19 are found by id,
     * and slots 0 to 7 by the tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Each listener object is created on first use and then reused across binding passes. Only its
     * presenter is swapped.
     */
    private GameClassifyClickListener gameClassifyListener;
    private InviteClickListener inviteListener;
    private SigninClickListener signinListener;
    private CacheClickListener cacheListener;
    private ShareClickListener shareListener;
    private StrategyClickListener strategyListener;
    public final LinearLayout signinLayout;
    public final LinearLayout gameClassifyLayout;
    public final LinearLayout cacheLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout inviteLayout;
    public final IndicatorView bannerIndicator;
    public final ImageView imageView;
    /**
     * Bound views that receive an adapter or click listener but are not exposed to callers.
     */
    private final LinearLayout rootLayout;
    private final RecyclerView recyclerView;
    private final TextView moreText;
    public final ImageView chargeImage;
    public final ViewFlipper flipperMsg;
    public final LinearLayout flipperRoot;
    public final RecyclerView strategyRecycler;
    public final ImageView topupIcon;
    public final RecyclerView totalSave;
    public final AutoScrollViewPager viewPager;
    public final FrameLayout viewFlowRoot;
    public final NoneRollGridView gridView;
    public final TextView textView2;
    /**
     * Pending-work bits: 0x1 adapter changed, 0x2 presenter changed, 0x4 everything must be
     * rebound. executeBindings clears them.
     */
    private long mDirtyFlags;
    private RecyclerView.Adapter adapter;

    private HeaderClickHandler presenter;

    /**
     * Maps the view tree once into 20 slots, indexes 0 through 19. A view in an unexpected slot
     * fails its cast here with ClassCastException.
     */
    public RecomIndexHeaderLastestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if(Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        // Every bit is set while the views are mapped, and invalidateAll below replaces this with
        // 0x4.
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.bannerIndicator = (IndicatorView) bindings[10];
        this.imageView = (ImageView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag served to locate this view during mapping, and clearing it leaves the view's tag
        // unused afterwards.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.moreText = (TextView) bindings[7];
        this.moreText.setTag(null);
        this.chargeImage = (ImageView) bindings[12];
        this.flipperMsg = (ViewFlipper) bindings[14];
        this.flipperRoot = (LinearLayout) bindings[13];
        this.signinLayout = (LinearLayout) bindings[4];
        this.signinLayout.setTag(null);
        this.gameClassifyLayout = (LinearLayout) bindings[3];
        this.gameClassifyLayout.setTag(null);
        this.cacheLayout = (LinearLayout) bindings[1];
        this.cacheLayout.setTag(null);
        this.shareLayout = (LinearLayout) bindings[2];
        this.shareLayout.setTag(null);
        this.inviteLayout = (LinearLayout) bindings[5];
        this.inviteLayout.setTag(null);
        this.strategyRecycler = (RecyclerView) bindings[19];
        this.topupIcon = (ImageView) bindings[17];
        this.totalSave = (RecyclerView) bindings[18];
        this.viewPager = (AutoScrollViewPager) bindings[9];
        this.viewFlowRoot = (FrameLayout) bindings[8];
        this.gridView = (NoneRollGridView) bindings[16];
        this.textView2 = (TextView) bindings[15];
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Forces the first executeBindings pass to apply the adapter and all click listeners. If
        // neither setter is ever called, clicks stay unset and the adapter is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this){
            // This is an assignment, not an OR, because 0x4 alone already matches both the 0x5 and
            // 0x6 masks in executeBindings, so earlier bits add nothing.
            mDirtyFlags = 0x4;
        }
        // Only schedules a pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            // True from construction until the first pass, and after any setter until the next
            // pass.
            return mDirtyFlags != 0 ;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 64 are the same ids the two setters pass to notifyPropertyChanged. Any other
        // id returns false, telling the caller this layout does not use it. A value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        switch (variableId){
            case 1 :
                setAdapter((RecyclerView.Adapter)variable);
                break;
            case 64 :
                setPresenter((HeaderClickHandler)variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the adapter, marks bit 0x1 and schedules a rebind. The adapter reaches the
     * RecyclerView only in executeBindings.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The flag update is locked so it cannot be lost against executeBindings reading and
        // zeroing the bits.
        synchronized (this){
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2. Passing null makes the next pass remove all six click listeners.
     */
    public void setPresenter(HeaderClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this){
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so no field change ever triggers a
        // rebind.
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags ;
        // The snapshot and clear happen under one lock. A setter running during this pass sets
        // fresh bits and gets its own pass instead of being wiped.
        synchronized (this){
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = this.adapter;
        GameClassifyClickListener rComponentPresenterGameClassifyClickAndroidViewViewPresenter = null;
        InviteClickListener rComponentPresenterInviteClickAndroidViewViewPresenter = null;
        SigninClickListener rComponentPresenterSigninClickAndroidViewViewPresenter = null;
        CacheClickListener rComponentPresenterCacheClickAndroidViewViewPresenter = null;
        ShareClickListener rComponentPresenterShareClickAndroidViewViewPresenter = null;
        HeaderClickHandler presenter = this.presenter;
        StrategyClickListener rComponentPresenterStrategyClickAndroidViewViewPresenter = null;

        // Mask 0x6 means the presenter changed or a full rebind is pending. With a null presenter
        // this block is skipped, the locals stay null, and the listener assignments below clear
        // every click listener.
        if ((dirtyFlags & 0x6) != 0 && presenter != null) {

            if (gameClassifyListener == null) {
                gameClassifyListener = new GameClassifyClickListener();
            }
            // setPresenter returns the listener itself for a non-null presenter, so the local
            // holds a ready listener.
            rComponentPresenterGameClassifyClickAndroidViewViewPresenter = gameClassifyListener.setPresenter(presenter);
            if (inviteListener == null) {
                inviteListener = new InviteClickListener();
            }
            rComponentPresenterInviteClickAndroidViewViewPresenter = inviteListener.setPresenter(presenter);
            if (signinListener == null) {
                signinListener = new SigninClickListener();
            }
            rComponentPresenterSigninClickAndroidViewViewPresenter = signinListener.setPresenter(presenter);
            if (cacheListener == null) {
                cacheListener = new CacheClickListener();
            }
            rComponentPresenterCacheClickAndroidViewViewPresenter = cacheListener.setPresenter(presenter);
            if (shareListener == null) {
                shareListener = new ShareClickListener();
            }
            rComponentPresenterShareClickAndroidViewViewPresenter = shareListener.setPresenter(presenter);
            if (strategyListener == null) {
                strategyListener = new StrategyClickListener();
            }
            rComponentPresenterStrategyClickAndroidViewViewPresenter = strategyListener.setPresenter(presenter);
        }
        // Mask 0x5 means the adapter changed or a full rebind is pending. The stored adapter, null
        // included, is handed to the RecyclerView.
        if ((dirtyFlags & 0x5) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x6) != 0) {
            // The more text shares the strategy listener, so tapping it calls onStrategyClick.
            this.moreText.setOnClickListener(rComponentPresenterStrategyClickAndroidViewViewPresenter);
            this.signinLayout.setOnClickListener(rComponentPresenterSigninClickAndroidViewViewPresenter);
            this.gameClassifyLayout.setOnClickListener(rComponentPresenterGameClassifyClickAndroidViewViewPresenter);
            this.cacheLayout.setOnClickListener(rComponentPresenterCacheClickAndroidViewViewPresenter);
            this.shareLayout.setOnClickListener(rComponentPresenterShareClickAndroidViewViewPresenter);
            this.inviteLayout.setOnClickListener(rComponentPresenterInviteClickAndroidViewViewPresenter);
        }
    }
    /**
     * Accepts only a root whose tag is this layout's marker string. Any other view, including one
     * with a null tag, throws RuntimeException.
     */
    public static RecomIndexHeaderLastestBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/recom_index_header_lastest_0".equals(view.getTag())){
            return new RecomIndexHeaderLastestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }

    /**
     * Forwards a click to onGameClassifyClick. onClick relies on a stored non-null presenter,
     * which holds for every instance executeBindings attaches, since it only calls setPresenter
     * inside the non-null presenter check.
     */
    public static class GameClassifyClickListener implements View.OnClickListener{
        private HeaderClickHandler presenter;
        public GameClassifyClickListener(){
            if(Boolean.FALSE){
                System.out.println(AntilazyLoad.class);
            }
        }
        public GameClassifyClickListener setPresenter(HeaderClickHandler presenter){
            this.presenter = presenter;
            // Returning null for a null presenter lets the result go straight to
            // setOnClickListener to clear it.
            return presenter == null? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            presenter.onGameClassifyClick(view);
        }
    }
    /**
     * Same pattern as GameClassifyClickListener, forwarding to onInviteClick.
     */
    public static class InviteClickListener implements View.OnClickListener{
        private HeaderClickHandler presenter;
        public InviteClickListener(){
            if(Boolean.FALSE){
                System.out.println(AntilazyLoad.class);
            }
        }
        public InviteClickListener setPresenter(HeaderClickHandler presenter){
            this.presenter = presenter;
            return presenter == null? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            presenter.onInviteClick(view);
        }
    }
    /**
     * Same pattern, forwarding to onSigninClick.
     */
    public static class SigninClickListener implements View.OnClickListener{
        private HeaderClickHandler presenter;
        public SigninClickListener(){
            if(Boolean.FALSE){
                System.out.println(AntilazyLoad.class);
            }
        }
        public SigninClickListener setPresenter(HeaderClickHandler presenter){
            this.presenter = presenter;
            return presenter == null? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            presenter.onSigninClick(view);
        }
    }
    /**
     * Same pattern, forwarding to onCacheClick.
     */
    public static class CacheClickListener implements View.OnClickListener{
        private HeaderClickHandler presenter;
        public CacheClickListener(){
            if(Boolean.FALSE){
                System.out.println(AntilazyLoad.class);
            }
        }
        public CacheClickListener setPresenter(HeaderClickHandler presenter){
            this.presenter = presenter;
            return presenter == null? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            presenter.onCacheClick(view);
        }
    }
    /**
     * Same pattern, forwarding to onShareClick.
     */
    public static class ShareClickListener implements View.OnClickListener{
        private HeaderClickHandler presenter;
        public ShareClickListener(){
            if(Boolean.FALSE){
                System.out.println(AntilazyLoad.class);
            }
        }
        public ShareClickListener setPresenter(HeaderClickHandler presenter){
            this.presenter = presenter;
            return presenter == null? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            presenter.onShareClick(view);
        }
    }
    /**
     * Same pattern, forwarding to onStrategyClick for both the more text and nothing else in this
     * binding.
     */
    public static class StrategyClickListener implements View.OnClickListener{
        private HeaderClickHandler presenter;
        public StrategyClickListener(){
            if(Boolean.FALSE){
                System.out.println(AntilazyLoad.class);
            }
        }
        public StrategyClickListener setPresenter(HeaderClickHandler presenter){
            this.presenter = presenter;
            return presenter == null? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            presenter.onStrategyClick(view);
        }
    }
    static {
        sIncludes = null;
        // Slot numbers continue after the eight tagged views (0 to 7) and end at 19, matching the
        // array size of 20 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recom_index_viewflow_root,8);
        sViewsWithIds.put(R.id.recom_index_viewflow,9);
        sViewsWithIds.put(R.id.banner_indicator,10);
        sViewsWithIds.put(R.id.imageView,11);
        sViewsWithIds.put(R.id.recom_index_charge_image,12);
        sViewsWithIds.put(R.id.recom_index_flipper_root,13);
        sViewsWithIds.put(R.id.recom_index_flipper_msg,14);
        sViewsWithIds.put(R.id.textView2,15);
        sViewsWithIds.put(R.id.reom_index_grid_view,16);
        sViewsWithIds.put(R.id.recom_index_topu_icon,17);
        sViewsWithIds.put(R.id.recom_index_total_save,18);
        sViewsWithIds.put(R.id.recom_index_stategy_recycler_view, 19);
    }
}
