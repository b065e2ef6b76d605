package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Sends the user's feedback to the platform.
 */
public class FeedbackRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String content;

    public FeedbackRequest() {
        super("/feedback");
    }
}
