package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the role that the game created.
 */
public class CreateRoleRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String roleName;

    public CreateRoleRequest() {
        super("/role/create");
    }
}
