/*
 * Every field is a public String, and BaseRequest posts each non-null one under its own name to
 * the share report path.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Sends a share's record to the platform.
 */
public class ShareReportRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String result;
    public String platform;
    public String channel;
    public String shareTypeCode;
    public String title;
    public String content;
    public String targetUrl;
    public String imageUrl;

    public ShareReportRequest() {
        super("/share/report");
    }
}
