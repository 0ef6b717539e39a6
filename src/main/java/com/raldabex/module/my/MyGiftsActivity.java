/*
 * Hosts the gifts screen. onCreate sets the layout, then finds the MyGiftsFragment in contentFrame
 * or adds a new one. It then builds a MyGiftsPresenter for that fragment, backed by a MyRepository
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

public class MyGiftsActivity extends BaseActivity {

    public MyGiftsActivity() {
        // reference to the hotfix class, never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gifts_act_view);

        MyGiftsFragment fragment = (MyGiftsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // A fragment restored by the fragment manager after recreation is reused. Only a first
        // launch adds one, which avoids a duplicate in the frame.
        if (fragment == null) {
            fragment = MyGiftsFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // The presenter is rebuilt on each onCreate, so even a restored fragment gets a new one.
        new MyGiftsPresenter(this, MyRepository
                .getInstance(MyDataRepository.getInstance(getApplicationContext()),
                        MyDataService.create(getApplicationContext())), fragment);
    }
}
