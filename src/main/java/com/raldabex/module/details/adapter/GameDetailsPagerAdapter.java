/*
 * Supplies the tabs of the game details pager: a brief, a gift list, a coupon list and, only when
 * the game has strategy entries, a strategy list. Every tab fragment gets the whole details object
 * in its arguments under "resBean". The tag of each fragment is recorded as the pager instantiates
 * it, so getFragment can later look that tab up in the FragmentManager by position.
 */
package com.raldabex.module.details.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.raldabex.module.details.CouponListFragment;
import com.raldabex.module.details.GameBriefFragment;
import com.raldabex.module.details.GiftListFragment;
import com.raldabex.module.details.StrategyListFragment;
import com.raldabex.module.details.data.bean.GameDetailsRes;
import com.raldabex.module.details.data.bean.GameStategy;

import java.util.ArrayList;

public class GameDetailsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private GameDetailsRes gameDetails;
    private FragmentManager fragmentManager;
    private SparseArray<String> fragmentTags = new SparseArray<>();

    public GameDetailsPagerAdapter(Context context, FragmentManager fm, GameDetailsRes gameDetails) {
        super(fm);
        this.context = context;
        this.gameDetails = gameDetails;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 leave this null.
        Fragment fragment = null;
        Bundle args = new Bundle();
        args.putSerializable("resBean", gameDetails);
        switch (position) {
            case 0:
                fragment = Fragment.instantiate(context, GameBriefFragment.class.getName(), args);
                break;
            case 1:
                fragment = Fragment.instantiate(context, GiftListFragment.class.getName(), args);
                break;
            case 2:
                fragment = Fragment.instantiate(context, CouponListFragment.class.getName(), args);
                break;
            case 3:
                // Only the strategy tab also gets the strategy list on its own, under "stategy".
                args.putSerializable("stategy", gameDetails.getStategyData());
                fragment = Fragment.instantiate(context, StrategyListFragment.class.getName(), args);
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // FragmentPagerAdapter gives each fragment it adds its own tag; remembering that tag here
        // is what lets getFragment find the same instance again.
        fragmentTags.put(position, fragment.getTag());
        return fragment;
    }

    @Override
    public int getCount() {
        ArrayList<GameStategy> stategyList = gameDetails.getStategyData();
        // Example: a null or empty strategy list gives 3, so position 3 is never requested; a list
        // with one entry gives 4.
        return stategyList != null && !stategyList.isEmpty() ? 4 : 3;
    }

    /**
     * Only positions that the pager has already instantiated have a recorded tag.
     */
    public Fragment getFragment(int position) {
        return fragmentManager.findFragmentByTag(this.fragmentTags.get(position));
    }
}
