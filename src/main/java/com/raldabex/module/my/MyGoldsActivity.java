/*
 * Hosts the golds screen. onCreate sets the layout, reuses or adds the MyGoldsFragment in
 * contentFrame, and then creates a MyGoldPresenter. That presenter links the fragment to a
 * MyRepository built from MyDataRepository and MyDataService.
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

public class MyGoldsActivity extends BaseActivity {

    public MyGoldsActivity() {
        // reference to the hotfix class, never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_golds_act_view);
        MyGoldsFragment fragment = (MyGoldsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // The fragment manager restores the fragment after recreation. Adding one only when the
        // lookup returns null keeps a single fragment in the frame.
        if (fragment == null) {
            fragment = MyGoldsFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // Constructed on every onCreate, so a restored fragment is paired with a new presenter as
        // well.
        new MyGoldPresenter(this,
                MyRepository.getInstance(MyDataRepository.getInstance(getApplicationContext()),
                        MyDataService.create(getApplicationContext())),
                fragment);
    }
}
