/*
 * Runs a loan application screen. It prefills the amount from the "at_home_money" extra, loads the
 * bound bank card and the purpose and repayment-method dictionaries, and asks the trial endpoint
 * for a repayment plan whenever the amount, term or repayment method settles. Each trial response
 * fills the plan summary, rebuilds the repayment-plan dialog and sets ClicXieYi, which gates the
 * agreement dialog. Submitting needs a non-empty amount (isedtext) and a checked agreement box
 * (ischock): it posts an apply, opens a code dialog from the reply, and on confirm finishes and
 * opens AT_JieKuan_OK_Activity. The fields holding the last parsed responses and the chosen codes
 * are shared between the network callbacks and the click handlers.
 */
package com.example.cjn.myapplication.Activity.JieKuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Adapter.AT_Bottom_Dialog_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Dialog_JiHua_Adapter;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Dialog_JiHua_Entry;
import com.example.cjn.myapplication.Entry.AT_HeTong_Entry;
import com.example.cjn.myapplication.Entry.AT_JieKuan_Ka_Entry;
import com.example.cjn.myapplication.Entry.AT_JieKuan_OK_Entry;
import com.example.cjn.myapplication.Entry.AT_Type_ZhiYe_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.RSA.AESUtil;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.BottomDialog;
import com.example.cjn.myapplication.View.EdText_Dialog;
import com.example.cjn.myapplication.View.KeyBoardShowListener;
import com.example.cjn.myapplication.View.MaxHeightRecyclerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * ButterKnife binds the views and click ids from the annotations. Fields sit next to the methods
 * that use them rather than at the top, so one field's state may be read far from where it is
 * declared.
 */
