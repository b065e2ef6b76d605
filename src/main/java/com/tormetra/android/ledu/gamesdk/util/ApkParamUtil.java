package com.tormetra.android.ledu.gamesdk.util;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The game's parameters travel in the installed APK's tail: the comment of the zip file's end
 * record, which a channel tool can write without touching the signed entries.
 */
public class ApkParamUtil {
    /** The end record's signature, "PK\5\6", as it reads little-endian. */
    private static final int END_RECORD = 0x06054b50;
    private static final int END_RECORD_SIZE = 22;
    private static long lastClickTime;

    /**
     * The zip comment of the file, or "" when it has none or can't be read.
     */
    public static String readParamTail(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // The comment is at most 65535 bytes, so the end record starts within that reach.
            for (long pos = length - END_RECORD_SIZE; pos >= 0 && pos >= length - END_RECORD_SIZE - 0xffff; pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == END_RECORD) {
                    file.seek(pos + END_RECORD_SIZE - 2);
                    int commentLength = Short.reverseBytes(file.readShort()) & 0xffff;
                    if (pos + END_RECORD_SIZE + commentLength != length) {
                        continue;
                    }
                    byte[] comment = new byte[commentLength];
                    file.readFully(comment);
                    return new String(comment, "UTF-8").trim();
                }
            }
        } catch (IOException e) {
            LogUtil.e("ApkParamUtil", String.valueOf(e));
        }
        return "";
    }

    /**
     * The tail's Base64 text already decoded gives the parameters' JSON as it is.
     */
    public static String decodeParams(String params) {
        return params.trim();
    }

    /**
     * True for a second tap within half a second of the one before.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
