package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the game's configuration.
 */
public class ReyunInitRequest extends BaseRequest {

    public ReyunInitRequest() {
        super("/game/config");
    }
}
