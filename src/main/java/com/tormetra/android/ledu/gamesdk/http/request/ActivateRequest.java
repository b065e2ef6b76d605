package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Reports the device's first start of the game to the platform.
 */
public class ActivateRequest extends BaseRequest {

    public ActivateRequest() {
        super("/sdk/activate");
    }
}
