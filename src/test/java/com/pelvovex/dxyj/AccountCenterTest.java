/*
 * Runs the SDK end to end against PlatformServer, NativeGame and AppHost. Accounts are registered
 * on the server, logIn drives the login screen, and NativeGame.received holds the game's messages
 * in order, which the asserts index. Each step that sends requests is followed by AppHost.settle
 * or idle before its asserts.
 */
package com.pelvovex.dxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.service.LeduToolbarService;
import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSwitchAccountActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduUserCenterActivity;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.AppHost;
import standin.NativeGame;
import standin.PlatformServer;

public class AccountCenterTest extends AppTestBase {

    @Test
    public void switchingToASavedAccountReachesTheGameAndARefusedOneDoesNot() {
        // Two accounts with no bound phone; their ssid and uuid fields are what the game's switch
        // messages are compared against.
        PlatformServer.Account alice = platform.addAccount("alice", "secret1", "");
        PlatformServer.Account bob = platform.addAccount("bob", "secret2", "");
        logIn("alice", "secret1");
        sdk().switchAccount();
        click(opened(LeduSwitchAccountActivity.class), "btn_other_account");
        logIn(opened(LeduLoginActivity.class), "bob", "secret2");
        // Index 1 expects the switch to bob to be the second message the game received.
        assertEquals("switch " + bob.ssid + " " + bob.uuid + " bob", NativeGame.received.get(1));

        sdk().switchAccount();
        Activity switcher = opened(LeduSwitchAccountActivity.class);
        ViewGroup rows = view(switcher, "ll_accounts");
        // Both logins were saved, so the switcher lists two rows; the asserts below take row 0 as
        // alice and row 1 as bob.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        AppHost.settle();
        assertEquals("switch " + alice.ssid + " " + alice.uuid + " alice", NativeGame.received.get(2));
        // The accepted switch stored alice's uuid in the preferences.
        assertEquals(alice.uuid, PrefsUtil.get(switcher, "uuid", ""));

        // Changing bob's ssid on the server makes his saved pair refused on the next switch.
        bob.ssid = "ended";
        rows.getChildAt(1).performClick();
        AppHost.settle();
        assertEquals("Your login has expired, please log in again", ShadowToast.getTextOfLatestToast());
        // The refusal adds one message, three in all, but leaves alice as the current user.
        assertEquals(3, NativeGame.received.size());
        assertEquals(alice.uuid, sdk().getUserInfo().getUuid());

        // Deleting from the same switcher drops that row at once, leaving one.
        rows.getChildAt(1).findViewById(ResourceUtil.getId("btn_delete_account")).performClick();
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void theUserCenterOpensOnlyForALoggedInUser() {
        platform.addAccount("alice", "secret1", "13800000001");
        startGame();
        sdk().openUserCenter();
        assertNull(started(LeduUserCenterActivity.class));

        logIn("alice", "secret1");
        sdk().openUserCenter();
        Activity center = opened(LeduUserCenterActivity.class);
        assertEquals("Phone: 13800000001", ((TextView) view(center, "tv_mobile")).getText().toString());
        assertEquals("Real-name info: none", ((TextView) view(center, "tv_real_info")).getText().toString());
    }

    @Test
    public void theToolbarHidesAndShowsAndWhileItRunsTheGameReportsItsStateAndRole() {
        PlatformServer.Account alice = platform.addAccount("alice", "secret1", "");
        // Turned on before login, so a start of the toolbar service is expected.
        sdk().getMdGameSdkSettings().setNeedToolbar(true);
        logIn("alice", "secret1");
        Intent service;
        // Other services may start first, so started services are skipped until the toolbar's
        // turns up.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(LeduToolbarService.class.getName()));
        WindowManager windows = (WindowManager) AppHost.startService(service).getSystemService(Context.WINDOW_SERVICE);
        View toolbar = null;
        // The toolbar is taken to be the last ImageView among the windows the service added.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            toolbar = window instanceof ImageView ? window : toolbar;
        }

        // hide and show are checked through the view's visibility, with idle run before each
        // check.
        sdk().hideToolbar();
        idle();
        assertEquals(View.GONE, toolbar.getVisibility());
        sdk().showToolbar();
        idle();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        toolbar.performClick();
        assertNotNull(started(LeduUserCenterActivity.class));

        // While the game is paused, creating a role still reaches the server: a collect record of
        // alice's uuid with 1, and the role name.
        game.pause();
        HashMap<String, String> role = new HashMap<>();
        role.put("role_name", "Hero");
        sdk().createRole(role);
        AppHost.settle();
        assertTrue(platform.collected.contains(alice.uuid + " 1"));
        assertEquals(alice.uuid + " Hero", platform.roles.get(0));
    }

    @Test
    public void theExitDialogsButtonsCancelExitOrLogOutAndExit() {
        platform.addAccount("alice", "secret1", "");
        sdk().getMdGameSdkSettings().setNeedToolbar(true);
        logIn("alice", "secret1");

        // Back on the game opens the exit dialog, and close only dismisses it without finishing
        // the game.
        game.get().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getWindow().findViewById(ResourceUtil.getId("md_close_btn")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.get().isFinishing());

        game.get().onBackPressed();
        // exit finishes the game and stops the toolbar service but keeps the user logged in.
        ShadowAlertDialog.getLatestDialog().getWindow().findViewById(ResourceUtil.getId("exit_btn")).performClick();
        assertTrue(game.get().isFinishing());
        assertEquals(LeduToolbarService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(sdk().getUserInfo().isLogin());

        game.get().onBackPressed();
        // exit_logout_btn also logs the user out and clears the saved uuid.
        ShadowAlertDialog.getLatestDialog().getWindow().findViewById(ResourceUtil.getId("exit_logout_btn")).performClick();
        assertFalse(sdk().getUserInfo().isLogin());
        assertEquals("", PrefsUtil.get(game.get(), "uuid", ""));
    }
}
