/*
 * For a user without a bound phone, builds a signed order request URL and opens it in the
 * LeduPayWeb activity. The URL is formed by appending SignUtil.sign of the order's data map, keyed
 * with game_secret from the shared params map.
 */
package com.tormetra.android.ledu.gamesdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormetra.android.ledu.gamesdk.api.OnPayNoBindListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.tormetra.android.ledu.gamesdk.ui.LeduPayWeb;
import com.tormetra.android.ledu.gamesdk.util.LogUtil;
import com.tormetra.android.ledu.gamesdk.util.SignUtil;

import java.util.HashMap;

/**
 * 未绑定手机回调方法
 */
class PayNewNoBindCallback implements OnPayNoBindListener {
    private final LeduCommplatform platform;

    PayNewNoBindCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void payNoBindCallBack(Context context, LeduOrderInfo orderInfo) {
        String requestUrl = "https://api.gameportal.example/order/order/genorder?";
        if (orderInfo != null) {
            // game_secret is read from paramsMap at call time and is null if the params loader has
            // not stored it yet.
            requestUrl += SignUtil.sign(orderInfo.getData(), (String) LeduGameSdkApplication.getParamsMap().get("game_secret"));
        } else {
            // A null order still opens the page, after logging an error, with the signature
            // computed over an empty map.
            LogUtil.e(LeduCommplatform.className, "订单信息为空");
            requestUrl += SignUtil.sign(new HashMap(), (String) LeduGameSdkApplication.getParamsMap().get("game_secret"));
        }

        if (!TextUtils.isEmpty(requestUrl)) {
            Intent intent = new Intent();
            intent.setClass(context, LeduPayWeb.class);
            intent.putExtra("url", requestUrl);
            // NEW_TASK is required because the given context may not be an Activity, and starting
            // an activity from such a context needs it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
