/*
 * Opens the message screen. Before showing it, onCreate resets AppPaths.installCount to zero and
 * cancels this app's notifications. It then reuses or adds the MyMsgFragment in contentFrame and
 * creates a MyMessagesPresenter for it, backed by MyDataRepository alone.
 */
package com.raldabex.module.my;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.util.ActivityNavigator;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MyMsgActivity extends BaseActivity {

    public MyMsgActivity() {
        // reference to the hotfix class, never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_act_view);

        //clear nunmber
        AppPaths.installCount = 0;
        // Cancels every notification this app has posted, so opening the message screen clears
        // them along with the counter reset above.
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        MyMsgFragment fragment = (MyMsgFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // Skipped when the fragment manager has restored the fragment after recreation, so only
        // one is ever in the frame.
        if (fragment == null) {
            fragment = MyMsgFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // Unlike the other screens in this package, this presenter receives MyDataRepository
        // directly instead of a MyRepository wrapper.
        new MyMessagesPresenter(this,
                MyDataRepository.getInstance(getApplicationContext()),
                fragment);
    }
}
