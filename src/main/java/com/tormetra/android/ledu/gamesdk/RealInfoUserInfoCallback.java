/*
 * Success callback that runs the base handling and then passes the reply, with the current
 * refreshFlag, to the platform's real-info login handler instead of the plain one.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;

class RealInfoUserInfoCallback extends CollectInfoListener {

    private final LeduCommplatform platform;

    RealInfoUserInfoCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        platform.handleLoginResponseWithRealInfo(response, platform.refreshFlag);
    }
}
