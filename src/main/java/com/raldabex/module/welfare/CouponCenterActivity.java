/*
 * Shows a two-tab coupon screen whose tabs are CouponListFragments built for content types "0" and
 * "2". The first path segment of the launching Uri can pick the starting tab. The fragments are
 * stored in a SparseArray that the pager adapter reads, so they must be put there before
 * setupViewPager runs. While the activity is started, it listens for local "ChargeActivity"
 * broadcasts and toasts the payment outcome. The toolbar menu opens an explanation page through
 * ActivityNavigator.openUrlRequiringLogin.
 */
package com.raldabex.module.welfare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import com.raldabex.R;
import com.raldabex.core.view.BaseActivity;
import com.raldabex.databinding.ActivityCouponCenterBinding;
import com.raldabex.util.ActivityNavigator;

import java.util.List;

/**
 * 描述：卡券，限量首充
 */
public class CouponCenterActivity extends BaseActivity {

    private ActivityCouponCenterBinding binding;
    /**
     * Position of the tab shown first. It stays 0 unless the Uri supplies a usable number.
     */
    private int initialTab;
    /**
     * Keyed by tab position. It is filled in onCreate and read by the adapter's getItem.
     */
    SparseArray<CouponListFragment> fragments = new SparseArray<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && !pathSegments.isEmpty()) {
                try {
                    initialTab = Integer.parseInt(pathSegments.get(0));
                    // Clamps the value to the two tabs, so a segment of "5" gives 1 and "-3" gives
                    // 0.
                    initialTab = initialTab < 0 ? 0 : initialTab;
                    initialTab = initialTab > 1 ? 1 : initialTab;
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    // A non-numeric segment such as "abc" falls back to the first tab.
                    initialTab = 0;
                }
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_center);
        setSupportActionBar(binding.toolbar);
        // Tab 0 lists content type "0" and tab 1 lists "2". Both must be in fragments before
        // setupViewPager, because the adapter only looks them up there.
        CouponListFragment fragment = CouponListFragment.newInstance("0");
        CouponListFragment fragment1 = CouponListFragment.newInstance("2");
        fragments.put(0, fragment);
        fragments.put(1, fragment1);
        setupViewPager();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coupon_center, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_explain:
                ActivityNavigator.openUrlRequiringLogin(this,
                        "http://h5.game-portal.example/h5/site/page?name=coupon", "卡券说明");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // The -100 default means a broadcast without errCode counts as a failure; only 0 is
            // treated as success.
            int errCode = intent.getIntExtra("errCode", -100);
            com.orhanobut.logger.Logger.d("" + errCode);
            if (errCode == 0) {
                showToast(context, "支付成功");
            } else {
                showToast(context, "支付失败");
            }
        }
    };

    @Override protected void onStart() {
        super.onStart();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        // Registered in onStart and removed in onStop, so results broadcast while the activity is
        // stopped are not shown.
        lbm.registerReceiver(payReceiver, new IntentFilter("ChargeActivity"));
    }

    @Override protected void onStop() {
        super.onStop();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.unregisterReceiver(payReceiver);
    }

    private void setupViewPager() {
        FragmentPagerAdapter adapter =
                new FragmentPagerAdapter(getSupportFragmentManager()) {

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override public int getCount() {
                        // Fixed at two to match the two entries put into fragments.
                        return 2;
                    }

                    @Override public CharSequence getPageTitle(int position) {
                        return position == 0 ? "全部卡券" : "限量首充";
                    }
                };
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Called after the adapter and tabs are attached, so the clamped initialTab always names
        // an existing page.
        binding.viewPager.setCurrentItem(initialTab);
    }
}
