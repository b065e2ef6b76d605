/*
 * Click handler for a dialog button that starts the platform's phone-binding flow and then cancels
 * the dialog it was created with.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * 绑定手机的Dialog监听
 */
class BindPhoneDialogClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final LeduCommplatform platform;

    BindPhoneDialogClickListener(LeduCommplatform platform, AlertDialog dialog) {
        this.platform = platform;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.platform.bindPhone();
        dialog.cancel();
    }
}
