/*
 * Stand-in for the QQ open SDK (no registry serves it). As the real one does, it opens QQ
 * (package com.tencent.mobileqq) for a result: login asks for the account, a share carries its
 * parameters as extras. QQ's answer, handed to onActivityResultData, reaches the listener:
 * RESULT_OK with the extras openid and access_token (or any extras, for a share) completes, an
 * extra error_code is an error, anything else a cancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = openQQ("login").putExtra("scope", scope);
        activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(openQQ("share_qq").putExtras(params), Constants.REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(openQQ("share_qzone").putExtras(params), Constants.REQUEST_QZONE_SHARE);
    }

    private Intent openQQ(String action) {
        return new Intent(QQ_PACKAGE + "." + action).setPackage(QQ_PACKAGE).putExtra("app_id", appId);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null && extras.containsKey("error_code")) {
            listener.onError(new UiError(extras.getInt("error_code"), extras.getString("error_message"), null));
        } else if (resultCode == Activity.RESULT_OK && extras != null) {
            JSONObject response = new JSONObject();
            try {
                for (String key : extras.keySet()) {
                    response.put(key, String.valueOf(extras.get(key)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(response);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
