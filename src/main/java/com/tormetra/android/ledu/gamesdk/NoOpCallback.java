/*
 * Callback that ignores both success and failure; neither override calls the base class, so its
 * default handling is skipped too.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;

/**
 * 不处理结果的回调
 */
class NoOpCallback extends CollectInfoListener {

    private final LeduCommplatform platform;

    NoOpCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(String response) {
    }
}
