package com.pelvovex.dxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.reyun.sdk.TrackingIO;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduVersionUpdateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.NativeGame;
import standin.PlatformServer;

public class ConfigAndThirdPartyLoginTest extends AppTestBase {

    /** A config value as the platform wraps it: six characters either side, then Base64. */
    private static String wrapped(String value) {
        // For example, wrapped("qq-key") encodes "abcdefqq-keyuvwxyz", and the tests expect the
        // SDK to hand back only "qq-key". NO_WRAP keeps the Base64 on one line with no trailing
        // newline.
        return Base64.encodeToString(("abcdef" + value + "uvwxyz").getBytes(), Base64.NO_WRAP);
    }

    /**
     * Builds a login screen where QQ is both installed and enabled, WeChat is off and tracking is
     * on. The config is fetched and settled before startGame(), so the screen opens with it
     * already loaded.
     */
    private Activity loginScreenWithQQ() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = Tencent.QQ_PACKAGE;
        // Registering the QQ package with the shadow package manager makes QQ look installed to
        // any package lookup the SDK does.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // The first test expects the QQ button VISIBLE and the WeChat button GONE, so "1" enables
        // a login and "2" disables it.
        platform.gameOtherCfg = new JSONObject().put("qq_open", "1").put("qq_app", wrapped("1101234567"))
                .put("qq_app_key", wrapped("qq-key")).put("weixin_open", "2")
                .put("ad_stat_open", "1").put("ad_stat_app_key", wrapped("reyun-key"));
        // initReyun() asks the platform for the game's config; settle() lets that answer arrive
        // before anything reads it.
        sdk().initReyun();
        AppHost.settle();
        return startGame();
    }

    @Test
    public void theGamesConfigStoresQQsDecodedAppAndStartsTrackingAndARefusalShowsItsMsg() throws Exception {
        Activity login = loginScreenWithQQ();
        assertEquals("1101234567", sdk().getQQAppId());
        assertEquals("reyun-key", TrackingIO.appKey);
        assertEquals(View.VISIBLE, view(login, "md_login_qq").getVisibility());
        assertEquals(View.GONE, view(login, "md_login_wx").getVisibility());

        // With no config on the platform, the same fetch ends in the toast instead of a stored app
        // id.
        platform.gameOtherCfg = null;
        sdk().initReyun();
        AppHost.settle();
        assertEquals("This game has no configuration", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQQLoginReachesTheGameAndReyunAndACancelLogsNobodyIn() throws Exception {
        // This is set before the screen starts, so the QQ login is reported to the tracker; the
        // last assertion checks this.
        sdk().getMdGameSdkSettings().setNeedReyun(true);
        Activity login = loginScreenWithQQ();
        click(login, "md_login_qq");
        // The QQ login starts for a result, and its intent carries the app id as decoded from the
        // config.
        Intent toQQ = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("1101234567", toQQ.getStringExtra("app_id"));
        // A canceled result with no data must send nothing to the game.
        shadowOf(login).receiveResult(toQQ, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertTrue(NativeGame.received.isEmpty());

        click(login, "md_login_qq");
        // An OK result carries the openid and access token. The platform makes an account for it,
        // and the game receives "login <ssid> <uuid> qq_<openid>".
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("openid", "qq-open-1").putExtra("access_token", "t"));
        AppHost.settle();
        PlatformServer.Account account = platform.accounts.get(0);
        assertEquals("login " + account.ssid + " " + account.uuid + " qq_qq-open-1", NativeGame.received.get(0));
        assertTrue(TrackingIO.events.contains("login qq_qq-open-1"));
    }

    @Test
    public void withWeChatInstalledItsButtonReachesTheGameAndWeChatsAuthCodeLogsTheUserIn() throws Exception {
        // This is the reverse of the QQ setup: WeChat enabled ("1") and QQ disabled ("2").
        platform.gameOtherCfg = new JSONObject().put("qq_open", "2").put("weixin_open", "1")
                .put("weixin_app", wrapped("wx1234567890")).put("weixin_app_key", wrapped("wx-key"));
        platform.wxAuthCodes.put("auth-1", "wx-open-1");
        // The button is asserted VISIBLE only after both this and weixin_open "1" are set.
        sdk().getMdGameSdkSettings().setWXAppInstalled(true);
        List<String> asked = new ArrayList<>();
        // Each click of the WeChat button runs this listener once, so the list counts the auth
        // requests.
        sdk().setWxLoginListener(() -> asked.add("WeChat auth"));
        sdk().initReyun();
        AppHost.settle();
        Activity login = startGame();
        // Android hands a receiver that an activity registered the activity as its context, and
        // Robolectric the sender's, so the test takes the login screen's receiver and delivers.
        BroadcastReceiver receiver = null;
        // Scans all receivers the app registered for the "WXLoginSccess" action, spelled as the
        // SDK broadcasts it. If more than one matches, the last one is kept.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.getIntentFilter().hasAction("WXLoginSccess")) {
                receiver = registered.getBroadcastReceiver();
            }
        }
        // Unregistering stops Robolectric from delivering the broadcast itself with the
        // application as context. The test delivers it below instead, with the login screen as
        // context.
        login.unregisterReceiver(receiver);
        assertEquals(View.VISIBLE, view(login, "md_login_wx").getVisibility());
        click(login, "md_login_wx");
        assertEquals(1, asked.size());

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "auth-1";
        answerFromWeChat(auth, "WXEntryActivity");
        // Index 0 is the first broadcast of this test, the one the wxapi entry activity sent for
        // the auth answer.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("WXLoginSccess", broadcast.getAction());
        // Delivered with the login screen as context, the receiver trades the auth code for a
        // platform login.
        receiver.onReceive(login, broadcast);
        AppHost.settle();
        PlatformServer.Account account = platform.accounts.get(0);
        assertEquals("login " + account.ssid + " " + account.uuid + " wx_wx-open-1", NativeGame.received.get(0));
    }

    @Test
    public void aForcedUpdateShowsTheUpdatePageAndDoesNotGoOnToLoginButAnOptionalOneDoes() throws Exception {
        // updateType 2 is the forced case: the test expects no "later" button, and going back must
        // not reach login.
        platform.version = new JSONObject().put("updateType", 2).put("version", "2.0").put("url", "https://game.example/dxyj.apk");
        startGame();
        // This fetches the version from the platform and opens the update page from the game's
        // activity.
        sdk().checkUpdateAndLogin(game.get());
        Activity update = opened(LeduVersionUpdateActivity.class);
        AppHost.settle();
        assertEquals("Version 2.0 is out.", ((TextView) view(update, "tv_version")).getText().toString());
        assertEquals(View.GONE, view(update, "btn_later").getVisibility());
        click(update, "btn_update");
        // The update button starts a view intent whose data is the download URL from the version
        // answer.
        assertEquals("https://game.example/dxyj.apk", shadowOf(update).getNextStartedActivity().getDataString());
        update.onBackPressed();
        // started() takes every queued start until it finds a login screen. null here means back
        // from a forced update opened none.
        assertNull(started(LeduLoginActivity.class));
        assertEquals(2, sdk().getVersionInfo().getUpdateType());

        // This changes the same JSON object the platform serves, so the next fetch returns the
        // optional type 1.
        platform.version.put("updateType", 1);
        // A new update page is opened directly. settle() lets it load the now-optional version, so
        // its "later" button can be clicked.
        Activity optional = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LeduVersionUpdateActivity.class));
        AppHost.settle();
        click(optional, "btn_later");
        assertTrue(started(LeduLoginActivity.class) != null);
    }
}
