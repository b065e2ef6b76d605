/*
 * Configures the game SDK when the process starts and leaves it to the SDK to decide when the game
 * opens. It fills in the app info and game credentials, initialises the SDK, and registers a start
 * callback that launches AppActivity.
 */
package com.pelvovex.dxyj;

import android.content.Context;
import android.content.Intent;

import com.tormetra.android.ledu.gamesdk.LeduAppInfo;
import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.api.OnStartGameListener;

/**
 * 乐逗游戏运营平台
 *
 */
public class DxyjApplication extends LeduGameSdkApplication {

	public static String game_id = "YOUR_GAME_ID";									//游戏ID
	public static String game_key = "";
	public static String game_secret = "";
	public static String game_ucode = "";
 	
	@Override
	public void onCreate() {
		
		LeduAppInfo appInfo = new LeduAppInfo();
	 	appInfo.setScreenOrientation(17);
	 	appInfo.setNeedToolbar(false);
	 	appInfo.setNeedTourist(false);
	 	//设置游戏相关信息
	    setGameID(game_id); 										//设置应用ID
	    setGameKey(game_key);
	    setGameSecret(game_secret);
	    setUCode(game_ucode);
	 	// The id and keys are set before initSdk, startGame is registered after it, and
	 	// super.onCreate runs only after both.
	 	LeduCommplatform.getInstance(this).initSdk(appInfo); 		//SDK初始化
	 	LeduCommplatform.getInstance(this).startGame(new OnStartGameListener() {
			
			@Override
			public void startGameCallBack(Context ctx) {
				Intent i = new Intent();
				// The intent's target is resolved against the application, but the activity is
				// started from the context the SDK passes in.
				i.setClass(DxyjApplication.getApplication(),AppActivity.class);
				ctx.startActivity(i);
			}
		});
		super.onCreate();
	}
}
