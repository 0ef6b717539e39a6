/*
 * Hosts the MySWGold screen. onCreate sets the layout, reuses or adds the MySWGoldFragment in
 * contentFrame, and creates a MySWGoldPresenter for it. That presenter is backed by a MyRepository
 * made from MyDataRepository and MyDataService.
 */
package com.raldabex.module.my;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.MyDataService;
import com.raldabex.module.my.data.api.MyRepository;
import com.raldabex.util.ActivityNavigator;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MySWGoldActivity extends BaseActivity {

	public MySWGoldActivity() {
		// reference to the hotfix class, never executed
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_sw_gold_act_view);

		MySWGoldFragment fragment = (MySWGoldFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame);
		// A fragment the manager restored after recreation is reused. Only a null lookup adds a
		// new one, so the frame never holds two.
		if (fragment == null) {
			fragment = MySWGoldFragment.newInstance();
			ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
		}

		// Built on each onCreate, so a restored fragment is also paired with a new presenter.
		new MySWGoldPresenter(this,
				MyRepository.getInstance(MyDataRepository.getInstance(getApplicationContext()),
						MyDataService.create(getApplicationContext())),
				fragment);
	}
}
