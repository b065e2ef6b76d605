package com.tormetra.android.ledu.gamesdk.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs an order for the platform's order page: the fields sorted by name and URL-encoded as a
 * query, then sign, the MD5 hex of that query followed directly by the game secret.
 */
public class SignUtil {

    public static String sign(Map data, String gameSecret) {
        StringBuilder query = new StringBuilder();
        for (Object entry : new TreeMap(data).entrySet()) {
            Map.Entry field = (Map.Entry) entry;
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(field.getKey())).append('=').append(encode(field.getValue()));
        }
        String signed = query.toString();
        return signed + (signed.isEmpty() ? "" : "&") + "sign=" + md5(signed + gameSecret);
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
