/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served by any registry). It connects to no
 * push service. It remembers the intent service class that the app registers and whether push is turned on; the
 * registered service receives only what a test or the start hands it through deliverPayload / deliverClientId.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentServiceClass;
    private boolean pushOn;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        pushOn = true;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public void stopService(Context context) {
        pushOn = false;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d(TAG, "feedback " + taskId + " " + messageId + " " + actionId);
        return true;
    }

    public boolean isPushOn() {
        return pushOn;
    }

    /**
     * Hands a push payload to the registered intent service (onReceiveMessageData), on the calling thread.
     * Returns false, handing nothing, when no service is registered or push is turned off.
     */
    public boolean deliverPayload(Context context, byte[] payload) {
        GTIntentService service = newService(context);
        if (service == null) {
            return false;
        }
        service.onReceiveMessageData(service.getApplicationContext(), new GTTransmitMessage(payload));
        return true;
    }

    /** Hands a client id to the registered intent service (onReceiveClientId), on the calling thread. */
    public boolean deliverClientId(Context context, String clientId) {
        GTIntentService service = newService(context);
        if (service == null) {
            return false;
        }
        service.onReceiveClientId(service.getApplicationContext(), clientId);
        return true;
    }

    private GTIntentService newService(Context context) {
        if (intentServiceClass == null || !pushOn) {
            return null;
        }
        try {
            GTIntentService service = intentServiceClass.newInstance();
            service.attach(context.getApplicationContext());
            return service;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot make " + intentServiceClass, e);
        }
    }
}
