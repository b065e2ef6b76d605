/*
 * Builds a form body by reflection over the subclass's instance fields, posts it over HTTP on one
 * shared background thread, and hands the body back on the main thread. execute is the core: it
 * queues post on EXECUTOR and posts onSuccess or onFailure to the main looper. send wraps a
 * ResponseCallback so that a failure becomes deliver(null). Any HTTP status reaches onSuccess, an
 * error status with the body of the error stream; only an IOException reaches onFailure.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;
import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request to the platform: the subclass's fields, with the game's id, posted as a form to its
 * path, one request at a time off the main thread. The answer's body reaches the callback on the
 * main thread.
 */
public abstract class BaseRequest {
    /** The platform's address; the system property ledu.platform.url points the SDK elsewhere. */
    public static final String PLATFORM_URL = "https://api.sdk-platform.example";
    /**
     * One thread shared by every request, so requests run one after another in the order they were
     * submitted, and a slow one holds back all later ones.
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String path;

    BaseRequest(String path) {
        this.path = path;
    }

    public void execute(final CollectInfoListener listener) {
        // Bound to the main looper explicitly, so execute may be called from any thread and the
        // listener still runs on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(body);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * The context is not used; this behaves exactly like execute(listener).
     */
    public void execute(Context context, CollectInfoListener listener) {
        execute(listener);
    }

    public void send(final ResponseCallback callback) {
        execute(new CollectInfoListener() {
            @Override
            public void onSuccess(String response) {
                callback.deliver(response);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // deliver(null) skips onResponse and calls onComplete(true), which is how a screen
                // learns that no answer came.
                callback.deliver(null);
            }
        });
    }

    private String post() throws IOException {
        // game_id always leads the form. If the params map has no game_id, encode(null) yields "",
        // so the form starts with "game_id=".
        StringBuilder form = new StringBuilder("game_id=")
                .append(encode(LeduGameSdkApplication.getParamsMap().get("game_id")));
        // Walks from the runtime class up the hierarchy and stops before BaseRequest, so
        // BaseRequest's own path field is never sent. For an AccountLoginRequest with userName "a
        // b", password "x" and uuid null, the form becomes game_id=…&userName=a+b&password=x, with
        // the fields in the order reflection lists them.
        for (Class<?> type = getClass(); type != BaseRequest.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static fields are shared constants, not per-request values, so they are left out
                // of the form.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Needed for private fields such as CollectInfoRequest's content, which reflection
                // cannot read otherwise.
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    // A null field is omitted entirely rather than sent empty, so unset optional
                    // fields never reach the server.
                    if (value != null) {
                        form.append('&').append(field.getName()).append('=').append(encode(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        String base = System.getProperty("ledu.platform.url", PLATFORM_URL);
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // A status of 400 or more reads the error stream instead, and that body is still returned
        // to execute as a success.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // A null stream ends the loop at once, so the method returns an empty string.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        connection.disconnect();
        return body.toString("UTF-8");
    }

    private static String encode(Object value) throws IOException {
        // URLEncoder applies form encoding, so a space becomes "+" and non-ASCII text becomes
        // UTF-8 percent escapes.
        return value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
