/*
 * Verification-code login screen: it shows the phone number passed in through newInstance, asks
 * the server for a code, runs a 60-second resend countdown, and posts the phone and code to the
 * login endpoint once the code field holds six characters. A TextWatcher keeps ispass in step with
 * the input length, and the shared click handler checks ispass and timeok before calling Api_login
 * or Api_Code. A successful login writes the returned profile fields through App.editor and sets
 * static Constant flags chosen by login_my_phone. It then closes the phone-entry page, the one-key
 * login page and this screen.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 登录页面
 */

public class AT_SignIn_Activity extends BaseActivity {
    String phone = "";
    /**
     * Compared with "1" and "loan" after a successful login; any other value sets neither page
     * flag.
     */
    String login_my_phone = "";//资产的通过手机号登录的时候，资产页面需要刷新，
    /**
     * Set only by the TextWatcher. It is true exactly when the code field holds six characters,
     * and the login tap is refused while it is false.
     */
    public boolean  ispass = false;
    /**
     * Cleared by jishi60 and set back to true when the countdown passes zero or in onDestroy;
     * while it is false, taps on the code button send no request.
     */
    boolean timeok =true;          //倒计时是否结束的标记
    @BindView(R.id.at_login_password_et)
    EditText at_login_password_et; //验证码

    @BindView(R.id.at_phone)
    TextView at_phone;          //手机号

    @BindView(R.id.at_login)
    TextView at_login;       //登录按钮

    @BindView(R.id.at_login_code)
    TextView at_login_code;   //倒计时

    @BindView(R.id.at_phone_time)
    TextView at_phone_time;

    /**
     * Replaced by the parsed body of each successful login response.
     */
    public AT_Login_Entry at_login_entry = new AT_Login_Entry();
    /**
     * Overwritten by the error payload of either request.
     */
    ErrorBean  errorBean = new ErrorBean();

    /**
     * Packs both values under the keys that initView reads back from the intent extras.
     */
    public static void newInstance(Context context,String phone,String login_my_phone) {//phone  手机号      login_my_phone  区分资产页面和loan页面
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_SignIn_Activity.class);
        bundle.putString("phone",phone);
        bundle.putString("login_my_phone",login_my_phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The countdown timer and its task are non-null only while a countdown runs; they are cleared
     * when it ends or when the activity is destroyed.
     */
    private Timer timer1;
    private TimerTask timerTask;
    @Override
    public int getLayoutId() {
        return R.layout.at_sign_in;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)//解决状态栏和布局重叠问题
                .statusBarColor(R.color.cffffff)//状态栏颜色，不写默认透明色
                .init();
        phone = getIntent().getExtras().getString("phone");
        login_my_phone = getIntent().getExtras().getString("login_my_phone");
        // Concatenating with "" turns a missing phone extra into the text "null" instead of
        // passing null.
        at_phone.setText(""+phone);
        // Registers the length watcher, so ispass stays false until the user edits the field.
        phone();
    }

