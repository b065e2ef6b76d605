package com.tormetra.android.ledu.gamesdk.api;

import android.content.Context;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.request.QQLoginRequest;
import com.tormetra.android.ledu.gamesdk.ui.LoginAnswer;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ's answer to the login screen's QQ login: the openid and access token that QQ gives go to the
 * platform's QQ login, whose answer the login screen handles as any login. A cancel or an error
 * logs nobody in.
 */
public class LeduQQBaseUiListener implements IUiListener {
    private final Context context;

    public LeduQQBaseUiListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject qq = (JSONObject) response;
        QQLoginRequest request = new QQLoginRequest();
        request.openid = qq.optString("openid");
        request.access_token = qq.optString("access_token");
        request.send(new LoginAnswer(context));
    }

    @Override
    public void onError(UiError error) {
        Toast.makeText(context, error.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }
}
