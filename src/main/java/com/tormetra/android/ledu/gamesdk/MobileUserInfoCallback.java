/*
 * On a successful reply, applies it as a login response with the platform's refreshFlag and then
 * dismisses the shared loading dialog; failures are left to the base class.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;
import com.tormetra.android.ledu.gamesdk.util.LoadingDialogManager;

class MobileUserInfoCallback extends CollectInfoListener {
    private final LeduCommplatform platform;

    MobileUserInfoCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.platform.handleLoginResponse(response, this.platform.refreshFlag);
        LoadingDialogManager.getInstance().dismiss();
    }
}
