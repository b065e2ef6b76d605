package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the game's newest version: updateType, version and its download url.
 */
public class VersionRequest extends BaseRequest {

    public VersionRequest() {
        super("/game/version");
    }
}
