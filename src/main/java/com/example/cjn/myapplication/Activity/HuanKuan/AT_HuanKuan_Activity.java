/*
 * Shows the repayment screen for one loan. It reads a loan number and a repayment mode from the
 * launching intent, builds two fragments (this period or overdue, and full repayment) inside a
 * tabbed pager, and refreshes the amount and explanation text each time a fragment reports its
 * trial figures. Each fragment callback overwrites the shared entrys and repayWays fields, so the
 * confirm button's code dialog, and the payApply request that follows, use whichever tab reported
 * last. A successful payment finishes the loan list, the loan detail and this screen, then opens
 * the success screen.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.HuanKuan.HJ_Writer_My_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_HuanKuan_Entry;
import com.example.cjn.myapplication.Entry.AT_MY_JieKuan_Entry;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_HuanKuan_All_Fragment;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_HuanKuan_One_Fragment;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.EdText_Dialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/*
* 还款*/
public class AT_HuanKuan_Activity extends BaseActivity {
    @BindView(R.id.at_huankuan_principal)
    TextView at_huankuan_principal;//待还本金
    @BindView(R.id.at_huankuan_text)
    TextView at_huankuan_text;//还款说明

    @BindView(R.id.hj_writer_title)
    FixedIndicatorView hj_writer_title;
    @BindView(R.id.hj_writer_vp)
    ViewPager hj_writer_vp;
    /**
     * Tab titles: CONTENT is used when repayWay is "period" and CONTENT1 when it is "overdue";
     * index 0 labels the one-period fragment and index 1 the full-repayment fragment.
     */
    String[] CONTENT = new String[]{"本期还款", "全部还款"};//贷款
    String[] CONTENT1=new String[]{"逾期还款", "全部还款"};//逾期
    private IndicatorViewPager indicatorViewPager;
    public String phone;

    /**
     * The order of this list must match the title arrays, because the adapter pairs titles and
     * fragments by position.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    HJ_Writer_My_Adapter adapter;

    /**
     * Puts loanNo and repayWay into the extras under the keys that initView reads back;
     * initvpfragment compares repayWay against "overdue" and "period" to pick the labels.
     */
    public static void newInstance(Context context, String loanNo,String repayWay) {
        Bundle bundle = new Bundle();
        bundle.putString("loanNo", loanNo);
        bundle.putString("repayWay",repayWay);
        Intent intent = new Intent(context, AT_HuanKuan_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.cffffff).init();
        // Both extras must be read before initvpfragment runs, since the fragments are created
        // with these values.
        loanNo = getIntent().getExtras().getString("loanNo");
        repayWay = getIntent().getExtras().getString("repayWay");
        at_title_tv.setText("还款");
        initvpfragment();
    }

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;

    /**
     * Selected tabs use 16 * 1.1875 = 19 as their text size, and unselected tabs use 16.
     */
    float unSelectSize = 16;
    float selectSize = unSelectSize * 1.1875f;
    AT_HuanKuan_One_Fragment at_huanKuan_one_fragment;
    AT_HuanKuan_All_Fragment at_huanKuan_all_fragment;
    public String repayWay="";
    public String loanNo = "";

