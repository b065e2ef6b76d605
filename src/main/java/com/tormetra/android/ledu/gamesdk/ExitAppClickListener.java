/*
 * Handles the exit button: it cancels the confirmation dialog, stops the floating-button service
 * when the SDK settings ask for a toolbar, dismisses any loading dialog and reports the exit
 * through the platform. It tells the game through OnExitAppListener last, so all cleanup is done
 * before the game reacts to the exit.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.api.OnExitAppListener;
import com.tormetra.android.ledu.gamesdk.util.LoadingDialogManager;

/**
 * 退出应用程序动作
 */
class ExitAppClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final Context context;
    private final Intent intent;
    private final OnExitAppListener listener;
    private final LeduCommplatform platform;

    ExitAppClickListener(LeduCommplatform platform, AlertDialog dialog, Context context, Intent intent,
                                OnExitAppListener listener) {
        this.platform = platform;
        this.dialog = dialog;
        this.context = context;
        this.intent = intent;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        // The toolbar setting is read from the platform singleton obtained through the
        // application, not from the platform field.
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
            // 断开浮动按钮服务
            context.stopService(intent);
        }

        LoadingDialogManager.getInstance().dismiss();

        platform.reportExitToReyun();

        this.listener.exitAppCallBack();
    }
}
