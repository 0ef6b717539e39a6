/*
 * Binds the coupon detail screen: an included title bar, coupon text fields, a game icon and click
 * targets. A Coupon, a CouponDetailHandler, a background drawable, a title and a button text drive
 * it, and each of their setters sets its own bit and requests a rebind. executeBindings first
 * derives display values from the coupon, such as discount visibility, validity text and a hint
 * built from the game name. It wraps the handler in three reusable listener objects, then writes
 * only the views whose mask matches the collected flags. The title goes to the title bar, whose
 * pending bindings run at the end of the same pass.
 */
package com.raldabex.databinding;

import android.view.View;

import com.raldabex.R;
import com.raldabex.module.details.CouponDetailHandler;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class CouponDetailFragBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The title_bar include sits inside the root view and takes slot 16 of a 17-slot array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
              new String[] {"title_bar"},
              new int[] {16},
              new int[] {com.raldabex.R.layout.title_bar});
        // No views are found by id; all others are located by their tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.LinearLayout footerLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView currentPriceView;
    private final android.widget.TextView discountView;
    private final android.widget.TextView limitView;
    private final android.widget.TextView gameView;
    private final android.widget.TextView actionButton;
    private final android.widget.TextView useButton;
    private final android.widget.TextView couponValueView;
    private final android.widget.TextView gameNameView;
    private final android.widget.TextView dateView;
    private final android.widget.TextView introView;
    private final android.widget.TextView nameView;
    public final android.widget.TextView originPriceView;
    private final android.widget.TextView hintView;
    private final com.raldabex.databinding.TitleBarBinding titleBar;
    // variables
    private android.graphics.drawable.GradientDrawable background;
    private java.lang.String title;
    private java.lang.String buttonText;
    private int position;
    private CouponDetailHandler handler;
    private com.raldabex.module.common.Coupon coupon;
    private int level;
    // listeners
    private CouponDetailFragBinding.FirstClickListener firstListener;
    private CouponDetailFragBinding.SecondClickListener secondListener;
    private CouponDetailFragBinding.ThirdClickListener thirdListener;

    public CouponDetailFragBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Slots 0 to 15 are this layout's own views and 16 is the title bar binding. Each cast
        // below depends on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[4];
        this.iconView.setTag(null);
        this.currentPriceView = (android.widget.TextView) bindings[5];
        this.currentPriceView.setTag(null);
        this.discountView = (android.widget.TextView) bindings[7];
        this.discountView.setTag(null);
        this.limitView = (android.widget.TextView) bindings[8];
        this.limitView.setTag(null);
        this.gameView = (android.widget.TextView) bindings[9];
        this.gameView.setTag(null);
        this.actionButton = (android.widget.TextView) bindings[15];
        this.actionButton.setTag(null);
        this.useButton = (android.widget.TextView) bindings[10];
        this.useButton.setTag(null);
        this.couponValueView = (android.widget.TextView) bindings[11];
        this.couponValueView.setTag(null);
        this.gameNameView = (android.widget.TextView) bindings[12];
        this.gameNameView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[13];
        this.dateView.setTag(null);
        this.introView = (android.widget.TextView) bindings[14];
        this.introView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.originPriceView = (android.widget.TextView) bindings[6];
        this.originPriceView.setTag(null);
        this.hintView = (android.widget.TextView) bindings[3];
        this.hintView.setTag(null);
        this.titleBar = (com.raldabex.databinding.TitleBarBinding) bindings[16];
        // Records the title bar as a binding contained in this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every mask below, so the next pass rewrites everything. The title
                // bar is invalidated as well.
                mDirtyFlags = 0x80L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unlisted id returns false. A value of the wrong type throws ClassCastException.
        if (9 == variableId) {
            setBackground((android.graphics.drawable.GradientDrawable) variable);
        }
        else if (75 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (70 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (38 == variableId) {
            // Unboxes an Integer, so a null value throws NullPointerException; the same holds for
            // level below.
            setPosition((int) variable);
        }
        else if (19 == variableId) {
            setHandler((CouponDetailHandler) variable);
        }
        else if (15 == variableId) {
            setCoupon((com.raldabex.module.common.Coupon) variable);
        }
        else if (71 == variableId) {
            setLevel((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 feeds only the actionButton background, through mask 0x82.
     */
    public void setBackground(android.graphics.drawable.GradientDrawable background) {
        this.background = background;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x20 feeds only the title bar's title, through mask 0xa0.
     */
    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Bit 0x40 feeds only the actionButton text, through mask 0xc0.
     */
    public void setButtonText(java.lang.String buttonText) {
        this.buttonText = buttonText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * Bit 0x4 feeds only the three click listeners, through mask 0x84.
     */
    public void setHandler(CouponDetailHandler handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x1 feeds every coupon-derived view, through mask 0x81.
     */
    public void setCoupon(com.raldabex.module.common.Coupon coupon) {
        this.coupon = coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so setters called during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, false or 0. With a null coupon the coupon views therefore
        // receive null text and the discount is treated as absent.
        java.lang.String couponIcon = null;
        java.lang.String couponOriginPrice = null;
        android.graphics.drawable.GradientDrawable background = this.background;
        boolean couponHasDiscount = false;
        com.raldabex.module.common.Coupon coupon = this.coupon;
        CouponDetailHandler handler = this.handler;
        java.lang.String couponUseIntro = null;
        java.lang.String couponValue = null;
        CouponDetailFragBinding.SecondClickListener secondClick = null;
        java.lang.String couponUseStartTime = null;
        java.lang.String couponGameName = null;
        java.lang.String couponUseEndTime = null;
        java.lang.String couponCurrentPrice = null;
        java.lang.String title = this.title;
        java.lang.String couponName = null;
        java.lang.String couponDiscountLimit = null;
        java.lang.String couponDiscount = null;
        CouponDetailFragBinding.FirstClickListener firstClick = null;
        java.lang.String couponUseGame = null;
        java.lang.String buttonText = this.buttonText;
        java.lang.String cantChargeHint = null;
        java.lang.String couponValidity = null;
        CouponDetailFragBinding.ThirdClickListener thirdClick = null;
        int couponDiscountVisibility = 0;

        if ((dirtyFlags & 0x81L) != 0) {
                // With a null coupon every getter is skipped, but the hint, validity and
                // visibility below are still computed from the default locals.
                if (coupon != null) {
                    // read coupon.gameIcon
                    couponIcon = coupon.getGameIcon();
                    // read coupon.originPrice
                    couponOriginPrice = coupon.getOriginPriceStr();
                    // read coupon.hasDiscount
                    couponHasDiscount = coupon.hasDiscount();
                    // read coupon.useIntro
                    couponUseIntro = coupon.getUseIntroduce();
                    // read coupon.value
                    couponValue = coupon.getCouponValue();
                    // read coupon.useStartTime
                    couponUseStartTime = coupon.getUseStartTime();
                    // read coupon.gameName
                    couponGameName = coupon.getGameName();
                    // read coupon.useEndTime
                    couponUseEndTime = coupon.getUseEndTime();
                    // read coupon.currentPrice
                    couponCurrentPrice = coupon.getCurrentPriceStr();
                    // read coupon.discount
                    couponDiscount = coupon.getDiscount();
                    // read coupon.useGame
                    couponUseGame = coupon.getUseGame();
                    // read coupon.name
                    couponName = coupon.getCouponName();
                    // read coupon.limitInfo
                    couponDiscountLimit = coupon.getLimitInfo();
                }
            // Records the discount outcome as bit 0x200 (has discount) or 0x100 (none). These bits
            // exist only in the local copy and are not tested later in this method.
            if((dirtyFlags & 0x81L) != 0) {
                    if(couponHasDiscount) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
                // read coupon.gameName + R.string.coupon_cant_charge
                cantChargeHint = couponGameName + this.hintView.getResources().getString(R.string.coupon_cant_charge);
                // read CommonUtil.getValidity(coupon.useStartTime, coupon.useEndTime)
                couponValidity = com.raldabex.util.CommonUtil.getValidity(couponUseStartTime, couponUseEndTime);
                // read coupon.hasDiscount ? View.VISIBLE : View.INVISIBLE
                couponDiscountVisibility = couponHasDiscount ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x84L) != 0) {
                // With a null handler the three listener locals stay null, and the set calls below
                // then remove any click listeners from the views.
                if (handler != null) {
                    // Reuses one listener object per role across passes and only swaps its
                    // handler. setValue returns the listener itself for a non-null handler.
                    firstClick = ((firstListener == null) ? (firstListener = new CouponDetailFragBinding.FirstClickListener()) : firstListener).setValue(handler);
                    secondClick = ((secondListener == null) ? (secondListener = new CouponDetailFragBinding.SecondClickListener()) : secondListener).setValue(handler);
                    thirdClick = ((thirdListener == null) ? (thirdListener = new CouponDetailFragBinding.ThirdClickListener()) : thirdListener).setValue(handler);
                }
        }

        if ((dirtyFlags & 0xa0L) != 0) {
                    this.titleBar.setTitle(title);
        }
        if ((dirtyFlags & 0x84L) != 0) {
                    // actionButton reaches onUseClick, iconView onGameClick and useButton
                    // onDownloadClick, through the listener classes below.
                    this.actionButton.setOnClickListener(thirdClick);
                    this.iconView.setOnClickListener(secondClick);
            this.useButton.setOnClickListener(firstClick);
        }
        if ((dirtyFlags & 0x81L) != 0) {
                    // Stores the coupon as the tag of both buttons, so the view passed to a click
                    // handler carries it.
                    this.actionButton.setTag(coupon);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.couponValueView, couponValue);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameView, couponGameName);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, couponValidity);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.introView, couponUseIntro);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, couponName);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, cantChargeHint);
                    com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.iconView, couponIcon);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.currentPriceView, couponCurrentPrice);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.discountView, couponDiscount);
                    // Visible when coupon.hasDiscount() is true, invisible otherwise.
                    this.discountView.setVisibility(couponDiscountVisibility);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.limitView, couponDiscountLimit);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.gameView, couponUseGame);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.originPriceView, couponOriginPrice);
            this.useButton.setTag(coupon);
        }
        if ((dirtyFlags & 0x82L) != 0) {
                    // A null background is passed through as well when bit 0x2 or the full-refresh
                    // bit is set.
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, background);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
        // Runs after setTitle so the title bar shows the new title in this same pass.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements View.OnClickListener{
        private CouponDetailHandler value;
        public FirstClickListener() {
            // never runs; only keeps a reference to AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
        public FirstClickListener setValue(CouponDetailHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller attaches no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Only reached through a listener set with a non-null handler, since setValue(null)
            // yields no attached listener.
            this.value.onDownloadClick(view);
        }
    }
    /**
     * Forwards clicks to the held handler's onGameClick and is attached to the icon view. setValue
     * follows the same null rule as FirstClickListener.
     */
    public static class SecondClickListener implements View.OnClickListener{
        private CouponDetailHandler value;
        public SecondClickListener() {
            // never runs; only keeps a reference to AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
        public SecondClickListener setValue(CouponDetailHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onGameClick(view);
        }
    }
    /**
     * Forwards clicks to the held handler's onUseClick and is attached to the action button.
     * setValue follows the same null rule as FirstClickListener.
     */
    public static class ThirdClickListener implements View.OnClickListener{
        private CouponDetailHandler value;
        public ThirdClickListener() {
            // never runs; only keeps a reference to AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
        public ThirdClickListener setValue(CouponDetailHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onUseClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): background
        flag 2 (0x4L): handler
        flag 5 (0x20L): title
        flag 6 (0x40L): buttonText
        flag 7 (0x80L): null
        flag 8 (0x100L): coupon.hasDiscount is false
        flag 9 (0x200L): coupon.hasDiscount is true
    flag mapping end*/
    public static CouponDetailFragBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, reporting the tag it found.
        if (!"layout/coupon_detail_frag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponDetailFragBinding(bindingComponent, view);
    }
}
