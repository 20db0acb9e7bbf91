/*
 * Shows the detail screen for one loan and starts its repayment. initView reads loanNo, type and
 * isRepay from the launching Intent and posts a cash-amount request whose response fills the
 * summary text views. It also puts three fragments into a tabbed ViewPager. When the repay button
 * is pressed, onclick asks the progress fragment whether the loan is overdue or today is a
 * repayment day and picks a repayWay. Api_payTrial then posts a payment-trial request and, on
 * success, opens the matching repayment screen. The progress fragment is created in
 * initvpfragment, so that method must run before onclick.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.HuanKuan.HJ_Writer_My_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_My_JIeKuan_XiangQing_Entry;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_HuanKuanJiLu_Fragment;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_JieKuanShuoMing_Fragment;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_My_JieKuan_JinDu_Fragment;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.example.cjn.myapplication.Utils.Utils;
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

public class AT_My_JieKuan_XiangQing_Activity extends BaseActivity {
    /**
     * Holds the most recently started instance so other screens can reach it; it is set in
     * initView and cleared in onDestroy.
     */
    public static AT_My_JieKuan_XiangQing_Activity at_my_jieKuan_xiangQing_activity = null;
    /**
     * Read from the "loanNo" extra. It is sent to both endpoints, given to each fragment and
     * passed on to the repayment screen.
     */
    public String loanNo = "";
    /**
     * Must be non-null once initView reads it, because initView calls equals on it: "1" shows the
     * repay button and any other value hides it.
     */
    public String type = "";
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.atyinying)
    RelativeLayout atyinying;
    @BindView(R.id.at_jiekuan_xiangqing_tile)
    TextView at_jiekuan_xiangqing_tile;
    @BindView(R.id.at_jiekuan_xiangqing_moeny)
    TextView at_jiekuan_xiangqing_moeny;
    @BindView(R.id.at_jiekuan_xiangqing_lx)
    TextView at_jiekuan_xiangqing_lx;
    @BindView(R.id.at_jiekuan_xiangqing_fx)
    TextView at_jiekuan_xiangqing_fx;
    @BindView(R.id.at_next)
    TextView at_next;


    /**
     * Replaced by the parsed body of each successful cash-amount response.
     */
    AT_My_JIeKuan_XiangQing_Entry entry = new AT_My_JIeKuan_XiangQing_Entry();
    ErrorBean errorBean =new ErrorBean();

    @BindView(R.id.hj_writer_title33)
    FixedIndicatorView hj_writer_title;
    @BindView(R.id.hj_writer_vp)
    ViewPager hj_writer_vp;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Tab titles (repayment progress, repayment records, loan explanation), in the same order as
     * the fragments added to fragmentList.
     */
    String[] CONTENT = new String[]{"还款进度", "还款记录", "借款说明"};
    AT_My_JieKuan_JinDu_Fragment at_my_jieKuan_jinDu_fragment;
    AT_HuanKuanJiLu_Fragment at_huanKuanJiLu_fragment;
    AT_JieKuanShuoMing_Fragment at_jieKuanShuoMing_fragment;
    List<Fragment> fragmentList = new ArrayList<>();
    HJ_Writer_My_Adapter adapter;

    float unSelectSize = 16;
    /**
     * 16 × 1.1875 = 19, so the selected tab's text is drawn at 19 and the others at 16.
     */
    float selectSize = unSelectSize * 1.1875f;

    @BindView(R.id.bottom)
    LinearLayout bottom;

    /**
     * True shows both the atyinying overlay and the bottom bar; false hides both.
     */
    public boolean isRepay=false;

    /**
     * Puts the three values under the same keys that initView reads, so starting the screen
     * through this method supplies every extra it needs.
     */
    public static void newInstance(Context context, String loanNo, String type,boolean isRepay) {
        final Bundle bundle = new Bundle();
        bundle.putString("loanNo", loanNo);
        bundle.putString("type", type);
        bundle.putBoolean("isRepay",isRepay);
        final Intent intent = new Intent(context, AT_My_JieKuan_XiangQing_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

@SuppressLint("WrongConstant")
@Override
public void initView() {
        ImmersionBar.with(this)
        .keyboardEnable(true)
        .statusBarDarkFont(true,0.2f)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.cffffff).init();
        // Published before any request starts, so other screens can reach this instance for as
        // long as it lives.
        at_my_jieKuan_xiangQing_activity = this;
        // Assumes the Intent carries extras, as it does when started through newInstance; a
        // missing string key yields null.
        loanNo = getIntent().getExtras().getString("loanNo");
        type = getIntent().getExtras().getString("type");
        isRepay = getIntent().getExtras().getBoolean("isRepay");
        if(isRepay) {
        atyinying.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        }else {
        atyinying.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        }
        at_title_tv.setText("借款详情");
        // Runs asynchronously and only touches the summary views, so building the pager right
        // after it does not wait on the response.
        Api_cashAmount(loanNo);
        initvpfragment();
        if(type.equals("1")) {
        at_next.setVisibility(View.VISIBLE);
        }else {
        at_next.setVisibility(View.GONE);
        }
        }

public void initvpfragment() {

        // Every fragment gets the same loanNo and is added in the order that matches CONTENT.
        at_my_jieKuan_jinDu_fragment = AT_My_JieKuan_JinDu_Fragment.newInstance(loanNo);
        at_huanKuanJiLu_fragment = AT_HuanKuanJiLu_Fragment.newInstance(loanNo);
        at_jieKuanShuoMing_fragment = AT_JieKuanShuoMing_Fragment.newInstance(loanNo);
        fragmentList.add(at_my_jieKuan_jinDu_fragment);
        fragmentList.add(at_huanKuanJiLu_fragment);
        fragmentList.add(at_jieKuanShuoMing_fragment);
        hj_writer_title.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.c006CFF),
        ContextCompat.getColor(this, R.color.c999999))
        .setSize(selectSize, unSelectSize));

        hj_writer_title.setScrollBar(new DrawableBar(this, R.drawable.at_jb_c62a5ff_c336cfe_2dp));

        // With three pages, a limit of 3 keeps all of them alive while the user swipes between
        // tabs.
        hj_writer_vp.setOffscreenPageLimit(3);
        indicatorViewPager = new IndicatorViewPager(hj_writer_title, hj_writer_vp);

         adapter = new HJ_Writer_My_Adapter(this, getSupportFragmentManager(), CONTENT, fragmentList);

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
        // Decision example: yuqi "1" gives "overdue"; otherwise a repayment day gives "period";
        // otherwise "clear". IS_YuQi must return non-null, because equals is called on its result.
        String yuqi  = at_my_jieKuan_jinDu_fragment.IS_YuQi();
        boolean isRepayDay = at_my_jieKuan_jinDu_fragment.IS_Day();
        LogE.LogE("is_yuqi"+yuqi);
        LogE.LogE("今天是否是还款日"+isRepayDay);
            if(yuqi.equals("1")){
                Api_payTrial(loanNo,"overdue");
            }else{
                if(isRepayDay){
                    Api_payTrial(loanNo,"period");
                }else{
                    Api_payTrial(loanNo,"clear");
                }
            }
            break;
        }

        }

