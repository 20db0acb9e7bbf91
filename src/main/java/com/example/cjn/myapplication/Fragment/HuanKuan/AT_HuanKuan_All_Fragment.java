/*
 * Shows a full-settlement trial for one loan and submits the repayment. initView reads loanNo and
 * repayWay from the arguments, requests a trial in "clear" mode and shows or hides the penalty row
 * according to repayWay. The trial reply replaces entry and fills the interest, penalty and total
 * text views. lazyLoad passes amounts from entry to the F_TO_A listener, so setF_TO_A must be
 * called first. T_Dialog opens a code dialog for the trial's phone: sending requests an auth code,
 * and confirming posts payApply with values taken from entry, opening AT_OK_Activity on success.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.AT_OK_Activity;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Entry.AT_HuanKuan_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.RSA.AESUtil;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.EdText_Dialog;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class AT_HuanKuan_All_Fragment extends BaseFragment {
    @BindView(R.id.at_all_interest)
    TextView at_all_interest;
    @BindView(R.id.at_all_inpenalty)
    TextView at_all_inpenalty;
    @BindView(R.id.at_all_totalAmount)
    TextView at_all_totalAmount;
    @BindView(R.id.at_huankuan_all_faxi)
    RelativeLayout at_huankuan_all_faxi;
    String loanNo = "";
    String repayWay = "";
    /**
     * Starts empty and is replaced by each trial reply. T_Dialog, Api_payApply and lazyLoad all
     * read getData().getRepayTrial() from it, so they depend on a trial reply having arrived.
     */
    AT_HuanKuan_Entry entry = new AT_HuanKuan_Entry();
    EdText_Dialog edText_dialog;

    public static AT_HuanKuan_All_Fragment newInstance(String loanNo, String repayWay) {
        AT_HuanKuan_All_Fragment fragment = new AT_HuanKuan_All_Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("loanNo", loanNo);
        bundle.putSerializable("repayWay", repayWay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loanNo = getArguments().getString("loanNo");
        repayWay = getArguments().getString("repayWay");
        // The trial is always requested as "clear" here. The repayWay argument only decides, in
        // initall, whether the penalty row is shown.
        Api_payTrial(loanNo, "clear");
        initall();

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_next})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_next:
                break;
        }
    }

    /**
     * Opens the code dialog for the last trial's phone; confirming submits the typed code through
     * Api_payApply.
     */
    public void T_Dialog() {
        // The "" prefix turns the phone value into a String; a null phone would reach the dialog
        // as the text "null".
        edText_dialog = new EdText_Dialog(getActivity(), R.style.dialog_center, "" + entry.getData().getRepayTrial().getPhone(), "repay");
        edText_dialog.show();
        edText_dialog.setmOnTextSendListener(new EdText_Dialog.OnTextSendListener() {
            @Override
            public void onTextSend() {
                // The dialog's send action requests a code for the same phone the dialog displays.
                Api_Code("" + entry.getData().getRepayTrial().getPhone());
            }

            @Override
            public void onNext(String code) {
                // The confirm action passes the typed code straight on as authCode.
                Api_payApply("" + code);


            }

            @Override
            public void dismiss() {

            }
        });


    }

    /**
     * Builds the payApply request entirely from the last trial in entry. amount carries the
     * principal, while totalAmount carries the trial's total. repayWay is fixed to "clear" to
     * match the trial requested in initView.
     */
    public void Api_payApply(String code) {
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        map.put("amount", "" + entry.getData().getRepayTrial().getPrincipal());
        map.put("authCode", "" + code);
        map.put("authType", "repay");
        map.put("loanNo", "" + entry.getData().getRepayTrial().getLoanNo());
        map.put("repayWay", "clear");
        map.put("totalAmount", "" + entry.getData().getRepayTrial().getTotalAmount());
        map.put("periods", "" + entry.getData().getRepayTrial().getPeriod());
        OkhttpUtil.okHttpPost("https://api.lender.example/cashLoanApi/repay/payApply", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
                // Only a transport failure shows the busy toast; Errordata just dismisses the
                // loading dialog.
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                // Any successful response opens AT_OK_Activity; the body is not parsed.
                AT_OK_Activity.newInstance(getActivity());

            }

            @Override
            public void Errordata(String errorMsg) {
                DismissLoadDialog();
            }
        });
    }

    /**
     * Requests an auth code for the given phone with authType "repay" and a fresh key16 value.
     * Every outcome only dismisses the loading dialog.
     */
    public void Api_Code(String phone) {
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        String key = Utils.getRandomValue();
        AESUtil.encrypt(phone, key);
        map.put("key16", key);
        map.put("authType", "repay");
        map.put("phone", "" + phone);
        OkhttpUtil.okHttpPost("https://api.lender.example/cashLoanApi/public/authCode", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();

            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
            }

            @Override
            public void Errordata(String errorMsg) {
                DismissLoadDialog();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void initall() {
        // Only "overdue" shows the penalty row and only "period" hides it. Any other value, such
        // as "clear", leaves the row as the layout defines it. repayWay must be non-null because
        // equals is called on it.
        if (repayWay.equals("overdue"))
            at_huankuan_all_faxi.setVisibility(View.VISIBLE);
        if (repayWay.equals("period"))
            at_huankuan_all_faxi.setVisibility(View.GONE);
    }
@Override

    protected void lazyLoad() {
        super.lazyLoad();
        LogE.LogE("all+lazyLoad");
        // Reads the trial from entry, so a trial reply must have arrived before this runs. f_to_a
        // must also be set, or this call throws a NullPointerException.
        f_to_a.onf_to_a(entry.getData().getRepayTrial().getCurrentPrincipal(), entry.getData().getRepayTrial().getTotalPrincipal(), entry, "clear");

    }
    /**
     * Lets the holder receive the current and total principal, the whole trial entry and the repay
     * mode string.
     */
    public interface F_TO_A
    {
        void onf_to_a( String str_current, String str_total, AT_HuanKuan_Entry entry, String repay);
    }
    private F_TO_A f_to_a;
    public void setF_TO_A(F_TO_A f_to_a)
    {
        this.f_to_a=f_to_a;
    }

    /**
     * Posts loanNo and repayway with a fresh key16 value. On a reply, entry is replaced before any
     * text is set, so later readers of entry see this trial.
     */
    public void Api_payTrial(String loanNo, String repayway) {
        HashMap<String, String> map = new HashMap<>();
        String key = Utils.getRandomValue();
        map.put("key16", key);
        map.put("loanNo", "" + loanNo);
        map.put("repayWay", "" + repayway);
        OkhttpUtil.okHttpPost("https://api.lender.example/cashLoanApi/repay/payTrial", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();

            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                entry = gson.fromJson(response.toString(), AT_HuanKuan_Entry.class);
                // Only "overdue" and "clear" update the views, and both write the same three
                // fields, each formatted by StringUtil.num2thousand00 with "元" appended. Any other
                // repayway still replaces entry but leaves the texts unchanged.
                if (repayway.equals("overdue")) {
                    at_all_interest.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getInterest()) + "元");
                    at_all_inpenalty.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getInpenalty()) + "元");
                    at_all_totalAmount.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getTotalAmount()) + "元");
                }
                if (repayway.equals("clear")) {
                    at_all_interest.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getInterest()) + "元");
                    at_all_inpenalty.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getInpenalty()) + "元");
                    at_all_totalAmount.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getTotalAmount()) + "元");

                }
            }

            @Override
            public void Errordata(String errorMsg) {
                DismissLoadDialog();
            }
        });
    }


    @Override
    protected int getLayoutResource() {
        // This layout must contain the four bound ids and at_next.
        return R.layout.at_huankuan_all;
    }

}
