/*
 * Shows an early-repayment quote for one loan and submits that repayment once the user enters a
 * verification code. newInstance passes the loan number and repayment way as extras, and initView
 * reads them and calls Api_payTrial. Api_payTrial parses its response into the shared entry field
 * and shows the amounts in three text views. The next button opens a code dialog with the phone
 * from that quote, and the dialog's onNext passes the code to Api_payApply, which builds its
 * request only from entry. Api_payTrial must therefore have succeeded before Api_payApply sends
 * real values.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_HuanKuan_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.RSA.AESUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.EdText_Dialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import okhttp3.Call;

public class AT_HuanKuan_TiQian_Activity extends BaseActivity {

    /**
     * Filled in initView from the extra of the same name that newInstance puts in.
     */
    public  String repayWay = "";

    /**
     * Filled in initView from the loanNo extra and passed straight to Api_payTrial.
     */
    public  String loanNo = "";

    /**
     * Starts as an empty object and is replaced by each successful trial response; T_Dialog and
     * Api_payApply read the nested repay trial data from it.
     */
    AT_HuanKuan_Entry entry = new AT_HuanKuan_Entry();
    /**
     * Replaced in Api_payApply's Errordata by the parsed error body, whose msg is then toasted.
     */
    ErrorBean errorBean = new ErrorBean();

    /**
     * Stores both values under the keys that initView reads back, so a key renamed here must also
     * be renamed there.
     */
    public static void newInstance(Context context,String loanNo,String repayWay) {
        Bundle bundle = new Bundle();
        bundle.putString("loanNo",loanNo);
        bundle.putString("repayWay",repayWay);
        Intent intent = new Intent(context, AT_HuanKuan_TiQian_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_tiqian_money)
    TextView at_tiqian_money;
    @BindView(R.id.at_tiqian_interest)
    TextView at_tiqian_interest;
    @BindView(R.id.at_tiqian_totalAmount)
    TextView at_tiqian_totalAmount;


    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)   //解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();

        at_title_tv.setText("还款");

        // These reads assume the screen was opened through newInstance, which is where the extras
        // Bundle comes from.
        repayWay = getIntent().getExtras().getString("repayWay");
        loanNo = getIntent().getExtras().getString("loanNo");

          // The quote loads as soon as the screen opens, and its figures reach the views only when
          // the response arrives.
          Api_payTrial(loanNo, "clear");


    }


    @Override
    public int getLayoutId() {
        return R.layout.at_huankuan_tiqian;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back,R.id.at_next})
    public void onclick(View view) {
        // Back closes this screen; next opens the verification-code dialog.
        switch (view.getId()) {
            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_next:
                T_Dialog();

                break;
        }
    }


    /**
     * Shows the loading dialog, and each of the three callbacks dismisses it. Only onResponse
     * parses the body: the money view gets the bare total, while the interest and total views get
     * the value followed by the yuan sign.
     */
    public void Api_payTrial(String loanNo,String repayWay) {
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        // Each request gets a fresh random key16 value from Utils.getRandomValue.
        map.put("key16", Utils.getRandomValue());
        map.put("loanNo",""+loanNo);
        map.put("repayWay",""+repayWay);
        OkhttpUtil.okHttpPost("https://api.lender.example/loanApi/repay/payTrial", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

                DismissLoadDialog();

            }

            @Override
            public void onResponse(String response) {
                LogE.LogCs("");

                DismissLoadDialog();
                Gson gson = new Gson();
                // Overwrites entry as a whole, so a later dialog or apply call uses the most
                // recent quote.
                entry = gson.fromJson(response.toString(), AT_HuanKuan_Entry.class);
                at_tiqian_money.setText(""+entry.getData().getRepayTrial().getTotalAmount());
                at_tiqian_interest.setText(entry.getData().getRepayTrial().getInterest()+"元");
                at_tiqian_totalAmount.setText(entry.getData().getRepayTrial().getTotalAmount()+"元");

            }

            @Override
            public void Errordata(String errorData) {

                DismissLoadDialog();
            }


        });
    }


    /**
     * Kept as a field so Api_payApply's success callback can close the dialog that supplied the
     * code.
     */
    EdText_Dialog  edText_dialog;

    /**
     * Builds a new dialog on every click, with the phone from the current quote and "repay" as its
     * type. Only onNext acts; it forwards the entered code while the dialog stays open.
     */
    public void T_Dialog() {
        edText_dialog = new EdText_Dialog(AT_HuanKuan_TiQian_Activity.this, R.style.dialog_center, "" + entry.getData().getRepayTrial().getPhone(), "repay");
        edText_dialog.show();
        edText_dialog.setmOnTextSendListener(new EdText_Dialog.OnTextSendListener() {
            @Override
            public void onTextSend() {
            }

            @Override
            public void dismiss() {


            }

            @Override
            public void onNext(String code) {
                Api_payApply("" + code);
            }
        });
    }


    /**
     * Requests a repay verification code for the given phone. Every callback only dismisses the
     * loading dialog and reads nothing from the reply.
     */
    public void Api_Code(String phone) {
        ShowLoadDialog();


        HashMap<String, String> map = new HashMap<>();
        String app_key = Utils.getRandomValue();
        AESUtil.encrypt(phone, app_key);

        map.put("key16", app_key);
        map.put("authType", "repay");
        map.put("phone", "" + phone);

        OkhttpUtil.okHttpPost("https://api.lender.example/loanApi/public/authCode", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

                DismissLoadDialog();

            }

            @Override
            public void onResponse(String response) {

                DismissLoadDialog();

            }

            @Override
            public void Errordata(String errorData) {

                DismissLoadDialog();
            }


        });

    }

    /**
     * Sends the quote's principal as amount, together with its loan number, total amount and
     * period, the code from the dialog and fixed authType and repayWay values. On failure it shows
     * a generic busy toast. On Errordata it toasts the server's message and leaves the code dialog
     * open, so the user can retry.
     */
    public void Api_payApply(String authCode) {
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        map.put("amount", "" +entry.getData().getRepayTrial().getPrincipal());
        map.put("authCode", "" +authCode);
        map.put("authType", "repay");
         map.put("loanNo", "" + entry.getData().getRepayTrial().getLoanNo());
         map.put("repayWay", "clear");

        map.put("totalAmount",""+entry.getData().getRepayTrial().getTotalAmount());
        map.put("periods",""+entry.getData().getRepayTrial().getPeriod());

        OkhttpUtil.okHttpPost("https://api.lender.example/loanApi/repay/payApply", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

                DismissLoadDialog();
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
            }

            @Override
            public void onResponse(String response) {

                // Closes the code dialog first, since this screen finishes next.
                edText_dialog.dismiss();
                DismissLoadDialog();

                // Closes the two loan screens below through their static references, where they
                // are still there.
                if (AT_My_JieKuan_Activity.at_my_jieKuan_activity != null) {
                    AT_My_JieKuan_Activity.at_my_jieKuan_activity.finish();
                }
                if (AT_My_JieKuan_XiangQing_Activity.at_my_jieKuan_xiangQing_activity != null) {
                    AT_My_JieKuan_XiangQing_Activity.at_my_jieKuan_xiangQing_activity.finish();
                }

                // Finishing before starting the success screen keeps this screen off the back
                // stack. The transition call then sets the slide animation for this switch.
                finish();
                Intent intent = new Intent(AT_HuanKuan_TiQian_Activity.this, AT_HuanKuan_OK_Activity.class);
                startActivity(intent);
                AT_HuanKuan_TiQian_Activity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

            }

            @Override
            public void Errordata(String errorData) {
                DismissLoadDialog();
                Gson gson = new Gson();
                errorBean = gson.fromJson(errorData.toString(), ErrorBean.class);

                AT_Toast.AT_Toast("" + errorBean.getMsg());



            }

        });

    }

}
