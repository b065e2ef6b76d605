package com.tormetra.android.ledu.gamesdk.ui;

public class LeduSetPhonePasswdActivity extends LeduBaseActivity {
}
