package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the device's first start of the game.
 */
public class ActivateRequest extends BaseRequest {

    public ActivateRequest() {
        super("/sdk/activate");
    }
}
