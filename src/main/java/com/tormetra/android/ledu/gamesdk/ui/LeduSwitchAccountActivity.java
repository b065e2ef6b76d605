/*
 * Builds one row per saved account read from the local account_list table. Each row captures its
 * own uuid and ssid, so its click and delete handlers act on that account alone. A row click sends
 * a user-info request with the saved pair. The answer decides whether that pair becomes the
 * platform's current user and the saved uuid and ssid, and it is then passed to the platform's
 * login handling either way.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.db.AccountDbHelper;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;
import com.tormetra.android.ledu.gamesdk.http.request.UserInfoRequest;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved accounts of account_list, to switch to: a chosen one logs in with its saved uuid and
 * ssid and is reported to the switch listener (1 with the user, or 2 when the platform refuses
 * it); its delete button forgets it; the other-account button opens the login screen.
 */
public class LeduSwitchAccountActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_switch_account", "switch_account_title");
        final ViewGroup list = (ViewGroup) field("ll_accounts");
        // The database is opened only for this read, and both cursor and database are closed once
        // every row is built; the handlers don't need it later, since they capture plain strings.
        SQLiteDatabase db = new AccountDbHelper(this).getReadableDatabase();
        // Columns are read by position, 0 uuid, 1 ssid and 2 showName, matching this select's
        // order; reordering the select would swap them.
        Cursor rows = db.rawQuery("select uuid, ssid, showName from account_list", null);
        while (rows.moveToNext()) {
            final String uuid = rows.getString(0);
            final String ssid = rows.getString(1);
            // Inflated with the list as parent but not attached (false), so the layout params come
            // from the list while addView below does the single attach.
            final View row = LayoutInflater.from(this).inflate(
                    ResourceUtil.getLayoutId(this, "md_switch_account_item"), list, false);
            ((TextView) row.findViewById(ResourceUtil.getId(this, "tv_account_name"))).setText(rows.getString(2));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTo(uuid, ssid);
                }
            });
            // The captured row reference lets removeView drop exactly this row, even after other
            // rows were removed and positions shifted.
            row.findViewById(ResourceUtil.getId(this, "btn_delete_account")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    platform().deleteAccountLogin(uuid);
                    list.removeView(row);
                }
            });
            list.addView(row);
        }
        rows.close();
        db.close();
        // Finishing after opening the login page keeps this screen from staying underneath it.
        onClickOf("btn_other_account", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform().goLoginPage(LeduSwitchAccountActivity.this);
                finish();
            }
        });
    }

    /**
     * The saved pair is sent as it is, with no password asked, so a pair the platform no longer
     * accepts takes the refusal path.
     */
    private void switchTo(final String uuid, final String ssid) {
        UserInfoRequest request = new UserInfoRequest();
        request.uuid = uuid;
        request.ssid = ssid;
        request.send(new ResponseCallback(this) {
            @Override
            protected void onResponse(String responseString) {
                boolean accepted;
                try {
                    // A code other than 200, a missing code (optInt gives 0) or an unparsable body
                    // counts as refused; for example {"code":401} leaves accepted false.
                    accepted = new JSONObject(responseString).optInt("code") == 200;
                } catch (JSONException e) {
                    accepted = false;
                }
                if (accepted) {
                    // Only uuid, ssid and the login flag are set here; the rest of the user is
                    // left to handleLoginResponse below.
                    LeduUserInfo user = new LeduUserInfo();
                    user.setUuid(uuid);
                    user.setSsid(ssid);
                    user.setLogin(true);
                    platform().setUserInfo(user);
                    // Kept in the SDK's preferences under the keys uuid and ssid.
                    PrefsUtil.putValue(LeduSwitchAccountActivity.this, "uuid", uuid);
                    PrefsUtil.putValue(LeduSwitchAccountActivity.this, "ssid", ssid);
                    finish();
                }
                // Fills the user and reports 1 with it, or shows the msg and reports 2.
                platform().handleLoginResponse(responseString, false);
            }

            // Nothing to undo when the request ends or is interrupted, so this stays empty.
            @Override
            protected void onComplete(boolean isInterrupt) {
            }
        });
    }
}
