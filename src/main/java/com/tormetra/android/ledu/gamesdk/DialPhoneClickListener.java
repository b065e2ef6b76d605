/*
 * Dialog button listener that acts only on the positive button, opening the system dialer with the
 * stored number filled in. Any other button does nothing here.
 */
package com.tormetra.android.ledu.gamesdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话对话框监听器
 */
class DialPhoneClickListener implements DialogInterface.OnClickListener {
    private final String phone;
    private final Context context;
    private final LeduCommplatform platform;

    DialPhoneClickListener(LeduCommplatform platform, String phone, Context context) {
        this.platform = platform;
        this.phone = phone;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // ACTION_DIAL only shows the number in the dialer and the user still places the
                // call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                context.startActivity(dialIntent);
                break;
        }
    }
}
