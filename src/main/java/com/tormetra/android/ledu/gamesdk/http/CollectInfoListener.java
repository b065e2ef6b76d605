package com.tormetra.android.ledu.gamesdk.http;

import com.tormetra.android.ledu.gamesdk.util.LogUtil;

/**
 * Receives a platform request's answer on the main thread: the body of any answer, or the error
 * when none came.
 */
public class CollectInfoListener {

    public void onSuccess(String response) {
        LogUtil.log("LeduHttp", response);
    }

    public void onFailure(Throwable error) {
        LogUtil.e("LeduHttp", String.valueOf(error));
    }
}
