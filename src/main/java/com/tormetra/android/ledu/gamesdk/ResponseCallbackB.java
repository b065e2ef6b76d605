package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;

/**
 * Passes successful responses to handleResponse, using the refresh flag read at callback time.
 */
class ResponseCallbackB extends CollectInfoListener {
    private final LeduCommplatform platform;

    ResponseCallbackB(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.platform.handleResponse(response, this.platform.refreshFlag);
    }
}
