package com.tormetra.android.ledu.gamesdk.ui;

public class LeduResetPasswdActivity extends LeduBaseActivity {
}
