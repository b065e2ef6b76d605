/*
 * Stand-in for Reyun's tracking SDK (no registry serves it): it keeps the app key it was started
 * with and the events reported after that, in place of sending them to Reyun.
 */
package com.reyun.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TrackingIO {
    public static String appKey;
    public static final List<String> events = new ArrayList<>();

    public static void initWithKeyAndChannelId(Context context, String key, String channelId) {
        appKey = key;
        events.clear();
    }

    public static void setRegisterWithAccountID(String accountId) {
        report("register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        report("login " + accountId);
    }

    public static void exitSdk() {
        report("exit");
    }

    private static void report(String event) {
        if (appKey != null) {
            events.add(event);
        }
    }
}
