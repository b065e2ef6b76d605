package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for an SMS code sent to the mobile.
 */
public class SendCodeRequest extends BaseRequest {
    public String mobile;

    public SendCodeRequest() {
        super("/code/send");
    }
}
