/*
 * Tests password recovery, changing and setting a password, real-name info and feedback, walking
 * the SDK's screens in the order they open. opened() takes the latest queued start of a class, so
 * each step opens the screen the step before started. Verification codes are read from the
 * platform's outbox, keyed by mobile. Results are checked on the platform's account records, not
 * only on screen.
 */
package com.pelvovex.dxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.ui.LeduBindPhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangePasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangeRealInfoActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangeRealInfoCheckActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduFeedbackActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduFindPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduForgetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduForgetPasswdNoBindPhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduNewFindPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduNewResetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduResetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduShowRealInfoActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduTipsDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.NativeGame;
import standin.PlatformServer;

public class PasswordAndRealInfoTest extends AppTestBase {

    /** Fills the code that the screen sent to the mobile when it opened, and submits it. */
    private void checkCode(Activity check, String mobile) {
        AppHost.settle();
        type(check, "et_code", platform.outbox.get(mobile));
        click(check, "btn_submit");
    }

    @Test
    public void aForgottenPasswordOfAMobileAccountIsResetThroughItAndOnlyTheNewOneLogsIn() {
        PlatformServer.Account registered = platform.addAccount("13800000001", "old-secret", "13800000001");
        registered.platformUserName = "";
        // The "forgot password" link on the login screen starts the recovery flow.
        click(startGame(), "tv_forget_passwd");
        Activity forget = opened(LeduForgetPasswdActivity.class);
        type(forget, "et_username", "13800000001");
        click(forget, "btn_submit");
        // Because this account has a bound mobile, recovery goes to the code-check screen. The
        // next test, with no mobile, gets the service-number screen instead.
        checkCode(opened(LeduFindPasswdActivity.class), "13800000001");

        Activity reset = opened(LeduResetPasswdActivity.class);
        // An empty new password is rejected with a toast, and the platform's password stays as it
        // was.
        click(reset, "btn_submit");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        assertEquals("old-secret", registered.password);
        type(reset, "et_passwd", "new-secret");
        click(reset, "btn_submit");
        assertEquals("new-secret", registered.password);

        // The old password now fails and nothing reaches the game. The new one, typed on the same
        // screen, logs in.
        Activity login = logIn(opened(LeduLoginActivity.class), "13800000001", "old-secret");
        assertTrue(NativeGame.received.isEmpty());
        type(login, "et_account_passwd", "new-secret");
        click(login, "btn_account_login_submit");
        assertEquals("login " + registered.ssid + " " + registered.uuid + " 13800000001", NativeGame.received.get(0));
    }

