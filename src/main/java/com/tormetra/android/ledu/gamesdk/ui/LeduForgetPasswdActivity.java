package com.tormetra.android.ledu.gamesdk.ui;

public class LeduForgetPasswdActivity extends LeduBaseActivity {
}
