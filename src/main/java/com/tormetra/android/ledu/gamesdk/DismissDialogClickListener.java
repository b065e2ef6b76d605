/*
 * Click handler that only cancels the dialog it was built with, leaving the rest of the SDK state
 * unchanged.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框取消按钮的监听事件
 */
class DismissDialogClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final LeduCommplatform platform;

    DismissDialogClickListener(LeduCommplatform platform, AlertDialog dialog) {
        this.platform = platform;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
