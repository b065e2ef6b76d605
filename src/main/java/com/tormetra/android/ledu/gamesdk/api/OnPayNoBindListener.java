/*
 * One-method callback taking a Context and an order; PayNewNoBindCallback implements it to open
 * the payment page.
 */
package com.tormetra.android.ledu.gamesdk.api;

import android.content.Context;

import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;

public interface OnPayNoBindListener {
    void payNoBindCallBack(Context context, LeduOrderInfo orderInfo);
}
