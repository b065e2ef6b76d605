package com.tormetra.android.ledu.gamesdk.ui;

public class LeduSetPasswdActivity extends LeduBaseActivity {
}
