/*
 * Drives the home screen of a loan app. It fetches the user's credit, certification and loan
 * state, draws the header amount and two action buttons from it, lists loan-market rows, and sends
 * taps on to certification, borrowing, repayment, web pages or login. Api_refresh and
 * Api_loanMarket post to the server and store the parsed results in at_home_entry and entry, and
 * the click handlers later read these, so a tap acts on whatever the last successful response
 * held. initAll wires the views, starts both requests and sets onlyone, so the next onResume skips
 * a second refresh while later resumes redraw or reload. Taps while logged out go either to the
 * phone login screen or through one-key login, whose chain is openLoginActivity, then
 * onOneKeyLoginSuccess, then Api_passLogin.
 */
package com.example.cjn.myapplication.Fragment.Home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.JieKuan.AT_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.Loan.AT_Loan_Web_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_FaceID_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_FaceID_Ok_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_Message_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_PhotoID_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_ShouQuan_Web_Activity;
import com.example.cjn.myapplication.Adapter.AT_Home_Loan_Adapter;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_Home_Entry;
import com.example.cjn.myapplication.Entry.AT_Loan_Entry;
import com.example.cjn.myapplication.Entry.AT_Login_Entry;
import com.example.cjn.myapplication.Entry.One_Token_Entry;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.ConfigUtils;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.OnMultiClickUtils;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.example.cjn.myapplication.Utils.U_Login;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.CENTER_Dialog;
import com.example.cjn.myapplication.View.TextSwitchView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页
 */
public class AT_Home_Fragment extends BaseFragment {
    /**
     * Butter Knife fills these fields from views in fragment_home; they stay null until binding
     * has run, so the code that reads them must run after it.
     */
    @BindView(R.id.at_home_title_text)
    TextView at_home_title_text;
    @BindView(R.id.at_home_top_title)
    TextView at_home_top_title;
    @BindView(R.id.at_home_ll)
    LinearLayout at_home_ll;
    @BindView(R.id.at_home_edui)
    TextView at_home_edui;
    @BindView(R.id.at_home_top_money)
    TextView at_home_top_money;


    /**
     * btn1 is the main action button; Api_refresh and onResume rewrite its text, color and
     * visibility according to the credit status.
     */
    @BindView(R.id.at_home_btn1_btn)
    RelativeLayout at_home_btn1_btn;
    @BindView(R.id.at_home_btn1_tag)
    TextView at_home_btn1_tag;
    @BindView(R.id.at_home_btn1_text1)
    TextView at_home_btn1_text1;
    @BindView(R.id.at_home_btn1_text2)
    TextView at_home_btn1_text2;

    /**
     * btn2 leads to the user's loan list; it is only made visible in the "common" credit status
     * with isLoan "40", "20" or "30".
     */
    @BindView(R.id.at_home_btn2_btn)
    RelativeLayout at_home_btn2_btn;
    @BindView(R.id.at_home_btn2_btn_ll)
    LinearLayout at_home_btn2_btn_ll;
    @BindView(R.id.at_home_btn2_text1)
    TextView at_home_btn2_text1;
    @BindView(R.id.at_home_btn2_text2)
    TextView at_home_btn2_text2;
    @BindView(R.id.at_home_btn2_tag)
    TextView at_home_btn2_tag;

