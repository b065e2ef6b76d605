package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Reports the role that the game created to the platform.
 */
public class CreateRoleRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String roleName;

    public CreateRoleRequest() {
        super("/role/create");
    }
}
