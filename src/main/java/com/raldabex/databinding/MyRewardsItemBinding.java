/*
 * Binds one coupon row, driven by three variables: a coupon, a title string and a visibility flag.
 * Each setter stores its value, sets one bit in mDirtyFlags under the object lock, notifies
 * observers and asks for a rebind. executeBindings then takes a snapshot of the bits and clears
 * them. It updates only the views whose mask matches: 0x9 for coupon-driven text, check state and
 * color, 0xa for the title text, and 0xc for the title visibility. Bit 0x8, set by invalidateAll,
 * falls in every mask, so a full invalidation refreshes all six views.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;
import com.raldabex.module.common.Coupon;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MyRewardsItemBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views located only by id, so
     * mapBindings finds every view by its binding index.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;

    private final android.widget.TextView titleText;

    private final android.widget.TextView valueText;

    private final android.widget.TextView nameText;

    private final android.widget.TextView timeText;

    private final android.widget.CheckedTextView statusText;

    private Coupon coupon;

    private String title;

    private boolean visible;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with exactly 0x8.
     */
    private long mDirtyFlags = -1;

    public MyRewardsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Boolean.FALSE unboxes to false, so the print never runs; the block only leaves a
        // reference to AntilazyLoad in the constructor.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Six slots, from 0 (the root) to 5 (the status view), in binding-index order; a layout
        // whose slots hold other view types makes the casts below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.statusText = (android.widget.CheckedTextView) bindings[5];
        this.statusText.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first executeBindings pass never
        // meets a null view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so pending bits are replaced; because 0x8 is in every
                // mask that executeBindings tests, every view still gets rebound.
                mDirtyFlags = 0x8L;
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

    /**
     * Unknown ids return false and change nothing; a wrong object type throws ClassCastException,
     * and passing null for id 34 throws NullPointerException when it unboxes to boolean.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setCoupon((Coupon) variable);
        }
        else if (34 == variableId) {
            setVisible((boolean) variable);
        }
        else if (76 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken, and executeBindings reads it after taking the
     * same lock, so a pass that sees bit 0x1 also sees the new coupon.
     */
    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and clearing it in one locked step means a setter that runs during
        // this pass sets its bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Coupon coupon = this.coupon;
        java.lang.String statusText = null;
        java.lang.String timeTextAndroidTextTimecouponForm = null;
        java.lang.String statusTextAndroidTextIntroducecouponForm = null;
        java.lang.String valueTextAndroidTextValuecouponForm = null;

        boolean statusTextJavaLangStringobjectCouponFormStatus1 = false;
        java.lang.String titleTextAndroidTextTitle = this.title;
        int statusTextAndroidTextColor = 0;
        java.lang.String nameTextAndroidTextNamecouponForm = null;
        boolean visible = this.visible;
        int titleTextAndroidVisibilityVisibleViewVISIBLEViewGONE = 0;

        // Example: setCoupon with status "1" leaves 0x1; the 0x9 test matches, the coupon fields
        // are read, the status view becomes checked and gets color_73A3CB, while the 0xa and 0xc
        // tests fail, so title text and visibility stay as they were.
        if ((dirtyFlags & 0x9) != 0) {



                // With a null coupon every string stays null, and "1".equals(null) is false; the
                // row then shows empty texts, an unchecked status and the color_ABABAB color.
                if (coupon != null) {
                    // read coupon.couponValue
                    valueTextAndroidTextValuecouponForm = coupon.getCouponValue();
                    // read coupon.statusIntroduce
                    statusTextAndroidTextIntroducecouponForm = coupon.getStatusIntroduce();
                    // read coupon.status
                    statusText = coupon.getStatus();
                    // read coupon.formatUseEndTime
                    timeTextAndroidTextTimecouponForm = coupon.getFormatUseEndTime();
                    // read coupon.couponName
                    nameTextAndroidTextNamecouponForm = coupon.getCouponName();
                }


                // read ("1").equals(coupon.status)
                statusTextJavaLangStringobjectCouponFormStatus1 = ("1").equals(statusText);
            if((dirtyFlags & 0x9) != 0) {
                if(statusTextJavaLangStringobjectCouponFormStatus1) {
                        dirtyFlags |= 0x80;
                }
                else {
                        dirtyFlags |= 0x40;
                }
            }


                // read ("1").equals(coupon.status) ? @color/color_73A3CB : @color/color_ABABAB
                statusTextAndroidTextColor = statusTextJavaLangStringobjectCouponFormStatus1 ? getColorFromResource(this.statusText, R.color.color_73A3CB) : getColorFromResource(this.statusText, R.color.color_ABABAB);
        }
        // Runs for setVisible or invalidateAll; false maps to View.GONE, which removes the title
        // from layout instead of leaving blank space.
        if ((dirtyFlags & 0xc) != 0) {
            if((dirtyFlags & 0xc) != 0) {
                if(visible) {
                        dirtyFlags |= 0x20;
                }
                else {
                        dirtyFlags |= 0x10;
                }
            }

                // read (visible) ? (View.VISIBLE) : (View.GONE)
                titleTextAndroidVisibilityVisibleViewVISIBLEViewGONE = (visible) ? (View.VISIBLE) : (View.GONE);
        }
        // Mask 0xa means a coupon change alone never rewrites the title text.
        if ((dirtyFlags & 0xa) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidTextTitle);
        }
        if ((dirtyFlags & 0xc) != 0) {

            this.titleText.setVisibility(titleTextAndroidVisibilityVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9) != 0) {

            TextViewBindingAdapter.setText(this.valueText, valueTextAndroidTextValuecouponForm);
            TextViewBindingAdapter.setText(this.nameText, nameTextAndroidTextNamecouponForm);
            TextViewBindingAdapter.setText(this.timeText, timeTextAndroidTextTimecouponForm);
            // The same status test drives both the checked state and the text color, so the two
            // always agree after a pass.
            this.statusText.setChecked(statusTextJavaLangStringobjectCouponFormStatus1);
            TextViewBindingAdapter.setText(this.statusText, statusTextAndroidTextIntroducecouponForm);

            // read ("1").equals(coupon.status) ? @color/color_73A3CB : @color/color_ABABAB
            this.statusText.setTextColor(statusTextAndroidTextColor);
        }
    }

    /**
     * Throws RuntimeException unless the view's tag is exactly "layout/my_rewards_item_view_0"; a
     * null tag also fails and shows up as "null" in the message.
     */
    public static MyRewardsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/my_rewards_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyRewardsItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): title
        flag 2 (0x4L): visible
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): !visible
        flag 5 (0x20L): visible
        flag 6 (0x40L): !("1").equals(coupon.status)
        flag 7 (0x80L): ("1").equals(coupon.status)
    flag mapping end*/
}
