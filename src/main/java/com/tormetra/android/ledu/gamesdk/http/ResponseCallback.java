package com.tormetra.android.ledu.gamesdk.http;

import android.content.Context;

/**
 * A screen's callback for a platform request, run on the main thread: onResponse with the body of
 * any answer, then onComplete, interrupted when no answer came.
 */
public abstract class ResponseCallback {
    protected Context context;

    public ResponseCallback() {
    }

    public ResponseCallback(Context context) {
        this.context = context;
    }

    protected abstract void onResponse(String responseString);

    protected abstract void onComplete(boolean isInterrupt);

    public final void deliver(String responseString) {
        if (responseString != null) {
            onResponse(responseString);
        }
        onComplete(responseString == null);
    }
}
