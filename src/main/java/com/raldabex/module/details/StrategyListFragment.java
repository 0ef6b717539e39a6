/*
 * Lists the strategies passed in as a serialized ArrayList of GameStategy. The list is read under
 * the "stategy" key from the arguments on first creation, or from the saved state after
 * recreation. It is written back under the same key on save. When the view is created, an empty or
 * null list flips the ViewSwitcher to its next child. Otherwise a StrategyAdapter with a divider
 * is attached.
 */
package com.raldabex.module.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.raldabex.R;
import com.raldabex.module.details.adapter.StrategyAdapter;
import com.raldabex.module.details.data.bean.GameStategy;
import com.raldabex.widget.DividerItemDecoration;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;

public class StrategyListFragment extends Fragment {

    private ViewSwitcher switcher;
    private RecyclerView recyclerView;

    private ArrayList<GameStategy> strategies;

    public StrategyListFragment() {
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This cast is unchecked, so a value of another type under this key would fail only
            // when its elements are used.
            strategies = (ArrayList<GameStategy>) getArguments().getSerializable("stategy");
        } else {
            strategies = (ArrayList<GameStategy>) savedInstanceState.getSerializable("stategy");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        switcher = (ViewSwitcher) inflater.inflate(R.layout.fragment_recycle_view, container, false);
        recyclerView = (RecyclerView) switcher.findViewById(R.id.recycler_view);
        return switcher;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null and empty are treated alike: the switcher shows its next child and no adapter is
        // set.
        if (strategies == null || strategies.isEmpty()) {
            switcher.showNext();
        } else {
            recyclerView.setAdapter(new StrategyAdapter(getContext(), strategies));
            // The decoration is added only in this branch, so the empty state gets no divider.
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores the same list read in onCreate, so the screen restores the same strategies
        // after recreation.
        outState.putSerializable("stategy", strategies);
    }

}
