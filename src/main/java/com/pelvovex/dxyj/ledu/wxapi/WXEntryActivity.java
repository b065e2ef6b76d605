package com.pelvovex.dxyj.ledu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormetra.android.ledu.gamesdk.LeduCommplatform;

/**
 * WeChat looks up this exact wxapi class name to answer a share or a login. A share of
 * WXShareManager's (its fixed transaction) goes back to the game, any other to the SDK's share
 * screen; a login's auth code is broadcast to the login screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXShareManager.APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LeduCommplatform platform = LeduCommplatform.getInstance(this);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                sendBroadcast(new Intent("WXLoginSccess").setPackage(getPackageName())
                        .putExtra("code", ((SendAuth.Resp) resp).code));
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if ("share_to_wx_local".equals(resp.transaction)) {
                WXShareManager.onShareCallback(resp.errCode);
            } else if (platform.getLeduWXShareStatesListener() != null) {
                platform.getLeduWXShareStatesListener().onShareResult(resp.errCode);
            }
        }
    }
}
