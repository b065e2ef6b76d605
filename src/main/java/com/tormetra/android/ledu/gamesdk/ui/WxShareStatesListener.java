package com.tormetra.android.ledu.gamesdk.ui;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

/**
 * WeChat's answer to a share from LeduShareActivity, by its error code (0 shared): a toast of the
 * outcome, and the share screen closes.
 */
public class WxShareStatesListener {
    private final LeduShareActivity activity;

    WxShareStatesListener(LeduShareActivity activity) {
        this.activity = activity;
    }

    public void onShareResult(int errCode) {
        Toast.makeText(activity, ResourceUtil.getStringId(activity,
                errCode == 0 ? "share_success" : "share_failed"), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
