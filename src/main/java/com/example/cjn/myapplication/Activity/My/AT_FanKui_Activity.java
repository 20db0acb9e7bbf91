/*
 * Runs the feedback screen, where the user types a message and submits it to the server's opinion
 * endpoint. Each text change updates a character counter and the isclick flag, which gates the
 * submit button and swaps its background. A keyboard-visibility listener keeps isshow in step, so
 * back and submit hide the keyboard only when it is up. Input passes a character filter and a
 * 200-character cap. Api_opinion shows a loading dialog and posts the trimmed text with a random
 * value and the version name. On success it closes the screen three seconds later.
 */
package com.example.cjn.myapplication.Activity.My;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.KeyBoardShowListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 意见反馈
 */

public class AT_FanKui_Activity extends BaseActivity {

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_my_fankui)
    TextView at_my_fankui;
    @BindView(R.id.tv_num)
    TextView tvNumber;
    @BindView(R.id.et_input_message)
    EditText messageTextView;
    private InputMethodManager imm;
    /**
     * Submit is enabled only when the length lies in the range minNumber to maxNumber, both ends
     * inclusive. For example, 4 characters leave it off, while 5 or 200 characters turn it on.
     */
    private int minNumber = 5;
    private int maxNumber = 200;
    /**
     * isclick mirrors the length range check, and isshow mirrors keyboard visibility as reported
     * by KeyBoardShowListener.
     */
    public boolean isclick = false;
    public boolean isshow = false;

    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_FanKui_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_my_fankui;
    }


    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_my_fankui);
        initAll();
    }


    /**
     * The field starts unfocused with a hidden cursor. Tapping the field turns focus and cursor
     * on, and the keyboard closing turns them off again.
     */
    @SuppressLint("WrongConstant")
    public void initAll(){
        messageTextView.clearFocus();
        messageTextView.setCursorVisible(false);
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                // When the keyboard hides, focus and cursor are dropped so the field looks idle
                // until it is tapped again.
                if (isVisible){
                    isshow=true;
                    LogE.LogCs("111");
                }else {
                    LogE.LogCs("222");
                    isshow=false;
                    messageTextView.clearFocus();
                    messageTextView.setCursorVisible(false);
                }
            }
        }, this);

        messageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageTextView.requestFocus();
                messageTextView.setFocusableInTouchMode(true);
                messageTextView.setFocusable(true);
                messageTextView.setCursorVisible(true);

            }
        });
        messageTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable editable) {

                // The counter and the range check use the raw length, spaces included, while the
                // request sends trimmed text. For example, "  abc  " counts 7, enables submit and
                // sends "abc".
                tvNumber.setText(editable.length()+"");
                if (editable.length()>=minNumber&&editable.length()<=maxNumber){
                    isclick=true;
                    // The two-argument getDrawable is an API 21 call, and NewApi lint is
                    // suppressed for it.
                    at_my_fankui.setBackground(getResources().getDrawable(R.drawable.at_c006cff_5dp, null));
                }else {
                    isclick=false;
                    at_my_fankui.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
                }

            }


        });
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 创建一个可以禁止特殊字符的过滤器
        InputFilter filter = new InputFilter() {
            // The pattern is compiled once per filter instance, not on every keystroke.
            Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                {
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.find()) {
                        return null;
                    } else {
                        return "";
                    }
                }
            }
        };

        // 给editText 设置过滤器
        messageTextView.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(200)});



    }

    @Override
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back,R.id.at_my_fankui})
    public void onclick(View view){
        switch (view.getId()){

            case R.id.at_title_back:
                // Without braces, the if guards only hideInput, and finish runs in both cases.
                if (isshow)
                hideInput();
                finish();
                break;
            case R.id.at_my_fankui:
                // A tap while the length is outside 5–200 does nothing and shows no message.
                if (isclick){
                    if (isshow)
                        hideInput();
                    Api_opinion();
                }

                break;
        }
    }

    /**
     * @desciption 提交意见反馈
     */
    public void Api_opinion() {
        // Each of the three callbacks below dismisses the loading dialog.
        ShowLoadDialog();
        HashMap<String, String> param = new HashMap<>();
        // A fresh value from Utils.getRandomValue is sent with every request under the key
        // "key16".
        param.put("key16", Utils.getRandomValue());
        param.put("content",""+messageTextView.getText().toString().trim());
        param.put("versionCode", "" + Utils.getVerName(this));
        OkhttpUtil.okHttpPost("https://www.app.example/shopApi/appconfig/opinion", param, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Both failure paths close the dialog and are told (error data by the network
                // layer's toast); the text stays so the user can retry.
                DismissLoadDialog();
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
            }
            @Override
            public void onResponse(String success) {
                DismissLoadDialog();
                AT_Toast.AT_Toast("提交成功");
                // Timer runs on a background thread; finish is called from it three seconds after
                // the toast, and the timer's thread then ends.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                        timer.cancel();
                    }
                }, 3000);
            }
            @Override
            public void Errordata(String mas) {
                DismissLoadDialog();
            }
        });
    }

}
