package com.tormetra.android.ledu.gamesdk.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The platform's pay page, the signed order address of the "url" extra, in a web view. On leaving
 * it, the order's status is checked and reaches the pay-done listener.
 */
public class LeduPayWeb extends LeduBaseActivity {

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        orderId = Uri.parse(url).getQueryParameter("game_order_id");
        WebView page = new WebView(this);
        page.getSettings().setJavaScriptEnabled(true);
        page.setWebViewClient(new WebViewClient());
        setContentView(page);
        page.loadUrl(url);
    }

    @Override
    public void finish() {
        platform().checkOrder(orderId, this);
        super.finish();
    }
}
