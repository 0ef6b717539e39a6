/*
 * Full-screen pager for a list of image URLs, with a page indicator. onCreate reads the list and
 * start position from the intent, finds the views, fills the pager, and then restores the pager's
 * lock state; setupViewPager depends on both earlier steps. The lock flag is saved in
 * onSaveInstanceState and read back in onCreate. onDestroy frees both the adapter's memory and
 * Glide's memory cache.
 */
package com.raldabex.module.details;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.details.adapter.ImageBrowsePagerAdapter;
import com.raldabex.widget.HackyViewPager;
import com.raldabex.widget.IndicatorView;

import java.util.ArrayList;

/**
 * 类描述： 图片浏览
 */
public class ImageListBrowseActivity extends BaseActivity {


    private HackyViewPager pager;
    private ArrayList<String> imageUrls;
    private int position;
    private IndicatorView indicator;
    private ImageBrowsePagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager_browse);
        readIntentExtras();
        bindViews();
        setupViewPager();
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            pager.setLocked(isLocked);
        }
    }

    private void setupViewPager() {
        adapter = new ImageBrowsePagerAdapter(this, imageUrls);
        // The indicator gets the total and the start position before the pager moves to that
        // position, which defaults to 0.
        indicator.setTotal(imageUrls.size());
        indicator.setCurrentPosition(position);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.scrollToPosition(position);
            }
        });
    }

    private void readIntentExtras() {
        imageUrls = (ArrayList) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("position", 0);
    }

    private void bindViews() {
        pager = (HackyViewPager) findViewById(R.id.image_pager_browse_pager);
        indicator = (IndicatorView) findViewById(R.id.image_browse_indicator);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide.get(this).clearMemory() drops Glide's in-memory cache for the whole app, not just
        // this screen's images.
        adapter.clearMemory();
        adapter = null;
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (hasPager()) {
            outState.putBoolean("isLocked", pager.isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    private boolean hasPager() {
        // The field is declared as HackyViewPager, so the instanceof test passes whenever it is
        // non-null; in effect this is a null check.
        return pager != null && pager instanceof HackyViewPager;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
