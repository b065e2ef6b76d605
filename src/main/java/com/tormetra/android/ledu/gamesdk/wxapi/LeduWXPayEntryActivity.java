/*
 * Each delivery, the first intent in onCreate or a later one in onNewIntent, goes to a WeChat API
 * built with the platform's app id, which calls onResp. The activity finishes right after every
 * delivery, so it doesn't stay on screen.
 */
package com.tormetra.android.ledu.gamesdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * Receives WeChat Pay's result, through the app's wxapi.WXPayEntryActivity, and hands it to the
 * pay-done listener: 1 paid, 2 cancelled by the user, 3 failed.
 */
public class LeduWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleResult(intent);
    }

    private void handleResult(Intent intent) {
        String appId = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinAppId();
        WXAPIFactory.createWXAPI(this, appId, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other command types are dropped; only a pay result reaches the handler.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than OK and user-cancel, such as ERR_COMM, maps to 3.
            int result = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 2 : 3;
            // The result travels as the message's what value, with no payload.
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).payDoneHandler
                    .sendEmptyMessage(result);
        }
    }
}
