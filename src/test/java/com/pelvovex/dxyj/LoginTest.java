package com.pelvovex.dxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.ui.LeduAutoLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduTipsDialog;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.NativeGame;
import standin.PlatformServer;

public class LoginTest extends AppTestBase {

    @Test
    public void aLoginFromTheGameReachesItsNativeSideAndIsSaved() {
        // The empty third argument is the mobile. The account's ssid stays "" until a login
        // succeeds, which the next test relies on.
        PlatformServer.Account alice = platform.addAccount("alice", "secret1", "");

        Activity login = logIn("alice", "secret1");

        // singletonList proves exactly one message reached the game, in the form "login <ssid>
        // <uuid> <name>".
        assertEquals(Collections.singletonList("login " + alice.ssid + " " + alice.uuid + " alice"), NativeGame.received);
        assertTrue(login.isFinishing());
        // The welcome toast uses a custom view, so its text is read from that view's md_tips_tv
        // rather than from the toast's text.
        TextView welcome = ShadowToast.getLatestToast().getView().findViewById(
                com.tormetra.android.ledu.gamesdk.util.ResourceUtil.getId("md_tips_tv"));
        assertEquals("Dear alice, welcome!", welcome.getText().toString());
        // The saved uuid and ssid are what a later start uses to log in automatically, as the
        // session test shows.
        assertEquals(alice.uuid, PrefsUtil.get(login, "uuid", ""));
        assertEquals(alice.ssid, PrefsUtil.get(login, "ssid", ""));
        assertTrue(sdk().hasLogin());
        // Deleting the saved login for this uuid is enough to make hasLogin() false.
        sdk().deleteAccountLogin(alice.uuid);
        assertFalse(sdk().hasLogin());
    }

    @Test
    public void emptyFieldsSendNothingAndAWrongPasswordShowsThePlatformsMsg() {
        PlatformServer.Account alice = platform.addAccount("alice", "secret1", "");
        Activity login = startGame();

        // The empty name is reported first, and the password only once a name is typed. Neither
        // attempt reaches the platform.
        click(login, "btn_account_login_submit");
        assertEquals("Please enter your user name", ShadowToast.getTextOfLatestToast());
        type(login, "et_account", "alice");
        click(login, "btn_account_login_submit");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        // An ssid still "" shows that no login request reached the platform.
        assertEquals("", alice.ssid);

        type(login, "et_account_passwd", "wrong");
        click(login, "btn_account_login_submit");
        // The wrong-password text comes from the platform's answer. The screen stays open and the
        // game hears nothing.
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(NativeGame.received.isEmpty());
    }

    @Test
    public void aSavedSessionLogsInAutomaticallyAndARefusedOneOpensTheLoginScreen() {
        PlatformServer.Account alice = platform.addAccount("alice", "secret1", "");
        // The platform's session and the stored prefs are made to match, so startGame() opens the
        // auto-login screen instead of the login form.
        alice.ssid = "saved-session";
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "uuid", alice.uuid);
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "ssid", "saved-session");

        Activity auto = startGame();
        assertTrue(auto instanceof LeduAutoLoginActivity);
        AppHost.settle();
        assertEquals(Collections.singletonList("login " + alice.ssid + " " + alice.uuid + " alice"), NativeGame.received);

        // The stored ssid no longer matches the platform's, so the next auto-login is refused.
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "ssid", "expired");
        Activity refused = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LeduAutoLoginActivity.class));
        AppHost.settle();
        assertEquals("Your login has expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        // A refused auto-login finishes itself and opens the login screen in its place.
        assertNotNull(started(LeduLoginActivity.class));
    }

    @Test
    public void aTrialLoginEndsInTheBindPromptAndTheAgreementOpensItsTip() {
        // These are the same steps as playAsTourist(), done inline so the login screen and the
        // queued starts stay available to check.
        AppHost.launch();
        sdk().getMdGameSdkSettings().setNeedTourist(true);
        SdkManager.init();
        AppHost.settle();
        Activity login = AppHost.open(AppHost.nextActivity());

        click(login, "md_tv_agreement");
        // Tapping the agreement opens a tips dialog with action 23.
        assertEquals(23, started(LeduTipsDialog.class).getIntExtra("action", 0));
        click(login, "btn_tryplay");

        assertTrue(sdk().getUserInfo().isTourist());
        assertEquals("login " + sdk().getUserInfo().getSsid() + " " + sdk().getUserInfo().getUuid() + " guest1",
                NativeGame.received.get(0));
        // Robolectric hands back the latest start first: the bind prompt, then the trial tip.
        Intent bindPrompt = started(LeduTipsDialog.class);
        // The latest start is the bind prompt, action 27, then comes the trial tip, action 26, and
        // nothing else is queued.
        assertEquals(27, bindPrompt.getIntExtra("action", 0));
        assertEquals(26, started(LeduTipsDialog.class).getIntExtra("action", 0));
        assertNull(started(LeduTipsDialog.class));

        Activity tip = AppHost.open(bindPrompt);
        // Confirming the bind prompt opens registration flagged as a tourist's.
        click(tip, "btn_tips_confirm");
        assertTrue(started(com.tormetra.android.ledu.gamesdk.ui.LeduRegisterActivity.class).getBooleanExtra("isTourist", false));
    }
}
