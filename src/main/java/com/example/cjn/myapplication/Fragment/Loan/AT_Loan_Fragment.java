/*
 * Shows a paged, pull-to-refresh list of loan market products. initView styles the status bar,
 * wires the refresh layout and adapter, then posts the first page request; each response appends
 * its rows to list and hands the whole list to the adapter. The fields page and list are shared by
 * the refresh, load-more and response callbacks, and the server's isLast flag decides when
 * load-more is switched off. Tapping a row either records the click and opens the product's web
 * page, when logged in, or starts a login: through the one-key login manager when Constant.SYcode
 * is 1022, through the phone login screen otherwise. A successful one-key login trades its token
 * for a session whose profile is written to App.editor and to global Constant flags.
 */
package com.example.cjn.myapplication.Fragment.Loan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Activity.Loan.AT_Loan_Web_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.Adapter.AT_Loan_Adapter;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_Loan_Entry;
import com.example.cjn.myapplication.Entry.AT_Login_Entry;
import com.example.cjn.myapplication.Entry.Beam_Xbanner;
import com.example.cjn.myapplication.Entry.One_Token_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.ConfigUtils;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.OnMultiClickUtils;
import com.example.cjn.myapplication.Utils.U_Login;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Notes：借款列表页面
 */
public class AT_Loan_Fragment extends BaseFragment {
    //设置回显元素
    @BindView(R.id.at_home_title_text)
    TextView at_home_title_text;//页面title

    /**
     * Shown only when a response reports the last page, and hidden again by a refresh or a
     * response that is not the last page.
     */
    @BindView(R.id.at_logn_nomore)
    TextView at_logn_nomore;//没有了

    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;//下拉刷新

    @BindView(R.id.at_logn_recy)
    RecyclerView at_logn_recy;

    //设置普通变量
    int page = 1;
    List<Beam_Xbanner> imgesUrl = new ArrayList<>();
    /**
     * Builds the fragment with no arguments bundle; all of its state is set up later in initView.
     */
    public static AT_Loan_Fragment newInstance() {
        return new AT_Loan_Fragment();
    }

