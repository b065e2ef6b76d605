/*
 * Application subclass that publishes itself as a static instance in onCreate and at once starts a
 * background ParamsLoaderTask. That task fills the shared paramsMap with game_id, ucode,
 * game_secret and game_key. The four setters supply fallback values, which the loader copies only
 * when the APK carries no parameter tail.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.Application;
import android.view.WindowManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LeduGameSdkApplication extends Application {

	private static LeduGameSdkApplication instance;
    /**
     * Synchronized because the loader thread writes it while other code reads it; entries are
     * absent until that thread has run.
     */
    static Map paramsMap = Collections.synchronizedMap(new HashMap());
	private static WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

	String gameID, uCode, gameSecret, gameKey;

    private void loadParams() {
        new Thread(new ParamsLoaderTask(this)).start();
    }

	/**
	 * Returns null until onCreate has run.
	 */
	public static LeduGameSdkApplication getApplication () {
		return instance;
	}

	public static Map getParamsMap() {
		return paramsMap;
	}

	public static WindowManager.LayoutParams getWindowParams() {
		return windowParams;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
        loadParams();
	}

	public void setGameID(String gameID) {
		this.gameID = gameID;
	}

	public void setUCode(String uCode) {
		this.uCode = uCode;
	}

	public void setGameSecret(String gameSecret) {
		this.gameSecret = gameSecret;
	}

	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
	}

}
