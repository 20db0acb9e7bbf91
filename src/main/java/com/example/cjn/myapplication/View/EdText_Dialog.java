/*
 * Bottom-sheet dialog for entering a six-digit SMS code. It shows the masked phone number and
 * requests a code from the server on tap. A 60-second countdown then blocks repeat requests, and
 * the entered code goes to an OnTextSendListener once the confirm button is enabled. All views and
 * listeners are built in the constructor, so the label and button text use the phone and authType
 * given there. A later setPhone changes only the number sent by Api_Code. The flags timeok and
 * isedtext gate the two buttons, and dismiss resets the countdown so the dialog can be shown
 * again.
 */
package com.example.cjn.myapplication.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.RSA.AESUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class EdText_Dialog extends AppCompatDialog {

    private EditText at_bangka_yanzhengma;
    private TextView at_bangka_code;
    private TextView at_edtext_tv1;
    private TextView at_next;
    private Activity mContext;
    private Timer timer1;
    private TimerTask timerTask;
    /**
     * True while a new code may be requested; jishi60 clears it, and the end of the countdown or
     * dismiss restores it.
     */
    boolean timeok = true;
    /**
     * 软件盘管理
     */
    private InputMethodManager imm;
    private OnTextSendListener mOnTextSendListener;
    /**
     * True only while the input holds exactly six characters; the confirm button acts only when it
     * is set.
     */
    public boolean isedtext = false;
    public String phone = "";
    public String authType = "";
    ErrorBean errorBean = new ErrorBean();

    public EdText_Dialog(Activity context) {
        // Theme 0 and empty strings: the confirm button keeps its layout text and the label shows
        // no number.
        this(context, 0, "", "");
    }

    public EdText_Dialog(Activity context, int theme, String phone, String authType) {
        super(context, theme);
        this.authType = authType;
        this.phone = phone;
        mContext = context;
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        init();
        setLayout();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @SuppressLint("WrongConstant")
    private void init() {
        setContentView(R.layout.dialog_input_text_msg);

        at_next = findViewById(R.id.at_next);
        findViewById(R.id.at_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only "repay" and "loan" relabel the confirm button; any other authType keeps the
        // layout's text.
        if (authType.equals("repay")) {
            at_next.setText("确认还款");
        }
        if (authType.equals("loan")) {
            at_next.setText("确认取现");
        }
        // Hides the fourth to seventh characters: "12345678901" becomes "123****8901"; for lengths
        // 4 to 7 the end index is clamped, so "12345" becomes "123****", and 3 or fewer characters
        // stay as they are.
        StringBuilder masked = new StringBuilder(phone);
        if (masked.length() > 3) {
            masked.replace(3, 7, "****");
        }
        at_edtext_tv1 = findViewById(R.id.at_edtext_tv1);
        at_edtext_tv1.setText("短信将发送至" + masked.toString());
        at_bangka_yanzhengma = findViewById(R.id.at_bangka_yanzhengma);
        at_bangka_yanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Exactly six characters enables the confirm button and swaps its background;
                // getDrawable with a Theme argument needs API 21, hence RequiresApi.
                if (text.length() == 6) {
                    isedtext = true;
                    at_next.setBackground(mContext.getResources().getDrawable(R.drawable.at_c006cff_5dp, null));
                } else {
                    isedtext = false;
                    at_next.setBackground(mContext.getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));

                }
            }
        });

        at_bangka_code = findViewById(R.id.at_bangka_code);
        at_bangka_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a countdown runs.
                if (timeok) {
                    Api_Code(phone);
                }
            }
        });


        at_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isedtext) {
                    // Passes the trimmed code to the listener, which must be registered since
                    // there is no null check.
                    mOnTextSendListener.onNext(at_bangka_yanzhengma.getText().toString().trim());

                }
            }
        });


        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Dismisses on the first back press, not on key repeats; returning false lets the
                // default back handling run too.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dismiss();
                }

                return false;
            }
        });
    }

    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Writes the bottom-anchored, full-width, content-height attributes back to the window.
        getWindow().setAttributes(lp);

        setCancelable(true);
        // STATE_VISIBLE asks for the soft keyboard when the dialog's window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    /**
     * onNext receives the six-character code; dismiss is called from this dialog's dismiss.
     */
    public interface OnTextSendListener {
        void onNext(String data);

        void onTextSend();

        void dismiss();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Stops any running countdown so the timer no longer posts updates, then restores the
        // request button so a reopened dialog can request a code at once.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        timeok = true;
        at_bangka_code.setText("获取验证码");
        at_bangka_code.setTextColor(ContextCompat.getColor(mContext, R.color.c666666));

        // The listener is optional here, unlike in the confirm-button handler.
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }

    public void jishi60() {
        timeok = false;
        // TimerTask runs on the Timer's background thread, so every view update below is posted
        // with runOnUiThread.
        timer1 = new Timer();
        timerTask = new TimerTask() {
            // Post-decremented each tick: ticks show 60, 59 … 0 (61 ticks), and the next tick,
            // about 61 seconds after start, restores the button and stops the timer.
            long cnt = 60;

            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (cnt >= 0) {
                                at_bangka_code.setText(cnt-- + "秒后重新获取");
                                at_bangka_code.setTextColor(ContextCompat.getColor(mContext, R.color.c999999));
                            } else {
                                timeok = true;
                                at_bangka_code.setText("获取验证码");
                                at_bangka_code.setTextColor(ContextCompat.getColor(mContext, R.color.c666666));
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
        // First tick immediately, then every 1000 ms.
        timer1.schedule(timerTask, 0, 1000);
    }

    public void Api_Code(String phone) {
        HashMap<String, String> params = new HashMap<>();
        String randomValue = Utils.getRandomValue();
        AESUtil.encrypt(phone, randomValue);
        // The request sends a fresh random value as key16 with authType and the phone number.
        params.put("key16", randomValue);
        params.put("authType", "" + authType);
        params.put("phone", "" + phone);
        OkhttpUtil.okHttpPost("https://cashloan.example/api/public/authCode", params, new CallBackUtil.CallBackString() {

                    @Override
                    public void onResponse(String data) {
                        // The countdown starts only after the server answers successfully, so a
                        // failed request leaves the button usable.
                        jishi60();
                    }

                    @Override
                    public void Errordata(String data) {
                        Gson gson = new Gson();
                        // The error body is parsed as JSON into ErrorBean and its msg shown in a
                        // toast; onFailure below does nothing, so a network failure shows no
                        // message.
                        errorBean = gson.fromJson(data.toString(), ErrorBean.class);
                        AT_Toast.AT_Toast("" + errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {

                    }
                }
        );
    }

}
