/*
 * Shows one subject: a header bound from a SubjectRes and a recycler list of its games. onCreate
 * builds a SubjectPresenterImpl over a DetailsDataProxy and asks it to load the subject. The
 * result comes back through showSubject, which binds the header and refills the adapter. onResume
 * redraws the list and puts the current download count in the title.
 */
package com.raldabex.module.details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;

import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.view.BaseActivity;
import com.raldabex.databinding.ActivitySubjectDetailBinding;
import com.raldabex.module.details.data.GameDetailsDataStub;
import com.raldabex.module.details.data.GameDetailsRepository;
import com.raldabex.module.details.data.bean.SubjectRes;
import com.raldabex.module.details.data.source.DetailsDataProxy;
import com.raldabex.module.recommend.adapter.RecomGameAdapter;
import com.raldabex.widget.DividerItemDecoration;

public class SubjectDetailActivity extends BaseActivity implements SubjectContract.SubjectView {
    private ActivitySubjectDetailBinding binding;
    private RecomGameAdapter adapter;
    private String subjectId = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra replaces the default "1" even when it is absent, which leaves subjectId null.
        subjectId = getIntent().getStringExtra("subjectID");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subject_detail);
        setDynamicBox(binding.getRoot(), true);

        // Gives the header image a transition name, so a caller can target it with a
        // shared-element transition of the same name.
        ViewCompat.setTransitionName(binding.image, "subjectImage");
        SubjectContract.SubjectPresenter subjectPresenter = new SubjectPresenterImpl(this,
                DetailsDataProxy.getInstance(
                        GameDetailsRepository.getInstance(this),
                        GameDetailsDataStub.getInstance(this)
                ), this);
        adapter = new RecomGameAdapter(this);
        binding.setVariable(1, adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        subjectPresenter.loadSubject(subjectId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.getAdapter().notifyDataSetChanged();
        binding.setTitle(AppPaths.downloadFileCount + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSubject(SubjectRes subjectRes) {
        binding.setVariable(55, subjectRes);
        // Clearing before addAll makes each result replace the list rather than add to it.
        adapter.clear();
        adapter.addAll(subjectRes.getGameList());

    }
}
