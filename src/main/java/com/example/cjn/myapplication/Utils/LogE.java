/*
 * Thin wrappers over android.util.Log under two fixed tags. Every method turns a null message into
 * the text "null" through String.valueOf.
 */
package com.example.cjn.myapplication.Utils;

import android.util.Log;

/**
 * 日志
 */
public class LogE {
    private static final String TAG = "cjn";
    private static final String TAG_CS = "cjn_cs";
    /**
     * logcat 单条上限约 4000 字节，中文按 3 字节算
     */
    private static final int CHUNK = 1000;

    public static void LogE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 测试日志
     */
    public static void LogCs(String msg) {
        Log.d(TAG_CS, String.valueOf(msg));
    }

    /**
     * 长字符串分段打印
     */
    public static void LogAllE(String msg) {
        String text = String.valueOf(msg);
        if (text.length() <= CHUNK) {
            Log.e(TAG, text);
            return;
        }
        // Logs in 1000-character slices, e.g. 2500 characters print as 1000, 1000 and 500.
        for (int start = 0; start < text.length(); start += CHUNK) {
            Log.e(TAG, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
    }
}
