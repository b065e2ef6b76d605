package com.tormetra.android.ledu.gamesdk.ui;

public class LeduForgetPasswdNoBindPhoneActivity extends LeduBaseActivity {
}
