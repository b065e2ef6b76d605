package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;

/**
 * Passes successful responses to handleLoginResponseWithTourist, using the refresh flag read at
 * callback time.
 */
class TryPlayUserInfoCallback extends CollectInfoListener {
    private final LeduCommplatform platform;

    TryPlayUserInfoCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.platform.handleLoginResponseWithTourist(response, this.platform.refreshFlag);
    }
}
