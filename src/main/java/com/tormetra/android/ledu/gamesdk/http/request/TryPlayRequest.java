package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for a new tourist account for trial play.
 */
public class TryPlayRequest extends BaseRequest {

    public TryPlayRequest() {
        super("/user/tryplay");
    }
}