    /**
     * Wraps the loan-market list; Api_loanMarket shows it only when the server returns at least
     * one row, and hides it on failure or error.
     */
    @BindView(R.id.at_home_tuijian)
    LinearLayout at_home_tuijian;
    @BindView(R.id.at_home_logn_recy)
    RecyclerView at_home_logn_recy;
    /**
     * Created in initAll; Api_loanMarket later hands it the list it should show.
     */
    AT_Home_Loan_Adapter adapter;
    /**
     * Visibility follows Constant.LoanShow, which is checked in initAll and again on every
     * onResume after the first.
     */
    @BindView(R.id.at_home_daichao_isshow)
    TextView at_home_daichao_isshow;
    /**
     * Pull-to-refresh reruns both requests; it is enabled only while the user is logged in, both
     * in initAll and onResume.
     */
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.at_home_sll)
    ScrollView at_home_sll;
    /**
     * Lines handed to the TextSwitchView in initAll, which shows them in turn, each held for the
     * 3000 ms set through setTextStillTime.
     */
    String[] mRes = {
            "北京用户张**成功提现23,000.00元",
            "郑州用户王**成功提现10,000.00元",
            "广州用户欧**成功提现5,000.00元",
            "北京用户孙**成功提现20,000.00元",
            "包头用户李**成功提现28,000.00元",
            "太原用户张**成功提现21,000.00元",
            "北京用户郑**成功提现8,000.00元",
            "上海用户崔**成功提现20,000.00元",
            "上海用户刘**成功提现36,000.00元",
            "郑州用户陈**成功提现50,000.00元",
            "池州用户张**成功提现10,000.00元",
            "牡丹江用户刘**成功提现26,000.00元",
            "深圳用户张**成功提现15,000.00元",
            "沈阳用户李**成功提现42,000.00元",
            "北京用户张**成功提现58,000.00元",
            "福州用户张**成功提现19,000.00元",
    };
    @BindView(R.id.at_home_textlunbo)
    TextSwitchView at_home_textlunbo;
    /**
     * Starts as an empty entry and is replaced by each successful Api_refresh; onclick and
     * Api_check read credit, certify and loan info from whichever response came last.
     */
    AT_Home_Entry at_home_entry = new AT_Home_Entry();
    /**
     * Filled by Api_passLogin from the quick-login response.
     */
    public AT_Login_Entry at_login_entry = new AT_Login_Entry();
    /**
     * Overwritten each time an Errordata callback parses the server's error body to toast its msg.
     */
    ErrorBean errorBean = new ErrorBean();

    /**
     * Factory with no arguments; nothing is put into a Bundle.
     */
    public static AT_Home_Fragment newInstance() {
        return new AT_Home_Fragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LogE.LogE("initView——Home_Fragment");
        // Sets dark status-bar icons on a white status bar with fitsSystemWindows; onHiddenChanged
        // applies the same style with keyboard handling turned on when the fragment is shown
        // again.
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.cffffff).init();
        initAll();
    }

    @SuppressLint("WrongConstant")
    public void initAll() {
        // The loan-switch link follows the static Constant.LoanShow flag; onResume repeats this
        // check on later visits.
        if (Constant.LoanShow) {
            at_home_daichao_isshow.setVisibility(View.VISIBLE);
        } else {
            at_home_daichao_isshow.setVisibility(View.GONE);
        }
        // A vertical list; the adapter reports taps as a row position i.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        at_home_logn_recy.setLayoutManager(linearLayoutManager);
        adapter = new AT_Home_Loan_Adapter(getActivity());
        at_home_logn_recy.setAdapter(adapter);
        adapter.setonItemClick(new AT_Home_Loan_Adapter.onItemClick() {
            @Override
            public void onItemClick(int i) {
                if (U_Login.isLoggedIn(getActivity())) {
                    // Position i indexes entry's loan-market list, the same list Api_loanMarket
                    // gave the adapter, so the id, path, name and max amount all come from the
                    // tapped row.
                    Api_clickLoanMarket("" + entry.getData().getLoanMarket().get(i).getLoanMarketId(), "" + entry.getData().getLoanMarket().get(i).getDcPath(), "" + entry.getData().getLoanMarket().get(i).getDcName(), "" + entry.getData().getLoanMarket().get(i).getMaxAmt());
                } else {
                    // When Constant.SYcode is 1022, the one-key login page is used; any other
                    // value opens the phone login screen. isSingleClick returning false ends
                    // the handler, so rapid repeat taps do not open the page twice.
                    if (Constant.SYcode == 1022) {
                        if (!OnMultiClickUtils.isSingleClick(App.getIntance())) {
                            return;
                        }
                        ShowLoadDialog();
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(App.getIntance(), "0"), new ShanYanUIConfig.Builder().build());
                        openLoginActivity(getActivity());
                    } else {
                        AT_Phone_Activity.newInstance(getActivity(), "0");
                    }
                }
            }
        });
        // The loan market is requested whether or not the user is logged in; the user-state
        // request below only runs for logged-in users.
        Api_loanMarket();

        at_home_title_text.setText("时尖生活费");


        // Api_refresh needs a logged-in session, so logged-out users get neither the request nor
        // pull-to-refresh.
        if (U_Login.isLoggedIn(getActivity())) {
            Api_refresh();
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            smartRefreshLayout.setEnableRefresh(false);
        }
        // Set after the first requests have started, so the onResume that follows initAll only
        // clears the flag instead of calling autoRefresh again.
        onlyone = true;
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        smartRefreshLayout.setEnableLoadmore(false);
        // A pull-down reloads both the user state and the loan market; autoRefresh in onResume
        // also runs this listener.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogE.LogCs("下拉刷新");
                Api_refresh();
                Api_loanMarket();
            }
        });
        at_home_textlunbo.setResources(mRes);
        at_home_textlunbo.setTextStillTime(3000);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * Posts the check request with only the random key16 value. Only on success does it open the
     * borrow screen, passing the usable amount from the last Api_refresh result under
     * "at_home_money". On failure it just closes the loading dialog; an error body is parsed and
     * its msg toasted.
     */
    public void Api_check() {
        ShowLoadDialog();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("key16", Utils.getRandomValue());
        String url = "https://www.lender.example/cashLoanApi/cashloan/check";
        OkhttpUtil.okHttpPost(url, parameters, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Bundle bundle = new Bundle();
                bundle.putString("at_home_money", "" + at_home_entry.getData().getCreditInfo().getUsableAmount());
                Intent mIntent = new Intent(getActivity(), AT_JieKuan_Activity.class);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                // Every screen opened in this class uses the same slide-in-from-right and
                // slide-out-to-left pair of animations.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void Errordata(String data) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // The error body is parsed as ErrorBean, and its msg is prefixed with "" so a null
                // msg shows as the text "null".
                errorBean = gson.fromJson(data.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());
            }
        });
    }

    /**
     * Nested listener type; the field at the end of the class holds one instance, set through
     * setonItemClick.
     */
    public interface onItemClick {
        void onItemClick();
    }

    /**
     * Dialog shown when btn1 is tapped in the "common" status with isLoan "20". The first button
     * opens the user's loan list and the second closes the dialog; touches outside do not close
     * it.
     */
    public void Homeyqi() {
        View view = View.inflate(getActivity(), R.layout.at_home_yuqi, null);
        view.findViewById(R.id.at_bay_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getActivity(), AT_My_JieKuan_Activity.class);
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });
        view.findViewById(R.id.at_bay_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                center_dialog.dismiss();
            }
        });
        // Stored in the shared center_dialog field, and the second button's listener reads that
        // field when clicked, so it dismisses the dialog stored there at that moment.
        center_dialog = new CENTER_Dialog(getActivity());
        center_dialog.setContentView(view);
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();
    }

    /**
     * Same dialog pattern with the at_home_zuixiao layout, used when the usable amount is below
     * 500: the first button opens the loan list, the second closes the dialog.
     */
    public void HomeZuiXiao() {
        View view = View.inflate(getActivity(), R.layout.at_home_zuixiao, null);
        view.findViewById(R.id.at_bay_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getActivity(), AT_My_JieKuan_Activity.class);
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });
        view.findViewById(R.id.at_bay_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                center_dialog.dismiss();
            }
        });
        center_dialog = new CENTER_Dialog(getActivity());
        center_dialog.setContentView(view);
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();
    }

    /**
     * One handler for eight views, dispatched on the view id; the btn1 case depends on the last
     * Api_refresh result held in at_home_entry.
     */
    @OnClick({R.id.at_home_hkweb, R.id.at_home_jkweb, R.id.at_home_btn2_btn, R.id.at_home_banner, R.id.at_home_btn1_btn, R.id.at_home_daichao_isshow, R.id.at_home_left, R.id.at_title_right_img,})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_right_img://公众号
                gzh_dialog.show();
                break;
            case R.id.at_home_btn1_btn:
                if (U_Login.isLoggedIn(getActivity())) {
                    // The credit status is compared with four values in separate ifs; it is a
                    // single string, so at most one of these blocks runs.
                    if (at_home_entry.getData().getCreditInfo().getCreditStatus().equals("reject")) {
                        Dialog_ShouXin();
                    }
                    if (at_home_entry.getData().getCreditInfo().getCreditStatus().equals("init")) {
                        // 已完成的最后一步认证
                        int certifyStep = 0;
                        // Each later certification that is "11" overwrites the step, so the last
                        // passed one in the order real, face, bankcard, contact, contract wins.
                        // Example: real and face "11" with bankcard "00" gives 2 and opens
                        // AT_FaceID_Ok_Activity; a contract of "11" gives 5, which no branch below
                        // handles, so no screen opens.
                        if ("11".equals(at_home_entry.getData().getCertifyInfo().getRealCertify())) {
                            certifyStep = 1;
                        }
                        if ("11".equals(at_home_entry.getData().getCertifyInfo().getFaceCertify())) {
                            certifyStep = 2;
                        }
                        if ("11".equals(at_home_entry.getData().getCertifyInfo().getBankcardCertify())) {
                            certifyStep = 3;
                        }
                        if ("11".equals(at_home_entry.getData().getCertifyInfo().getContactCertify())) {
                            certifyStep = 4;
                        }
                        if ("11".equals(at_home_entry.getData().getCertifyInfo().getContractCertify())) {
                            certifyStep = 5;
                        }
                        // Steps 0 to 4 each open the screen for the next certification, starting
                        // with AT_PhotoID_Activity when none has passed; the Bundles passed are
                        // empty.
                        if (certifyStep == 0) {
                            LogE.LogE("跳转实名认证");
                            Bundle bundle = new Bundle();
                            Intent mIntent = new Intent(getActivity(), AT_PhotoID_Activity.class);
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        }
                        if (certifyStep == 1) {
                            LogE.LogE("跳转人脸认证");
                            Bundle bundle = new Bundle();
                            Intent mIntent = new Intent(getActivity(), AT_FaceID_Activity.class);
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        }
                        if (certifyStep == 2) {
                            LogE.LogE("跳转识别完成");
                            Bundle bundle = new Bundle();
                            Intent mIntent = new Intent(getActivity(), AT_FaceID_Ok_Activity.class);
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        }
                        if (certifyStep == 3) {
                            LogE.LogE("跳转联系信息");
                            Bundle bundle = new Bundle();
                            Intent mIntent = new Intent(getActivity(), AT_Message_Activity.class);
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        }
                        if (certifyStep == 4) {
                            LogE.LogE("跳转合同");
                            Bundle bundle = new Bundle();
                            Intent mIntent = new Intent(getActivity(), AT_ShouQuan_Web_Activity.class);
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        }
                    }
                    if (at_home_entry.getData().getCreditInfo().getCreditStatus().equals("in")) {
                        AT_Toast.AT_Toast("额度审批中，请稍后");
                    }
                    if (at_home_entry.getData().getCreditInfo().getCreditStatus().equals("common")) {
                        // With isLoan "20" the yqi dialog appears instead of any borrow check.
                        if (at_home_entry.getData().getLoanInfo().getIsLoan().equals("20")) {
                            Homeyqi();
                        } else {
                            // The usable amount goes through StringUtil.num2thousand and then
                            // Integer.parseInt. A result below 500, say 300, shows HomeZuiXiao;
                            // 500 or more goes to Api_check, which opens the borrow screen on
                            // success.
                            if (Integer.parseInt(StringUtil.num2thousand("" + at_home_entry.getData().getCreditInfo().getUsableAmount())) < 500) {
                                HomeZuiXiao();
                            } else {
                                Api_check();
                            }
                        }
                    }
                } else {
                    // The same login routing as a loan-market row tap made while logged out, in
                    // initAll.
                    if (Constant.SYcode == 1022) {
                        if (!OnMultiClickUtils.isSingleClick(App.getIntance())) {
                            return;
                        }
                        ShowLoadDialog();
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(App.getIntance(), "0"), new ShanYanUIConfig.Builder().build());
                        openLoginActivity(getActivity());
                    } else {
                        AT_Phone_Activity.newInstance(getActivity(), "0");
                    }
                }
                break;
            case R.id.at_home_banner:
                // The banner, the left link and both guide links each open AT_Web_Activity with a
                // "url" and a "title" extra.
                Bundle followBundle = new Bundle();
                followBundle.putString("url", "https://www.lender.example/otherpage/#/pages/index/follow");
                followBundle.putString("title", "关注微信公众号");
                Intent followIntent = new Intent(getActivity(), AT_Web_Activity.class);
                followIntent.putExtras(followBundle);
                startActivity(followIntent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.at_home_left: //什么是时尖
                Bundle aboutBundle = new Bundle();
                aboutBundle.putString("url", "https://www.lender.example/otherpage/#/pages/index/index");
                aboutBundle.putString("title", "什么是时尖圈儿");
                Intent aboutIntent = new Intent(getActivity(), AT_Web_Activity.class);
                aboutIntent.putExtras(aboutBundle);
                startActivity(aboutIntent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.at_home_daichao_isshow://我要贷款切换
                ((MainActivity) getActivity()).Jump_Loan();
                break;
            case R.id.at_home_btn2_btn://查看我的贷款
                // Opens the user's loan list directly, with no login or status check in this
                // fragment.
                startActivity(new Intent(getActivity(), AT_My_JieKuan_Activity.class));
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.at_home_jkweb://借款指南
                Bundle borrowGuideBundle = new Bundle();
                borrowGuideBundle.putString("url", "https://www.lender.example/otherpage/#/pages/index/borrowing");
                borrowGuideBundle.putString("title", "借款指南");
                Intent borrowGuideIntent = new Intent(getActivity(), AT_Web_Activity.class);
                borrowGuideIntent.putExtras(borrowGuideBundle);
                startActivity(borrowGuideIntent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.at_home_hkweb://还款指南
                Bundle repayGuideBundle = new Bundle();
                repayGuideBundle.putString("url", "https://www.lender.example/otherpage/#/pages/index/reimbursement");
                repayGuideBundle.putString("title", "还款指南");
                Intent repayGuideIntent = new Intent(getActivity(), AT_Web_Activity.class);
                repayGuideIntent.putExtras(repayGuideBundle);
                startActivity(repayGuideIntent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            default:
                break;
        }
    }

    /**
     * A single dialog slot shared by Homeyqi, HomeZuiXiao and Dialog_ShouXin; each builds a new
     * CENTER_Dialog into it, and their dismiss listeners read the field at click time.
     */
    CENTER_Dialog center_dialog;

    /**
     * 授信拒绝
     */
    @SuppressLint("WrongConstant")
    public void Dialog_ShouXin() {
        View view = View.inflate(getActivity(), R.layout.at_home_jujue, null);
        view.findViewById(R.id.at_bay_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                center_dialog.dismiss();
            }
        });
        center_dialog = new CENTER_Dialog(getActivity());
        center_dialog.setContentView(view);
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();
    }


    /**
     * Replaced by each successful Api_loanMarket; the row-click handler in initAll reads the
     * tapped row from its loan-market list.
     */
    public AT_Loan_Entry entry = new AT_Loan_Entry();
    List<AT_Loan_Entry.DataBean.LoanMarketBean> list = new ArrayList<>();

    /**
     * Reports the tapped market id together with Constant.IP. Only on success does it open
     * AT_Loan_Web_Activity with the url, title and money from the row; the response body is not
     * read.
     */
    public void Api_clickLoanMarket(String marketid, String url, String title, String money) {
        ShowLoadDialog();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("key16", Utils.getRandomValue());
        parameters.put("loanMarketId", "" + marketid);
        parameters.put("ip", "" + Constant.IP);
        String apiUrl = "https://www.lender.example/cashLoanApi/cashloan/clickLoanMarket";
        OkhttpUtil.okHttpPost(apiUrl, parameters, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                bundle.putString("money", money);
                Intent mIntent = new Intent(getActivity(), AT_Loan_Web_Activity.class);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void Errordata(String data) {
                DismissLoadDialog();
                // Also ends any running refresh or load-more animation before the parsed error msg
                // is toasted.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                LogE.LogE("请求失败: " + data);
                Gson gson = new Gson();
                errorBean = gson.fromJson(data.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());
            }
        });
    }

    /**
     * 贷款市场
     */
    public void Api_loanMarket() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("key16", Utils.getRandomValue());
        String url = "https://www.lender.example/cashLoanApi/cashloan/loanMarket";
        OkhttpUtil.okHttpPost(url, parameters, new CallBackUtil.CallBackString() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(Call call, Exception e) {
                at_home_tuijian.setVisibility(View.GONE);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                LogE.LogCs("借款数据" + response);
                Gson gson = new Gson();
                // entry is replaced before the adapter is fed, so later row clicks index the same
                // list the adapter now shows.
                entry = gson.fromJson(response.toString(), AT_Loan_Entry.class);
                // The adapter gets the new list even when it is empty; the section is shown only
                // when the list has at least one row.
                adapter.setmList(entry.getData().getLoanMarket());
                if (entry.getData().getLoanMarket().size() > 0) {
                    at_home_tuijian.setVisibility(View.VISIBLE);
                } else {
                    at_home_tuijian.setVisibility(View.GONE);
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void Errordata(String data) {
                LogE.LogE("请求失败: " + data);
                Gson gson = new Gson();
                errorBean = gson.fromJson(data.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());
                at_home_tuijian.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the logged-in user's credit, certification and loan state and redraws the header and
     * buttons from it. Every callback ends the pull-refresh animation; only onFailure also closes
     * a loading dialog.
     */
    public void Api_refresh() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("key16", Utils.getRandomValue());
        String url = "https://www.lender.example/cashLoanApi/customer/refresh";
        OkhttpUtil.okHttpPost(url, parameters, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
                smartRefreshLayout.finishRefresh();
            }

            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response) {
                LogE.LogCs("首页数据请求：" + response);
                smartRefreshLayout.finishRefresh();
                Gson gson = new Gson();
                // at_home_entry is replaced before any branch reads it, so taps made afterwards
                // act on this response.
                at_home_entry = gson.fromJson(response.toString(), AT_Home_Entry.class);
                // The "reject", "init" and "in" states share one header: a fixed "200,000"
                // ceiling, at_home_ll shown, the quota line and btn2 hidden. Only btn1's text and
                // color differ between them.
                if (at_home_entry.getData().getCreditInfo().getCreditStatus().equals("reject")) {//拒绝
                    LogE.LogCs("reject");
                    at_home_top_title.setText("最高可借额度(元)");
                    at_home_top_money.setText("200,000");
                    at_home_ll.setVisibility(View.VISIBLE);
                    at_home_edui.setVisibility(View.GONE);
                    at_home_btn1_text1.setText("查看测算结果");
                    at_home_btn1_text2.setVisibility(View.GONE);
                    at_home_btn1_tag.setVisibility(View.GONE);
                    at_home_btn2_btn.setVisibility(View.GONE);
                    at_home_btn1_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
                }
                if (at_home_entry.getData().getCreditInfo().getCreditStatus().equals("init")) {
                    // When all five certifications are "11" but the status is still "init", btn1
                    // is drawn as in the "in" state: "审核中" in the lighter cB5CBEA color.
                    if ("11".equals(at_home_entry.getData().getCertifyInfo().getFaceCertify()) && "11".equals(at_home_entry.getData().getCertifyInfo().getContractCertify())
                            && "11".equals(at_home_entry.getData().getCertifyInfo().getBankcardCertify()) && "11".equals(at_home_entry.getData().getCertifyInfo().getContactCertify())
                            && "11".equals(at_home_entry.getData().getCertifyInfo().getRealCertify())) {
                        LogE.LogCs("in");
                        at_home_top_title.setText("最高可借额度(元)");
                        at_home_top_money.setText("200,000");
                        at_home_ll.setVisibility(View.VISIBLE);
                        at_home_edui.setVisibility(View.GONE);
                        at_home_btn1_text1.setText("审核中");
                        at_home_btn1_text2.setVisibility(View.GONE);
                        at_home_btn1_tag.setVisibility(View.GONE);
                        at_home_btn2_btn.setVisibility(View.GONE);
                        at_home_btn1_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.cB5CBEA));
                    } else {
                        // Any certification not yet "11" leaves btn1 inviting the user to measure
                        // the quota, in the normal blue color.
                        LogE.LogCs("init");
                        at_home_top_title.setText("最高可借额度(元)");
                        at_home_top_money.setText("200,000");
                        at_home_ll.setVisibility(View.VISIBLE);
                        at_home_edui.setVisibility(View.GONE);
                        at_home_btn1_text1.setText("立即测算额度");
                        at_home_btn1_text2.setVisibility(View.GONE);
                        at_home_btn1_tag.setVisibility(View.GONE);
                        at_home_btn2_btn.setVisibility(View.GONE);
                        at_home_btn1_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
                    }
                }

                if (at_home_entry.getData().getCreditInfo().getCreditStatus().equals("in")) {//审批中
                    LogE.LogCs("in");
                    at_home_top_title.setText("最高可借额度(元)");
                    at_home_top_money.setText("200,000");
                    at_home_ll.setVisibility(View.VISIBLE);
                    at_home_edui.setVisibility(View.GONE);
                    at_home_btn1_text1.setText("审核中");
                    at_home_btn1_text2.setVisibility(View.GONE);
                    at_home_btn1_tag.setVisibility(View.GONE);
                    at_home_btn2_btn.setVisibility(View.GONE);
                    at_home_btn1_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.cB5CBEA));
                }

                // In the approved state the header shows the usable amount and the quota line, and
                // hides at_home_ll.
                if (at_home_entry.getData().getCreditInfo().getCreditStatus().equals("common")) {//通过
                    at_home_btn2_tag.setVisibility(View.GONE);
                    at_home_top_title.setText("您还可以借(元)");
                    String money;
                    // A null or empty usable amount is shown as num2thousand00 of "0.00" rather
                    // than passing null to the formatter.
                    if (at_home_entry.getData().getCreditInfo().getUsableAmount() == null || at_home_entry.getData().getCreditInfo().getUsableAmount().equals("")) {
                        money = StringUtil.num2thousand00("0.00");
                    } else {
                        money = StringUtil.num2thousand00(at_home_entry.getData().getCreditInfo().getUsableAmount());
                    }

                    at_home_top_money.setText("" + money);
                    String allMoney = StringUtil.num2thousand00(at_home_entry.getData().getCreditInfo().getCreditAmount());
                    // A rate of exactly "0" or "0.0000" shows only the total. Any other rate
                    // string is appended inside a white font tag parsed by Html.fromHtml; for
                    // example "0.0005" yields the total, then "日利率", then 0.0005 in white.
                    if (at_home_entry.getData().getCreditInfo().getRate().equals("0") || at_home_entry.getData().getCreditInfo().getRate().equals("0.0000")) {
                        at_home_edui.setText("总额度" + allMoney + "元");
                    } else {
                        Spanned spanned = Html.fromHtml("总额度" + allMoney + "元, 日利率 <font color='#ffffff'> " + at_home_entry.getData().getCreditInfo().getRate() + "</font>");
                        at_home_edui.setText(spanned);
                    }
                    at_home_ll.setVisibility(View.GONE);
                    at_home_edui.setVisibility(View.VISIBLE);
                    // Copies the status and both formatted amounts into static Constant fields;
                    // this happens only in the "common" branch.
                    Constant.CreditStatus = at_home_entry.getData().getCreditInfo().getCreditStatus();
                    Constant.Money = money;
                    Constant.Allmoney = allMoney;


                    // isLoan decides the button layout. "10" shows only the borrow button. "40"
                    // and "20" show the loan button as well, and hide the borrow button when the
                    // usable amount is null, "" or "0.00". "30" shows only the loan button, with the
                    // repay date and amount.
                    if (at_home_entry.getData().getLoanInfo().getIsLoan().equals("10")) {//可贷款
                        LogE.LogCs("common");
                        at_home_btn1_btn.setVisibility(View.VISIBLE);
                        at_home_btn2_tag.setVisibility(View.GONE);
                        at_home_btn1_text1.setText("立即借款");
                        at_home_btn1_text2.setVisibility(View.GONE);
                        at_home_btn1_tag.setVisibility(View.GONE);
                        at_home_btn1_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
                        at_home_btn2_btn.setVisibility(View.GONE);
                    }
                    if (at_home_entry.getData().getLoanInfo().getIsLoan().equals("40")) {
                        at_home_btn2_tag.setVisibility(View.GONE);
                        // As in the check above, a null usable amount counts as none.
                        if (at_home_entry.getData().getCreditInfo().getUsableAmount() == null || at_home_entry.getData().getCreditInfo().getUsableAmount().equals("") || at_home_entry.getData().getCreditInfo().getUsableAmount().equals("0.00")) {
                            at_home_btn1_btn.setVisibility(View.GONE);
                            at_home_btn2_btn.setVisibility(View.VISIBLE);
                            // Resources.getDrawable with a Theme argument exists from API 21,
                            // which is why onResponse carries RequiresApi LOLLIPOP.
                            at_home_btn2_btn_ll.setBackground(getActivity().getResources().getDrawable(R.drawable.at_home_btn1, null));
                            at_home_btn2_text2.setVisibility(View.VISIBLE);
                            at_home_btn2_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
                            at_home_btn2_text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.c3058DC));
                            // The repay line joins the repay date, "应还", the amount and "元" as
                            // sent by the server.
                            at_home_btn2_text2.setText(at_home_entry.getData().getLoanInfo().getRepayDate() + " 应还" + at_home_entry.getData().getLoanInfo().getAmount() + "元");
                        } else {
                            at_home_btn1_btn.setVisibility(View.VISIBLE);
                            at_home_btn1_text1.setText("立即借款");
                            at_home_btn1_tag.setVisibility(View.GONE);
                            at_home_btn1_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
                            at_home_btn1_text2.setVisibility(View.GONE);
                            at_home_btn2_text2.setVisibility(View.VISIBLE);
                            at_home_btn2_btn.setVisibility(View.VISIBLE);
                            at_home_btn2_text2.setText(at_home_entry.getData().getLoanInfo().getRepayDate() + " 应还" + at_home_entry.getData().getLoanInfo().getAmount() + "元");
                            at_home_btn2_btn_ll.setBackground(getActivity().getResources().getDrawable(R.drawable.at_c6589ff_4dp, null));
                        }
                    }
                    // Unlike "40", both "20" branches hide the repay line and show btn2_tag; the
                    // repay text is still set on the hidden view.
                    if (at_home_entry.getData().getLoanInfo().getIsLoan().equals("20")) {
                        if (at_home_entry.getData().getCreditInfo().getUsableAmount() == null || at_home_entry.getData().getCreditInfo().getUsableAmount().equals("") || at_home_entry.getData().getCreditInfo().getUsableAmount().equals("0.00")) {
                            at_home_btn1_btn.setVisibility(View.GONE);
                            at_home_btn2_btn.setVisibility(View.VISIBLE);
                            at_home_btn2_btn_ll.setBackground(getActivity().getResources().getDrawable(R.drawable.at_home_btn1, null));
                            at_home_btn2_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
                            at_home_btn2_text2.setVisibility(View.GONE);
                            at_home_btn2_text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.c3058DC));
                            at_home_btn2_text2.setText(at_home_entry.getData().getLoanInfo().getRepayDate() + " 应还" + at_home_entry.getData().getLoanInfo().getAmount() + "元");
                            at_home_btn2_tag.setVisibility(View.VISIBLE);
                        } else {
                            at_home_btn1_btn.setVisibility(View.VISIBLE);
                            at_home_btn1_text1.setText("立即借款");
                            at_home_btn1_tag.setVisibility(View.GONE);
                            at_home_btn1_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
                            at_home_btn1_text2.setVisibility(View.GONE);
                            at_home_btn2_text2.setVisibility(View.GONE);
                            at_home_btn2_btn.setVisibility(View.VISIBLE);
                            at_home_btn2_text2.setText(at_home_entry.getData().getLoanInfo().getRepayDate() + " 应还" + at_home_entry.getData().getLoanInfo().getAmount() + "元");
                            at_home_btn2_tag.setVisibility(View.VISIBLE);
                            at_home_btn2_btn_ll.setBackground(getActivity().getResources().getDrawable(R.drawable.at_c6589ff_4dp, null));
                        }
                    }
                    // "30" ignores the usable amount: btn1 is always hidden and btn2 shows the
                    // repay date and amount.
                    if (at_home_entry.getData().getLoanInfo().getIsLoan().equals("30")) {//待还款
                        at_home_btn1_btn.setVisibility(View.GONE);
                        at_home_btn2_btn.setVisibility(View.VISIBLE);
                        at_home_btn2_btn_ll.setBackground(getActivity().getResources().getDrawable(R.drawable.at_home_btn1, null));
                        at_home_btn2_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
                        at_home_btn2_text2.setVisibility(View.VISIBLE);
                        at_home_btn2_text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.c3058DC));
                        at_home_btn2_text2.setText(at_home_entry.getData().getLoanInfo().getRepayDate() + " 应还" + at_home_entry.getData().getLoanInfo().getAmount() + "元");
                    }
                }
            }

            // The error body is not parsed here; only the refresh animation ends.
            @Override
            public void Errordata(String data) {
                smartRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 打开闪验登录授权页
     */
    private void openLoginActivity(final Activity activity) {
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {

            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (1000 == code) {
                    DismissLoadDialog();
                    LogE.LogE("拉起授权页成功： _code==" + code + "   _result==" + result);
                } else {
                    DismissLoadDialog();
                    AT_Phone_Activity.newInstance(getActivity(), "0");
                    LogE.LogE("拉起授权页失败： _code==" + code + "   _result==" + result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Code 1011 and any code other than 1000 only log and return.
                if (1011 == code) {
                    LogE.LogE("用户点击授权页返回： _code==" + code + "   _result==" + result);
                    return;
                } else {
                    if (1000 == code) {
                        LogE.LogE("用户点击登录获取token成功AAA： _code==" + code);
                        LogE.LogE("用户点击登录获取token成功BBB： _code==" + code);
                    } else {
                        LogE.LogE("用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                        return;
                    }
                }
                // Only code 1000 reaches this call, so result is parsed as a token only then.
                final long timeLogin = System.currentTimeMillis();
                // The current time is taken just before the token is handled and passed along with
                // the code and result.
                onOneKeyLoginSuccess(activity, code, result, timeLogin);
            }
        });
    }


    /**
     * 解析一键登录结果并用其中的 token 登录
     */
    private void onOneKeyLoginSuccess(final Activity activity, int code, String result, long timeLogin) {
        LogE.LogE("登录成功");
        LogE.LogE("一键登录成功返回 code==" + code);
        Gson gson = new Gson();
        One_Token_Entry token_entry = gson.fromJson(result, One_Token_Entry.class);
        Api_passLogin(activity, token_entry.getToken());
    }

    /**
     * 快捷登录接口
     */
    public void Api_passLogin(Activity activity, String token) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("key16", Utils.getRandomValue());
        parameters.put("phoneChannelCode", Utils.getFlavor(activity));
        parameters.put("registerSource", "android");
        parameters.put("deviceCode", "android");
        parameters.put("token", token);
        String url = "https://www.lender.example/cashLoanApi/customer/passLogin";
        OkhttpUtil.okHttpPost(url, parameters, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                at_login_entry = gson.fromJson(response.toString(), AT_Login_Entry.class);
                // Six base-info fields are stored through App.editor as strings; the "" prefix
                // turns a null value into the text "null".
                App.editor.putString("face", "" + at_login_entry.getData().getBaseInfo().getFace());
                App.editor.putString("phone", "" + at_login_entry.getData().getBaseInfo().getPhone());
                App.editor.putString("nickName", "" + at_login_entry.getData().getBaseInfo().getNickName());
                App.editor.putString("accessToken", "" + at_login_entry.getData().getBaseInfo().getAccessToken());
                App.editor.putString("idCard", "" + at_login_entry.getData().getBaseInfo().getIdCard());
                App.editor.putString("custName", "" + at_login_entry.getData().getBaseInfo().getCustName());
                App.editor.commit();
                // Static login flags: isLogin and Mian become 1 and Home_ShuaXin becomes true, and
                // registerSource is copied from the response.
                Constant.isLogin = 1;
                Constant.Mian = 1;
                Constant.Home_ShuaXin = true;
                Constant.registerSource = at_login_entry.getData().getBaseInfo().getRegisterSource();
                // realCertify becomes "11" only when real, face, bankcard and contact are all
                // "11"; the contract certification is not part of this check, unlike the "init"
                // check in Api_refresh.
                if ("11".equals(at_login_entry.getData().getCertifyInfo().getRealCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getFaceCertify()) &&
                        "11".equals(at_login_entry.getData().getCertifyInfo().getBankcardCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getContactCertify())) {
                    Constant.realCertify = "11";
                } else {
                    Constant.realCertify = "00";
                }
                // Closes the authorization page and drops its listeners only after a successful
                // response has been parsed and stored; onFailure and Errordata do nothing, so in
                // those cases the page stays as it is.
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                OneKeyLoginManager.getInstance().finishAuthActivity();
                OneKeyLoginManager.getInstance().removeAllListener();
            }

            @Override
            public void Errordata(String data) {
            }
        });
    }

    /**
     * Set true by initAll; the next onResume resets it without refreshing anything.
     */
    public boolean onlyone = false;

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // The first resume after initAll only clears the flag, because initAll has already
        // requested fresh data.
        if (onlyone) {
            onlyone = false;
        } else {
            if (Constant.LoanShow) {
                at_home_daichao_isshow.setVisibility(View.VISIBLE);
            } else {
                at_home_daichao_isshow.setVisibility(View.GONE);
            }
            // When logged in, the screen scrolls to the top and autoRefresh fires the refresh
            // listener, which reruns both requests. When logged out, it draws the same header and
            // btn1 as the not-yet-measured "init" state.
            if (U_Login.isLoggedIn(getActivity())) {
                smartRefreshLayout.setEnableRefresh(true);
                at_home_sll.fullScroll(ScrollView.FOCUS_UP);
                smartRefreshLayout.autoRefresh();
            } else {
                smartRefreshLayout.setEnableRefresh(false);
                at_home_top_title.setText("最高可借额度(元)");
                at_home_top_money.setText("200,000");
                at_home_ll.setVisibility(View.VISIBLE);
                at_home_edui.setVisibility(View.GONE);
                at_home_btn1_text1.setText("立即测算额度");
                at_home_btn1_btn.setVisibility(View.VISIBLE);
                at_home_btn1_text2.setVisibility(View.GONE);
                at_home_btn1_tag.setVisibility(View.GONE);
                at_home_btn2_btn.setVisibility(View.GONE);
                at_home_btn1_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c315BDE));
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogE.LogE("隐藏——Home_Fragment");
        } else {
            LogE.LogCs("显示Home_Fragment");
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.cffffff).init();
        }
    }

    /**
     * Listener slot of the nested onItemClick type, assigned only through setonItemClick.
     */
    public onItemClick onItemClick;

    public void setonItemClick(onItemClick listener) {
        onItemClick = listener;
    }


}
