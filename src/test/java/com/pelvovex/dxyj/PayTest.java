package com.pelvovex.dxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.ui.LeduPayWeb;
import com.tormetra.android.ledu.gamesdk.ui.LeduRegisterActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduTipsDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import standin.AppHost;
import standin.NativeGame;

public class PayTest extends AppTestBase {

    @Before
    public void signWithTheGamesSecret() throws InterruptedException {
        // The application's parameter loader fills the map on its own thread; game_key comes last.
        while (!LeduGameSdkApplication.getParamsMap().containsKey("game_key")) {
            // This polls until the loader thread has written its last key.
            Thread.sleep(10);
        }
        LeduGameSdkApplication.getParamsMap().put("game_secret", "s3cret");
        platform.gameSecret = "s3cret";
    }

    /** Plays the pay page's browser: the address's query goes to the stand-in's order page. */
    private JSONObject browse(String address) throws Exception {
        URL page = new URL(platform.url() + Uri.parse(address).getPath() + "?" + Uri.parse(address).getEncodedQuery());
        try (InputStream in = page.openStream()) {
            // The "\\A" delimiter makes the scanner return the whole body as one token.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private String pay() {
        // This pays 600 for "60 gems" as role "alice" on server "s1". The SDK keeps the order it
        // built, and the test reads back its id.
        SdkManager.payOrder("s1", "alice", 600, "extra", "60 gems");
        return sdk().otherOrderInfo.getGame_order_id();
    }

    @Test
    public void aPaidOrderReachesTheGameAndAnUnpaidOneDoesNot() throws Exception {
        platform.addAccount("alice", "secret1", "13800000001");
        logIn("alice", "secret1");
        String orderId = pay();
        Intent payPage = started(LeduPayWeb.class);
        assertTrue(payPage.getStringExtra("url").startsWith("https://api.sdk-platform.example/order/order/genorder?"));
        assertEquals(200, browse(payPage.getStringExtra("url")).getInt("code"));

        // Closing the pay page before payment adds nothing: the only message is still the login.
        AppHost.open(payPage).finish();
        AppHost.settle();
        assertEquals(1, NativeGame.received.size());

        // Once the platform has the order as paid, closing the page sends "pay 0 <orderId>" to the
        // game.
        platform.markPaid(orderId);
        AppHost.open(payPage).finish();
        AppHost.settle();
        assertEquals("pay 0 " + orderId, NativeGame.received.get(1));
    }

    @Test
    public void aTouristsPayOpensRegistration() {
        playAsTourist();
        SdkManager.payOrder("s1", "guest1", 600, "extra", "60 gems");
        // A tourist's payment goes to registration, flagged as a tourist's, instead of to a pay
        // page.
        assertTrue(started(LeduRegisterActivity.class).getBooleanExtra("isTourist", false));
    }

    @Test
    public void anUnboundAccountsPayAsksToBindAndGoesOnSignedWhenTheUserContinues() throws Exception {
        platform.addAccount("alice", "secret1", "");
        logIn("alice", "secret1");
        String orderId = pay();
        Activity tip = opened(LeduTipsDialog.class);
        // With no bound phone, paying first shows the tip with action 21.
        assertEquals(21, tip.getIntent().getIntExtra("action", 0));

        // Cancel on this tip continues to the pay page without binding.
        click(tip, "btn_tips_cancel");
        String address = started(LeduPayWeb.class).getStringExtra("url");
        assertTrue(address.startsWith("https://api.gameportal.example/order/order/genorder?"));
        assertEquals(200, browse(address).getInt("code"));
        assertEquals("600", platform.orders.get(orderId).fields.get("pay_money"));
        // The same query with pay_money changed from 600 to 6 no longer matches its signature, and
        // the platform answers 1009.
        assertEquals(1009, browse(address.replace("pay_money=600", "pay_money=6")).getInt("code"));
    }

    @Test
    public void aWeChatPayResponseReachesThePayDoneListener() {
        platform.addAccount("alice", "secret1", "13800000001");
        logIn("alice", "secret1");
        String orderId = pay();

        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        answerFromWeChat(resp, "WXPayEntryActivity");

        // An ERR_OK answer through the pay entry activity gives the game "pay 0 <orderId>" as its
        // second message, after the login.
        assertEquals("pay 0 " + orderId, NativeGame.received.get(1));
    }
}
