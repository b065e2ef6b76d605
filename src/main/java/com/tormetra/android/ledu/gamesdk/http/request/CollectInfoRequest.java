package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Reports the game's state to the platform: 1 paused, 2 resumed, 3 closed.
 */
public class CollectInfoRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    private String content;

    public CollectInfoRequest() {
        super("/info/collect");
    }

    public void setContent(String content) {
        this.content = content;
    }
}
