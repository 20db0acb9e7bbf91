/*
 * Stand-in for the carrier one-key sign-in SDK (com.chuanglan.shanyan_sdk), written from this
 * app's calls. It has no carrier behind it: the device's number comes from the Java system
 * property "shanyan.phone". Without it, prefetch and the sign-in page fail and the app takes its
 * phone-number screens. With it, prefetch reports 1022, the page "opens" (1000) and the user's
 * press of the one-key button is played at once: 1000 with {"token":"shanyan-<phone>"}.
 * Callbacks arrive on the main thread.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    private static final String TAG = "OneKeyLoginManager";
    private static final String PHONE_PROPERTY = "shanyan.phone";

    private static final int CODE_INIT_OK = 1022;
    private static final int CODE_PREFETCH_OK = 1022;
    private static final int CODE_NO_NUMBER = 1023;
    private static final int CODE_AUTH_OK = 1000;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debug;
    /** Kept for the sign-in page, which the stand-in doesn't show. */
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;
    private OpenLoginAuthListener openLoginAuthListener;
    private OneKeyLoginListener oneKeyLoginListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, final InitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(CODE_INIT_OK, "{\"message\":\"init ok\"}");
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        final String phone = phone();
        post(new Runnable() {
            @Override
            public void run() {
                if (phone != null) {
                    listener.getPhoneInfoStatus(CODE_PREFETCH_OK, "{\"message\":\"prefetch ok\"}");
                } else {
                    listener.getPhoneInfoStatus(CODE_NO_NUMBER, "{\"message\":\"no SIM number on this device\"}");
                }
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        openLoginAuthListener = openListener;
        oneKeyLoginListener = loginListener;
        final String phone = phone();
        post(new Runnable() {
            @Override
            public void run() {
                OpenLoginAuthListener open = openLoginAuthListener;
                if (open == null) {
                    return;
                }
                if (phone == null) {
                    open.getOpenLoginAuthStatus(CODE_NO_NUMBER, "{\"message\":\"no SIM number on this device\"}");
                    return;
                }
                open.getOpenLoginAuthStatus(CODE_AUTH_OK, "{\"message\":\"auth page opened\"}");
                post(new Runnable() {
                    @Override
                    public void run() {
                        OneKeyLoginListener login = oneKeyLoginListener;
                        if (login != null) {
                            login.getOneKeyLoginStatus(CODE_AUTH_OK, "{\"token\":\"shanyan-" + phone + "\"}");
                        }
                    }
                });
            }
        });
    }

    /** The page's loading spinner; there is no page here. */
    public void setLoadingVisibility(boolean visible) {
    }

    /** Closes the sign-in page; there is no page here. */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        openLoginAuthListener = null;
        oneKeyLoginListener = null;
    }

    private String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        if (phone == null || phone.trim().isEmpty()) {
            if (debug) {
                Log.d(TAG, "no number: property " + PHONE_PROPERTY + " is not set");
            }
            return null;
        }
        return phone.trim();
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }
}
