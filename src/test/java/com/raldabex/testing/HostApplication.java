package com.raldabex.testing;

import com.raldabex.MyApplication;

/**
 * MyApplication as the host (Robolectric) runs it: the host calls onTerminate after every test, which a device
 * never does, and MyApplication.onTerminate ends the process (System.exit) for MainActivity's double back. Here
 * that call ends nothing, so one JVM runs all the tests. Named in robolectric.properties.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onTerminate() {
    }
}
