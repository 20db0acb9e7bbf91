/*
 * Login screen that uses a phone number and a verification code. Two text watchers and the
 * agreement checkbox each set one flag and call denglu, which recomputes isall and swaps the login
 * button background. The login click sends the request only when isall is true. The code button
 * posts the phone number and starts jishi60, a countdown that blocks new requests through timeok
 * until it ends or onPause resets it. A login response is parsed, six profile fields go into
 * App.editor, and AT_PhotoID_Activity opens.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.ShouXin.AT_PhotoID_Activity;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Login_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.RSA.AESUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class AT_Longin_Activity extends BaseActivity {


    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_login_phone_et)
    EditText at_login_phone_et;
    @BindView(R.id.at_login_password_et)
    EditText at_login_password_et;
    @BindView(R.id.at_login_code)
    TextView at_login_code;
    @BindView(R.id.at_login_chebox)
    CheckBox at_login_chebox;
    @BindView(R.id.at_login)
    TextView at_login;
    /**
     * Both are non-null only while a countdown runs. Its final tick and onPause cancel and null
     * them.
     */
    private TimerTask timerTask;
    private Timer timer1;

    /**
     * Readiness flags: isphone means a valid mobile number, ispass a six-character code and
     * ischock a ticked agreement. isall is true only after denglu finds all three set.
     */
    public boolean isphone = false;
    public boolean ispass = false;
    public boolean ischock = false;
    public boolean isall = false;
    public AT_Login_Entry at_login_entry = new AT_Login_Entry();

    /**
     * 跳转方法
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Longin_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_login_title);


        phone();

    }

    /**
     * Called once from initView. Each listener only sets its own flag and calls denglu, so the
     * button state follows the latest phone, code and checkbox values.
     */
    public void phone() {
        at_login_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable editable) {
                LogE.LogAllE("输入监听" + editable.length());
                LogE.LogAllE("是否是手机号" + Utils.isMobileNum(editable.toString()));

                // Checked on every edit, so isphone follows the whole current text instead of
                // staying true once reached.
                if (Utils.isMobileNum(editable.toString())) {
                    isphone = true;
                    denglu();
                } else {
                    isphone = false;
                    denglu();

                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        at_login_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable editable) {
                LogE.LogAllE("输入监听" + editable.length());

                // Only exactly six characters count as a complete code, so five or seven both
                // clear ispass. The characters themselves are not checked.
                if (editable.length() == 6) {
                    ispass = true;
                    denglu();
                } else {
                    ispass = false;
                    denglu();
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        at_login_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ischock = true;
                    denglu();
                } else {
                    ischock = false;
                    denglu();
                }
            }
        });
    }

    /**
     * Checks the phone, then the code, then the agreement. The first one that fails logs its
     * reason, sets the at_login1 background and clears isall. Only when all three pass does the
     * button get at_login2 and isall become true. For example, a valid phone with a four-character
     * code stops at the second check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void denglu() {
        if (!isphone) {
            LogE.LogE("手机号不正确");
            at_login.setBackground(getResources().getDrawable(R.drawable.at_login1, null));
            isall = false;
            return;
        }

        if (!ispass) {
            LogE.LogE("验证码不正确");
            at_login.setBackground(getResources().getDrawable(R.drawable.at_login1, null));
            isall = false;
            return;
        }
        if (!ischock) {
            LogE.LogE("请勾选协议");
            at_login.setBackground(getResources().getDrawable(R.drawable.at_login1, null));
            isall = false;
            return;
        }
        at_login.setBackground(getResources().getDrawable(R.drawable.at_login2, null));
        isall = true;
    }

    /**
     * True when a code request may be sent. jishi60 clears it, and the end of the countdown or
     * onPause sets it back.
     */
    boolean timeok = true;

    @OnClick({R.id.at_title_back, R.id.at_login_code, R.id.at_login, R.id.at_login_chebox2, R.id.at_agreement})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_login_code:
                // Without a valid phone, only a toast appears. With one, a click during the
                // countdown does nothing but log, because timeok is false.
                if (!isphone) {
                    AT_Toast.AT_Toast("请输入一个正确的手机号");
                } else {
                    if (timeok) {
                        LogE.LogE("60秒一次点击");
                        // The countdown starts whether or not the request succeeds, and a failed
                        // request does not reset timeok.
                        jishi60();
                        Api_Code(at_login_phone_et.getText().toString());
                    }
                    LogE.LogE("点击生效");
                }
                break;
            case R.id.at_login:
                // The trimmed phone and code are sent. Clicks made before all three conditions
                // hold are ignored silently.
                if (isall) {
                    Api_login(at_login_phone_et.getText().toString().trim(),
                            at_login_password_et.getText().toString().trim());
                }
                break;
        }
    }


    /**
     * 获取验证码
     */
    public void Api_Code(String phone) {
        // Shows the loading dialog; each of the three callbacks below dismisses it.
        ShowLoadDialog();
        Map<String, String> map = new HashMap<String, String>();
        // key16 is a new random value for each request. It goes in the form with authType "login"
        // and the phone.
        String key16 = Utils.getRandomValue();
//      加密
        AESUtil.encrypt(phone, key16);

        map.put("key16", key16);
        map.put("authType", "login");
        map.put("phone", "" + phone);

        String url = "https://www.lender.example/api/public/authCode";
        // Every callback only dismisses the loading dialog, and the response body is not read.
        OkhttpUtil.okHttpPost(url, map, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();

            }

            @Override
            public void Errordata(String error) {
                DismissLoadDialog();

            }
        });

    }


    /**
     * Sends the same key16, authType and phone fields as Api_Code, plus the code, the channel from
     * Utils.getFlavor and the fixed source "android". On a response it stores the profile and
     * opens AT_PhotoID_Activity.
     */
    public void Api_login(String phone, String code) {
        LogE.LogE("走了吗");
        ShowLoadDialog();
        Map<String, String> map = new HashMap<String, String>();

        String key16 = Utils.getRandomValue();
//      加密

        AESUtil.encrypt(phone, key16);

        map.put("key16", key16);
        map.put("authType", "login");
        map.put("phone", "" + phone);
        map.put("authCode", "" + code);
        map.put("phoneChannelCode", "" + Utils.getFlavor(AT_Longin_Activity.this));
        map.put("registerSource", "android");

        String url = "https://www.lender.example/api/customer/login";
        OkhttpUtil.okHttpPost(url, map, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // The parsed body has to contain data.baseInfo, because the chained getters below
                // read six fields from it.
                at_login_entry = gson.fromJson(response.toString(), AT_Login_Entry.class);
                // Prefixing "" turns each value into a string, so a null field is stored as the
                // text "null".
                App.editor.putString("face", "" + at_login_entry.getData().getBaseInfo().getFace());
                App.editor.putString("phone", "" + at_login_entry.getData().getBaseInfo().getPhone());
                App.editor.putString("idCard", "" + at_login_entry.getData().getBaseInfo().getIdCard());
                App.editor.putString("nickName", "" + at_login_entry.getData().getBaseInfo().getNickName());
                App.editor.putString("accessToken", "" + at_login_entry.getData().getBaseInfo().getAccessToken());
                App.editor.putString("custName", "" + at_login_entry.getData().getBaseInfo().getCustName());
                // commit() writes the six values synchronously, so they are saved before the next
                // screen is started.
                App.editor.commit();

                // This screen is not finished, so going back from the next screen returns to the
                // login form.
                AT_PhotoID_Activity.newInstance(AT_Longin_Activity.this);
            }

            @Override
            public void Errordata(String error) {
                DismissLoadDialog();

            }
        });


    }


    /**
     * 计时器模块
     */
    public void jishi60() {
        timeok = false;
        timer1 = new Timer();
        /**
         * 计时器线程
         */
        timerTask = new TimerTask() {
            long cnt = 60;

            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // cnt starts at 60, so the ticks show 60 down to 0 over about a
                            // minute. The next tick, with cnt at -1, restores the button text,
                            // sets timeok and stops the timer.
                            if (cnt >= 0) {
                                at_login_code.setText(cnt-- + "秒后重新获取");
                            } else {
                                timeok = true;
                                at_login_code.setText("获取验证码");

                                //取消计时器
                                timerTask.cancel();
                                timer1.cancel();
                                //置空
                                timerTask = null;
                                timer1 = null;
                            }
                        } catch (Exception e) {
                            // Anything thrown while handling a tick is only logged.
                            LogE.LogE("看看这个Exception：  " + e);
                        }
                    }
                });
            }
        };
        timer1.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the countdown. This prevents view updates while the activity is
        // in the background, and the code button works again.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        timeok = true;
        at_login_code.setText("获取验证码");
    }


    @Override
    public int getLayoutId() {
        return R.layout.at_login;
    }
}
