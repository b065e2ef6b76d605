package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;

/**
 * The base of the SDK's screens.
 */
public class LeduBaseActivity extends Activity {

    protected void closePage() {
        finish();
    }
}
