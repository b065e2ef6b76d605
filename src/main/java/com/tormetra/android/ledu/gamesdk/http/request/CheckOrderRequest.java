package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for an order's status.
 */
public class CheckOrderRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String orderId;

    public CheckOrderRequest() {
        super("/order/check");
    }
}