//    贷款信息查询（借款信息）
public void Api_cashAmount(String loanNo) {
        ShowLoadDialog();
        HashMap params = new HashMap<>();
        // Both endpoints receive this random key16 value alongside loanNo.
        params.put("key16",Utils.getRandomValue());
        params.put("loanNo",loanNo+ "");
        OkhttpUtil.okHttpPost("https://loan.example/cashLoanApi/repay/cashAmount", params, new CallBackUtil.CallBackString() {
@Override
public void onFailure(Call call, Exception e) {
        DismissLoadDialog();
        }

@Override
public void onResponse(String response) {
        DismissLoadDialog();
        Gson gson = new Gson();
        // Assumes that getData() and getLoanJson() are non-null, because every line below
        // dereferences them.
        entry = gson.fromJson(response.toString(), AT_My_JIeKuan_XiangQing_Entry.class);

        // Produces text shaped like "借<amount>元丨<first date>-<last date>丨共<periods>期".
        at_jiekuan_xiangqing_tile.setText("借" + StringUtil.num2thousand00(entry.getData().getLoanJson().getLoanAmount() + "")
        + "元丨" + entry.getData().getLoanJson().getFirstRepayDate() + "-" +
        entry.getData().getLoanJson().getLastRepayDate() + "丨共" +
        entry.getData().getLoanJson().getLoanDeadline() + "期");

        String moeny = StringUtil.num2thousand00(entry.getData().getLoanJson().getRepayAmount()) ;
        at_jiekuan_xiangqing_moeny.setText( moeny+ "");
        at_jiekuan_xiangqing_lx.setText("含利息" + StringUtil.num2thousand00(entry.getData().getLoanJson().getInterest()) + "元");
        // Only the exact string "0.00" hides the penalty text; any other value, such as "0" or
        // "12.50", shows the "，罚息…元" suffix.
        if (entry.getData().getLoanJson().getDefaut().equals("0.00")) {
        at_jiekuan_xiangqing_fx.setText("");
        } else {
        at_jiekuan_xiangqing_fx.setText("，罚息" + StringUtil.num2thousand00(entry.getData().getLoanJson().getDefaut()) + "元");
        }
        }

@Override
public void Errordata(String response) {
        DismissLoadDialog();
        }
        });
        }


