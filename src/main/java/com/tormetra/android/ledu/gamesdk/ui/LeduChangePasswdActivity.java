package com.tormetra.android.ledu.gamesdk.ui;

public class LeduChangePasswdActivity extends LeduBaseActivity {
}
