package com.tormetra.android.ledu.gamesdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormetra.android.ledu.gamesdk.http.request.WXLoginRequest;
import com.tormetra.android.ledu.gamesdk.ui.LoginAnswer;

/**
 * The login screen's receiver of the "WXLoginSccess" broadcast, which carries WeChat's auth code
 * (extra "code") after a WeChat login: the code goes to the platform's WeChat login, whose answer
 * the login screen handles as any login.
 */
public class WXLoginSccessBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WXLoginRequest request = new WXLoginRequest();
        request.code = intent.getStringExtra("code");
        request.send(new LoginAnswer(context));
    }
}
