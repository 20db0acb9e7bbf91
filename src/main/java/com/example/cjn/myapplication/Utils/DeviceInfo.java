/*
 * Reads device facts as strings: Android ID, Wi-Fi MAC and BSSID, operator name, screen size,
 * network type, whether an su file exists, and an emulator guess. Each value is read fresh from a
 * system service or the Build fields on every call. Methods without a Context parameter take it
 * from App.getIntance() and return "" when that is null. nonNull turns null platform results into
 * "", so these getters give "" rather than null. getMac and getWifiMacAddress share wifiInfo for
 * the WifiManager lookup.
 */
package com.example.cjn.myapplication.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.example.cjn.myapplication.App;

import java.io.File;

/**
 * 设备信息（启动时随版本接口上传）；取不到时返回 ""
 */
public class DeviceInfo {
    /**
     * Fixed places where an su binary is commonly installed. isRoot stops at the first path that
     * exists, so the order only changes how many checks run.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    /**
     * 设备标识（ANDROID_ID）
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        Context context = App.getIntance();
        if (context == null) {
            return "";
        }
        return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * 设备 WLAN MAC 地址
     */
    @SuppressLint("HardwareIds")
    public static String getMac() {
        WifiInfo info = wifiInfo(App.getIntance());
        // A missing WifiInfo and a null address both give "".
        return info == null ? "" : nonNull(info.getMacAddress());
    }

    /**
     * 运营商名称
     */
    public static String getNetworkOperatorName() {
        Context context = App.getIntance();
        if (context == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager or a null operator name both give "" instead of throwing.
        return manager == null ? "" : nonNull(manager.getNetworkOperatorName());
    }

    /**
     * 分辨率 宽*高
     */
    public static String getResolution() {
        Context context = App.getIntance();
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width first, taken from the current display metrics, e.g. a 1080 px wide, 2340 px tall
        // screen gives "1080*2340".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * 所连 WiFi 的 BSSID
     */
    public static String getWifiMacAddress() {
        WifiInfo info = wifiInfo(App.getIntance());
        // Reads the access point's BSSID from the current connection info. When there is no info
        // or the BSSID is null, the result is "".
        return info == null ? "" : nonNull(info.getBSSID());
    }

    /**
     * 网络类型 "wifi" / "gprs"，无网络时 ""
     */
    @SuppressWarnings("deprecation")
    public static String isWifiOrGPRS(Context context) {
        // Unlike the other getters, this one uses the context directly, so a null context throws
        // here instead of returning "".
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only a connected active network counts. A network that is present but still connecting
        // also gives "", and Utils.netIsConnected reads that as no network.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any connected type other than Wi-Fi, e.g. mobile data or Ethernet, is reported as
        // "gprs".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "gprs";
    }

    /**
     * 是否有 su 程序："1" 是，"0" 否
     */
    public static String isRoot() {
        // Checks only that the file exists, not that it can run. The first match returns "1".
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * 是否模拟器："1" 是，"0" 否
     */
    public static String MoNiQi(Context context) {
        // Matches strings that emulator images commonly carry in Build. Any single hit is enough.
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        // The operator check runs only when no Build field matched and a context is given. An
        // operator name of "android", compared ignoring case, also marks an emulator.
        if (!emulator && context != null) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            emulator = manager != null && "android".equalsIgnoreCase(manager.getNetworkOperatorName());
        }
        return emulator ? "1" : "0";
    }

    /**
     * Returns the current connection info, or null when there is no context or no WifiManager. The
     * service is looked up on the application context.
     */
    @SuppressWarnings("deprecation")
    private static WifiInfo wifiInfo(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
