package com.tormetra.android.ledu.gamesdk.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog that the SDK shows while a login runs; the login's end dismisses it.
 */
public class LoadingDialogManager {
    private static final LoadingDialogManager instance = new LoadingDialogManager();
    private ProgressDialog dialog;

    public static LoadingDialogManager getInstance() {
        return instance;
    }

    public void show(Context context) {
        dismiss();
        dialog = ProgressDialog.show(context, null,
                context.getString(ResourceUtil.getStringId(context, "loading")), true, false);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
