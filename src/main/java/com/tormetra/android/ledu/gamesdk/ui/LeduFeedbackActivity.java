package com.tormetra.android.ledu.gamesdk.ui;

public class LeduFeedbackActivity extends LeduBaseActivity {
}
