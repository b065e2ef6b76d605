package com.tormetra.android.ledu.gamesdk.ui;

public class LeduPayWeb extends LeduBaseActivity {
}
