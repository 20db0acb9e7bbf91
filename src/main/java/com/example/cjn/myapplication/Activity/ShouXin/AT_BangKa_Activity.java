/*
 * Collects a bank card number, a phone number and a six-character SMS code, shows the stored
 * customer name and ID number partly masked, and submits the card binding to the server. Field
 * watchers and the agreement checkbox set four flags, and updateNextButton turns them into the active or
 * inactive look of the next button. Requesting a code calls Api_bindApply, whose success starts
 * the jishi60 countdown; while it runs, timeok blocks further requests. The next button, with all
 * four flags set, calls Api_bindConfirm, which on success opens the message screen and closes this
 * screen and the face-ID screen. The back key and the title back button both go through
 * at_sx_back_dialog, whose confirm item finishes the activity.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.example.cjn.myapplication.View.BottomDialog;
import com.example.cjn.myapplication.View.KeyBoardShowListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 描述: 绑卡界面
 */
public class AT_BangKa_Activity extends BaseActivity {


    /**
     * Starts the screen from any Context with an empty extras bundle; nothing is passed in,
     * because the name and ID number are read from App.settings in initView.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_BangKa_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }


    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_bangka_name)
    TextView at_bangka_name;
    @BindView(R.id.at_bangka_cord)
    TextView at_bangka_cord;
    @BindView(R.id.at_bangka_kahao)
    EditText at_bangka_kahao;
    @BindView(R.id.at_bangka_kahao_img)
    ImageView at_bangka_kahao_img;
    @BindView(R.id.at_bangka_photo)
    EditText at_bangka_photo;
    @BindView(R.id.at_bangka_photo_img)
    ImageView at_bangka_photo_img;
    @BindView(R.id.at_next)
    TextView at_next;
    @BindView(R.id.at_bangka_chebox)
    CheckBox at_bangka_chebox;
    @BindView(R.id.at_xieyi_rl)
    RelativeLayout at_xieyi_rl;
    @BindView(R.id.at_bangka_code)
    TextView at_bangka_code;
    @BindView(R.id.at_bangka_yanzhengma)
    EditText at_bangka_yanzhengma;

    /**
     * isKa, isPhone, isCode and ischock are the four conditions updateNextButton checks; isshow mirrors the
     * keyboard visibility reported by KeyBoardShowListener, so the title back button can hide the
     * keyboard before showing the exit dialog.
     */
    public boolean isKa = false, isPhone = false, isCode = false, ischock = false, isshow = false;
    /**
     * Replaced by the parsed error body in each request's Errordata callback.
     */
    ErrorBean errorBean = new ErrorBean();

    @Override
    public int getLayoutId() {
        return R.layout.at_bangka;
    }

