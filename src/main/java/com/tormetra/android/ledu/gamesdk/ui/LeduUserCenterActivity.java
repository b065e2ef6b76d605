package com.tormetra.android.ledu.gamesdk.ui;

public class LeduUserCenterActivity extends LeduBaseActivity {
}
