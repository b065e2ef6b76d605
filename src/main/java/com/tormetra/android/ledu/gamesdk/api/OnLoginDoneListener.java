/*
 * One-method callback that receives a LeduUserInfo through LoginDoneCallBack.
 */
package com.tormetra.android.ledu.gamesdk.api;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

public interface OnLoginDoneListener {
    void LoginDoneCallBack(LeduUserInfo userInfo);
}
