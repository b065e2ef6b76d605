/*
 * onCreate builds an ImageView, adds it as an overlay window and only then publishes
 * toolbarHandler, which changes the button's visibility on the main thread. onDestroy clears the
 * handler before removing the view. Clicking the button asks the application's LeduCommplatform to
 * open the user center.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

/**
 * The floating toolbar: a small button over the game that opens the user center. While it runs,
 * toolbarHandler is published: message 3 hides the button, 4 shows it.
 */
public class LeduToolbarService extends Service {
    /**
     * Static and null whenever the service is not running, so code that sends it messages has to
     * check for null first.
     */
    public static Handler toolbarHandler;
    private WindowManager windowManager;
    private ImageView toolbarButton;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        toolbarButton = new ImageView(this);
        toolbarButton.setImageResource(ResourceUtil.getResourceId(this, "md_toolbar", "drawable"));
        toolbarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context rather than the service, so the platform instance
                // it gets does not depend on this service's lifetime.
                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).openUserCenter();
            }
        });
        WindowManager.LayoutParams params = LeduGameSdkApplication.getWindowParams();
        // This window type needs the draw-over-other-apps permission, and addView fails without
        // it.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Not focusable, so key input and the keyboard stay with the game window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        // With START | TOP, the x and y from the shared params are measured from the top-left
        // corner of the screen.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(toolbarButton, params);
        // Bound to the main looper, so a message sent from any thread changes the view on the UI
        // thread.
        toolbarHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any other what value is ignored.
                if (msg.what == 3) {
                    toolbarButton.setVisibility(View.GONE);
                } else if (msg.what == 4) {
                    toolbarButton.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // Cleared before the view is removed, so later senders find null instead of a handler
        // whose button is gone.
        toolbarHandler = null;
        windowManager.removeView(toolbarButton);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when it is started.
        return null;
    }
}
