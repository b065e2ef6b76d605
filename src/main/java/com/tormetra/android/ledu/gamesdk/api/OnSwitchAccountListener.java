/*
 * One-method callback that receives an int result and a LeduUserInfo.
 */
package com.tormetra.android.ledu.gamesdk.api;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

public interface OnSwitchAccountListener {
    void switchAccountCallBack(int result, LeduUserInfo userInfo);
}
