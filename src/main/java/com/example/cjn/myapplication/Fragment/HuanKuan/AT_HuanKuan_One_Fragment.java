/*
 * Loads a repayment trial for one loan, shows its interest, penalty and total, and hands the trial
 * result to the host through the F_TO_A callback. initView reads the loan number and repay mode
 * from the arguments and fires the trial request. When that response arrives it replaces entry,
 * which every later step reads: lazyLoad, the SMS dialog in T_Dialog and the final payApply
 * request. The expected order is trial response, then T_Dialog, then Api_Code when the user asks
 * for a code, then Api_payApply with the code the user enters.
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
import java.util.Map;

import okhttp3.Call;

public class AT_HuanKuan_One_Fragment extends BaseFragment {

    @BindView(R.id.at_huankuan_one_faxi)
    RelativeLayout at_huankuan_one_faxi;
    @BindView(R.id.at_one_interest)
    TextView at_one_interest;
    @BindView(R.id.at_one_inpenalty)
    TextView at_one_inpenalty;
    @BindView(R.id.at_one_totalAmount)
    TextView at_one_totalAmount;
    /**
     * Both come from the arguments in initView. repayWay picks the "overdue" or "period" branch,
     * both here in the layout setup and later in the trial response.
     */
    String loanNo = "";
    String repayWay = "";
    /**
     * Holds the latest parsed trial response. Until Api_payTrial's response arrives it is the
     * default-constructed instance, so code that reads it earlier gets that instance's values.
     */
    AT_HuanKuan_Entry entry = new AT_HuanKuan_Entry();
    EdText_Dialog edText_dialog;
    /**
     * Must be set through setF_TO_A before the trial response arrives or lazyLoad runs, because
     * both call it without a null check.
     */
    private F_TO_A f_to_a;

    public void setF_TO_A(F_TO_A f_to_a) {
        this.f_to_a = f_to_a;
    }

    /**
     * Receives the current principal, the total principal, the whole trial entry and repayWay as a
     * string.
     */
    public interface F_TO_A {
        void onf_to_a(String loanNomoney, String allmoney, AT_HuanKuan_Entry entry, String repayWay);
    }

    /**
     * Both values are stored with putSerializable and read back with getString in initView, which
     * works because both are Strings.
     */
    public static AT_HuanKuan_One_Fragment newInstance(String LoanNo, String repayWay) {
        AT_HuanKuan_One_Fragment fragment = new AT_HuanKuan_One_Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("loanNo", LoanNo);
        bundle.putSerializable("repayWay", repayWay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView(Bundle savedInstanceState) {
        LogE.LogE("One+initView");
        loanNo = getArguments().getString("loanNo");
        repayWay = getArguments().getString("repayWay");
        // The request is asynchronous, so the visibility changes below always take effect before
        // the response fills the labels.
        Api_payTrial(loanNo, repayWay);

        // "overdue" shows the row bound as at_huankuan_one_faxi. "period" hides it and blanks the
        // interest label until the trial response refills it. Any other value leaves the layout's
        // default visibility.
        if (repayWay.equals("overdue")) {
            at_huankuan_one_faxi.setVisibility(View.VISIBLE);
        }
        if (repayWay.equals("period")) {
            at_huankuan_one_faxi.setVisibility(View.GONE);
            at_one_interest.setText("");
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.at_huankuan_one;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        LogE.LogE("One+lazyLoad");
        // Pushes the values from entry as it stands when lazyLoad runs, so the host sees the trial
        // figures again each time this fragment is lazily shown.
        f_to_a.onf_to_a(entry.getData().getRepayTrial().getCurrentPrincipal(), entry.getData().getRepayTrial().getTotalPrincipal(), entry, "" + repayWay);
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
     * Opens the code-entry dialog with the phone number from the trial. Tapping send requests a
     * code through Api_Code, and onNext passes the entered text on as the auth code for
     * Api_payApply.
     */
    public void T_Dialog() {
        edText_dialog = new EdText_Dialog(getActivity(), R.style.dialog_center, "" + entry.getData().getRepayTrial().getPhone(), "repay");
        edText_dialog.show();
        edText_dialog.setmOnTextSendListener(new EdText_Dialog.OnTextSendListener() {
            @Override
            public void onTextSend() {
                Api_Code(entry.getData().getRepayTrial().getPhone() + "");
            }

            @Override
            public void dismiss() {

            }

            @Override
            public void onNext(String s) {
                Api_payApply(s + "");
            }
        });

    }

    public void Api_Code(String phone) {
        // The loader is hidden on every outcome: failure, response and error data.
        ShowLoadDialog();
        Map<String, String> params = new HashMap<>();
        String key = Utils.getRandomValue();
        AESUtil.encrypt(phone, key);
        // key16 is a fresh random value for each request, and authType "repay" ties the code to
        // this repayment.
        params.put("key16", key);
        params.put("authType", "repay");
        params.put("phone", phone + "");
        OkhttpUtil.okHttpPost("https://cashloan.example/cashLoanApi/public/authCode", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
            }

            @Override
            public void Errordata(String err_msg) {
                DismissLoadDialog();
            }
        });
    }

    /**
     * repayWay is final because the anonymous callback reads it after this method has returned.
     */
    public void Api_payTrial(String loanNo, final String repayWay) {
        ShowLoadDialog();
        Map<String, String> params = new HashMap<>();
        String key = Utils.getRandomValue();
        params.put("key16", key);
        params.put("loanNo", loanNo + "");
        params.put("repayWay", repayWay + "");
        OkhttpUtil.okHttpPost("https://cashloan.example/cashLoanApi/repay/payTrial", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // The parsed response replaces entry wholesale, so the values sent later by
                // payApply and the phone number shown in T_Dialog come from the latest trial.
                entry = gson.fromJson(response.toString(), AT_HuanKuan_Entry.class);
                // In the overdue case the labels are filled before the host is notified. In the
                // period case they are filled after. Both fill the same three labels. Any other
                // repayWay only notifies the host.
                if (repayWay.equals("overdue")) {
                    at_one_interest.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getInterest()) + "元");
                    at_one_inpenalty.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getInpenalty()) + "元");
                    at_one_totalAmount.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getTotalAmount()) + "元");
                }
                f_to_a.onf_to_a(entry.getData().getRepayTrial().getCurrentPrincipal(), entry.getData().getRepayTrial().getTotalPrincipal(), entry, "" + repayWay);

                if (repayWay.equals("period")) {
                    at_one_interest.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getInterest()) + "元");
                    at_one_inpenalty.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getInpenalty()) + "元");
                    at_one_totalAmount.setText(StringUtil.num2thousand00(entry.getData().getRepayTrial().getTotalAmount()) + "元");
                }
            }

            @Override
            public void Errordata(String err_msg) {
                DismissLoadDialog();
            }
        });
    }

    public void Api_payApply(String authCode) {
        ShowLoadDialog();
        Map<String, String> params = new HashMap<>();
        String key = Utils.getRandomValue();
        params.put("key16", key);
        // Every value except repayWay comes from the trial entry, including loanNo, rather than
        // from the loanNo field. Appending "" turns a null getter result into the text "null".
        params.put("amount", entry.getData().getRepayTrial().getPrincipal() + "");
        params.put("authCode", authCode + "");
        params.put("authType", "repay");
        params.put("loanNo", entry.getData().getRepayTrial().getLoanNo() + "");
        params.put("repayWay", repayWay + "");
        params.put("totalAmount", entry.getData().getRepayTrial().getTotalAmount() + "");
        params.put("periods", entry.getData().getRepayTrial().getPeriod() + "");
        OkhttpUtil.okHttpPost("https://cashloan.example/cashLoanApi/repay/payApply", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
                // Only a transport failure shows the busy-retry toast. Errordata below just hides
                // the loader.
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                // Only a delivered response opens the success screen. A failure is told here, error
                // data by the network layer's toast.
                AT_OK_Activity.newInstance(getActivity());
            }

            @Override
            public void Errordata(String err_msg) {
                DismissLoadDialog();
            }
        });
    }

}
