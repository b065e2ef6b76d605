/*
 * Drives the registration and phone-binding screens through the SDK's entry points, filling forms
 * and clicking as a user would, then checks both the PlatformServer's accounts and the user info
 * the SDK holds. SMS codes come from the platform's outbox. A tourist that binds, or sets a phone
 * and password, must keep its uuid rather than gain a second account, and each login reaches the
 * game's native side as a "login ssid uuid name" message.
 */
package com.pelvovex.dxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.ui.LeduBindPhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangePhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduRegisterActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSetPhonePasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduTipsDialog;
import com.tormetra.android.ledu.gamesdk.ui.LeduUserNameRegister;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.NativeGame;
import standin.PlatformServer;

public class RegisterAndBindTest extends AppTestBase {

    @Test
    public void aPhoneRegistrationLogsTheNewAccountInAndAWrongCodeMakesNone() {
        AppHost.launch();
        // Register() starts the register screen; opened() takes its intent from the started ones
        // and brings it up.
        sdk().Register();
        Activity form = opened(LeduRegisterActivity.class);
        fillMobile(form, "13800000001");
        // The real code is kept here because the field is about to be overwritten with a wrong
        // one.
        String code = platform.outbox.get("13800000001");
        type(form, "et_code", "wrong");
        type(form, "et_passwd", "secret1");
        click(form, "btn_submit");
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // The rejected submit must not leave a half-made account on the platform.
        assertTrue(platform.accounts.isEmpty());

        type(form, "et_code", code);
        click(form, "btn_submit");

        PlatformServer.Account account = platform.accounts.get(0);
        assertEquals("13800000001", account.mobile);
        assertEquals(account.uuid, sdk().getUserInfo().getUuid());
        assertTrue(sdk().getUserInfo().isHasMobile());
        // The mobile stands as the user name in the message the game's native side receives.
        assertEquals("login " + account.ssid + " " + account.uuid + " 13800000001", NativeGame.received.get(0));
        // started() returns null here: the account already has a mobile, so no bind-phone screen
        // is started after the login.
        assertNull(started(LeduBindPhoneActivity.class));
    }

    @Test
    public void aTouristBindsItsOwnAccountAndIsNoLongerPromptedToBind() {
        playAsTourist();
        String touristUuid = sdk().getUserInfo().getUuid();
        sdk().bindAccount();
        // Action 27 is the tip that asks a tourist to bind its account.
        assertEquals(27, started(LeduTipsDialog.class).getIntExtra("action", 0));

        // setBind() is called directly; the tip's confirm button reaches the same call for action
        // 27.
        sdk().setBind();
        Activity form = opened(LeduRegisterActivity.class);
        fillMobile(form, "13800000002");
        type(form, "et_passwd", "secret2");
        click(form, "btn_submit");

        // One account in all: the register request carried the tourist's uuid and ssid, so the
        // tourist's own record took the mobile.
        assertEquals(1, platform.accounts.size());
        assertEquals("13800000002", platform.account(touristUuid).mobile);
        assertEquals(touristUuid, sdk().getUserInfo().getUuid());
        assertFalse(sdk().getUserInfo().isTourist());
        sdk().bindAccount();
        // Once the account is no longer a tourist, bindAccount() starts no tip.
        assertNull(started(LeduTipsDialog.class));
    }

    @Test
    public void aUserNameRegistrationLogsInAndAsksToBindAPhone() {
        AppHost.launch();
        sdk().UserNameRegister();
        Activity form = opened(LeduUserNameRegister.class);
        type(form, "et_username", "bob");
        type(form, "et_passwd", "secret3");
        click(form, "btn_submit");

        PlatformServer.Account bob = platform.accounts.get(0);
        assertEquals("secret3", bob.password);
        assertEquals("login " + bob.ssid + " " + bob.uuid + " bob", NativeGame.received.get(0));
        // With no phone on the new account, a bind-phone screen follows the login.
        assertNotNull(started(LeduBindPhoneActivity.class));
    }

    @Test
    public void bindingAPhoneShowsInTheUserInfo() {
        PlatformServer.Account alice = platform.addAccount("alice", "secret1", "");
        logIn("alice", "secret1");
        // The account was added with an empty mobile, so the logged-in user starts unbound.
        assertFalse(sdk().getUserInfo().isHasMobile());

        sdk().bindPhone();
        Activity form = opened(LeduBindPhoneActivity.class);
        fillMobile(form, "13800000003");
        click(form, "btn_submit");

        assertEquals("13800000003", alice.mobile);
        // The SDK's user info shows the new number without a second login.
        assertTrue(sdk().getUserInfo().isHasMobile());
        assertEquals("13800000003", sdk().getUserInfo().getBindPhoneNum());
    }

    @Test
    public void changingThePhoneNeedsTheOldNumbersCodeThenTheNewOnes() {
        PlatformServer.Account alice = platform.addAccount("alice", "secret1", "13800000004");
        logIn("alice", "secret1");

        sdk().changePhone();
        Activity form = opened(LeduChangePhoneActivity.class);
        // The old number's code is sent first and read from the outbox under that number.
        click(form, "btn_getcode_old");
        type(form, "et_old_code", platform.outbox.get("13800000004"));
        // fillMobile then sends and fills the new number's code, so both codes are on the form
        // when it is submitted.
        fillMobile(form, "13800000005");
        click(form, "btn_submit");

        assertEquals("13800000005", alice.mobile);
        assertEquals("13800000005", sdk().getUserInfo().getBindPhoneNum());
    }

    @Test
    public void aTouristsPhoneAndPasswordMakeItANormalAccountThatKeepsItsUuid() {
        playAsTourist();
        LeduUserInfo tourist = sdk().getUserInfo();
        String touristUuid = tourist.getUuid();

        sdk().setPhonePasswordTourist();
        Activity form = opened(LeduSetPhonePasswdActivity.class);
        fillMobile(form, "13800000006");
        type(form, "et_passwd", "secret4");
        click(form, "btn_submit");

        // The password lands on the tourist's record, looked up by its old uuid.
        PlatformServer.Account account = platform.account(touristUuid);
        assertEquals("13800000006", account.mobile);
        assertEquals("secret4", account.password);
        assertEquals(touristUuid, sdk().getUserInfo().getUuid());
        assertFalse(sdk().getUserInfo().isTourist());
    }
}
