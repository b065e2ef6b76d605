package com.pelvovex.dxyj;

import com.igexin.sdk.PushService;

/**
 * The app's Getui push service, which AppActivity starts.
 */
public class AppPushService extends PushService {
}