public class AT_JieKuan_Activity extends BaseActivity {

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_title_right_img)
    ImageView at_title_right_img;
    @BindView(R.id.at_jiekuan_allmoney)
    TextView at_jiekuan_allmoney;

    /**
     * Raw amount string from the launching intent. It is formatted twice through StringUtil: once
     * for the limit label and once for the editable field and the numeric cap.
     */
    public String at_home_money = "";

    @BindView(R.id.at_jiekuan_money)
    EditText at_jiekuan_money;

    @Override
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        // keyboardEnable(false) keeps ImmersionBar from reacting to the soft keyboard, because
        // KeyBoardShowListener below handles it. fitsSystemWindows with a white bar colour and
        // dark font keeps the content out from under the status bar.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        // The hint is wrapped in a SpannableString with a 14dp AbsoluteSizeSpan (the true flag
        // means dip), so the hint draws at 14dp whatever text size the field uses.
        SpannableString s = new SpannableString("请填写100的整数倍");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        at_jiekuan_money.setHint(s);
        at_title_tv.setText("借款");
        // getExtras() is not null-checked, so this screen must be started with a bundle holding
        // "at_home_money".
        at_home_money = getIntent().getExtras().getString("at_home_money");

        // The full limit label uses num2thousanddian, while the field and the cap below use
        // num2thousand. The two may render the same input differently.
        at_jiekuan_allmoney.setText("" + StringUtil.num2thousanddian("" + at_home_money));

        at_jiekuan_money.setText("" + StringUtil.num2thousand("" + at_home_money));
        // money is the upper bound the watcher enforces. Integer.parseInt throws unless
        // num2thousand returns a plain integer string.
        money = Integer.parseInt(StringUtil.num2thousand("" + at_home_money));
        // The watcher is attached only after this setText, so it does not see the prefill. The
        // enabled state of the apply button is therefore set here by hand.
        if (at_jiekuan_money.getText().length() > 0) {
            isedtext = true;
            updateApplyButton();
        }
        at_jiekuan_money.addTextChangedListener(new TextWatcher() {
            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text marks the amount as entered before the cap is checked, so the
                // button state updates even for a value that is about to be reverted.
                if (s.toString().length() > 0) {
                    isedtext = true;
                    updateApplyButton();
                    // parseInt assumes the trimmed text is all digits. A value above the cap is
                    // replaced by the last accepted ed_money. That setText re-enters this watcher
                    // with the older value, which then passes. Example: money 5000, ed_money
                    // "3000", input "6000" puts "3000" back and shows the limit toast.
                    if (Integer.parseInt(s.toString().trim()) > money) {
                        // ed_money starts as "", because the prefill bypassed the watcher. If the
                        // first edit already exceeds the cap, the field is emptied and the else
                        // branch below clears isedtext.
                        at_jiekuan_money.setText("" + ed_money);
                        AT_Toast.AT_Toast("最多可借" + money + "元");
                    } else {
                        // Only values within the cap are remembered, so ed_money is always a value
                        // that passed this check.
                        ed_money = s.toString().trim();
                    }
                } else {
                    isedtext = false;
                    // An empty field greys the button. The click handler also refuses to submit
                    // while isedtext is false.
                    updateApplyButton();
                }
            }
        });
        // Amount rules are enforced when the keyboard hides, not on each keystroke, so the user
        // can type through intermediate values such as "3" on the way to "3000".
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isShow) {

                if (isShow) {
                    isshow = true;
                    LogE.LogCs("111");
                    // The cursor is shown only while the keyboard is up. This makes keyboard
                    // visibility the only visible sign that the field is being edited.
                    at_jiekuan_money.setCursorVisible(true);

                } else {
                    at_jiekuan_money.setCursorVisible(false);
                    LogE.LogCs("222");
                    if (at_jiekuan_money.getText().toString().trim().equals("")) {
                        // With an empty amount no trial is sent; the repayment day and interest
                        // slots show a dash, and the first-payment and rate lines are hidden.
                        at_jiekuan_jh_tv1.setText("—");
                        at_jiekuan_jh_tv2.setVisibility(View.GONE);
                        at_jiekuan_jh_tv3.setText("—");
                        at_jiekuan_jh_tv4.setVisibility(View.GONE);
                    } else {
                        // The parse uses the text before any correction. The corrections below
                        // call setText, which also runs the watcher's cap check.
                        int amount = Integer.parseInt(at_jiekuan_money.getText().toString().trim());
                        // Below the minimum, the field is raised to 500. Otherwise a non-multiple
                        // of 100 is rounded down. Example: 1234 gives 1234/100*100 = 1200; 300
                        // becomes 500. Api_trial then reads the corrected text from the field.
                        if (amount < 500) {
                            at_jiekuan_money.setText("500");
                            AT_Toast.AT_Toast("最少借款金额为500元");
                        } else if (amount % 100 != 0) {
                            AT_Toast.AT_Toast("请输入100的整数倍");
                            at_jiekuan_money.setText("" + (amount / 100) * 100);
                        }
                        // Recalculate unless the verification code dialog is open
                        if (edText_dialog == null) {
                            Api_trial();
                        } else {
                            if (!edText_dialog.isShowing()) {
                                Api_trial();
                            }
                        }
                    }

                    // Cleared after the corrections, so the back button only calls hideInput while
                    // the keyboard is actually up.
                    isshow = false;
                }
            }

        }, this);
        // Order matters here. time_list must be filled before XuanZeQi_time hands it to the
        // adapter, and the first trial uses the prefilled amount and whatever term label the
        // layout starts with.
        buildAgreementDialog();
        // Card info arrives asynchronously. Until it does, at_jieKuan_ka_entry is the empty
        // instance created at declaration.
        Api_bankCard();
        fillTimeList();
        XuanZeQi_time(time_list, time_text);
        // The purpose and repayment-method dialogs are only built when these responses arrive.
        // Until then yongtu_Dialog and fangshi_Dialog stay null and their rows do nothing.
        Api_dictionary("purposeType");
        Api_dictionary("repaymentType");
        Api_trial();
        // A checked box hides the at_xieyi_rl prompt row and enables the button together with a
        // non-empty amount. Unchecking shows the row again and greys the button.
        at_bangka_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ischock = true;
                    updateApplyButton();
                    at_xieyi_rl.setVisibility(View.GONE);
                } else {
                    ischock = false;
                    updateApplyButton();
                    at_xieyi_rl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The last amount the watcher accepted within the cap. It is restored when a later input
     * exceeds money.
     */
    public String ed_money = "";
    /**
     * True while the soft keyboard is shown. It is set and cleared only by the keyboard listener.
     */
    public boolean isshow = false;

    /**
     * Cap parsed once in initView. It is never updated afterwards.
     */
    int money;
    /**
     * These codes are sent as they are until a picker replaces them with the dictionary code at
     * the chosen position. repayMethod also feeds every trial.
     */
    public String loanPurpose = "P01";//借款用途
    public String repayMethod = "1001";//还款方式
    /**
     * Filled from executeRate of the last trial that returned a non-empty schedule, and sent with
     * the apply. It stays "" if no such trial has arrived.
     */
    public String loanRate = "";

    @BindView(R.id.at_main_huankuan)
    TextView at_main_huankuan;
    public boolean ischock = false;
    public boolean isedtext = false;
    /**
     * The background drawable is the only visible enabled state. The active drawable is used only
     * when both flags are true; every other combination uses the same inactive one.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void updateApplyButton() {
        if (isedtext) {
            if (ischock) {
                at_main_huankuan.setBackground(getResources().getDrawable(R.drawable.at_c006cff_5dp, null));
            } else {
                at_main_huankuan.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
            }
        } else {
            at_main_huankuan.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
        }
    }

    @BindView(R.id.at_bangka_chebox)
    CheckBox at_bangka_chebox;

    @BindView(R.id.at_jiekuan_huantv)
    TextView at_jiekuan_huantv;
    @BindView(R.id.at_jiekuan_huantv1)
    TextView at_jiekuan_huantv1;
    @BindView(R.id.at_jiekuan_buytv)
    TextView at_jiekuan_buytv;
    @BindView(R.id.at_jiekuan_timetv)
    TextView at_jiekuan_timetv;
    @BindView(R.id.at_jiekuan_zhanghu)
    TextView at_jiekuan_zhanghu;


    /**
     * A single ButterKnife handler routes all clickable rows of this screen by view id.
     */
    @OnClick({R.id.at_title_back, R.id.atjiekuan_jihua_ll, R.id.atjiekuan_time_ll, R.id.at_xieyi_tv1, R.id.atjiekuan_buy_ll, R.id.atjiekuan_fangshi_ll, R.id.at_title_right_img, R.id.at_main_huankuan, R.id.at_xieyi_rl})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back:
                // The keyboard is hidden before finishing only when the listener has reported it
                // as shown.
                if (isshow) {
                    hideInput();
                }
                finish();
                break;
            case R.id.at_title_right_img:
                gzh_dialog.show();
                break;
            case R.id.atjiekuan_jihua_ll:
                // bottomDialog stays null until a trial returns a non-empty schedule, so the plan
                // row does nothing before that.
                if (bottomDialog != null)
                    bottomDialog.show();

                break;
            case R.id.atjiekuan_time_ll:
                // time_Dialog is built during initView, so no null check is needed here.
                time_Dialog.show();
                break;
            case R.id.atjiekuan_buy_ll:
                // The purpose and method pickers exist only once their dictionary has answered;
                // until then (or after it failed) these rows do nothing.
                if (yongtu_Dialog != null)
                    yongtu_Dialog.show();
                break;
            case R.id.atjiekuan_fangshi_ll:
                if (fangshi_Dialog != null)
                    fangshi_Dialog.show();
                break;
            case R.id.at_main_huankuan:

                // Mirrors the conditions in updateApplyButton, so a button that looks inactive never submits.
                if (!isedtext) {
                    return;
                }
                if (!ischock) {
                    return;
                }

                // No check on amount range here. Range corrections happen only when the keyboard
                // hides.
                Api_apply();
                break;
            case R.id.at_xieyi_tv1:
                // ClicXieYi is true only after a trial response that carried a repayment schedule
                // list. The loan receipt link needs entry and at_heTong_entry from that response,
                // and the bound card from customer/bankCard.
                if (ClicXieYi && !at_jieKuan_ka_entry.getData().getBankCards().isEmpty()) {
                    agreementDialog.show();
                } else {
                    AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
                }
                break;
            default:
                break;
        }

    }

    //——————协议弹窗
    BottomDialog agreementDialog;

    /**
     * Builds the agreement bottom sheet once, from initView. Each of its two links opens
     * AT_Web_Activity with "url" and "title" extras and closes the sheet.
     */
    public void buildAgreementDialog() {
        View view = View.inflate(this, R.layout.at_bangka_hetong, null);
        TextView htText1 = view.findViewById(R.id.at_ht_1);
        TextView htText2 = view.findViewById(R.id.at_ht_2);
        htText1.setText("《委托扣款协议》");
        htText2.setText("《个人借款借据凭证》");
        view.findViewById(R.id.at_ht_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The deduction agreement is a fixed page with no query parameters.
                bundle.putString("url", "https://www.lender.example/contract/agreement/CCS_2.html");
                bundle.putString("title", "《委托扣款协议》");
                Intent intent = new Intent(AT_JieKuan_Activity.this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                agreementDialog.dismiss();
            }
        });
        view.findViewById(R.id.at_ht_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The receipt URL is assembled when the link is tapped, not when the sheet is
                // built. It therefore uses the latest trial entry, at_heTong_entry, the visible
                // purpose text, fangshi_text and the first bound card (get(0)). Only "%" in the
                // three rates is escaped, as "%25", so "4.35%" reaches the page as a literal
                // percent. Every other value is concatenated unencoded.
                bundle.putString("url", "https://www.lender.example/contract/agreement/receiptVoucher.html?"
                        + "customer_name=" + App.settings.getString("custName", "")
                        + "&customer_idcard_no=" + App.settings.getString("idCard", "")
                        + "&pricing_date=" + entry.getData().getLoanInfo().getLprDate()
                        + "&base_interest_rate=" + at_heTong_entry.getLprBaseRate().replaceAll("%", "%25")
                        + "&interest_rate_plus=" + at_heTong_entry.getLprFloatRate().replaceAll("%", "%25")
                        + "&annual_interest=" + at_heTong_entry.getLprExecuteRate().replaceAll("%", "%25")
                        + "&period=" + entry.getData().getLoanInfo().getPeriod()
                        + "&start_time=" + Utils.toDay()
                        + "&end_time=" + entry.getData().getLoanInfo().getDateDueDate()
                        + "&consume_type_name=" + at_jiekuan_buytv.getText().toString()
                        + "&repayment_day_per_month=" + entry.getData().getLoanInfo().getRepaymentDay()
                        + "&repayment_type_name=" + fangshi_text
                        + "&borrower=" + App.settings.getString("custName", "")
                        + "&borrower_bank_card_id=" + at_jieKuan_ka_entry.getData().getBankCards().get(0).getBankcardNo()
                        + "&bank_name=" + at_jieKuan_ka_entry.getData().getBankCards().get(0).getBankName()
                        + "&customer_name=" + App.settings.getString("custName", "")
                        + "&sign_date=" + Utils.toDay()
                );
                // The title extra matches the link text set on at_ht_2 above.
                bundle.putString("title", "《个人借款借据凭证》");
                Intent intent = new Intent(AT_JieKuan_Activity.this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                agreementDialog.dismiss();

            }
        });
        // The back icon is one of the ways out, because touches outside the sheet are ignored (see
        // below).
        view.findViewById(R.id.at_ht_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreementDialog.dismiss();
            }
        });
        // The click listeners above refer to agreementDialog only when they run. By the time any click
        // can happen, it has been assigned here.
        agreementDialog = new BottomDialog(AT_JieKuan_Activity.this);
        agreementDialog.setContentView(view);
        // The sheet closes only through its back icon or by opening one of the links.
        agreementDialog.setCanceledOnTouchOutside(false);

    }

    AT_Dialog_JiHua_Adapter adapter;
    BottomDialog bottomDialog;

    /**
     * Builds a fresh dialog and adapter on every qualifying trial and replaces the previous ones.
     * The rows come from the field this.entry, which the trial callback assigns just before
     * calling this.
     */
    public void HKJH_Dialog(AT_Dialog_JiHua_Entry entry) {
        View view = View.inflate(this, R.layout.btmdialog, null);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.at_btm_dialog);
        TextView tittle_tv = view.findViewById(R.id.at_dia_text);
        tittle_tv.setText("还款计划");
        view.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(AT_JieKuan_Activity.this));//这里用线性显示 类似于listview
        adapter = new AT_Dialog_JiHua_Adapter(AT_JieKuan_Activity.this);
        recyclerView.setAdapter(adapter);
        adapter.setmList(this.entry.getData().getLoanInfo().getRepaymentScheduleList());
        bottomDialog = new BottomDialog(AT_JieKuan_Activity.this);
        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * entry starts as an empty instance and is replaced by each successful trial. at_heTong_entry
     * comes from a second parse of the loanAgreementParam string inside it.
     */
    AT_Dialog_JiHua_Entry entry = new AT_Dialog_JiHua_Entry();
    AT_HeTong_Entry at_heTong_entry = new AT_HeTong_Entry();
    /**
     * Set true when a trial carries a schedule list and false on failure, on an error body, or
     * when loanInfo is null. The agreement link checks it before building the receipt URL.
     */
    public boolean ClicXieYi = false;

    //——————选择期限————
    BottomDialog time_Dialog;
    AT_Bottom_Dialog_Adapter time_adapter;
    /**
     * Default term passed to the adapter together with the list. Each pick overwrites it.
     */
    public String time_text = "12个月";

    /**
     * Builds the term picker once. Picking an option updates the label and runs a new trial,
     * because the term is a trial parameter.
     */
    public void XuanZeQi_time(List<String> list, String s) {
        View view = View.inflate(this, R.layout.btmdialog, null);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.at_btm_dialog);
        TextView tittle_tv = view.findViewById(R.id.at_dia_text);
        tittle_tv.setText("选择借款期限");

        view.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_Dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(AT_JieKuan_Activity.this));//这里用线性显示 类似于listview
        time_adapter = new AT_Bottom_Dialog_Adapter(AT_JieKuan_Activity.this);
        recyclerView.setAdapter(time_adapter);
        time_adapter.setmList(list, s);
        time_Dialog = new BottomDialog(AT_JieKuan_Activity.this);
        time_Dialog.setContentView(view);
        time_Dialog.setCanceledOnTouchOutside(false);
        time_adapter.setonItemClick(new AT_Bottom_Dialog_Adapter.onItemClick() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                // Reads time_list rather than the list parameter. initView passes time_list
                // itself, so the two are the same object.
                time_text = time_list.get(position);
                at_jiekuan_timetv.setText("" + time_text);
                time_Dialog.dismiss();
                // Api_trial derives applyDeadline from this label's text, so the label must be set
                // before the call.
                Api_trial();
            }
        });
    }

    //——————选择还款方式————
    BottomDialog fangshi_Dialog;
    AT_Bottom_Dialog_Adapter fangshi_adapter;
    public String fangshi_text = "等额本金";

    /**
     * Builds the repayment-method picker once its dictionary response arrives. A pick updates the
     * label and subtitle, stores the matching code and runs a new trial.
     */
    public void XuanZeQi_fangshi(List<String> list, String s) {
        View view = View.inflate(this, R.layout.btmdialog, null);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.at_btm_dialog);
        TextView tittle_tv = view.findViewById(R.id.at_dia_text);
        tittle_tv.setText("选择还款方式");

        view.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fangshi_Dialog.dismiss();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(AT_JieKuan_Activity.this));//这里用线性显示 类似于listview
        fangshi_adapter = new AT_Bottom_Dialog_Adapter(AT_JieKuan_Activity.this);
        recyclerView.setAdapter(fangshi_adapter);
        fangshi_adapter.setmList(list, s);
        fangshi_Dialog = new BottomDialog(AT_JieKuan_Activity.this);
        fangshi_Dialog.setContentView(view);
        fangshi_Dialog.setCanceledOnTouchOutside(false);
        fangshi_adapter.setonItemClick(new AT_Bottom_Dialog_Adapter.onItemClick() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                fangshi_text = list.get(position);
                at_jiekuan_huantv.setText("" + fangshi_text);

                // Only these two values have a subtitle. Any other dictionary value leaves the
                // previous subtitle in place.
                if (fangshi_text.equals("等额本金")) {
                    at_jiekuan_huantv1.setText("每月还相同本金，利息逐月递减");
                }
                if (fangshi_text.equals("等额本息")) {
                    at_jiekuan_huantv1.setText("每月还相同本息，本金逐月递减");
                }
                repayMethod = at_fangshi.getData().getDictList().get(position).getCode();


                fangshi_Dialog.dismiss();
                // A new trial is needed because repayMethod is sent with it and changes the plan.
                Api_trial();

            }
        });
    }

    @BindView(R.id.at_jiekuan_jh_tv1)
    TextView at_jiekuan_jh_tv1;
    @BindView(R.id.at_jiekuan_jh_tv2)
    TextView at_jiekuan_jh_tv2;
    @BindView(R.id.at_jiekuan_jh_tv3)
    TextView at_jiekuan_jh_tv3;
    @BindView(R.id.at_jiekuan_jh_tv4)
    TextView at_jiekuan_jh_tv4;
    @BindView(R.id.at_xieyi_rl)
    RelativeLayout at_xieyi_rl;

    //——————选择借款用途————
    BottomDialog yongtu_Dialog;
    AT_Bottom_Dialog_Adapter yongtu_adapter;
    public OptionsPickerView zhiYe_Picker;
    public String yongtu_text = "个人日常消费";
    AT_JieKuan_Ka_Entry at_jieKuan_ka_entry = new AT_JieKuan_Ka_Entry();
    AT_Type_ZhiYe_Entry at_yongtu = new AT_Type_ZhiYe_Entry();
    public ArrayList<String> yongTuStringList = new ArrayList<>();

    AT_Type_ZhiYe_Entry at_fangshi = new AT_Type_ZhiYe_Entry();
    public ArrayList<String> fangShiStringList = new ArrayList<>();


    /**
     * Same pattern as the other pickers, but with its own layout. A purpose pick does not run a
     * trial, because loanPurpose is sent only with the apply.
     */
    public void XuanZeQi_yongtu(List<String> list, String s) {
        View view = View.inflate(this, R.layout.btmdialog_yongtu, null);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.at_btm_dialog);
        TextView tittle_tv = view.findViewById(R.id.at_dia_text);
        tittle_tv.setText("选择借款用途");

        view.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yongtu_Dialog.dismiss();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(AT_JieKuan_Activity.this));//这里用线性显示 类似于listview
        yongtu_adapter = new AT_Bottom_Dialog_Adapter(AT_JieKuan_Activity.this);
        recyclerView.setAdapter(yongtu_adapter);
        yongtu_adapter.setmList(list, s);
        yongtu_Dialog = new BottomDialog(AT_JieKuan_Activity.this);
        yongtu_Dialog.setContentView(view);
        yongtu_Dialog.setCanceledOnTouchOutside(false);
        yongtu_adapter.setonItemClick(new AT_Bottom_Dialog_Adapter.onItemClick() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                yongtu_text = list.get(position);
                at_jiekuan_buytv.setText("" + yongtu_text);
                // Position-aligned with list, which was built from at_yongtu's dictList in the
                // same order.
                loanPurpose = at_yongtu.getData().getDictList().get(position).getCode();


                yongtu_Dialog.dismiss();
            }
        });
    }


    public ArrayList<String> zhiye = new ArrayList<>();
    String tittle = "";
    public ArrayList<String> code = new ArrayList<>();

    /**
     * Loads the bound cards and shows the first one masked. Errors and failures are ignored, so
     * the account label keeps its layout text.
     */
    public void Api_bankCard() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key16", Utils.getRandomValue());
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/customer/bankCard", params, new CallBackUtil.CallBackString() {
            @Override
            public void Errordata(String json) {

            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {


                LogE.LogCs("绑卡信息" + response);
                Gson gson = new Gson();
                at_jieKuan_ka_entry = gson.fromJson(response.toString(), AT_JieKuan_Ka_Entry.class);
                // Assumes the list has at least one card and a number of at least eight
                // characters.
                String cardNo = at_jieKuan_ka_entry.getData().getBankCards().get(0).getBankcardNo();
                // Mask every digit except the first and last four
                String mask = "";
                // The mask is length minus 8 asterisks and replaces everything between the first
                // four and last four characters. Example: "1234567890123456" (16 characters) gives
                // 8 asterisks and "1234********3456".
                for (int i = 0; i < cardNo.length() - 8; i++) {
                    mask = mask + "*";
                }
                StringBuilder stringBuilder = new StringBuilder(cardNo);
                stringBuilder.replace(4, cardNo.length() - 4, mask);
                at_jiekuan_zhanghu.setText(stringBuilder.toString());


            }
        });
    }


    /**
     * type is sent as the request parameter and reused in the callback to choose the branch. The
     * two calls from initView are independent, and either may answer first.
     */
    public void Api_dictionary(String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key16", Utils.getRandomValue());
        params.put("type", "" + type);
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/public/dictionary", params, new CallBackUtil.CallBackString() {
            @Override
            public void Errordata(String json) {

            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();
                if (type.equals("purposeType")) {
                    LogE.LogCs("借款用途JSON  " + response);
                    at_yongtu = gson.fromJson(response.toString(), AT_Type_ZhiYe_Entry.class);
                    // Values are appended in dictList order, which keeps picker positions aligned
                    // with dictionary codes. The list is not cleared first, so a repeat call would
                    // append a second copy.
                    for (int i = 0; i < at_yongtu.getData().getDictList().size(); i++) {
                        yongTuStringList.add(at_yongtu.getData().getDictList().get(i).getValue());
                    }
                    // The picker is created here, so yongtu_Dialog stays null if this response
                    // never arrives or fails to parse.
                    XuanZeQi_yongtu(yongTuStringList, yongtu_text);


                }
                if (type.equals("repaymentType")) {
                    LogE.LogCs("还款方式JSON  " + response);
                    at_fangshi = gson.fromJson(response.toString(), AT_Type_ZhiYe_Entry.class);
                    for (int i = 0; i < at_fangshi.getData().getDictList().size(); i++) {
                        fangShiStringList.add(at_fangshi.getData().getDictList().get(i).getValue());
                    }
                    XuanZeQi_fangshi(fangShiStringList, fangshi_text);

                }

            }


        });
    }

    /**
     * Shared by trial and apply. If the label matches none of the three options, the previous
     * value, initially "", is sent.
     */
    String applyDeadline = "";

    /**
     * These exact strings are the ones Api_trial and Api_apply compare against to derive
     * applyDeadline.
     */
    public void fillTimeList() {

        time_list.add("3个月");
        time_list.add("6个月");
        time_list.add("12个月");

    }

    /**
     * Posts amount, term and repayment method and shows a loading dialog. Every callback dismisses
     * it. The amount is the field's current trimmed text.
     */
    public void Api_trial() {
        ShowLoadDialog();
        if (at_jiekuan_timetv.getText().toString().trim().equals("3个月")) {
            applyDeadline = "3";
        }
        if (at_jiekuan_timetv.getText().toString().trim().equals("6个月")) {
            applyDeadline = "6";
        }
        if (at_jiekuan_timetv.getText().toString().trim().equals("12个月")) {
            applyDeadline = "12";
        }
        HashMap<String, String> params = new HashMap<String, String>();


        params.put("key16", Utils.getRandomValue());
        params.put("applyAmount", "" + at_jiekuan_money.getText().toString().trim());
        params.put("applyDeadline", "" + applyDeadline);
        params.put("repayMethod", "" + repayMethod);
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/cashloan/trial", params, new CallBackUtil.CallBackString() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(Call call, Exception e) {
                // On a transport failure, the first-payment and rate lines are hidden and the
                // agreement link is blocked. The day and interest slots keep their previous text.
                DismissLoadDialog();

                at_jiekuan_jh_tv2.setVisibility(View.GONE);
                at_jiekuan_jh_tv4.setVisibility(View.GONE);
                ClicXieYi = false;
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                LogE.LogCs("还款计划Json " + response);
                DismissLoadDialog();
                Gson gson = new Gson();
                // entry is replaced before any check, so later readers (the plan dialog and the
                // receipt URL) always see the latest parsed response.
                entry = gson.fromJson(response.toString(), AT_Dialog_JiHua_Entry.class);

                if (entry.getData().getLoanInfo() != null) {
                    // loanAgreementParam is itself a JSON string and is parsed separately into
                    // at_heTong_entry.
                    at_heTong_entry = gson.fromJson(entry.getData().getLoanInfo().getLoanAgreementParam(), AT_HeTong_Entry.class);
                    if (entry.getData().getLoanInfo().getRepaymentScheduleList() != null) {

                        // Set for any schedule list, even an empty one. Only a non-empty list
                        // updates the summary and rebuilds the plan dialog.
                        ClicXieYi = true;
                        if (entry.getData().getLoanInfo().getRepaymentScheduleList().size() > 0) {
                            HKJH_Dialog(entry);

                            // The rate shown to the user is the same one later sent as loanRate
                            // with the apply.
                            loanRate = entry.getData().getLoanInfo().getExecuteRate();

                            at_jiekuan_jh_tv1.setText("每月" + entry.getData().getLoanInfo().getRepaymentDay() + "日");
                            at_jiekuan_jh_tv2.setText("首期应还" + entry.getData().getLoanInfo().getFirstRepayment() + "元");
                            at_jiekuan_jh_tv3.setText(entry.getData().getLoanInfo().getTotalInterest() + "元");
                            at_jiekuan_jh_tv4.setText("年利率" + entry.getData().getLoanInfo().getExecuteRate());
                            at_jiekuan_jh_tv2.setVisibility(View.VISIBLE);
                            at_jiekuan_jh_tv4.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    ClicXieYi = false;
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void Errordata(String json) {
                DismissLoadDialog();
                at_jiekuan_jh_tv2.setVisibility(View.GONE);
                at_jiekuan_jh_tv4.setVisibility(View.GONE);
                Gson gson = new Gson();
                // The error body is parsed into errorBean, but the toast stays generic. Only
                // Api_confirm shows the server message.
                errorBean = gson.fromJson(json.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
                ClicXieYi = false;
            }
        });
    }

    /**
     * Null until an apply succeeds and again after a confirm succeeds. The keyboard listener uses
     * it to skip trials while the code dialog is up.
     */
    EdText_Dialog edText_dialog;
    AT_JieKuan_OK_Entry at_jieKuan_ok_entry = new AT_JieKuan_OK_Entry();
    ErrorBean errorBean = new ErrorBean();

    /**
     * Derives the term again from the label, then posts amount, term, purpose code, method code
     * and the rate from the last trial.
     */
    public void Api_apply() {
        ShowLoadDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        if (at_jiekuan_timetv.getText().toString().trim().equals("3个月")) {
            applyDeadline = "3";
        }
        if (at_jiekuan_timetv.getText().toString().trim().equals("6个月")) {
            applyDeadline = "6";
        }
        if (at_jiekuan_timetv.getText().toString().trim().equals("12个月")) {
            applyDeadline = "12";
        }

        params.put("key16", Utils.getRandomValue());
        params.put("applyAmount", "" + at_jiekuan_money.getText().toString().trim());
        params.put("applyDeadline", "" + applyDeadline);
        params.put("loanPurpose", "" + loanPurpose);
        params.put("repayMethod", "" + repayMethod);
        params.put("loanRate", "" + loanRate);

        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/cashloan/apply", params, new CallBackUtil.CallBackString() {
            @Override
            public void Errordata(String json) {
                DismissLoadDialog();
                Gson gson = new Gson();
                errorBean = gson.fromJson(json.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");

            }

            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");

            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                at_jieKuan_ok_entry = gson.fromJson(response.toString(), AT_JieKuan_OK_Entry.class);


                // A new code dialog is created on each successful apply. It receives the phone
                // from the response and the "loan" type.
                edText_dialog = new EdText_Dialog(AT_JieKuan_Activity.this, R.style.dialog_center, at_jieKuan_ok_entry.getData().getPhone(), "loan");
                edText_dialog.show();
                edText_dialog.setmOnTextSendListener(new EdText_Dialog.OnTextSendListener() {
                    @Override
                    public void onNext(String code) {
                        // The apply number from this response pairs the entered code with this
                        // application.
                        Api_confirm(at_jieKuan_ok_entry.getData().getApplyNo(), code);
                    }

                    @Override
                    public void onTextSend() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });

            }
        });
    }


    /**
     * Requests a "loan" auth code for the given phone with a fresh key16. All three callbacks are
     * empty, so the outcome is not shown here.
     */
    public void Api_Code(String phone) {
        HashMap<String, String> params = new HashMap<String, String>();
        String key = Utils.getRandomValue();
        AESUtil.encrypt(phone, key);


        params.put("key16", key);
        params.put("authType", "loan");
        params.put("phone", "" + phone);
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/public/authCode", params, new CallBackUtil.CallBackString() {
            @Override
            public void Errordata(String json) {

            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

            }


        });
    }

    /**
     * Confirms an application with the entered code. Unlike the other calls, an error body shows
     * the server's own message.
     */
    public void Api_confirm(String applyNo, String authCode) {
        ShowLoadDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key16", Utils.getRandomValue());
        params.put("authType", "loan");
        params.put("applyNo", "" + applyNo);
        params.put("authCode", "" + authCode);
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/cashloan/confirm", params, new CallBackUtil.CallBackString() {
            @Override
            public void Errordata(String json) {
                DismissLoadDialog();
                Gson gson = new Gson();
                errorBean = gson.fromJson(json.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());

            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A transport failure only removes the loading dialog. The code dialog stays open
                // so the code can be sent again.
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                // The dialog is dismissed and the field cleared before the activity finishes. The
                // success screen is then started with an empty bundle.
                edText_dialog.dismiss();
                edText_dialog = null;
                finish();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(AT_JieKuan_Activity.this, AT_JieKuan_OK_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);


            }


        });
    }


    /**
     * Initialised when the activity object is constructed, so fillTimeList can append to it during
     * initView.
     */
    private ArrayList<String> time_list = new ArrayList<>();

    /**
     * Supplies the layout resource for this screen through the BaseActivity override.
     */
    @Override
    public int getLayoutId() {
        return R.layout.at_jiekuan;
    }
}
