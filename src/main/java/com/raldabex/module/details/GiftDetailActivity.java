/*
 * Hosts the gift detail fragment and links it to a GiftDetailPresenter for the gift named by the
 * "giftId" extra. The presenter reads through a DetailsDataProxy over the repository and the data
 * stub.
 */
package com.raldabex.module.details;

import android.os.Bundle;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.details.data.GameDetailsDataStub;
import com.raldabex.module.details.data.GameDetailsRepository;
import com.raldabex.module.details.data.source.DetailsDataProxy;
import com.raldabex.util.ActivityNavigator;

public class GiftDetailActivity  extends BaseActivity {
    public GiftDetailPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_act_view);
        // After recreation the fragment manager already holds the fragment, so it is reused and no
        // second one is added.
        GiftDetailFragment gameDetailFragment = (GiftDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (gameDetailFragment == null) {
            gameDetailFragment = GiftDetailFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), gameDetailFragment, R.id.contentFrame);
        }
        presenter = new GiftDetailPresenter(this, getIntent().getStringExtra("giftId"), DetailsDataProxy.getInstance(GameDetailsRepository.getInstance(getApplicationContext()), GameDetailsDataStub.getInstance(this)), gameDetailFragment);
    }

}
