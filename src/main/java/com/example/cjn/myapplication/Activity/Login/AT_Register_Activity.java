/*
 * Implements a verification-code login screen for a phone number that arrives through the
 * launching intent. initView reads the extras, shows the phone, installs the input and checkbox
 * listeners, and builds the clickable agreement text. The login button calls Api_login only when
 * the code field holds exactly six characters and the agreement box is checked. The code button
 * calls Api_Code, whose success starts a 60-second countdown that blocks new requests through the
 * shared timeok flag until it ends or the activity is destroyed. A successful login stores the
 * profile in App.editor, sets Constant flags and opens AT_Log_OK_Activity.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_Login_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.RSA.AESUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class AT_Register_Activity extends BaseActivity {
    /**
     * Both are filled from the intent extras in initView; phone is shown on screen and sent
     * unchanged to both server calls.
     */
    String phone = "";
    String login_my_phone="";
    @BindView(R.id.at_login_password_et)
    EditText at_login_password_et;
    @BindView(R.id.at_login_code)
    TextView at_login_code;
    @BindView(R.id.at_login)
    TextView at_login;
    @BindView(R.id.at_phone)
    TextView at_phone;
    @BindView(R.id.at_login_chebox)
    CheckBox at_login_chebox;
    /**
     * ispass is true only while the code field holds exactly six characters, and ischock mirrors
     * the agreement checkbox; onclick needs both before it logs in.
     */
    public boolean ispass = false;
    public boolean ischock = false;
    public boolean isall = false;
    public boolean isphone = false;
    @BindView(R.id.at_xieyi_rl)
    RelativeLayout at_xieyi_rl;
    @BindView(R.id.at_xieyi_tv)
    TextView at_xieyi_tv;

    /**
     * 手机号验证码登录实体
     */
    public AT_Login_Entry at_login_entry = new AT_Login_Entry();
    /**
     * 全局异常实体
     */
    ErrorBean errorBean = new ErrorBean();

    /**
     * 打开验证码登录页面
     *
     * @param context        启动页面的上下文
     * @param phone          手机号
     * @param login_my_phone 登录来源标记
     */
    public static void newInstance(Context context, String phone,String login_my_phone) {
        // These keys must match the ones initView reads back, or it gets null values.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Register_Activity.class);
        bundle.putString("phone", phone);
        bundle.putString("login_my_phone", login_my_phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_register;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)//解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                .statusBarColor(R.color.cffffff)
                .init();

        // getExtras() is dereferenced directly, so the activity has to be started through
        // newInstance or with an equivalent bundle.
        phone = getIntent().getExtras().getString("phone");
        login_my_phone = getIntent().getExtras().getString("login_my_phone");
        at_phone.setText(phone + "");
        // Listeners are attached in initView so the flags track input from the first keystroke.
        phone();
        XieYi();
    }

    public void XieYi() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The two link spans below are placed by character offsets into this exact string, so any
        // change to its wording needs both offset computations rechecked.
        String str_all = "我已阅读并同意《服务协议》和《隐私保护政策》";
        ssb.append(str_all);
        String str_title = "《服务协议》";
        // In the 22-character text, "《服务协议》" starts at index 7, so the span covers [7, 13), the
        // six characters including both brackets.
        int index = str_all.indexOf(str_title);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle b = new Bundle();
                b.putString("url", "https://www.lender.example/contract/agreement/serviceAgreement.html");
                b.putString("title", "样例应用用户服务协议");
                Intent intent = new Intent(AT_Register_Activity.this, AT_Web_Activity.class);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Each span colours its own text and drops the default link underline.
                ds.setColor(getResources().getColor(R.color.c006CFF));
                ds.setUnderlineText(false);
            }

        }, index, index + str_title.length(), 0);

        String str_title1 = "《隐私保护政策》";
        // The privacy span is placed after the last "和" (index 13), so it covers [14, 22), which
        // runs to the end of the text.
        int index1 = str_all.lastIndexOf("和");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle b = new Bundle();
                b.putString("url", "https://www.lender.example/contract/agreement/privacyPolicy.html");
                b.putString("title", "样例应用用户隐私保护政策");
                Intent intent = new Intent(AT_Register_Activity.this, AT_Web_Activity.class);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c006CFF));
                ds.setUnderlineText(false);
            }

        }, index1 + 1, index1 + 1 + str_title1.length(), 0);
        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod, and the
        // transparent highlight stops a coloured block flashing over the link on tap.
        at_xieyi_tv.setMovementMethod(LinkMovementMethod.getInstance());        //开始响应点击事件
        at_xieyi_tv.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        at_xieyi_tv.setText(ssb, TextView.BufferType.SPANNABLE);         //设置给TextView

    }


    public void phone() {
        at_login_password_et.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                LogE.LogAllE("输入监听" + s.length());
                // The untrimmed length is checked, so spaces count toward the six characters.
                if (s.length() == 6) {
                    ispass = true;
                } else {
                    ispass = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
        });

        at_login_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ischock = true;
                   // INVISIBLE keeps the layout space, so the screen does not shift when the
                   // checkbox changes.
                   at_xieyi_rl.setVisibility(View.INVISIBLE);
                } else {
                    ischock = false;
               at_xieyi_rl.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @OnClick({R.id.at_title_back, R.id.at_login, R.id.at_login_code})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_login:
                // The code length is checked before the agreement, so when both fail the user sees
                // only the code-length toast.
                if (ispass) {
                    if (ischock) {
                        Api_login(phone, at_login_password_et.getText().toString().trim());
                    } else {
                        AT_Toast.AT_Toast("请阅读并同意相关协议");
                    }

                } else {
                    AT_Toast.AT_Toast("验证码有误，请重新输入");
                }
                break;
            case R.id.at_login_code:
                // timeok is false only while the countdown started after a successful code request
                // is running, so taps in that period do nothing.
                if (timeok) {
                    LogE.LogE("60秒一次点击");
                    Api_Code(phone);
                }
                break;
        }
    }

    public void Api_login(String phone, String code) {
        LogE.LogE("走了吗");
        ShowLoadDialog();

        HashMap<String, String> paramsMap = new HashMap<>();
        // Each request gets a fresh random key, sent as key16 next to the plain phone number.
        String KEY = Utils.getRandomValue();//密钥

        AESUtil.encrypt(phone, KEY);//电话号加密
        paramsMap.put("key16", KEY);
        paramsMap.put("authType", "login");
        paramsMap.put("phone", phone + "");
        paramsMap.put("authCode", code + "");
        paramsMap.put("phoneChannelCode", Utils.getFlavor(AT_Register_Activity.this) + "");
        paramsMap.put("registerSource", "android");

        // A network failure only closes the loading dialog and shows the user no message.
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/customer/login", paramsMap,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        DismissLoadDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        DismissLoadDialog();
                        Gson gson = new Gson();
                        // The chain below assumes data and baseInfo are present in every
                        // successful response.
                        at_login_entry = gson.fromJson(response.toString(), AT_Login_Entry.class);
                        App.editor.putString("face", at_login_entry.getData().getBaseInfo().getFace() + "");
                        App.editor.putString("phone", at_login_entry.getData().getBaseInfo().getPhone() + "");
                        App.editor.putString("idCard", at_login_entry.getData().getBaseInfo().getIdCard() + "");
                        App.editor.putString("nickName", at_login_entry.getData().getBaseInfo().getNickName() + "");
                        App.editor.putString("accessToken", at_login_entry.getData().getBaseInfo().getAccessToken() + "");
                        App.editor.putString("custName", at_login_entry.getData().getBaseInfo().getCustName() + "");
                        // commit() writes synchronously, so the stored token and profile are on
                        // disk before the next screen opens.
                        App.editor.commit();

                        // login_my_phone marks where the login started: "1" sets isLogin and
                        // login_my, "loan" sets login_loan, and both set Mian. Any other value sets
                        // neither flag.
                        if (login_my_phone.equals("1")){
                            Constant.isLogin = 1;
                            Constant.login_my = 1;
                            Constant.Mian = 1;
                        }
                        if (login_my_phone.equals("loan")){
                            Constant.login_loan = 1;
                            Constant.Mian = 1;
                        }

                        //  首页刷新一次
                        Constant.Home_ShuaXin = true;
                        Constant.registerSource = at_login_entry.getData().getBaseInfo().getRegisterSource();
                        // The literal is on the left, so a null field counts as not certified; for
                        // example, three "11" values with contactCertify "00" give realCertify
                        // "00".
                        if ("11".equals(at_login_entry.getData().getCertifyInfo().getRealCertify()) &&
                                "11".equals(at_login_entry.getData().getCertifyInfo().getFaceCertify()) &&
                                "11".equals(at_login_entry.getData().getCertifyInfo().getBankcardCertify()) &&
                                "11".equals(at_login_entry.getData().getCertifyInfo().getContactCertify())
                        ) {
                            Constant.realCertify = "11";
                        } else {
                            Constant.realCertify = "00";
                        }

                        // This screen is not finished here, so it stays on the back stack under
                        // the success screen.
                        AT_Log_OK_Activity.newInstance(AT_Register_Activity.this);

                    }

                    @Override
                    public void Errordata(String errorData) {
                        DismissLoadDialog();
                        Gson gson = new Gson();
                        errorBean = gson.fromJson(errorData.toString(), ErrorBean.class);
                        // Only code 4005 shows the server's message and 9999 shows a fixed
                        // wrong-code text; any other error code just closes the dialog.
                        if (errorBean.getCode().equals("4005")) {

                            AT_Toast.AT_Toast(errorBean.getMsg() + "");
                        }
                        if (errorBean.getCode().equals("9999")) {

                            AT_Toast.AT_Toast("验证码有误，请重新输入");
                        }

                    }

                });
    }

    /**
     * Shared by jishi60, its own cancel branch and onDestroy; null means no countdown is running.
     */
    private Timer timer1;
    private TimerTask timerTask;

    public void Api_Code(String phone) {
        ShowLoadDialog();

        HashMap<String, String> paramsMap = new HashMap<>();
        String KEY = Utils.getRandomValue();//密钥

        AESUtil.encrypt(phone, KEY);//电话号加密
        paramsMap.put("key16", KEY);
        paramsMap.put("authType", "login");
        paramsMap.put("phone", phone + "");

        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/public/authCode", paramsMap,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        DismissLoadDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        DismissLoadDialog();
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the code button usable at once.
                        jishi60();
                    }

                    @Override
                    public void Errordata(String errorData) {
                        DismissLoadDialog();
                    }

                });
    }

    /*
 *计时器
 */
    boolean timeok = true;

    public void jishi60() {
        timeok = false;
        timer1 = new Timer();
        timerTask = new TimerTask() {
            // cnt starts at 60 and drops once per tick: ticks 1 to 61 show 60 down to 0, and tick
            // 62, about 61 seconds after the start, restores the button.
            long cnt = 60;

            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the view updates are
                // posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (cnt >= 0) {
                                at_login_code.setText(cnt-- + "秒后重新获取");
                                at_login_code.setTextColor(ContextCompat.getColor(AT_Register_Activity.this, R.color.c999999));
                            } else {
                                timeok = true;
                                at_login_code.setText("获取验证码");
                                at_login_code.setTextColor(ContextCompat.getColor(AT_Register_Activity.this, R.color.c666666));
                                // Both are cancelled and nulled so onDestroy finds nothing left to
                                // stop and a later jishi60 creates new ones.
                                timerTask.cancel();
                                timer1.cancel();
                                timerTask = null;
                                timer1 = null;
                            }
                        } catch (Exception e) {
                            LogE.LogE("看看这个Exception：  " + e);
                        }

                    }
                });
            }
        };
        // A zero delay shows the first label at once, then the task repeats every 1000 ms.
        timer1.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from touching views after the activity is gone.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        // Resets the button state and label the same way the countdown's final tick does.
        timeok = true;
        at_login_code.setText("获取验证码");
        at_login_code.setTextColor(ContextCompat.getColor(AT_Register_Activity.this, R.color.c666666));
    }
}
