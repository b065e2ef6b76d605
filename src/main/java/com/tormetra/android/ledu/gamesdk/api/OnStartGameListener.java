/*
 * One-method callback that receives a Context through startGameCallBack.
 */
package com.tormetra.android.ledu.gamesdk.api;

import android.content.Context;

public interface OnStartGameListener {
    void startGameCallBack(Context context);
}