/*
    支付试算接口，得到数据后跳转到还款页面。
        repayWay (overdue 逾期还款.  period  期还 按期还款. clear 提前还款).
*/
public void Api_payTrial(String loanNo, final String repayWay) {
        ShowLoadDialog();
        HashMap params = new HashMap<>();
        params.put("key16",Utils.getRandomValue());
        params.put("loanNo",loanNo+ "");
        params.put("repayWay",repayWay+"");

        OkhttpUtil.okHttpPost("https://loan.example/cashLoanApi/repay/payTrial", params, new CallBackUtil.CallBackString() {
@Override
public void onFailure(Call call, Exception e) {
        DismissLoadDialog();
        }

@Override
public void onResponse(String response) {
        DismissLoadDialog();
            // "overdue" and "period" both open AT_HuanKuan_Activity carrying that repayWay. Every
            // other value falls through to AT_HuanKuan_TiQian_Activity with "clear".
            if(repayWay.equals("overdue")){
                Bundle bundle = new Bundle();
                bundle.putString("loanNo", loanNo);
                bundle.putString("repayWay", "overdue");
                Intent intent = new Intent(AT_My_JieKuan_XiangQing_Activity.this, AT_HuanKuan_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Slides the new screen in from the right as this one leaves to the left.
                AT_My_JieKuan_XiangQing_Activity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

            }else{
                if(repayWay.equals("period")){
                    Bundle bundle = new Bundle();
                    bundle.putString("loanNo", loanNo);
                    bundle.putString("repayWay", "period");
                    Intent intent = new Intent(AT_My_JieKuan_XiangQing_Activity.this, AT_HuanKuan_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AT_My_JieKuan_XiangQing_Activity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("loanNo", loanNo);
                    bundle.putString("repayWay", "clear");
                    Intent intent = new Intent(AT_My_JieKuan_XiangQing_Activity.this, AT_HuanKuan_TiQian_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AT_My_JieKuan_XiangQing_Activity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);


                }
            }
        }

@Override
public void Errordata(String response) {
        DismissLoadDialog();
        Gson gson = new Gson();
        // Reads the server's error body as an ErrorBean and shows its message in a toast.
        errorBean = gson.fromJson(response.toString(), ErrorBean.class);
        AT_Toast.AT_Toast(errorBean.getMsg()+"");
        }
        });
        }

@Override
public int getLayoutId() {
        // Layout that supplies every id the binding class looks up.
        return R.layout.at_my_jiekuan_xiangqing;
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁后不再由静态引用持有
        if (at_my_jieKuan_xiangQing_activity == this) {
            at_my_jieKuan_xiangQing_activity = null;
        }
    }
}
