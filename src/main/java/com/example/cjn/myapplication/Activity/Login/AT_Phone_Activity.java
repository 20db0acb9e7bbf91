/*
 * Shows a phone-number entry screen that checks the number as it is typed. On confirm it asks the
 * server whether the number is registered and then opens the sign-in or the registration screen.
 * newInstance starts it with the login_my_phone extra, which initView reads before phone()
 * installs the text watcher. Each edit sets isphone, denglu restyles the confirm button from it,
 * and onclick sends the request only while isphone is true. The typed number and login_my_phone
 * are both passed on to whichever screen opens next.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Phone_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.RSA.AESUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/*
 * 输入手机号码
 *
 * */
public class AT_Phone_Activity extends BaseActivity {
    /**
     * Set in initView. It keeps the most recently created instance reachable until that instance
     * is destroyed.
     */
    public static AT_Phone_Activity at_phone_activity;
    @BindView(R.id.at_phone_clear)
    RelativeLayout at_phone_clear;
    @BindView(R.id.at_login_phone_et)
    EditText at_login_phone_et;
    @BindView(R.id.at_login)
    TextView at_login;
    @BindView(R.id.at_phone_time)
    TextView at_phone_time;
    /**
     * Filled from the launch extra in initView and passed unchanged to the sign-in or registration
     * screen.
     */
    String login_my_phone = "";
    /**
     * The text watcher writes this on every edit, and denglu and onclick read it; it starts false,
     * so confirm does nothing until a matching number is typed.
     */
    public boolean isphone = false;
    /**
     * Replaced by each parsed server reply, success or error.
     */
    AT_Phone_Entry phone_entry = new AT_Phone_Entry();


    /**
     * initView reads this extra back; an intent with no extras makes getExtras() return null
     * there.
     */
    public static void newInstance(Context context, String login_my_phone) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_Phone_Activity.class);
        bundle.putString("login_my_phone", login_my_phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .fitsSystemWindows(true)  //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色，还有一些重载方法
                .statusBarColor(R.color.cffffff)   //状态栏颜色
                .init();
        at_phone_activity = this;
        // Relies on the intent built by newInstance; opening the screen without that extra breaks
        // here.
        login_my_phone = getIntent().getExtras().getString("login_my_phone");
        LogE.LogE("传过来参数" + login_my_phone);
        // Concatenating with "" turns the value from Utils.dataTime into text for the label.
        at_phone_time.setText("" + Utils.dataTime());
        phone();
    }

    public void phone() {
        at_login_phone_et.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @SuppressLint("WrongConstant")
            @Override
            public void afterTextChanged(Editable editable) {
                //手机号码输入
                if (editable.length() > 0) {
                    // The clear button shows only while the field holds at least one character.
                    at_phone_clear.setVisibility(View.VISIBLE);
                } else {
                    at_phone_clear.setVisibility(View.INVISIBLE);
                }
                LogE.LogAllE("输入监听" + editable.length());
                LogE.LogAllE("是否是手机号" + Utils.isMobileNum(editable.toString()));
                // Both branches end in denglu, so the button's look follows isphone after every
                // edit, including a clear to empty text.
                if (Utils.isMobileNum(editable.toString())) {
                    isphone = true;
                    denglu();
                } else {
                    isphone = false;
                    denglu();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void denglu() {
        if (isphone == false) {
            LogE.LogE("手机号不正确");
            at_login.setBackground(getResources().getDrawable(R.drawable.at_login1, null));
        } else {
            at_login.setBackground(getResources().getDrawable(R.drawable.at_login2, null));
        }

    }


    @OnClick({R.id.at_title_back, R.id.at_login, R.id.at_phone_clear})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_login:
                // A tap while the number fails the check does nothing; isMobileNum checked the
                // untrimmed text, while the trimmed text is what gets sent.
                if (isphone) {
                    Api_usernameIsExist(at_login_phone_et.getText().toString().trim());
                }

                break;
            case R.id.at_phone_clear:
                // Setting empty text fires afterTextChanged, which hides the clear button and
                // evaluates isphone again.
                at_login_phone_et.setText("");
                break;
        }

    }

   /* phone 	是 手机号
    key16*/

    public void Api_usernameIsExist(String etphone) {
        // Every callback below dismisses this dialog before doing anything else, so it closes on
        // each outcome.
        ShowLoadDialog();
        Map<String, String> params = new HashMap<>();
        // key16 from Utils.getRandomValue goes into the form parameters next to the phone number.
        String key16 = Utils.getRandomValue();
        AESUtil.encrypt(etphone, key16);//手机号
        params.put("key16", key16);
        params.put("phone", etphone + "");
        OkhttpUtil.okHttpPost("https://mall.example/shopApi/passport/usernameIsExist", params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure only closes the dialog and leaves the user on this screen.
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                phone_entry = gson.fromJson(response.toString(), AT_Phone_Entry.class);
                // The reply must hold a data object; a true flag opens sign-in, and a false one
                // opens registration.
                if (phone_entry.getData().isFlag()) {
/*                    已注册*/
                    AT_SignIn_Activity.newInstance(AT_Phone_Activity.this, etphone, login_my_phone);
                } else {
/*                    未注册*/
                    AT_Register_Activity.newInstance(AT_Phone_Activity.this, etphone, login_my_phone);
                }
            }

            @Override
            public void Errordata(String data) {
                DismissLoadDialog();
                Gson gson = new Gson();
                phone_entry = gson.fromJson(data.toString(), AT_Phone_Entry.class);
                // Only code "9999" leads to registration; any other error reply just closes the
                // dialog.
                if (phone_entry.getCode().equals("9999")) {
/*                    未注册*/
                    AT_Register_Activity.newInstance(AT_Phone_Activity.this, etphone, login_my_phone);

                }
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.at_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁后不再由静态引用持有
        if (at_phone_activity == this) {
            at_phone_activity = null;
        }
    }
}
