/*
 * Exit handler that also logs the user out. After cancelling the dialog it removes the stored
 * "uuid" preference and replaces the platform's user info with an empty LeduUserInfo. It then does
 * the same steps as a plain exit (stop the floating-button service if the toolbar is enabled,
 * dismiss the loading dialog, report the exit) and calls the game's exitAppCallBack last.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.api.OnExitAppListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.LoadingDialogManager;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;

class ExitWithLogoutClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final Context context;
    private final Intent intent;
    private final OnExitAppListener listener;

    private final LeduCommplatform platform;

    ExitWithLogoutClickListener(LeduCommplatform platform, AlertDialog dialog, Context context, Intent intent,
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

        // 退出清空uuid
        PrefsUtil.remove(context, "uuid");
        // Replacing the user info with a new object means later reads such as isHasMobile() get an
        // empty object rather than a null reference.
        LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setUserInfo(new LeduUserInfo());
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
            // 断开浮动按钮服务
            context.stopService(intent);
        }

        LoadingDialogManager.getInstance().dismiss();


        platform.reportExitToReyun();

        this.listener.exitAppCallBack();
    }

}
