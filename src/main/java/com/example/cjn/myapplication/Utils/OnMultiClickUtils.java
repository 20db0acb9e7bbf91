/*
 * Blocks fast repeat clicks with one shared timestamp for the whole app. Any click within 1000 ms
 * of the last accepted click, from any screen, is rejected.
 */
package com.example.cjn.myapplication.Utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class OnMultiClickUtils {
    private static final long MIN_INTERVAL = 1000;
    /**
     * -1 means no click has been accepted yet.
     */
    private static long lastClick = -1;

    /**
     * 距上次有效点击满 1 秒时返回 true 并记下这次点击
     */
    public static synchronized boolean isSingleClick(Context context) {
        long now = SystemClock.elapsedRealtime();
        // 时钟回退（如重启）时也算有效
        if (lastClick < 0 || now - lastClick >= MIN_INTERVAL || now < lastClick) {
            lastClick = now;
            return true;
        }
        return false;
    }
}
