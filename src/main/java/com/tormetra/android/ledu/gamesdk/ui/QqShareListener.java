package com.tormetra.android.ledu.gamesdk.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ's answer to a share from LeduShareActivity: the share's record goes to the platform, "1"
 * when QQ shared it and "0" otherwise, and the share screen closes.
 */
class QqShareListener implements IUiListener {
    private final LeduShareActivity activity;

    QqShareListener(LeduShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        activity.submitShareRecord("1");
        activity.finish();
    }

    @Override
    public void onError(UiError error) {
        activity.submitShareRecord("0");
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.submitShareRecord("0");
        activity.finish();
    }
}
