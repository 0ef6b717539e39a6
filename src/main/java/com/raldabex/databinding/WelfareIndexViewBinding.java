/*
 * Drives the welfare screen's views from seven bound variables plus an included title-bar binding.
 * Each setter stores its value and calls markDirty with its own bit and variable id. invalidateAll
 * sets only the full-refresh bit 0x80 and also invalidates the title bar. executeBindings copies
 * and clears the flags, then tests each variable's bit together with 0x80, so a full refresh
 * reapplies everything. Afterwards it runs the title bar's pending work through executeBindingsOn.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.welfare.WelfareIndexFragment;
import com.raldabex.module.welfare.adapter.BestSellCouponAdapter;
import com.raldabex.module.welfare.adapter.RecentPlayAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds the welfare tab: the title bar (38 icon, 75 title, 17 download count), the gift-centre and
 * coupon-centre entries (20 fragment), the recently played row (62 adapter, 63 count) and the
 * best-selling coupons (8 adapter). Bits: 0x1 icon, 0x2 title, 0x4 download, 0x8 fragment,
 * 0x10 recent adapter, 0x20 recent count, 0x40 best-sell adapter, 0x80 full refresh.
 */
public class WelfareIndexViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots for mapped objects: slot 0 is the root, and its included title_bar layout
        // fills slot 1.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{1}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // Views with ids go to fixed slots 2, 3 and 8, which become the three public fields.
        // Unlike the other views, the constructor does not clear their tags.
        sViewsWithIds.put(R.id.welfare_index_refresh, 2);
        sViewsWithIds.put(R.id.welfare_index_vp, 3);
        sViewsWithIds.put(R.id.welfare_index_rv, 8);
    }
    // views
    private final LinearLayout rootLayout;
    private final TitleBarBinding titleBar;
    public final SwipeRefreshLayout refreshLayout;
    public final ViewPager bannerPager;
    private final TextView giftCenterText;
    private final TextView couponCenterText;
    private final TextView recentPlayTitle;
    private final RecyclerView recentPlayList;
    public final RecyclerView giftList;
    private final RecyclerView bestSellList;
    // variables
    private int lefticon;
    private String title;
    private String download;
    private WelfareIndexFragment fragment;
    private RecentPlayAdapter recentPlayAdapter;
    private int recentPlayNum;
    private BestSellCouponAdapter bestSellCouponAdapter;
    /**
     * Set to -1 (all bits) until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public WelfareIndexViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never taken; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[1];
        // Registers the included title-bar binding as contained in this one; invalidateAll,
        // hasPendingBindings and executeBindings below also forward to it.
        setContainedBinding(this.titleBar);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.bannerPager = (ViewPager) bindings[3];
        this.giftCenterText = (TextView) bindings[4];
        this.giftCenterText.setTag(null);
        this.couponCenterText = (TextView) bindings[5];
        this.couponCenterText.setTag(null);
        this.recentPlayTitle = (TextView) bindings[6];
        this.recentPlayTitle.setTag(null);
        this.recentPlayList = (RecyclerView) bindings[7];
        this.recentPlayList.setTag(null);
        this.giftList = (RecyclerView) bindings[8];
        this.bestSellList = (RecyclerView) bindings[9];
        this.bestSellList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR. 0x80 is part of every mask in executeBindings, so after this
            // each variable is reapplied even if its own bit was never set.
            mDirtyFlags = 0x80L;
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
        // Reached only when this binding's own flags are 0, so pending work in the title bar alone
        // still counts as pending.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 38:
                // The cast unboxes the Integer: a null value throws NullPointerException, and a
                // value of another type throws ClassCastException. The same holds for id 63.
                setLefticon((Integer) variable);
                return true;
            case 75:
                setTitle((String) variable);
                return true;
            case 17:
                setDownload((String) variable);
                return true;
            case 20:
                setFragment((WelfareIndexFragment) variable);
                return true;
            case 62:
                setRecentPlayAdapter((RecentPlayAdapter) variable);
                return true;
            case 63:
                setRecentPlayNum((Integer) variable);
                return true;
            case 8:
                setBestSellCouponAdapter((BestSellCouponAdapter) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The bit is set before the rebind is requested, so the next executeBindings pass is certain
     * to see it.
     */
    private void markDirty(long bit, int variableId) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    public void setLefticon(int lefticon) {
        this.lefticon = lefticon;
        markDirty(0x1L, 38);
    }

    public void setTitle(String title) {
        this.title = title;
        markDirty(0x2L, 75);
    }

    public void setDownload(String download) {
        this.download = download;
        markDirty(0x4L, 17);
    }

    public void setFragment(WelfareIndexFragment fragment) {
        this.fragment = fragment;
        markDirty(0x8L, 20);
    }

    public void setRecentPlayAdapter(RecentPlayAdapter recentPlayAdapter) {
        this.recentPlayAdapter = recentPlayAdapter;
        markDirty(0x10L, 62);
    }

    public void setRecentPlayNum(int recentPlayNum) {
        this.recentPlayNum = recentPlayNum;
        markDirty(0x20L, 63);
    }

    public void setBestSellCouponAdapter(BestSellCouponAdapter bestSellCouponAdapter) {
        this.bestSellCouponAdapter = bestSellCouponAdapter;
        markDirty(0x40L, 8);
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
        // 0x81 is the icon bit plus the full bit. After setLefticon alone, the flags are 0x1: this
        // block runs, and the blocks below whose masks lack 0x1 are skipped.
        if ((dirtyFlags & 0x81L) != 0) {
            // 0 means no icon: the title bar then shows its default back icon.
            this.titleBar.setIcon(lefticon == 0 ? null : getDrawableFromResource(getRoot(), lefticon));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.titleBar.setTitle(title);
        }
        // 0x84 covers the download bit 0x4 or a full refresh.
        if ((dirtyFlags & 0x84L) != 0) {
            this.titleBar.setSubtitle(download);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The listeners capture this local copy. A later setFragment sets 0x8 and replaces
            // both listeners, and a null fragment removes them.
            final WelfareIndexFragment handler = fragment;
            this.giftCenterText.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onGiftCenterClick(v);
                }
            });
            this.couponCenterText.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onCouponCenterClick(v);
                }
            });
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // 0x90 is the recent-adapter bit 0x10 plus the full bit.
            this.recentPlayList.setAdapter(recentPlayAdapter);
        }
        // 0xa0 is the count bit 0x20 plus the full bit. Because the test is greater than 0, both a
        // count of 0 and a negative count hide the title and the list.
        if ((dirtyFlags & 0xa0L) != 0) {
            // The recently played row shows only when there is at least one game.
            int visibility = recentPlayNum > 0 ? View.VISIBLE : View.GONE;
            this.recentPlayTitle.setVisibility(visibility);
            this.recentPlayList.setVisibility(visibility);
        }
        // 0xc0 is the best-sell adapter bit 0x40 plus the full bit.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.bestSellList.setAdapter(bestSellCouponAdapter);
        }
        // Runs after the setters above, so the icon, title and subtitle handed to the title bar in
        // this pass are applied to its views now.
        executeBindingsOn(titleBar);
    }

    public static WelfareIndexViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged as this layout, since the slot casts in the constructor
        // depend on that layout.
        if (!"layout/welfare_index_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelfareIndexViewBinding(bindingComponent, view);
    }
}
