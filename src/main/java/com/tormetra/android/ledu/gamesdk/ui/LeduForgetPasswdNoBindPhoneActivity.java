package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

/**
 * A forgotten password of an account without a bound mobile: the customer service's number, which
 * the call button offers to dial.
 */
public class LeduForgetPasswdNoBindPhoneActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_forget_passwd_no_bind_phone", "find_passwd");
        onClickOf("btn_call", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform().phoneCall(LeduForgetPasswdNoBindPhoneActivity.this,
                        getString(ResourceUtil.getStringId(LeduForgetPasswdNoBindPhoneActivity.this, "service_phone")));
            }
        });
    }
}
