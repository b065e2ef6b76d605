package com.tormetra.android.ledu.gamesdk.ui;

public class LeduFindPasswdActivity extends LeduBaseActivity {
}
