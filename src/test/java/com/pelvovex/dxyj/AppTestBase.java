package com.pelvovex.dxyj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.service.LeduToolbarService;
import com.tormetra.android.ledu.gamesdk.util.ApkParamUtil;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import standin.AppHost;
import standin.NativeShare;
import standin.NativeGame;
import standin.PlatformServer;

/**
 * The app as Robolectric hosts it, with the platform stand-in and the game's native side. The
 * SDK's singletons outlive a test in Robolectric's sandbox, so they are cleared after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.pelvovex.dxyj"}, shadows = {NativeGame.class, NativeShare.class})
public abstract class AppTestBase {
    protected PlatformServer platform;
    /** The game's activity, once started. */
    protected ActivityController<AppActivity> game;

    @Before
    public void startPlatform() throws Exception {
        platform = PlatformServer.start();
    }

    @After
    public void clearSingletons() throws Exception {
        platform.stop();
        java.lang.reflect.Field instance = LeduCommplatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field lastClick = ApkParamUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        LeduToolbarService.toolbarHandler = null;
        NativeGame.received.clear();
        LeduGameSdkApplication.getParamsMap().clear();
    }

    protected LeduCommplatform sdk() {
        return LeduCommplatform.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the game and has it call SdkManager.init(); returns the screen that opens. */
    protected Activity startGame() {
        game = AppHost.launch();
        SdkManager.init();
        AppHost.settle();
        return AppHost.open(AppHost.nextActivity());
    }

    /** Logs the account in from the game's login screen, which it returns. */
    protected Activity logIn(String name, String password) {
        return logIn(startGame(), name, password);
    }

    /** Fills the login screen's name and password and submits them; returns the screen. */
    protected static Activity logIn(Activity login, String name, String password) {
        type(login, "et_account", name);
        type(login, "et_account_passwd", password);
        click(login, "btn_account_login_submit");
        return login;
    }

    /** Plays as a tourist from the login screen's trial button; the screens it opened are dropped. */
    protected void playAsTourist() {
        AppHost.launch();
        sdk().getMdGameSdkSettings().setNeedTourist(true);
        SdkManager.init();
        AppHost.settle();
        click(AppHost.open(AppHost.nextActivity()), "btn_tryplay");
        while (AppHost.nextActivity() != null) {
            continue;
        }
    }

    /** Opens the latest started screen of the given class. */
    protected Activity opened(Class<? extends Activity> type) {
        return AppHost.open(started(type));
    }

    /** Fills the form's mobile and sends its code, then fills the code from the platform's outbox. */
    protected void fillMobile(Activity form, String mobile) {
        type(form, "et_mobile", mobile);
        click(form, "btn_getcode");
        type(form, "et_code", platform.outbox.get(mobile));
    }

    /** The latest started activity of the given class not yet taken, passing over others. */
    protected Intent started(Class<?> type) {
        for (Intent intent; (intent = AppHost.nextActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    protected static <T extends View> T view(Activity activity, String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    protected static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** Clicks the view, later than a double tap's reach after the click before. */
    protected static void click(Activity activity, String id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view(activity, id).performClick();
        AppHost.settle();
    }

    /** Plays WeChat: its answer goes to the app's wxapi activity, sent as WeChat's SDK sends it. */
    protected static void answerFromWeChat(BaseResp resp, String entryClass) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = "com.pelvovex.dxyj.ledu.wxapi." + entryClass;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.content = "weixin://sendresp?appid=";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // WeChat marks its answers with its token.
        AppHost.open(AppHost.nextActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
        idle();
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
