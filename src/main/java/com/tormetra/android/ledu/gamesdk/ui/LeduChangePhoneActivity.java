package com.tormetra.android.ledu.gamesdk.ui;

public class LeduChangePhoneActivity extends LeduBaseActivity {
}
