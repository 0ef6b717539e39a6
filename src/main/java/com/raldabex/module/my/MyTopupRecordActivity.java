/*
 * Hosts the top-up record screen. onCreate sets the layout, reuses the MyTopupRecordFragment in
 * contentFrame or adds a new one, and then constructs a TopupRecordPresenter linking that fragment
 * to a MyRepository over MyDataRepository and MyDataService.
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

public class MyTopupRecordActivity extends BaseActivity {

    public MyTopupRecordActivity() {
        // reference to the hotfix class, never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_topup_record_act_view);

        MyTopupRecordFragment fragment = (MyTopupRecordFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when the lookup returns null, avoiding a duplicate in the frame.
        if (fragment == null) {
            fragment = MyTopupRecordFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // A fresh presenter is made on every onCreate, so a restored fragment is paired with a new
        // one too.
        new TopupRecordPresenter(this,
                MyRepository.getInstance(MyDataRepository.getInstance(getApplicationContext()),
                        MyDataService.create(getApplicationContext())),
                fragment);
    }
}
