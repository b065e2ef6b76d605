package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;

/**
 * The app's launcher: it hands itself to the game's start listener, which opens the game.
 */
public class LeduStartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeduCommplatform.getInstance(this).getStartGameListener().startGameCallBack(this);
        finish();
    }
}