    /**
     * Runs once the layout is bound, in this order: it styles the status bar, sets the code hint,
     * wires the exit dialog and fills the masked identity. It then installs the field listeners
     * and builds the agreement dialog, so agreementDialog exists before any click can reach it.
     */
    @Override
    public void initView() {

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();


        // The hint is wrapped in a span so it is drawn at 16sp, independent of the size the field
        // uses for typed text.
        SpannableString ss = new SpannableString("请输入短信验证码");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        at_bangka_yanzhengma.setHint(ss);


        // Confirming in the exit dialog dismisses it before finishing, so the dialog is not left
        // showing on a finishing window.
        at_sx_back_dialog.setonItemClick(new AT_SX_Back_Dialog.onItemClick() {
            @Override
            public void onItemClick() {


                at_sx_back_dialog.dismiss();
                finish();
            }
        });



        String name = App.settings.getString("custName", "");
        String idCard = App.settings.getString("idCard", "");
        // The first character of the name becomes '*', so a three-character name keeps only its
        // last two characters visible. An empty name yields just '*', because
        // StringBuilder.replace clamps the end index to the length.
        StringBuilder maskedName = new StringBuilder(name);
        maskedName.replace(0, 1, "*");
        // Keeps the first 12 characters of the ID number and replaces the rest with six asterisks,
        // so an 18-character number stays 18 characters long.
        StringBuilder maskedIdCard = new StringBuilder(idCard);
        maskedIdCard.replace(12, idCard.length(), "******");
        at_bangka_name.setText(maskedName.toString());
        at_bangka_cord.setText(maskedIdCard.toString());



        initEdtext();

        buildAgreementDialog();


        // Only records keyboard visibility in isshow; the log calls mark which branch ran.
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    isshow = true;
                    LogE.LogCs("111");
                } else {
                    LogE.LogCs("222");
                    isshow = false;
                }

            }
        },this);


    }

    /**
     * Each listener updates its flag and then calls updateNextButton, so the next button's look is
     * recomputed after every edit or check change.
     */
    public void initEdtext() {
        at_bangka_kahao.addTextChangedListener(new TextWatcher() {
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
                // Any non-empty card number counts. The clear icon is shown only while there is
                // text to clear, and INVISIBLE keeps its layout space.
                if (s.length() > 0) {
                    at_bangka_kahao_img.setVisibility(View.VISIBLE);
                    isKa = true;
                    updateNextButton();
                } else {
                    at_bangka_kahao_img.setVisibility(View.INVISIBLE);
                    isKa = false;
                    updateNextButton();
                }
            }
        });
        at_bangka_photo.addTextChangedListener(new TextWatcher() {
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
                if (s.length() > 0) {
                    at_bangka_photo_img.setVisibility(View.VISIBLE);
                } else {
                    at_bangka_photo_img.setVisibility(View.INVISIBLE);
                }

                // The phone flag depends on Utils.isMobileNum, not on length, so the clear icon
                // can be visible while isPhone stays false.
                if (Utils.isMobileNum(s.toString())) {
                    isPhone = true;
                    updateNextButton();
                } else {
                    isPhone = false;
                    updateNextButton();
                }


            }
        });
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
                // Only exactly six characters count as a code; typing a seventh turns isCode back
                // off.
                if (s.length() == 6) {
                    isCode = true;
                    updateNextButton();
                } else {
                    isCode = false;
                    updateNextButton();
                }

            }
        });

        at_bangka_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the agreement hides at_xieyi_rl and unchecking shows it again;
                // INVISIBLE keeps the layout from shifting.
                if (isChecked) {
                    ischock = true;
                    updateNextButton();
                    at_xieyi_rl.setVisibility(View.INVISIBLE);
                } else {
                    ischock = false;
                    updateNextButton();
                    at_xieyi_rl.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Checks the flags in order and returns at the first false one with the inactive background;
     * only when all four are true is the active drawable applied. It only restyles at_next; its
     * click checks the same flags. The two-argument getDrawable needs API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void updateNextButton() {
        if (!isKa) {
            at_next.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
            return;
        }
        if (!isPhone) {
            at_next.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
            return;
        }

        if (!isCode) {
            at_next.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
            return;
        }

        if (!ischock) {
            at_next.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
            return;
        }
        at_next.setBackground(getResources().getDrawable(R.drawable.at_c006cff_5dp, null));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press by returning true, so the activity is not finished directly
        // and the exit dialog decides instead. Other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            at_sx_back_dialog.show();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * One handler, dispatched by view id, for every clickable view that the binding class wires to
     * onclick.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_next, R.id.at_title_back, R.id.at_bangka_code, R.id.at_bangka_kahao_img, R.id.at_bangka_photo_img, R.id.at_xieyi_tv1})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_next://绑卡all
                // Mirrors the flags in updateNextButton, so a button that looks inactive never submits.
                if (!isKa || !isPhone || !isCode || !ischock) {
                    return;
                }
                Api_bindConfirm();
                break;
            case R.id.at_title_back://返回
                // Hides the keyboard first, but only when isshow says it is open.
                if (isshow) {
                    hideInput();
                }
                at_sx_back_dialog.show();
                break;
            case R.id.at_bangka_code://短信
                // Requesting a code needs a card number and a valid phone, checked in that order
                // so that the first missing one is reported. The SMS code field is not needed yet.
                if (!isKa) {
                    AT_Toast.AT_Toast("请输入银行卡号");
                    return;
                }
                if (!isPhone) {
                    AT_Toast.AT_Toast("请输入正确的手机号");
                    return;
                }
                // While the countdown runs, timeok is false and the click is ignored without any
                // feedback.
                if (timeok) {
                    Api_bindApply();
                }

                break;
            case R.id.at_bangka_kahao_img:
                at_bangka_kahao.setText("");
                break;
            case R.id.at_bangka_photo_img:
                at_bangka_photo.setText("");
                break;
            case R.id.at_xieyi_tv1://协议
                // agreementDialog is built by buildAgreementDialog during initView.
                agreementDialog.show();
                break;


        }
    }


    BottomDialog agreementDialog;

    /**
     * Builds the bottom dialog listing the two agreements once. Each agreement row opens
     * AT_Web_Activity with a url and a title and then closes the dialog; the back row only closes
     * it, and outside touches do not dismiss it. The listeners read the agreementDialog field at click
     * time, which is why they can be attached before the field is assigned at the end.
     */
    public void buildAgreementDialog() {
        View contentView = View.inflate(this, R.layout.at_bangka_hetong, null);

        contentView.findViewById(R.id.at_ht_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The first agreement's address carries the stored customer name, ID number and
                // today's date as query parameters; the second agreement uses a fixed address.
                bundle.putString("url", "https://www.lender.example/contract/agreement/CCS_7.html" + "?name=" + App.settings.getString("custName", "") + "&idNo=" + App.settings.getString("idCard", "") + "&sign_date=" + Utils.toDay());
                bundle.putString("title", "《账户服务协议》");
                Intent intent = new Intent(AT_BangKa_Activity.this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                agreementDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.at_ht_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.lender.example/contract/agreement/CCS_2.html");
                bundle.putString("title", "《委托扣款协议》");
                Intent intent = new Intent(AT_BangKa_Activity.this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                agreementDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.at_ht_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreementDialog.dismiss();
            }
        });
        agreementDialog = new BottomDialog(this);
        agreementDialog.setContentView(contentView);
        agreementDialog.setCanceledOnTouchOutside(false);


    }


    /**
     * Posts the card number and phone, with a fresh key16 value, to request an SMS code, and
     * dismisses the loading dialog in every callback. On success the countdown starts, and on a
     * server error the message from the parsed ErrorBean is shown. A transport failure shows
     * nothing.
     */
    public void Api_bindApply() {
        ShowLoadDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("bankCard", "" + at_bangka_kahao.getText().toString().trim());
        params.put("phone", "" + at_bangka_photo.getText().toString().trim());


        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/certify/bindApply", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();

                // Starting the countdown here, rather than on click, means a failed request leaves
                // timeok true, so the user can retry at once.
                jishi60();


            }

            @Override
            public void Errordata(String errorJson) {
                DismissLoadDialog();
                Gson gson = new Gson();
                errorBean = gson.fromJson(errorJson.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());

            }
        });


    }

    /**
     * Sends the trimmed card number, phone and SMS code as they stand to confirm the binding;
     * errors are handled the same way as in Api_bindApply.
     */
    public void Api_bindConfirm() {
        ShowLoadDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("bankCard", "" + at_bangka_kahao.getText().toString().trim());
        params.put("phone", "" + at_bangka_photo.getText().toString().trim());
        params.put("messageCode", "" + at_bangka_yanzhengma.getText().toString().trim());


        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/certify/bindConfirm", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();

                Bundle bundle = new Bundle();
                Intent intent = new Intent(AT_BangKa_Activity.this, AT_Message_Activity.class);

                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                // Besides this screen, the face-ID activity is closed through its static
                // reference, so going back from the message screen skips both.
                if (AT_FaceID_Ok_Activity.at_faceID_ok_activity != null) {
                    AT_FaceID_Ok_Activity.at_faceID_ok_activity.finish();
                }
                finish();

            }

            @Override
            public void Errordata(String errorJson) {
                DismissLoadDialog();
                Gson gson = new Gson();
                errorBean = gson.fromJson(errorJson.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());


            }
        });


    }


    /**
     * Timer and task for the code countdown; both are nulled when it ends or when the activity is
     * destroyed. timeok is false exactly while a countdown is running.
     */
    private Timer timer;
    private TimerTask timerTask;
    boolean timeok = true;

    /**
     * Starts a 60-second lockout on the code button, with the first tick run at once and then one
     * every 1000 ms. Each tick is posted to the UI thread because Timer runs on its own thread and
     * views may only be touched on the main thread.
     */
    public void jishi60() {
        timeok = false;
        timer = new Timer();
        timerTask = new TimerTask() {
            long cnt = 60;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        try {

                            // cnt shows 60, 59, ..., 0, so 61 ticks display a number. At about 61
                            // seconds cnt is -1, and this branch restores the button text and
                            // colour and cancels both the timer and the task.
                            if (cnt >= 0) {


                                at_bangka_code.setText((cnt--) + "s后重新获取");
                                at_bangka_code.setTextColor(ContextCompat.getColor(AT_BangKa_Activity.this, R.color.c999999));
                            } else {
                                timeok = true;
                                at_bangka_code.setText("获取验证码");
                                at_bangka_code.setTextColor(ContextCompat.getColor(AT_BangKa_Activity.this, R.color.c333333));
                                timerTask.cancel();
                                timer.cancel();
                                timerTask = null;
                                timer = null;
                            }
                        } catch (Exception e) {
                            // Any exception during a tick is only logged, so a tick never crashes
                            // the app.
                            LogE.LogE("看看这个Exception：  " + e);

                        }
                    }
                });

            }


        };
        timer.schedule(timerTask, 0, 1000);


    }


    /**
     * Stops a running countdown so the timer thread no longer posts work to this destroyed
     * activity, and resets the code button state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerTask != null) {

            timerTask.cancel();
            timerTask = null;

        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timeok = true;
        at_bangka_code.setText("获取验证码");
        at_bangka_code.setTextColor(ContextCompat.getColor(AT_BangKa_Activity.this, R.color.c333333));

    }
}
