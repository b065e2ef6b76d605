package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

/**
 * The logged-in user's account as the SDK holds it: shown name, user name, bound phone and
 * whether real-name info is given.
 */
public class LeduUserCenterActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_user_center", "user_center_title");
        LeduUserInfo user = platform().getUserInfo();
        showValue("tv_show_name", "uc_show_name", user.getShowName());
        showValue("tv_user_name", "uc_user_name", user.getUserName());
        showValue("tv_mobile", "uc_mobile", TextUtils.isEmpty(user.getBindPhoneNum())
                ? getString(ResourceUtil.getStringId(this, "uc_none")) : user.getBindPhoneNum());
        showValue("tv_real_info", "uc_real_info", getString(ResourceUtil.getStringId(this,
                user.isHasRealInfo() ? "uc_given" : "uc_none")));
    }
}
