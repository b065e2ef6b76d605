/*
 * One-method callback that receives a LeduUserInfo through loginSuccess.
 */
package com.tormetra.android.ledu.gamesdk.api;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

public interface OnLoginListener {
    void loginSuccess(LeduUserInfo userInfo);
}
