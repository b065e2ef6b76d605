package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;
import com.tormetra.android.ledu.gamesdk.http.request.SendCodeRequest;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of the SDK's screens, with what the account screens share: the title bar, their
 * fields, the platform's answers, the SMS code button and the storing of a logged-in account.
 */
public class LeduBaseActivity extends Activity {

    protected void closePage() {
        finish();
    }

    protected LeduCommplatform platform() {
        return LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication());
    }

    /** Shows the layout under the title bar, whose back and close buttons close the screen. */
    protected void showForm(String layout, String title) {
        setContentView(ResourceUtil.getLayoutId(this, layout));
        ((TextView) findViewById(ResourceUtil.getId(this, "md_title"))).setText(ResourceUtil.getStringId(this, title));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(ResourceUtil.getId(this, "md_back_btn")).setOnClickListener(close);
        findViewById(ResourceUtil.getId(this, "md_close_btn")).setOnClickListener(close);
    }

    protected View field(String id) {
        return findViewById(ResourceUtil.getId(this, id));
    }

    protected void onClickOf(String id, View.OnClickListener listener) {
        field(id).setOnClickListener(listener);
    }

    /** Shows the value in the field, through the format string of that name. */
    protected void showValue(String id, String format, String value) {
        ((TextView) field(id)).setText(getString(ResourceUtil.getStringId(this, format), value));
    }

    protected String text(String id) {
        return ((TextView) field(id)).getText().toString().trim();
    }

    protected void toast(CharSequence text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** A toast of the string of that name. */
    protected void tip(String name) {
        toast(getString(ResourceUtil.getStringId(this, name)));
    }

    /** False, with the tip's toast, when the value is empty. */
    protected boolean filled(String value, String tip) {
        if (TextUtils.isEmpty(value)) {
            tip(tip);
            return false;
        }
        return true;
    }

    /**
     * The data of a 200 answer (an empty object when it has none), or null after a toast of the
     * platform's msg.
     */
    protected JSONObject answer(String responseString) {
        JSONObject response;
        try {
            response = new JSONObject(responseString);
        } catch (JSONException e) {
            response = new JSONObject();
        }
        if (response.optInt("code") != 200) {
            toast(response.optString("msg"));
            return null;
        }
        JSONObject data = response.optJSONObject("data");
        return data != null ? data : new JSONObject();
    }

    /** A callback that hands the data of a 200 answer to onData. */
    protected abstract class Answer extends ResponseCallback {
        protected Answer() {
            super(LeduBaseActivity.this);
        }

        @Override
        protected void onResponse(String responseString) {
            JSONObject data = answer(responseString);
            if (data != null) {
                onData(data);
            }
        }

        @Override
        protected void onComplete(boolean isInterrupt) {
        }

        protected abstract void onData(JSONObject data);
    }

    /** Sends an SMS code to the mobile; once it is sent, the button counts down a minute. */
    protected void sendCode(String mobile, final Button button) {
        SendCodeRequest request = new SendCodeRequest();
        request.mobile = mobile;
        request.send(new Answer() {
            @Override
            protected void onData(JSONObject data) {
                tip("sendcode_success");
                if (!button.isEnabled()) {
                    // An earlier send's countdown is running already.
                    return;
                }
                final CharSequence label = button.getText();
                final Handler handler = new Handler();
                button.setEnabled(false);
                handler.post(new Runnable() {
                    int seconds = 60;

                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        if (seconds-- > 0) {
                            button.setText("(" + seconds + "s)");
                            handler.postDelayed(this, 1000);
                        } else {
                            button.setText(label);
                            button.setEnabled(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the account that a registration logged in, as the login screen stores a login, and
     * returns whether nobody was logged in before.
     */
    protected boolean storeLogin(JSONObject data) {
        LeduUserInfo userInfo = platform().getUserInfo();
        boolean isNewUser = TextUtils.isEmpty(userInfo.getUuid());
        userInfo.setUuid(data.optString("uuid"));
        userInfo.setSsid(data.optString("ssid"));
        userInfo.setUserName(data.optString("userName"));
        userInfo.setPlatformUserName(data.optString("platformUserName", ""));
        userInfo.setBindPhoneNum(data.optString("mobile", ""));
        userInfo.setHasMobile(data.optInt("hasMobile", 0) == 1);
        userInfo.setShowName(data.optString("showName"));
        userInfo.setShowNameType(data.optString("showNameType"));
        userInfo.setExpireTime(data.optLong("expireTime"));
        userInfo.setLogin(true);
        platform().addAccountLogin(userInfo);
        PrefsUtil.putValue(this, "uuid", userInfo.getUuid());
        PrefsUtil.putValue(this, "ssid", userInfo.getSsid());
        if (platform().getMdGameSdkSettings().isNeedToolbar()) {
            platform().startToolbarService();
        }
        return isNewUser;
    }

    @Override
    protected void onResume() {
        // As the login screen does: 18 is portrait, any other value landscape.
        if (platform().getMdGameSdkSettings().getScreenOrientation() == 18) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }
}
