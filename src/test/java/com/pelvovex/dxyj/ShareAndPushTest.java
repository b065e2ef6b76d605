/*
 * Checks the WeChat and Getui paths: the game's WeChat shares reach WeChat's entry activity in the
 * scene that their channel picks, WeChat's answers come back through the app's wxapi activity to
 * the game or to the share screen, and a push message that the app's intent service receives is
 * fed back to Getui. WeChat is installed into Robolectric's package manager with the signature its
 * SDK checks. Each request WeChat would get is rebuilt from the started intent's extras, and since
 * started intents are taken in turn, each sentToWeChat() call reads the next share.
 */
package com.pelvovex.dxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.pelvovex.dxyj.ledu.wxapi.WXShareManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tormetra.android.ledu.gamesdk.ui.LeduShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.NativeGame;

public class ShareAndPushTest extends AppTestBase {

    /** Installs WeChat, signed as WeChat's SDK checks it. */
    private void installWeChat() throws Exception {
        // The expected signature is read from the WeChat SDK's own private field, so the installed
        // package matches whatever that SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Without this package the WeChat SDK finds no WeChat app and sends nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The share request that WeChat's entry activity was sent last. */
    private SendMessageToWX.Req sentToWeChat() {
        Intent intent = AppHost.nextActivity();
        // Fails the test when the next started activity is not WeChat's, for example when no share
        // was sent.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(intent.getExtras());
        return req;
    }

    @Test
    public void theGamesSharesReachWeChatInTheirChannelsSceneAndTheResultReachesTheGame() throws Exception {
        installWeChat();
        startGame();
        // Registration comes after startGame() so that the WeChat API is set up on the running
        // app.
        WXShareManager.getInstance().registerWeChat(RuntimeEnvironment.getApplication());

        WXShareManager.shareText("Come and play", 1);
        SendMessageToWX.Req text = sentToWeChat();
        // Channel 1 selects the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, text.scene);
        assertEquals("Come and play", ((WXTextObject) text.message.mediaObject).text);
        WXShareManager.sharePage("Dxyj", "A game", "", "https://game.example/", 2);
        SendMessageToWX.Req page = sentToWeChat();
        // Channel 2 selects the favourites scene; the page still carries a thumbnail although its
        // image URL is empty.
        assertEquals(SendMessageToWX.Req.WXSceneFavorite, page.scene);
        assertNotNull(page.message.thumbData);

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = text.transaction;
        resp.errCode = SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL;
        answerFromWeChat(resp, "WXEntryActivity");
        // The game's native side receives WeChat's error code as it is; the user-cancel code reads
        // as -2 in the message.
        assertEquals("share -2", NativeGame.received.get(0));
    }

    @Test
    public void aWeChatShareFromTheSharesScreenIsRecordedAndItsResultClosesTheScreen() throws Exception {
        installWeChat();
        platform.addAccount("alice", "secret1", "");
        logIn("alice", "secret1");
        sdk().setWeixinAppId("wx-app");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeduShareActivity.class)
                .putExtra("shareContentType", "1").putExtra("shareContent", "Come and play");
        Activity share = AppHost.open(intent);
        // In this setup, with WeChat installed and its app id set but nothing for QQ, the share
        // screen hides the QQ button.
        assertEquals(android.view.View.GONE, view(share, "md_share_qq").getVisibility());

        click(share, "md_share_wxss");
        assertEquals(SendMessageToWX.Req.WXSceneSession, sentToWeChat().scene);
        // The share is recorded on the platform as soon as it is sent, before any answer from
        // WeChat.
        Map<String, String> record = platform.shares.get(0);
        assertEquals("weixin", record.get("platform"));
        assertEquals("1", record.get("channel"));
        assertEquals("Come and play", record.get("content"));

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "text1";
        // errCode is left at its default 0, which WxShareStatesListener shows as a success toast
        // before it closes the screen.
        answerFromWeChat(resp, "WXEntryActivity");
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    /**
     * Native graphics let the PNG below be encoded and decoded for real, so the shared image has
     * actual bytes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageSharedToOneWeChatSceneCanThenBeSharedToTheOther() throws Exception {
        installWeChat();
        platform.addAccount("alice", "secret1", "");
        logIn("alice", "secret1");
        sdk().setWeixinAppId("wx-app");
        File image = File.createTempFile("share", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity share = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LeduShareActivity.class)
                .putExtra("shareContentType", "2").putExtra("shareImg", image.getPath()));

        click(share, "md_share_wxss");
        assertNotNull(((WXImageObject) sentToWeChat().message.mediaObject).imageData);
        // No answer from WeChat comes between the two taps, so the share screen is still open for
        // the second scene.
        click(share, "md_share_wxst");
        SendMessageToWX.Req timeline = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        // The second share still carries the thumbnail made from the same image.
        assertNotNull(timeline.message.thumbData);
    }

    @Test
    public void pushGivesTheClientIdAndAMessagesFeedbackReachesGetui() {
        // PushManager's feedback list outlives a test and AppTestBase does not clear it, so it is
        // emptied here to make index 0 this test's entry.
        PushManager.getInstance().feedback.clear();
        startGame();
        AppHost.runPushServices();
        // Running the push services is what assigns the client id that the game's helper holds;
        // its length is checked as 32 characters.
        assertEquals(32, Cocos2dxHelper.getui_client_id.length());

        Intent toApp = new Intent(RuntimeEnvironment.getApplication(), AppIntentService.class);
        AppHost.startService(new Intent(toApp).putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage("app", "task1", "msg1", new byte[0], "pkg", Cocos2dxHelper.getui_client_id)));
        // Receiving a transmit message makes the service report feedback, recorded as task id,
        // message id and action id joined by slashes.
        assertEquals("task1/msg1/90001", PushManager.getInstance().feedback.get(0));
        // These two commands carry no assertion: the test holds as long as the service handles
        // them without throwing.
        AppHost.startService(new Intent(toApp).putExtra(GTIntentService.EXTRA_COMMAND, new SetTagCmdMessage("sn1", "20001")));
        AppHost.startService(new Intent(toApp).putExtra(GTIntentService.EXTRA_COMMAND,
                new FeedbackCmdMessage("app", "task1", "90001", "ok", 1L, Cocos2dxHelper.getui_client_id)));
    }
}