    /**
     * initAll runs before Api_allLoanMarket because the response callback uses the adapter and the
     * refresh layout's listeners that initAll sets up.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Dark status bar icons on the status bar colour, with fitsSystemWindows so the layout
        // starts below the status bar instead of under it.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)  //状态栏深色字体
                .fitsSystemWindows(true)    //解决状态栏和布局重叠问题
                .statusBarColor(R.color.cffffff)        //状态栏颜色
                .init();
        at_home_title_text.setText("借款");

        //初始化轮播控件
        lunBo();
        //刷新与列表初始化
        initAll();

        //调用接口
        Api_allLoanMarket();
    }

    //轮播控件
    public void lunBo(){


    }

    /**
     * Sets up the refresh header, the refresh and load-more listeners, the vertical list and the
     * row click handling, in that order.
     */
    public void initAll() {
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging: hide the "no more" text, go back to page 1, drop the
                // old rows (the adapter is told, so no dropped row stays on screen) and re-enable
                // load-more, then fetch.
                at_logn_nomore.setVisibility(View.GONE);
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                smartRefreshLayout.resetNoMoreData();
                Api_allLoanMarket();
            }
        });

        //加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is incremented before the request; a failed load steps it back.
                page++;
                Api_allLoanMarket();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        at_logn_recy.setLayoutManager(linearLayoutManager);
        // The adapter is created here, not where the field is declared, because it needs the
        // fragment's activity; it receives the rows later through setmList in the list response.
        adapter = new AT_Loan_Adapter(getActivity());
        at_logn_recy.setAdapter(adapter);
        adapter.setonItemClick(new AT_Loan_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                LogE.LogCs("按钮点击事件");
                // A logged-in user gets the click recorded first; the "" + concatenation turns
                // each row value into text, so a null value becomes the string "null".
                if(U_Login.isLoggedIn(getActivity())){
                    Api_clickLoanMarket("" + list.get(position).getLoanMarketId(),
                            "" + list.get(position).getDcPath(),
                            "" + list.get(position).getDcName(),
                            "" + list.get(position).getMaxAmt());
                }else {
                    // With SYcode equal to 1022 the one-key login page is tried; any other value
                    // goes straight to the phone login screen, tagged "loan".
                    if(Constant.SYcode==1022){
                        // isSingleClick filters quick repeat taps so the auth page is not opened
                        // twice; the loading dialog shown next is dismissed in
                        // getOpenLoginAuthStatus whether or not the page opens.
                        if (OnMultiClickUtils.isSingleClick(App.getIntance())) {
                            ShowLoadDialog();
                            // The loan theme is set before openLoginActivity so the auth page that
                            // opens uses it.
                            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(App.getIntance(),"loan"), new ShanYanUIConfig.Builder().build());
                            openLoginActivity(getActivity());
                        }
                    }else {
                        AT_Phone_Activity.newInstance(getActivity(),"loan");
                    }
                }
            }
        });
    }

    /**
     * 设置组件监听事件
     */
    @OnClick({R.id.at_title_right_img, R.id.at_home_banner})
    public void onclick(View view) {
        // Both ids reach this method through the click listeners set in
        // AT_Loan_Fragment_ViewBinding.
        switch (view.getId()) {
            case R.id.at_title_right_img://关注公众号
                gzh_dialog.show();
                break;
            case R.id.at_home_banner://Banner跳转关注公众号页面
                // The url and title extras tell AT_Web_Activity which page to load and what
                // heading to show.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.loanhub.example/otherpage/#/pages/index/follow");
                bundle.putString("title", "关注微信公众号");
                Intent intent = new Intent(getActivity(), AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Called after startActivity so the new screen slides in from the right while this
                // one leaves to the left.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }
    AT_Loan_Adapter adapter;
    /**
     * Holds only the most recent parsed page; every list response replaces it.
     */
    public AT_Loan_Entry entry = new AT_Loan_Entry();
    /**
     * Collects every page loaded since the last refresh; only onRefresh clears it.
     */
    List<AT_Loan_Entry.DataBean.LoanMarketBean> list = new ArrayList<>();
    /**
     * 获取产品列表
     */
    public void Api_allLoanMarket(){
        // Each request sends a fresh key16 from Utils.getRandomValue together with the current
        // page number as text.
        HashMap<String,String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        map.put("page", ""+page);
        OkhttpUtil.okHttpPost("https://www.loanhub.example/cashLoanApi/cashloan/allLoanMarket", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // The same callback serves both pull-to-refresh and load-more, so both spinners
                // are stopped whichever one started the request. A failed load-more steps page
                // back, so the next one asks for the same page again.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (page > 1) page--;
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                LogE.LogCs("借款数据"+response);
                Gson gson = new Gson();
                // Each response is parsed into entry, and its rows are appended rather than
                // replacing list, so two pages of 10 rows leave 20 rows on screen.
                entry = gson.fromJson(response.toString(), AT_Loan_Entry.class);
                list.addAll(entry.getData().getLoanMarket());
                // The same list instance is handed over each time, so the adapter shows all pages
                // loaded so far.
                adapter.setmList(list);
                // When isLast is 1, the footer text appears and finishLoadmoreWithNoMoreData stops
                // further load-more until onRefresh calls resetNoMoreData.
                if(entry.getData().getIsLast()==1){
                    at_logn_nomore.setVisibility(View.VISIBLE);
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }else {
                    at_logn_nomore.setVisibility(View.GONE);
                }
            }
            // A server-reported error is handled like a transport failure, but the error body is
            // parsed as ErrorBean and its msg is shown in a toast.
            @Override
            public void Errordata(String error) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // For example, a load-more that moved page from 2 to 3 and ends here sets it back
                // to 2, so the next load-more asks for page 3 again.
                if (page > 1) page--;
                LogE.LogE("请求失败: " + error);
                Gson gson = new Gson();
                errorBean = gson.fromJson(error.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());
            }
        });
    }

    /**
     * Shared by the error handlers of both requests; each error replaces it with the newly parsed
     * body.
     */
    ErrorBean errorBean = new ErrorBean();
    /**
     * 点击产品
     */
    public void Api_clickLoanMarket(String loanMarketId,String dcPath,String dcName,String maxAmt ){
        // The loading dialog is dismissed in each of the three callbacks below.
        ShowLoadDialog();
        // The request body carries the product id and the IP held in Constant.IP; the response
        // body itself is never read.
        HashMap<String,String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        map.put("loanMarketId", ""+loanMarketId);
        map.put("ip", ""+Constant.IP);
        OkhttpUtil.okHttpPost("https://www.loanhub.example/cashLoanApi/cashloan/clickLoanMarket", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A transport failure only closes the dialog, so the product page is not opened.
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                // The product page opens only after the click request succeeds, with the row's
                // path, name and maximum amount passed as url, title and money.
                Bundle bundle = new Bundle();
                bundle.putString("url", dcPath);
                bundle.putString("title",dcName);
                bundle.putString("money",maxAmt);
                Intent intent = new Intent(getActivity(), AT_Loan_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void Errordata(String error) {
                DismissLoadDialog();
                // The refresh spinners are stopped here too, as in the list request's error path.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                LogE.LogE("请求失败: " + error);
                Gson gson = new Gson();
                errorBean = gson.fromJson(error.toString(), ErrorBean.class);
                AT_Toast.AT_Toast("" + errorBean.getMsg());
            }
        });
    }

    /**
     * onResume and lazyLoad add nothing to BaseFragment's behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    /*
     * Notes：一键登录代码集成
     */
    public AT_Login_Entry at_login_entry = new AT_Login_Entry();
    /**
     * openLoginAuth takes two listeners: the first reports whether the auth page could be opened,
     * the second reports what the user did on it.
     */
    private void openLoginActivity(Activity activity) {
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                //拉起授权页回调，code=1000为拉起成功，失败时改用手机号登录
                if (1000 == code) {
                    // Both branches dismiss the loading dialog shown before openLoginActivity was
                    // called.
                    DismissLoadDialog();
                    LogE.LogE("拉起授权页成功： _code==" + code + "   _result==" + result);
                } else {
                    DismissLoadDialog();
                    // If the auth page cannot be opened, the phone login screen takes over, tagged
                    // "0" here rather than "loan".
                    AT_Phone_Activity.newInstance(getActivity(), "0");
                    LogE.LogE("拉起授权页失败： _code==" + code + "   _result==" + result );
                }
            }
        }, new OneKeyLoginListener() {
            // Only code 1000 carries a token in result; 1011 (the user backed out) and every
            // failure code stop here, so no login is attempted.
            @Override
            public void getOneKeyLoginStatus(int code, String result) {

                if (1011 == code) {
                    //用户点击返回
                    LogE.LogE("用户点击授权页返回： _code==" + code + "   _result==" + result );
                    return;
                } else if (1000 == code) {

                    LogE.LogE("用户点击登录获取token成功AAA： _code==" + code);
                    LogE.LogE("用户点击登录获取token成功BBB： _code==" + code);
                } else {
                    LogE.LogE("用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                    return;
                }
                long currentTime = System.currentTimeMillis();
                onOneKeyLoginSuccess(activity, code, result, currentTime);
            }
        });
    }

    /**
     * Parses result as One_Token_Entry and exchanges its token for a user session through
     * Api_passLogin.
     */
    private void onOneKeyLoginSuccess(Activity activity, int code, String result, long currentTime) {
        LogE.LogE("登录成功");
        LogE.LogE("一键登录成功返回");
        One_Token_Entry one_token_entry = new Gson().fromJson(result, One_Token_Entry.class);
        Api_passLogin(activity, one_token_entry.getToken());
    }

    /**
     * 用一键登录token登录并保存用户信息
     */
    public void Api_passLogin(Activity activity, String token ){
        // The passLogin body carries the build flavor as the channel code, "android" as both the
        // register source and the device code, and the one-key token.
        HashMap<String,String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        map.put("phoneChannelCode", Utils.getFlavor(activity));
        map.put("registerSource", "android");
        map.put("deviceCode", "android");
        map.put("token", token);
        OkhttpUtil.okHttpPost("https://www.loanhub.example/cashLoanApi/customer/passLogin", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                at_login_entry = gson.fromJson(response.toString(), AT_Login_Entry.class);
                // Six profile fields are stored as text, with null values becoming "null", and are
                // written together by the single commit below.
                App.editor.putString("face",""+at_login_entry.getData().getBaseInfo().getFace());
                App.editor.putString("phone",""+at_login_entry.getData().getBaseInfo().getPhone());
                App.editor.putString("nickName",""+at_login_entry.getData().getBaseInfo().getNickName());
                App.editor.putString("accessToken",""+at_login_entry.getData().getBaseInfo().getAccessToken());
                App.editor.putString("idCard",""+at_login_entry.getData().getBaseInfo().getIdCard());
                App.editor.putString("custName",""+at_login_entry.getData().getBaseInfo().getCustName());
                App.editor.commit();
                // Global flags record the login state for other screens; Home_ShuaXin asks the
                // home page to reload.
                Constant.isLogin = 1;
                Constant.Mian = 1;
                Constant.login_loan = 1;
                Constant.Home_ShuaXin = true;//需要刷新首页
                Constant.registerSource = at_login_entry.getData().getBaseInfo().getRegisterSource();//判定登陆来源
                //4码状态
                if("11".equals(at_login_entry.getData().getCertifyInfo().getRealCertify())&&
                        "11".equals(at_login_entry.getData().getCertifyInfo().getFaceCertify())&&
                        "11".equals(at_login_entry.getData().getCertifyInfo().getBankcardCertify())&&
                        "11".equals(at_login_entry.getData().getCertifyInfo().getContactCertify())){
                    // realCertify becomes "11" only when all four certify fields equal "11"; any
                    // other value in one of them, for example a face certify of "00", gives "00".
                    Constant.realCertify = "11";
                }else {
                    Constant.realCertify = "00";
                }

                // The auth page is closed and its listeners are removed only after the session has
                // been stored.
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                OneKeyLoginManager.getInstance().finishAuthActivity();
                OneKeyLoginManager.getInstance().removeAllListener();

            }
            @Override
            public void Errordata(String error) {

            }
        });
    }

    @Override
    protected int getLayoutResource() {
        // Layout inflated by BaseFragment; it must contain every id bound in
        // AT_Loan_Fragment_ViewBinding.
        return R.layout.fragment_logn;
    }
}
