/*
 * Runs a shared one-key login flow: Loginit opens the SDK authorization page, or the phone login
 * screen when Constant.SYcode is not 1022. A successful SDK result is parsed for its token, which
 * Api_passLogin posts to the server. The reply is stored in at_login_entry, its profile fields are
 * persisted through App.editor, and the login and certification flags in Constant are set before
 * the authorization page closes. activity and loadDialog are static and set only by the
 * constructor, so an instance must be created before Loginit runs.
 */
package com.example.cjn.myapplication.Utils;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_Login_Entry;
import com.example.cjn.myapplication.Entry.One_Token_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.View.LoadDialog;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 公用一键登录
 */
public class App_LoginUtils {
    public static LoadDialog loadDialog;
    /**
     * Static, so each new instance replaces the activity used by every later fallback navigation.
     */
    static Activity activity;

    public App_LoginUtils(Activity activity) {
        this.activity = activity;
        loadDialog = new LoadDialog(activity);
    }

    /**
     * Replaced by each passLogin response that reaches onResponse.
     */
    public static AT_Login_Entry at_login_entry = new AT_Login_Entry();

    public static void Loginit() {
        if (Constant.SYcode == 1022) {
            // Proceeds only when isSingleClick returns true; the loading dialog shown next is
            // dismissed in the open-auth callback whether the page opens or not.
            if (OnMultiClickUtils.isSingleClick(App.getIntance())) {
                loadDialog.show();
                // 初始化UI配置对象
                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(App.getIntance(), "1"), new ShanYanUIConfig.Builder().build());
                // 拉起授权页
                openLoginActivity();
            }
        } else {
            // Any SYcode other than 1022 skips the SDK and opens the phone login screen with "1".
            AT_Phone_Activity.newInstance(activity, "1");
        }

    }


    // 拉起授权页
    private static void openLoginActivity() {
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // Going by the log text, 1000 means the page opened; any other code falls back to
                // the phone login screen.
                if (1000 == code) {
                    loadDialog.dismiss();
                    LogE.LogE("拉起授权页成功： _code==" + code + "   _result==" + result);
                } else {
                    loadDialog.dismiss();
                    AT_Phone_Activity.newInstance(activity, "1");
                    LogE.LogE("拉起授权页失败： _code==" + code + "   _result==" + result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Per the logged messages, 1011 is the user backing out and 1000 a token obtained;
                // only 1000 reaches onOneKeyLoginSuccess.
                if (1011 == code) {
                    LogE.LogE("用户点击授权页返回： _code==" + code + "   _result==" + result);
                    return;
                } else if (1000 == code) {
                    LogE.LogE("用户点击登录获取token成功AAA： _code==" + code + "   _result==" + result);
                    LogE.LogE("用户点击登录获取token成功BBB： _code==" + code + "   _result==" + result);
                } else {
                    LogE.LogE("用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                    return;
                }
                onOneKeyLoginSuccess(code, result, System.currentTimeMillis());
            }
        });
    }

    private static void onOneKeyLoginSuccess(int code, String result, final long time) {
        LogE.LogE("登录成功");
        LogE.LogE("一键登录成功返回 " + result);
        Gson gson = new Gson();
        // Only the token from the parsed result is forwarded.
        One_Token_Entry one_token_entry = gson.fromJson(result, One_Token_Entry.class);
        Api_passLogin(one_token_entry.getToken());
    }


    public static void Api_passLogin(final String _token) {
        final HashMap<String, String> map = new HashMap<>();
        // key16 gets a fresh value from Utils.getRandomValue on every call; registerSource and
        // deviceCode are fixed to "android".
        map.put("key16", Utils.getRandomValue());
        map.put("phoneChannelCode", Utils.getFlavor(App.getIntance()));
        map.put("registerSource", "android");
        map.put("deviceCode", "android");
        map.put("token", _token);
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/customer/passLogin", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                at_login_entry = gson.fromJson(response.toString(), AT_Login_Entry.class);
                // Appending "" turns a null field into the stored text "null" rather than null.
                App.editor.putString("face", at_login_entry.getData().getBaseInfo().getFace() + "");
                App.editor.putString("phone", at_login_entry.getData().getBaseInfo().getPhone() + "");
                App.editor.putString("idCard", at_login_entry.getData().getBaseInfo().getIdCard() + "");
                App.editor.putString("nickName", at_login_entry.getData().getBaseInfo().getNickName() + "");
                App.editor.putString("accessToken", at_login_entry.getData().getBaseInfo().getAccessToken() + "");
                App.editor.putString("custName", at_login_entry.getData().getBaseInfo().getCustName() + "");
                App.editor.commit();
                Constant.isLogin = 1;
                Constant.registerSource = at_login_entry.getData().getBaseInfo().getRegisterSource();
                // realCertify is "11" only when all four certify fields equal "11"; three at "11"
                // and contactCertify at anything else gives "00".
                if ("11".equals(at_login_entry.getData().getCertifyInfo().getRealCertify())
                        && "11".equals(at_login_entry.getData().getCertifyInfo().getFaceCertify())
                        && "11".equals(at_login_entry.getData().getCertifyInfo().getBankcardCertify())
                        && "11".equals(at_login_entry.getData().getCertifyInfo().getContactCertify())
                        ) {
                    Constant.realCertify = "11";
                } else {
                    Constant.realCertify = "00";
                }
                Constant.Mian = 1;
                Constant.Home_ShuaXin = true;
                // These calls hide the SDK loading indicator, close the authorization page and
                // remove all SDK listeners, so each Loginit registers new ones through
                // openLoginActivity.
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                OneKeyLoginManager.getInstance().finishAuthActivity();
                OneKeyLoginManager.getInstance().removeAllListener();
            }

            @Override
            public void Errordata(String data) {
                // Only logs, so on this path the authorization page stays open and no flags
                // change.
                LogE.LogE("请求失败");
            }
        });
    }
}
