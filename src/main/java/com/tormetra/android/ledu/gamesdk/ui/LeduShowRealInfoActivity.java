package com.tormetra.android.ledu.gamesdk.ui;

public class LeduShowRealInfoActivity extends LeduBaseActivity {
}
