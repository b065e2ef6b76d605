/*
 * Exposes the SDK's WeChat payment result screen under this package without adding behaviour.
 */
package com.pelvovex.dxyj.ledu.wxapi;

import com.tormetra.android.ledu.gamesdk.wxapi.LeduWXPayEntryActivity;

public class WXPayEntryActivity extends LeduWXPayEntryActivity {
}
