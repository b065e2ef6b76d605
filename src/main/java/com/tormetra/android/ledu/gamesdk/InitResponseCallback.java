/*
 * Success callback that runs the base handling and then passes the reply to the platform's login
 * handler with the platform's current refreshFlag; failures use the base class behaviour.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;

class InitResponseCallback extends CollectInfoListener {

    private final LeduCommplatform platform;

    InitResponseCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.platform.handleLoginResponse(response, this.platform.refreshFlag);
    }

}
