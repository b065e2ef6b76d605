/*
 * Background job, started from the application's onCreate, that fills
 * LeduGameSdkApplication.paramsMap. It reads a parameter tail from the installed APK file through
 * ApkParamUtil.readParamTail, Base64-decodes it, and passes the text through
 * ApkParamUtil.decodeParams. It then copies game_id, game_secret, ucode and game_key from the
 * resulting JSON. When no tail is found, the values given to the application's setters are copied
 * instead.
 */
package com.tormetra.android.ledu.gamesdk;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.tormetra.android.ledu.gamesdk.util.ApkParamUtil;
import com.tormetra.android.ledu.gamesdk.util.LogUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ParamsLoaderTask implements Runnable {

    private final LeduGameSdkApplication application;

    ParamsLoaderTask(LeduGameSdkApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        String baseParams = "";

        try {
            // sourceDir is the path of the installed APK; if the package lookup fails, baseParams
            // stays empty and the setter fallback below is used.
            String publicSourceDir = application.getPackageManager().getApplicationInfo(application.getPackageName(), 0).sourceDir;
            baseParams = ApkParamUtil.readParamTail(new File(publicSourceDir));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("temp", "参数解析异常，导致不能发送激活"
                    + "NameNotFoundException");
        }

        if (!TextUtils.isEmpty(baseParams)) {
            byte[] base64 = Base64.decode(baseParams, Base64.DEFAULT);
            String params = ApkParamUtil.decodeParams(new String(base64));
            // getString throws for a missing key, so keys read before the missing one stay in the
            // map, later ones are never stored, and the setter fallback is not applied.
            try {
                JSONObject gameParamsJson = new JSONObject(params);
                String game_id = gameParamsJson.getString("game_id");
                if (game_id != null) {
                    LeduGameSdkApplication.paramsMap.put("game_id", game_id);
                }
                String game_secret = gameParamsJson.getString("game_secret");
                if (game_secret != null) {
                    LeduGameSdkApplication.paramsMap.put("game_secret", game_secret);
                }
                String ucode = gameParamsJson.getString("ucode");
                if (ucode != null) {
                    LeduGameSdkApplication.paramsMap.put("ucode", ucode);
                }
                String game_key = gameParamsJson.getString("game_key");
                if (game_key != null) {
                    LeduGameSdkApplication.paramsMap.put("game_key", game_key);
                }
            } catch (JSONException e) {
                LogUtil.log("temp", "参数解析异常，导致不能发送激活"
                        + "JSONException");
            }
        } else {
            LogUtil.log("temp", "参数尾巴为空");
            // Copies the fields as they are when this thread reaches this point; setters called
            // afterwards are not picked up, and a field still null is stored as null.
            LeduGameSdkApplication.paramsMap.put("game_id", application.gameID);
            LeduGameSdkApplication.paramsMap.put("ucode", application.uCode);
            LeduGameSdkApplication.paramsMap.put("game_secret", application.gameSecret);
            LeduGameSdkApplication.paramsMap.put("game_key", application.gameKey);
        }
    }
}
