package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

/**
 * The stored real name and id card, masked: the name's first character and the id card's first
 * and last four show.
 */
public class LeduShowRealInfoActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_show_real_info", "real_info_title");
        LeduUserInfo user = platform().getUserInfo();
        showValue("tv_real_name", "real_name_label", mask(user.getRealName(), 1, 0));
        showValue("tv_id_card", "id_card_label", mask(user.getIdCard(), 4, 4));
    }


    static String mask(String value, int head, int tail) {
        if (value.length() <= head + tail) {
            return value;
        }
        StringBuilder masked = new StringBuilder(value.substring(0, head));
        for (int i = head + tail; i < value.length(); i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - tail)).toString();
    }
}
