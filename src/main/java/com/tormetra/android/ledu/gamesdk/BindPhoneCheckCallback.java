/*
 * Applies a successful reply as a login response and then starts the phone-binding flow if the
 * resulting user info has no mobile number.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;

class BindPhoneCheckCallback extends CollectInfoListener {

    private final LeduCommplatform platform;

    BindPhoneCheckCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.platform.handleLoginResponse(response, this.platform.refreshFlag);

        // Runs after handleLoginResponse, so the check reads the user info as that call leaves it
        // on the shared platform instance.
        if (!LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isHasMobile()) {
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).bindPhone();
        }
    }
}
