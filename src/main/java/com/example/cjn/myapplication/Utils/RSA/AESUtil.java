/*
 * Encrypts a string with AES, using the key's UTF-8 bytes directly as the key, then Base64-encodes
 * the result without line breaks.
 */
package com.example.cjn.myapplication.Utils.RSA;

import android.util.Base64;

import com.example.cjn.myapplication.Utils.LogE;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（AES/ECB/PKCS5Padding）
 */
public class AESUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 用 16 位 key 加密，返回 Base64；失败返回 ""
     */
    public static String encrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key must encode to 16, 24 or 32 bytes. Any other length fails in init, which is
            // caught, so the method returns "".
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            // A null data value is encrypted as the text "null".
            byte[] encrypted = cipher.doFinal(String.valueOf(data).getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            LogE.LogE("AES 加密失败：" + e);
            return "";
        }
    }
}
