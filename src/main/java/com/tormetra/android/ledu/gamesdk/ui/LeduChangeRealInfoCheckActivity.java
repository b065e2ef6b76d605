package com.tormetra.android.ledu.gamesdk.ui;

public class LeduChangeRealInfoCheckActivity extends LeduBaseActivity {
}