    @Test
    public void aForgottenPasswordWithoutABoundPhoneOffersTheServiceNumber() {
        // The empty mobile is what routes this account to the screen without a bound phone.
        platform.addAccount("bob", "secret", "");
        startGame();
        sdk().forgetPasswd();
        Activity forget = opened(LeduForgetPasswdActivity.class);
        type(forget, "et_username", "bob");
        click(forget, "btn_submit");
        Activity service = opened(LeduForgetPasswdNoBindPhoneActivity.class);
        // The call button first asks for confirmation in a dialog; only its positive button leads
        // to dialing.
        click(service, "btn_call");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button hands its click to the main looper, so idling runs it before the dial
        // intent is read.
        idle();
        Intent dial = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills the dialer with the service number; it does not place the call.
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void aLoggedInUserWithABoundPhoneSetsANewPasswordAfterTheCodeCheck() {
        PlatformServer.Account alice = platform.addAccount("alice", "old-secret", "13800000001");
        logIn("alice", "old-secret");
        // With a bound phone, setPasswdNew() goes straight to the code check. Without one, the
        // next test gets tip 29 instead.
        sdk().setPasswdNew();
        checkCode(opened(LeduNewFindPasswdActivity.class), "13800000001");
        Activity reset = opened(LeduNewResetPasswdActivity.class);
        type(reset, "et_passwd", "new-secret");
        click(reset, "btn_submit");
        assertEquals("new-secret", alice.password);
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndWithoutAPhoneANewOneNeedsBinding() {
        PlatformServer.Account alice = platform.addAccount("alice", "old-secret", "");
        logIn("alice", "old-secret");
        sdk().setPasswdNew();
        // Action 29 is the tip shown when there is no phone to set a new password through.
        assertEquals(29, started(LeduTipsDialog.class).getIntExtra("action", 0));

        // Changing the password needs no phone, only the old password, which the platform checks.
        sdk().changePasswd();
        Activity change = opened(LeduChangePasswdActivity.class);
        type(change, "et_old_passwd", "guess");
        type(change, "et_passwd", "new-secret");
        click(change, "btn_submit");
        assertEquals("Wrong old password", ShadowToast.getTextOfLatestToast());
        // After a wrong old password the platform keeps the old one. The new-password field stays
        // filled, so only the old one is retyped.
        assertEquals("old-secret", alice.password);
        type(change, "et_old_passwd", "old-secret");
        click(change, "btn_submit");
        assertEquals("new-secret", alice.password);
    }

    @Test
    public void aTouristSetsAPasswordAndLogsInWithItsUserNameAndIt() {
        // This leaves a tourist logged in, with every screen that opened along the way already
        // taken off the queue.
        playAsTourist();
        PlatformServer.Account tourist = platform.account(sdk().getUserInfo().getUuid());
        sdk().setPasswd();
        Activity set = opened(LeduSetPasswdActivity.class);
        type(set, "et_passwd", "secret");
        click(set, "btn_submit");
        assertEquals("secret", tourist.password);

        // Cleared so the login below is message 0.
        NativeGame.received.clear();
        sdk().accountLogin();
        logIn(opened(LeduLoginActivity.class), "guest1", "secret");
        // Logging in while already in reaches the game as "switch", not "login".
        assertEquals("switch " + tourist.ssid + " " + tourist.uuid + " guest1", NativeGame.received.get(0));
    }

    @Test
    public void realNameInfoIsGivenAfterBindingAPhoneAndTheUsersCheckAndShownMasked() {
        PlatformServer.Account alice = platform.addAccount("alice", "secret", "");
        logIn("alice", "secret");
        // Without a bound phone, the real-info flow runs the tip, then the check screen, which
        // forwards to phone binding.
        sdk().realInfo();
        click(opened(LeduTipsDialog.class), "btn_tips_confirm");
        opened(LeduChangeRealInfoCheckActivity.class);
        Activity bind = opened(LeduBindPhoneActivity.class);
        // This requests a code for the mobile and types in the code the platform sent.
        fillMobile(bind, "13800000001");
        click(bind, "btn_submit");
        assertTrue(sdk().getUserInfo().isHasMobile());

        // The second pass, now with a phone, has the check screen forward to its code screen,
        // which sends the code on opening.
        sdk().realInfo();
        click(opened(LeduTipsDialog.class), "btn_tips_confirm");
        opened(LeduChangeRealInfoCheckActivity.class);
        checkCode(opened(LeduChangeRealInfoCheckActivity.Code.class), "13800000001");

        Activity form = opened(LeduChangeRealInfoActivity.class);
        type(form, "et_real_name", "Li Lei");
        // "12345" is rejected as an ID card number, and no real info is recorded.
        type(form, "et_id_card", "12345");
        click(form, "btn_submit");
        assertEquals("Please enter a valid ID card number", ShadowToast.getTextOfLatestToast());
        assertFalse(sdk().getUserInfo().isHasRealInfo());
        type(form, "et_id_card", "11010519491231002X");
        click(form, "btn_submit");

        assertEquals("Li Lei", alice.realName);
        assertTrue(sdk().getUserInfo().isHasRealInfo());
        sdk().showRealInfo();
        Activity shown = opened(LeduShowRealInfoActivity.class);
        // The name keeps its first character and masks the rest: "Li Lei" is 6 characters, giving
        // L plus 5 stars. The 18-character ID keeps 4 characters at each end and masks the 10
        // between.
        assertEquals("Real name: L*****", ((TextView) view(shown, "tv_real_name")).getText().toString());
        assertEquals("ID card: 1101**********002X", ((TextView) view(shown, "tv_id_card")).getText().toString());
    }

    @Test
    public void feedbackIsKeptByThePlatform() {
        PlatformServer.Account alice = platform.addAccount("alice", "secret", "");
        logIn("alice", "secret");
        sdk().openFeedback();
        Activity feedback = opened(LeduFeedbackActivity.class);
        type(feedback, "et_feedback", "More levels, please");
        click(feedback, "btn_submit");
        // The platform stores feedback as the user's uuid, a space, then the text.
        assertEquals(alice.uuid + " More levels, please", platform.feedback.get(0));
    }
}
