package com.tormetra.android.ledu.gamesdk.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a share image named by URL, off the main thread, and hands it to the share screen as
 * its thumbnail.
 */
class ShareImageDownloader implements Runnable {
    private final LeduShareActivity activity;
    private final String url;

    ShareImageDownloader(LeduShareActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(url).openStream()) {
            final Bitmap image = BitmapFactory.decodeStream(in);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.thumbnail = image;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
