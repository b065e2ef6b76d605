package com.tormetra.android.ledu.gamesdk.ui;

public class LeduVersionUpdateActivity extends LeduBaseActivity {
}
