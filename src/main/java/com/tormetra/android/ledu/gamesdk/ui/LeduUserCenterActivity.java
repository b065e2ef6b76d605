package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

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
        show("tv_show_name", "uc_show_name", user.getShowName());
        show("tv_user_name", "uc_user_name", user.getUserName());
        show("tv_mobile", "uc_mobile", TextUtils.isEmpty(user.getBindPhoneNum())
                ? getString(ResourceUtil.getStringId(this, "uc_none")) : user.getBindPhoneNum());
        show("tv_real_info", "uc_real_info", getString(ResourceUtil.getStringId(this,
                user.isHasRealInfo() ? "uc_given" : "uc_none")));
    }

    private void show(String id, String format, String value) {
        ((TextView) field(id)).setText(getString(ResourceUtil.getStringId(this, format), value));
    }
}