    public void phone(){
        at_login_password_et.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                LogE.LogAllE("输入监听"+s.length());
                // Example: typing the sixth digit makes ispass true; deleting one, or typing a
                // seventh, makes it false again.
                if(s.length()==6){
                    ispass =true;
                }
                else{
                    ispass =false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }



    /**
     * One handler serves the back, login and code views; the binding class wraps each in a
     * debouncing listener.
     */
    @OnClick({R.id.at_login_code, R.id.at_title_back,R.id.at_login})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.at_title_back://返回
                finish();
                break;
            case R.id.at_login://登录
                if(ispass){
                    Api_login(phone,at_login_password_et.getText().toString().trim());
                }else{
                    AT_Toast.AT_Toast("请输入正确的验证码");
                }
                break;
            case R.id.at_login_code://倒计时
                // When timeok is false the tap only logs, and no request goes out until the
                // countdown finishes.
                if(timeok){
                    LogE.LogE("60秒一次点击");
                    // The countdown starts only after the server accepts this request, so a failed
                    // request leaves the button usable.
                    Api_Code(phone);
                }
                LogE.LogE("点击生效");
                break;
        }
    }

    /**
     * Locks the code button and schedules a tick every 1000 ms, starting at once. Each tick posts
     * to the UI thread because Timer runs its tasks on its own background thread.
     */
    public void jishi60() { //60秒倒计时
        timeok =false;
        timer1 = new Timer();
        timerTask = new TimerTask() {
            // Counts from 60 down to 0, so the label shows 61 values, one per second, and the
            // reset happens on the tick after 0 is shown, when cnt is -1.
            long cnt = 60;
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(cnt>=0){
                                // The post-decrement shows the current value, then lowers it for
                                // the next tick.
                                at_login_code.setText(cnt-- + "秒后重新获取");
                                at_login_code.setTextColor(ContextCompat.getColor(AT_SignIn_Activity.this, R.color.c999999));
                            }else{
                                timeok = true;
                                at_login_code.setText("获取验证码");
                                at_login_code.setTextColor(ContextCompat.getColor(AT_SignIn_Activity.this, R.color.c666666));

                                // Cancelling both stops further ticks, and nulling them tells
                                // onDestroy that nothing is left to cancel.
                                timerTask.cancel();
                                timer1.cancel();
                                timerTask = null;
                                timer1 = null;


                            }
                        } catch (Exception e) {
                            // An exception in a tick is logged and swallowed rather than thrown on
                            // the UI thread.
                            LogE.LogE("看看这个Exception：  "+e);
                        }
                    }
                });
            }
        };
        timer1.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a running countdown so its task posts no more label updates after the screen is
        // gone.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        timeok =true;
        at_login_code.setText("获取验证码");
        at_login_code.setTextColor(ContextCompat.getColor(AT_SignIn_Activity.this, R.color.c666666));

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    //登录
    public void Api_login(final String phone, String authCode) {
        LogE.LogE("走了吗");
        // Every callback branch below dismisses this dialog first.
        ShowLoadDialog();
        Map<String, String> params = new HashMap<>();
        // A fresh random key is made for each request and sent as key16.
        String key =Utils.getRandomValue();
        AESUtil.encrypt(phone,key);
        params.put("key16", key);
        params.put("authType", "login");
        params.put("phone", "" + phone);
        params.put("authCode", "" + authCode);
        params.put("phoneChannelCode", ""+ Utils.getFlavor(this));
        params.put("registerSource","android");

        // onFailure only hides the dialog, so a network failure shows the user no message.
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/customer/login", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                //请求失败
                DismissLoadDialog();

            }

            @Override
            public void onResponse(String response) {
                //请求成功
                DismissLoadDialog();
                Gson gson = new Gson();
                // The getter chains below assume that data, baseInfo and certifyInfo are all
                // present in the response.
                at_login_entry = gson.fromJson(response.toString(),AT_Login_Entry.class);
                // Each value gets a "" prefix, so a null field is stored as the text "null";
                // commit writes all six values at once, before any flag is set.
                App.editor.putString("face",""+at_login_entry.getData().getBaseInfo().getFace());
                App.editor.putString("phone",""+at_login_entry.getData().getBaseInfo().getPhone());
                App.editor.putString("idCard",""+at_login_entry.getData().getBaseInfo().getIdCard());
                App.editor.putString("nickName",""+at_login_entry.getData().getBaseInfo().getNickName());
                App.editor.putString("accessToken",""+at_login_entry.getData().getBaseInfo().getAccessToken());
                App.editor.putString("custName",""+at_login_entry.getData().getBaseInfo().getCustName());
                App.editor.commit();
                // Example: opened with "1", login sets login_my and Mian to 1; opened with "loan",
                // it sets login_loan and Mian. Either way Home_ShuaXin and isLogin are set next.
                if(login_my_phone.equals("1")){
                    Constant.login_my = 1;                //需要刷新资产页面
                    Constant.Mian = 1;
                }
                if(login_my_phone.equals("loan")){
                    Constant.login_loan =1;
                    Constant.Mian = 1;
                }

                Constant.Home_ShuaXin = true;
                Constant.isLogin = 1;
                Constant.registerSource = at_login_entry.getData().getBaseInfo().getRegisterSource();
                // realCertify becomes "11" only when all four certify fields equal "11"; if any
                // field differs or is null it becomes "00". Putting the literal first keeps a null
                // field from throwing.
                if("11".equals(at_login_entry.getData().getCertifyInfo().getRealCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getFaceCertify()) &&
                        "11".equals(at_login_entry.getData().getCertifyInfo().getBankcardCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getContactCertify())){
                    Constant.realCertify = "11";
                }else{
                    Constant.realCertify = "00";
                }

                LogE.LogE("Constant.realCertify: "+Constant.realCertify);
                // This finishes the phone-entry screen through its static instance, then closes
                // the one-key login page and drops its listeners before this page closes.
                if (AT_Phone_Activity.at_phone_activity != null) {
                    AT_Phone_Activity.at_phone_activity.finish();
                }
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                OneKeyLoginManager.getInstance().finishAuthActivity();
                OneKeyLoginManager.getInstance().removeAllListener();
                finish();
            }

            @Override
            public void Errordata(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                errorBean = gson.fromJson(response.toString(),ErrorBean.class);
                // Only codes 4005 and 9999 show a toast: 4005 shows the server's message and 9999
                // a fixed wrong-code text. Any other code only hides the dialog.
                if(errorBean.getCode().equals("4005")){
                    AT_Toast.AT_Toast(""+errorBean.getMsg());
                }
                if(errorBean.getCode().equals("9999")){
                    AT_Toast.AT_Toast("验证码有误，请重新输入");
                }
            }
        });
    }

    //获取验证码
    public void Api_Code(final String phone) {
        // Sends the same key16, authType and phone fields as login, but no code, channel or
        // source.
        ShowLoadDialog();
        Map<String, String> params = new HashMap<>();
        String key =Utils.getRandomValue();
        AESUtil.encrypt(phone,key);
        params.put("key16", key);
        params.put("authType", "login");
        params.put("phone", "" + phone);
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/public/authCode", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                //请求失败
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                //请求成功
                DismissLoadDialog();
                // The countdown starts only here, on success, and locks the code button for a
                // little over 60 seconds.
                jishi60();

            }

            @Override
            public void Errordata(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                errorBean = gson.fromJson(response.toString(),ErrorBean.class);
                // Only 4005 shows a toast here; no countdown starts, so the user can try again at
                // once.
                if(errorBean.getCode().equals("4005")){
                    AT_Toast.AT_Toast(""+errorBean.getMsg());
                }
            }
        });
    }

}
