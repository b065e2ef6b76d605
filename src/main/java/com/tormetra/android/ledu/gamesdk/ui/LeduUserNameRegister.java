package com.tormetra.android.ledu.gamesdk.ui;

public class LeduUserNameRegister extends LeduBaseActivity {
}
