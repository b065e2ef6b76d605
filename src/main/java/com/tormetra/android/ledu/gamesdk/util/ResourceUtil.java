/*
 * Every lookup goes through getIdentifier with the context's package name, so the names must exist
 * as resources of the app; an unknown name gives 0 rather than an error. The overloads without a
 * context and the aliases getIdByName and getViewId only forward to these lookups.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.content.Context;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * Finds the SDK's resources by name in the app's package, so that the SDK's code needs no R of
 * its own. The forms without a context use the application.
 */
public class ResourceUtil {

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getLayoutId(String name) {
        return getLayoutId(LeduGameSdkApplication.getApplication(), name);
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getId(String name) {
        return getId(LeduGameSdkApplication.getApplication(), name);
    }

    public static int getIdByName(String name) {
        return getId(name);
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static int getStringId(String name) {
        return getStringId(LeduGameSdkApplication.getApplication(), name);
    }

    public static String getStringByName(String name) {
        // With an unknown name getStringId returns 0, and getString then throws
        // Resources.NotFoundException.
        return LeduGameSdkApplication.getApplication().getString(getStringId(name));
    }
}
