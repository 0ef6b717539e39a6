/*
 * Drives an endless, self-advancing coupon carousel inside a ViewPager. getCount reports
 * Integer.MAX_VALUE, so paging never runs out: the coupon shown is position modulo couponCount,
 * while page views rotate through three cached bindings keyed by position % 3, each with its own
 * fixed background color. Auto-scroll runs on a Handler bound to the constructing thread's looper,
 * using message code 100. startAutoScroll arms the first flip and stopAutoScroll cancels it, while
 * onPageScrollStateChanged re-arms it after each settle. Tapping a page reads the Coupon stored in
 * its view tag and opens that coupon's detail screen.
 */
package com.raldabex.module.welfare.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.common.Coupon;
import com.raldabex.util.ActivityNavigator;

import java.util.List;

public class CouponPagerAdapter extends PagerAdapter implements Handler.Callback, ViewPager.OnPageChangeListener, View.OnClickListener {

    private final LayoutInflater inflater;
    ViewPager viewPager;

    /**
     * Holds bindings for pages that have left the pager, keyed by slot 0 to 2, so they can be
     * rebound instead of inflated again.
     */
    private SparseArray<ViewDataBinding> recycledBindings = new SparseArray<>();

    private static final int[] pageColors = {0xFF758CEE, 0xFF4FCB95, 0xFFFF8237};

    private List<Coupon> coupons;

    /**
     * Used as the modulus for the coupon index. Until setCoupons supplies a list, coupons is null,
     * so the lookup throws inside instantiateItem's try and pages are added with no coupon and no
     * click handler.
     */
    private int couponCount = 3;

    private int autoScrollDelay = 2000;

    private Handler scrollHandler = new Handler(Looper.myLooper(), this);

    public CouponPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;

        inflater = LayoutInflater.from(viewPager.getContext());

        viewPager.addOnPageChangeListener(this);
    }

    public void setCoupons(List<Coupon> coupons) {
        // Null or empty lists are ignored and the previous coupons stay in place.
        if (null != coupons && !coupons.isEmpty()) {
            this.coupons = coupons;
            this.couponCount = this.coupons.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager destroy and re-create every page on notifyDataSetChanged, so new coupons
        // reach pages that are already showing.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the binding rather than the view, so a page matches when the
        // view is that binding's root.
        return o instanceof ViewDataBinding && v == ((ViewDataBinding) o).getRoot();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The slot is fixed at position % 3, whatever the coupon count. With five coupons,
        // position 7 uses slot 1, color 0xFF4FCB95 and coupon index 2.
        int cyclePosition = position % 3;
        // This is null on first use of a slot, or while the binding for that slot is still
        // attached.
        ViewDataBinding dataBinding = recycledBindings.get(cyclePosition);
        if (dataBinding == null) {
            dataBinding = DataBindingUtil.inflate(inflater, R.layout.item_welfare_pager, container, false);
            ((TextView) dataBinding.getRoot().findViewById(R.id.origin_price_tv)).getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
            dataBinding.getRoot().setBackgroundColor(pageColors[cyclePosition]);
        }
        try {
            Coupon coupon = coupons.get(position % couponCount);
            dataBinding.setVariable(15, coupon);
            dataBinding.getRoot().setTag(coupon);
            dataBinding.getRoot().setOnClickListener(this);
        } catch (Exception ignored) {
        }
        // Takes the binding out of the cache while its page is attached. destroyItem puts it back
        // under the same slot.
        recycledBindings.remove(position % 3);
        container.addView(dataBinding.getRoot());
        return dataBinding;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewDataBinding dataBinding = (ViewDataBinding) object;
        container.removeView(dataBinding.getRoot());
        recycledBindings.put(position % 3, dataBinding);
    }

    public void startAutoScroll() {
        // The first flip comes autoScrollDelay (2000 ms) after this call. Later flips are
        // scheduled from the settling state.
        scrollHandler.sendEmptyMessageDelayed(100, autoScrollDelay);
    }

    public void stopAutoScroll() {
        scrollHandler.removeMessages(100);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            // The animated move passes through SCROLL_STATE_SETTLING, which schedules the next
            // message, so each flip leads to the next one.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Coupon) {
            // The tag is the Coupon set in instantiateItem. Pages added before coupons existed
            // carry no tag and no listener.
            String couponId = ((Coupon) tag).getCouponId();
            //跳转到代金券详情
            ActivityNavigator.openCouponDetail(viewPager.getContext(), couponId);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                // A pending flip is dropped while the user drags. When the finger is released, the
                // pager settles and that re-arms the timer.
                scrollHandler.removeMessages(100);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                // each settle (also from auto scroll) schedules the next page flip
                scrollHandler.sendEmptyMessageDelayed(100, autoScrollDelay);
                break;
            default:
                break;
        }
    }
}
