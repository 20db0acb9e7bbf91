/*
 * Assorted helpers: random 16-character keys, channel and version from the package manager, date
 * and greeting from the device clock, a mobile-number check, clipboard copy, ID-card photos as
 * Base64, and network presence through DeviceInfo. A photo is read whole. Only when it exceeds 300
 * KB is a downsampled bitmap decoded and re-encoded as JPEG at falling quality, and the smaller of
 * the two byte arrays is kept. Version lookups share packageInfo, which logs and returns null when
 * the package is not found, so callers fall back to "" or 0.
 */
package com.example.cjn.myapplication.Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.example.cjn.myapplication.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Utils {
    /**
     * 62 characters: upper case, lower case and digits. nextInt gives each the same chance at
     * every position.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 身份证照片超过这个大小就压缩
     */
    private static final int PHOTO_MAX_BYTES = 300 * 1024;
    /**
     * Target upper bound, in pixels, for the longer side after downsampling in compress.
     */
    private static final int PHOTO_MAX_SIDE = 1280;

    /**
     * 16 位随机字母数字（key16）
     */
    public static String getRandomValue() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 渠道号：清单 application 下的 meta-data CHANNEL
     */
    public static String getFlavor(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("CHANNEL") != null) {
                // The value is read as an Object and turned into a string, so a numeric meta-data
                // value such as 100 comes back as "100".
                return String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogE.LogE("渠道号读取失败：" + e);
        }
        return "";
    }

    /**
     * 版本名称
     */
    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogE.LogE("版本读取失败：" + e);
            return null;
        }
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String toDay() {
        // A new formatter is made on each call. The device's default time zone decides which day
        // counts as today.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 日期（yyyy-MM-dd 开头）是否是今天
     */
    public static boolean isToday(String date) {
        // Leading spaces are trimmed and only the date prefix is compared, so a full timestamp
        // that starts with today's date also counts.
        return date != null && date.trim().startsWith(toDay());
    }

    /**
     * 是否是手机号
     */
    public static boolean isMobileNum(String mobiles) {
        // The whole string must match, so spaces, dashes or a +86 prefix fail.
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * 按时段问候
     */
    public static String dataTime() {
        // Uses the 24-hour value from the device's local time. Each branch covers the range from
        // the previous bound up to its own, e.g. hour 13 fails < 12 and stops at < 14.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨好";
        } else if (hour < 9) {
            return "早上好";
        } else if (hour < 12) {
            return "上午好";
        } else if (hour < 14) {
            return "中午好";
        } else if (hour < 18) {
            return "下午好";
        } else {
            return "晚上好";
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast appears only after the clip has been set. When there is no ClipboardManager,
        // nothing is shown.
        AT_Toast.AT_Toast("复制成功");
    }

    /**
     * 身份证正面照片（Base64）
     */
    public static String SFZZ_YS(Context context) {
        // The context argument is not used; the path comes from Constant.
        return photoBase64(Constant.AT_ShenFenZheng_zhen);
    }

    /**
     * 身份证反面照片（Base64）
     */
    public static String SFZF_YS(Context context) {
        return photoBase64(Constant.AT_ShenFenZheng_fan);
    }

    /**
     * 读图片，较大时缩小并压成 JPEG，返回 Base64；读不到返回 ""
     */
    private static String photoBase64(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            LogE.LogE("照片不存在：" + path);
            return "";
        }
        byte[] bytes;
        try {
            bytes = readAll(file);
        } catch (IOException e) {
            LogE.LogE("照片读取失败：" + e);
            return "";
        }
        // Files up to 300 KB are sent unchanged. A larger file is replaced only when compression
        // actually produced fewer bytes.
        if (bytes.length > PHOTO_MAX_BYTES) {
            byte[] small = compress(path);
            if (small != null && small.length < bytes.length) {
                bytes = small;
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the width and height are read into bounds and no
        // pixels are allocated.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles the sample size while halving once more would still leave a side of at least
        // 1280 px. E.g. 4000×3000: 2000 ≥ 1280 gives sample 2, then 1000 and 750 stop the loop, so
        // the bitmap decodes at 2000×1500. Unreadable bounds are -1, so the loop is skipped.
        while (bounds.outWidth / (sample * 2) >= PHOTO_MAX_SIDE || bounds.outHeight / (sample * 2) >= PHOTO_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Starts at quality 90 and steps down by 20 while the result is over 300 KB, trying at
        // most 90, 70, 50 and 30. The last result is kept even if it is still over the limit.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > PHOTO_MAX_BYTES && quality > 30) {
            out.reset();
            quality -= 20;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Frees the pixel memory at once, since only the encoded bytes are needed from here on.
        bitmap.recycle();
        // Null when encoding produced nothing, so photoBase64 keeps the original bytes.
        return out.size() > 0 ? out.toByteArray() : null;
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * 是否有可用网络
     */
    public static boolean netIsConnected(Context context) {
        // An empty network type from DeviceInfo means there is no connected active network.
        return !DeviceInfo.isWifiOrGPRS(context).isEmpty();
    }
}
