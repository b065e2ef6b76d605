package com.tormetra.android.ledu.gamesdk.entity;

import java.util.HashMap;

/**
 * An order of the game's, as pay and payNew receive it.
 */
public class LeduOrderInfo {
    private String game_order_id;
    private String desc;
    private String server_id;
    private String role_name;
    private int pay_money;
    private String extra;

    public String getGame_order_id() {
        return game_order_id;
    }

    public void setGame_order_id(String game_order_id) {
        this.game_order_id = game_order_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setPay_money(int pay_money) {
        this.pay_money = pay_money;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The order's fields under their own names, as the signed order address carries them; a field
     * that is not set is left out.
     */
    public HashMap getData() {
        HashMap<String, String> data = new HashMap<>();
        put(data, "game_order_id", game_order_id);
        put(data, "desc", desc);
        put(data, "server_id", server_id);
        put(data, "role_name", role_name);
        put(data, "pay_money", String.valueOf(pay_money));
        put(data, "extra", extra);
        return data;
    }

    private static void put(HashMap<String, String> data, String key, String value) {
        if (value != null) {
            data.put(key, value);
        }
    }
}
