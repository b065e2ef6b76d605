package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

/**
 * Shows the tip of its "action" extra (string tips_ACTION): 21 pay needs a bound phone, 23 the
 * user agreement, 26 trial play, 27 bind the tourist account, 28 real-name info missing, 29 a
 * password needs a bound phone. The confirm button leads to the tip's next step; action 21's
 * other button lets the parked order go on unbound.
 */
public class LeduTipsDialog extends LeduBaseActivity implements View.OnClickListener {

    private int action;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "md_tips_dialog"));
        action = getIntent().getIntExtra("action", 0);
        ((TextView) findViewById(ResourceUtil.getId(this, "md_title")))
                .setText(ResourceUtil.getStringId(this, "tips_title"));
        ((TextView) findViewById(ResourceUtil.getId(this, "md_tips_tv")))
                .setText(ResourceUtil.getStringId(this, "tips_" + action));
        confirmButton = (Button) findViewById(ResourceUtil.getId(this, "btn_tips_confirm"));
        Button cancelButton = (Button) findViewById(ResourceUtil.getId(this, "btn_tips_cancel"));
        if (action == 21) {
            cancelButton.setText(ResourceUtil.getStringId(this, "continue_pay"));
        } else if (action == 23 || action == 26) {
            cancelButton.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LeduCommplatform platform = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication());
        if (v == confirmButton) {
            switch (action) {
                case 21:
                case 29:
                    platform.bindPhone();
                    break;
                case 27:
                    platform.setBind();
                    break;
                case 28:
                    platform.changeRealInfo();
                    break;
                default:
                    break;
            }
        } else if (action == 21) {
            platform.getPayNoBindListener().payNoBindCallBack(platform.otherContext, platform.otherOrderInfo);
        }
        finish();
    }
}
