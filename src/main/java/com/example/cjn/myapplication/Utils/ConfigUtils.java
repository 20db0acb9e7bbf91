package com.example.cjn.myapplication.Utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;

/**
 * 闪验一键登录页配置
 */
public class ConfigUtils {

    /**
     * Builds the one-key page config for a caller. tag is the same one the caller passes to
     * AT_Phone_Activity ("0", "1" or "loan"): "other number" on the page opens that screen.
     */
    public static ShanYanUIConfig getCJSConfig(final Context context, final String tag) {
        return new ShanYanUIConfig.Builder()
                // 其他号码登录
                .setOtherLoginListener(new ShanYanUIConfig.OnOtherLoginListener() {
                    @Override
                    public void onOtherLogin(Context pageContext) {
                        // The page's own context can start activities; the one passed in is the
                        // application's.
                        AT_Phone_Activity.newInstance(pageContext != null ? pageContext : context, tag);
                    }
                })
                .build();
    }
}
