package com.tormetra.android.ledu.gamesdk.ui;

public class LeduChangeRealInfoActivity extends LeduBaseActivity {
}
