/*
 * Turns an order-status reply into a message on the platform's payDoneHandler. It dismisses the
 * loading dialog on every path: when the request fails, when the server returns a non-200 code
 * (shown as a toast), and after a status has been handled.
 */
package com.tormetra.android.ledu.gamesdk;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;
import com.tormetra.android.ledu.gamesdk.util.LoadingDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusCallback extends CollectInfoListener {
    private final LeduCommplatform platform;

    OrderStatusCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onFailure(Throwable error) {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onSuccess(String response) {
        // This callback does not call super.onSuccess; an unparseable body or a missing data
        // object sends no message at all.
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            int code = json.optInt("code");
            if (code != 200) {
                Toast.makeText(this.platform.getContext(), json.optString("msg"), Toast.LENGTH_SHORT).show();
                LoadingDialogManager.getInstance().dismiss();
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // 订单状态
                int status = data.optInt("status");
                // Maps the server status to a handler message: 3 or 4 send 1, 2 sends 4, and
                // anything else, including a missing status that optInt reads as 0, sends 3. For
                // example, status 2 reaches PayDoneHandler as what 4, and the game receives
                // payDoneCallBack(4, ...).
                if (status == 3 || status == 4) {
                    this.platform.payDoneHandler.sendEmptyMessage(1);
                } else if (status == 2) {
                    this.platform.payDoneHandler.sendEmptyMessage(4);
                } else {
                    this.platform.payDoneHandler.sendEmptyMessage(3);
                }
            }
        }
        LoadingDialogManager.getInstance().dismiss();
    }
}
