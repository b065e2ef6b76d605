package com.tormetra.android.ledu.gamesdk.ui;

public class LeduRegisterActivity extends LeduBaseActivity {
}
