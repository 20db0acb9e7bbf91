/*
 * Reports logged in when App.settings holds a non-empty accessToken. A null settings object counts
 * as logged out, and the activity argument is not used.
 */
package com.example.cjn.myapplication.Utils;

import android.app.Activity;

import com.example.cjn.myapplication.App;

/**
 * 登录判断
 */
public class U_Login {

    /**
     * 已登录：保存了 accessToken（每个登录入口都会保存它，退出登录和服务器判定未登录时清空）
     */
    public static boolean isLoggedIn(Activity activity) {
        if (App.settings == null) {
            return false;
        }
        String token = App.settings.getString("accessToken", "");
        return token != null && !token.isEmpty();
    }
}
