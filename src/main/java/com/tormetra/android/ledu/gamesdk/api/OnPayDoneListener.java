/*
 * One-method callback that receives an int result and the LeduOrderInfo.
 */
package com.tormetra.android.ledu.gamesdk.api;

import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;

public interface OnPayDoneListener {
    void payDoneCallBack(int result, LeduOrderInfo orderInfo);
}
