package com.tormetra.android.ledu.gamesdk.ui;

public class LeduSwitchAccountActivity extends LeduBaseActivity {
}
