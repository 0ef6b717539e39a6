package com.raldabex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's user service (PushManager.initialize(context, PushService.class)): the SDK runs
 * in it; it does nothing of its own.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
