/*
 * Stand-in for Getui's push service, which an app subclasses and declares: once started, it
 * assigns the device a client id and hands it to the registered intent service.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<?> receiver = PushManager.getInstance().intentService;
        if (receiver != null) {
            String clientId = UUID.randomUUID().toString().replace("-", "");
            startService(new Intent(this, receiver).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
