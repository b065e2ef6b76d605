package com.tormetra.android.ledu.gamesdk.ui;

public class LeduNewResetPasswdActivity extends LeduBaseActivity {
}