    /**
     * Creates both fragments with the same loanNo and repayWay, attaches a callback to each that
     * fills the header views, then wires the title indicator, the pager and the adapter together.
     */
    public void initvpfragment() {
        at_huanKuan_one_fragment = AT_HuanKuan_One_Fragment.newInstance(loanNo,repayWay);
        at_huanKuan_all_fragment = AT_HuanKuan_All_Fragment.newInstance(loanNo,repayWay);
        // When the one-period tab reports, the big amount shows one_number, which is the period or
        // overdue principal, and the explanation quotes both totals.
        at_huanKuan_one_fragment.setF_TO_A(new AT_HuanKuan_One_Fragment.F_TO_A() {

            @Override
            public void onf_to_a(String one_number, String huankuan_principal,AT_HuanKuan_Entry entrys,String repayWays) {//本期还款
                AT_HuanKuan_Activity.this.entrys=entrys;
                AT_HuanKuan_Activity.this.repayWays=repayWays;
                // The two branches differ only in the explanation label: overdue principal versus
                // this period's principal. Any other repayWay leaves the text unchanged but still
                // stores entrys.
                if(repayWay.equals("overdue")){
                    at_huankuan_principal.setText("" + StringUtil.num2thousand00(one_number));
                    at_huankuan_text.setText("全部待还本金" + StringUtil.num2thousand00(huankuan_principal) + "元,逾期待还本金" + StringUtil.num2thousand00(one_number) + "元");
                }
                if(repayWay.equals("period")){
                    at_huankuan_principal.setText("" + StringUtil.num2thousand00(one_number));
                    at_huankuan_text.setText("全部待还本金" + StringUtil.num2thousand00(huankuan_principal) + "元,本期应还本金" + StringUtil.num2thousand00(one_number) + "元");
                }
            }
        });
        // When the full-repayment tab reports, the big amount shows huankuan_principal, the whole
        // outstanding principal; the explanation text is the same as the one-period case.
        at_huanKuan_all_fragment.setF_TO_A(new AT_HuanKuan_All_Fragment.F_TO_A() {

            @Override
            public void onf_to_a(String one_number, String huankuan_principal,AT_HuanKuan_Entry entrys,String repayWays) {//全部还款
                AT_HuanKuan_Activity.this.entrys=entrys;
                AT_HuanKuan_Activity.this.repayWays=repayWays;
                if(repayWay.equals("overdue")){
                    at_huankuan_principal.setText("" + StringUtil.num2thousand00(huankuan_principal));
                    at_huankuan_text.setText("全部待还本金" + StringUtil.num2thousand00(huankuan_principal) + "元,逾期待还本金" + StringUtil.num2thousand00(one_number) + "元");
                }
                if(repayWay.equals("period")){
                    at_huankuan_principal.setText("" + StringUtil.num2thousand00(huankuan_principal));
                    at_huankuan_text.setText("全部待还本金" + StringUtil.num2thousand00(huankuan_principal) + "元,本期应还本金" + StringUtil.num2thousand00(one_number) + "元");
                }
            }
        });
        fragmentList.add(at_huanKuan_one_fragment);
        fragmentList.add(at_huanKuan_all_fragment);
        // The selected tab is drawn in c006CFF and unselected tabs in c999999, with the sizes from
        // selectSize and unSelectSize.
        hj_writer_title.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.c006CFF), ContextCompat.getColor(this, R.color.c999999)).setSize(selectSize, unSelectSize));
        hj_writer_title.setScrollBar(new DrawableBar(this, R.drawable.at_jb_c62a5ff_c336cfe_2dp));
        // A limit of 2 keeps both fragments alive while switching tabs, so neither one is rebuilt.
        hj_writer_vp.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(hj_writer_title, hj_writer_vp);
        // Picks the title set from repayWay; the same fragment list is used in both cases.
        if(repayWay.equals("overdue")){
            adapter = new HJ_Writer_My_Adapter(this, getSupportFragmentManager(), CONTENT1, fragmentList);
        }
        if(repayWay.equals("period")){
            adapter = new HJ_Writer_My_Adapter(this, getSupportFragmentManager(), CONTENT, fragmentList);
        }
        indicatorViewPager.setAdapter(adapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back, R.id.at_next})
    public void onclick(View view) {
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
     * Repayment mode reported by the latest fragment callback, and the one sent as repayWay in
     * payApply; it is separate from repayWay, which came from the intent.
     */
    public String repayWays="";
    ErrorBean errorBean = new ErrorBean();
    /**
     * Starts empty and is replaced by fragment callbacks; T_Dialog and Api_payApply read
     * getData().getRepayTrial() from it.
     */
    public AT_HuanKuan_Entry entrys = new AT_HuanKuan_Entry();
    EdText_Dialog edText_dialog;

    /**
     * Opens a code dialog for the trial's phone with auth type "repay"; when the user confirms,
     * onNext passes the entered code to Api_payApply.
     */
    public void T_Dialog() {
        edText_dialog = new EdText_Dialog(AT_HuanKuan_Activity.this, R.style.dialog_center, "" + entrys.getData().getRepayTrial().getPhone(), "repay");
        edText_dialog.show();
        edText_dialog.setmOnTextSendListener(new EdText_Dialog.OnTextSendListener() {
            @Override
            public void onTextSend() {

            }

            @Override
            public void onNext(String authCode) {
                Api_payApply("" + authCode);
            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * Posts the payment form: a random key16, the code, auth type "repay", and amount, loanNo,
     * totalAmount and periods taken from the current trial data, plus repayWays.
     */
    public void Api_payApply(String authCode) {
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("key16", Utils.getRandomValue());
        map.put("amount", "" + entrys.getData().getRepayTrial().getPrincipal());
        map.put("authCode", "" + authCode);
        map.put("authType", "repay");
        map.put("loanNo", "" + entrys.getData().getRepayTrial().getLoanNo());
        map.put("repayWay", "" + repayWays);
        map.put("totalAmount", "" + entrys.getData().getRepayTrial().getTotalAmount());
        map.put("periods", "" + entrys.getData().getRepayTrial().getPeriod());
        OkhttpUtil.okHttpPost("https://www.lender.example/loanApi/repay/payApply", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On a network failure the loading dialog is hidden and the failure told; the code
                // dialog stays open so the user can retry.
                DismissLoadDialog();
                AT_Toast.AT_Toast("当前系统繁忙，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                edText_dialog.dismiss();
                // Finishes the loan list and loan detail screens through their static references
                // before finishing this one, so the success screen is not stacked above them.
                if (AT_My_JieKuan_Activity.at_my_jieKuan_activity != null) {
                    AT_My_JieKuan_Activity.at_my_jieKuan_activity.finish();
                }
                if (AT_My_JieKuan_XiangQing_Activity.at_my_jieKuan_xiangQing_activity != null) {
                    AT_My_JieKuan_XiangQing_Activity.at_my_jieKuan_xiangQing_activity.finish();
                }
                finish();
                Intent intent = new Intent(AT_HuanKuan_Activity.this, AT_HuanKuan_OK_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void Errordata(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // The error body is parsed as ErrorBean and its msg is shown as a toast; the code
                // dialog stays open.
                errorBean = gson.fromJson(response.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());
            }
        });
    }

    AT_MY_JieKuan_Entry at_my_jieKuan_entry = new AT_MY_JieKuan_Entry();//现金借款

    /**
     * Posts only a random key16 and stores the parsed response in at_my_jieKuan_entry; failures
     * and error responses only hide the loading dialog.
     */
    public void Api_cashList() {//现金借款
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("key16", Utils.getRandomValue());
        OkhttpUtil.okHttpPost("https://www.lender.example/loanApi/repay/cashList", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                at_my_jieKuan_entry = gson.fromJson(response.toString(), AT_MY_JieKuan_Entry.class);
            }

            @Override
            public void Errordata(String response) {
                DismissLoadDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_huankuan;
    }
}
