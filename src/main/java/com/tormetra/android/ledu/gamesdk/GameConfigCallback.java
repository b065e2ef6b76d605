/*
 * Applies the game configuration reply to the platform. On code 200 it reads data.game_other_cfg.
 * For QQ and WeChat, only when the matching open flag is "1", it runs the app id and key through
 * platform.decodeConfigValue and stores them. It then records all three open flags, and it
 * initialises TrackingIO with the decoded ad-statistics key when ad_stat_open is "1". Any other
 * code shows the server's msg as a toast.
 */
package com.tormetra.android.ledu.gamesdk;

import android.widget.Toast;

import com.reyun.sdk.TrackingIO;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏配置回调
 */
class GameConfigCallback extends CollectInfoListener {

    private final LeduCommplatform platform;

    GameConfigCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    /**
     * Network failures are swallowed, so the platform keeps whatever QQ, WeChat and ad settings it
     * already had.
     */
    @Override
    public void onFailure(Throwable error) {

    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        JSONObject gameConfigInfo = null;
        try {
            gameConfigInfo = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An unparseable body leaves gameConfigInfo null and nothing is applied or shown.
        if (gameConfigInfo != null) {
            int code = gameConfigInfo.optInt("code");
            if (code != 200) {
                Toast.makeText(platform.context, gameConfigInfo.optString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                JSONObject data = gameConfigInfo.optJSONObject("data");
                // If data or game_other_cfg is missing, no id, key or open flag is stored.
                if (data != null) {
                    JSONObject gameOtherCfg = data.optJSONObject("game_other_cfg");

                    if (gameOtherCfg != null) {
                        // optString returns an empty string for a missing key, so an absent flag
                        // is stored as "" and counts as off in the "1" checks below.
                        String adStatOpen = gameOtherCfg.optString("ad_stat_open");
                        String qqOpen = gameOtherCfg.optString("qq_open");
                        String weixinOpen = gameOtherCfg.optString("weixin_open");

                        // Only the exact string "1" turns a feature on; values such as "true" or
                        // "01" leave its id and key unset.
                        if ("1".equals(qqOpen)) {
                            String qqApp = gameOtherCfg.optString("qq_app");
                            qqApp = platform.decodeConfigValue(qqApp);
                            this.platform.setQQAppId(qqApp);
                            String qqAppKey = gameOtherCfg.optString("qq_app_key");
                            qqAppKey = platform.decodeConfigValue(qqAppKey);
                            this.platform.setQQAppKey(qqAppKey);
                        }

                        if ("1".equals(weixinOpen)) {
                            String weixinApp = gameOtherCfg.optString("weixin_app");
                            weixinApp = platform.decodeConfigValue(weixinApp);
                            this.platform.setWeixinAppId(weixinApp);
                            String weixinAppKey = gameOtherCfg.optString("weixin_app_key");
                            weixinAppKey = platform.decodeConfigValue(weixinAppKey);
                            this.platform.setWeixinAppKey(weixinAppKey);
                        }

                        // 保存QQ开启状态
                        this.platform.setQQOpenState(qqOpen);
                        // 保存广告统计开启状态
                        this.platform.setReyunOpenState(adStatOpen);
                        // 保存微信开启状态
                        this.platform.setWeixinOpenState(weixinOpen);

                        // 广告统计的AppKey
                        if ("1".equals(adStatOpen)) {
                            String adStatAppKey = gameOtherCfg.optString("ad_stat_app_key");
                            adStatAppKey = platform.decodeConfigValue(adStatAppKey);
                            // The channel id is passed as an empty string, and initialisation runs
                            // again on every successful config reply that has the flag set.
                            TrackingIO.initWithKeyAndChannelId(this.platform.context, adStatAppKey, "");
                        }
                    }
                }
            }
        }
    }
}
