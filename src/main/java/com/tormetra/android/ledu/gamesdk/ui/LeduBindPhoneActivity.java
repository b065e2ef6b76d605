package com.tormetra.android.ledu.gamesdk.ui;

public class LeduBindPhoneActivity extends LeduBaseActivity {
}
