/*
 * Stand-in for Getui's push SDK (no registry serves it). initialize starts the app's push
 * service, which gets the client id; registerPushIntentService names the service that receives
 * the client id and the messages; the feedback that the app sends on a message is kept here, in
 * place of going to Getui.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager instance = new PushManager();
    /** "taskid/messageid/actionid" of each feedback sent. */
    public final List<String> feedback = new ArrayList<>();
    Class<?> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<?> service) {
        intentService = service;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || messageId == null) {
            return false;
        }
        feedback.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }
}
