/*
 * Hosts the friends screen. onCreate sets the layout, then reuses the MyFriendsFragment already in
 * contentFrame or adds a new one. It then builds a MyFriendsPresenter wired to that fragment and
 * to a MyRepository that combines MyDataRepository and MyDataService.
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

public class MyFriendsActivity extends BaseActivity {

    public MyFriendsActivity() {
        // reference to the hotfix class, never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_friends_act_view);

        MyFriendsFragment fragment = (MyFriendsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the fragment into contentFrame. A new one
        // is added only when none is found, so two never stack in the frame.
        if (fragment == null) {
            fragment = MyFriendsFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // A new presenter is built on every onCreate, including after recreation, so a restored
        // fragment is paired with a fresh presenter.
        new MyFriendsPresenter(this,
                MyRepository.getInstance(MyDataRepository.getInstance(getApplicationContext()),
                        MyDataService.create(getApplicationContext())),
                fragment);
    }
}
