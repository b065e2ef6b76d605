/*
 * Handles the reply to an activation request by storing a true "LeduSDKActivate" flag in
 * preferences, through the platform's context, when the JSON body has code 200. Any other outcome
 * leaves the stored flag as it was.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活回调
 */
class ActivateCallback extends CollectInfoListener {

    private final LeduCommplatform platform;

    ActivateCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    /**
     * Failures are ignored without calling the base class, so the flag simply stays unset.
     */
    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            // optInt gives 0 when "code" is missing or not a number, so such a body does not count
            // as activated.
            int code = json.optInt("code");
            if (code == 200) {
                PrefsUtil.put(this.platform.context, "LeduSDKActivate", true);
            }
        }
    }
}
