/*
 * Hides close, back and later on entry, so the page can't be left before the version request
 * answers. The answer is stored on the platform, then show chooses between going straight to
 * login, offering later, or leaving only update. Back does nothing except for an optional update,
 * and update does nothing until a version has arrived.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.entity.VersionInfo;
import com.tormetra.android.ledu.gamesdk.http.request.VersionRequest;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

import org.json.JSONObject;

/**
 * The update page: the game's newest version from the platform, kept with setVersionInfo. Its
 * update button opens the download address; an optional update (type 1) can go on to login, a
 * forced one (type 2) can't; with no update (type 0) the login goes on at once.
 */
public class LeduVersionUpdateActivity extends LeduBaseActivity {

    private VersionInfo versionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_version_update", "version_update_title");
        // Hidden from the start so a forced update has no way out before or after the answer; show
        // may bring back only btn_later.
        field("md_close_btn").setVisibility(View.GONE);
        field("md_back_btn").setVisibility(View.GONE);
        field("btn_later").setVisibility(View.GONE);
        new VersionRequest().send(new Answer() {
            @Override
            protected void onData(JSONObject data) {
                versionInfo = new VersionInfo();
                versionInfo.setUpdateType(data.optInt("updateType"));
                versionInfo.setVersion(data.optString("version"));
                versionInfo.setUrl(data.optString("url"));
                platform().setVersionInfo(versionInfo);
                show();
            }
        });
        onClickOf("btn_update", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until the request answers, so a tap before then does nothing.
                if (versionInfo != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getUrl())));
                }
            }
        });
        onClickOf("btn_later", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOnToLogin();
            }
        });
    }

    private void show() {
        // Type 0 skips the page entirely: {"updateType":0} goes to login and finishes without
        // showing the version text, and a missing updateType also reads as 0 through optInt.
        if (versionInfo.getUpdateType() == 0) {
            goOnToLogin();
            return;
        }
        ((TextView) field("tv_version")).setText(getString(
                ResourceUtil.getStringId(this, "new_version"), versionInfo.getVersion()));
        // Only type 1 shows later; type 2 or any other value leaves it hidden.
        field("btn_later").setVisibility(versionInfo.getUpdateType() == 1 ? View.VISIBLE : View.GONE);
    }

    private void goOnToLogin() {
        // Finishing after goLogin keeps the update page out of the back stack.
        platform().goLogin(platform().getLoginLoadingDialogBackground());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Without a super call, back is swallowed for a forced update and before any answer, so
        // only an optional update lets it lead on to login.
        if (versionInfo != null && versionInfo.getUpdateType() == 1) {
            goOnToLogin();
        }
    }
}
