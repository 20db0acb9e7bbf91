/*
 * Hosts the app's bottom bar of four tabs (home, shop, my, loan) and swaps their fragments inside
 * one frame. onCreate and onStart call Shua_Main, which reads saved settings and static Constant
 * flags to decide whether the home and loan tabs are visible and which tab opens first. Tapping
 * the my tab while logged out starts a one-key login through OneKeyLoginManager or opens the phone
 * login screen. A successful login writes the profile to App.editor and sets Constant flags, and
 * the next onStart reads them back through Shua_Main. The activity also shows a one-time update
 * dialog, launches the APK installer from onActivityResult, and exits only when back is pressed
 * twice.
 */
package com.example.cjn.myapplication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Login_Entry;
import com.example.cjn.myapplication.Entry.One_Token_Entry;
import com.example.cjn.myapplication.Fragment.Home.AT_Home_Fragment;
import com.example.cjn.myapplication.Fragment.Loan.AT_Loan_Fragment;
import com.example.cjn.myapplication.Fragment.My.AT_My_Fragment;
import com.example.cjn.myapplication.Fragment.Shop.AT_Shops_Fragment;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.ConfigUtils;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.OnMultiClickUtils;
import com.example.cjn.myapplication.Utils.U_Login;
import com.example.cjn.myapplication.Utils.UpdateAPK;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_UpApk_Dialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class MainActivity extends BaseActivity {
    /**
     * The fields below are filled from the activity_main view ids by ButterKnife binding. They
     * must be bound before Shua_Main or button touches them, because both call setters on these
     * views directly.
     */
    @BindView(R.id.at_buttn)
    LinearLayout at_buttn;
    @BindView(R.id.at_main_frame)
    FrameLayout at_main_frame;
    @BindView(R.id.at_home_img)
    ImageView at_home_img;
    @BindView(R.id.at_shop_img)
    ImageView at_shop_img;
    @BindView(R.id.at_my_img)
    ImageView at_my_img;
    @BindView(R.id.at_loan_img)
    ImageView at_loan_img;
    @BindView(R.id.at_home_tv)
    TextView at_home_tv;
    @BindView(R.id.at_shop_tv)
    TextView at_shop_tv;
    @BindView(R.id.at_my_tv)
    TextView at_my_tv;
    @BindView(R.id.at_loan_tv)
    TextView at_loan_tv;
    private Context mContext;
    /**
     * Each tab fragment is created lazily by selectedFragment on first use and kept for the
     * activity's life. Later tab switches only hide and show it, so its state survives switching.
     */
    AT_Home_Fragment at_home_fragment;
    AT_Shops_Fragment at_shops_fragment;
    AT_My_Fragment at_my_fragment;
    AT_Loan_Fragment at_loan_fragment;

    /**
     * These are the tab containers that route clicks to onclick. Shua_Main changes the visibility
     * of only the home and loan containers; shop and my keep their layout visibility.
     */
    @BindView(R.id.at_home_rl)
    RelativeLayout at_home_rl;
    @BindView(R.id.at_shop_rl)
    RelativeLayout at_shop_rl;
    @BindView(R.id.at_my_rl)
    RelativeLayout at_my_rl;
    @BindView(R.id.at_loan_rl)
    RelativeLayout at_loan_rl;
    /**
     * Gives static access to the most recently created instance. Each onCreate overwrites it, and
     * nothing in the shown code clears it.
     */
    public static MainActivity mainActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mContext = MainActivity.this;
    }

    /**
     * Built inside upAPK and kept as a field so that the button listeners created there can
     * dismiss the same dialog.
     */
    public AT_UpApk_Dialog at_upApk_dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before Shua_Main and upAPK run, so the static reference is already valid while the
        // first tab and the dialog are being set up.
        mainActivity = this;
        LogE.LogCs("AAAAA");
        // Order matters here: the tabs and the first fragment are chosen first, then the update
        // dialog is shown on top of the chosen screen.
        Shua_Main();
        upAPK();
    }

    /**
     * Has the same effect as tapping the loan tab. at_shop_list is cleared so that the next shop
     * tap rebuilds the shop tab.
     */
    public void Jump_Loan(){
        button(3);
        selectedFragment(3);
        Constant.at_shop_list = false;
    }
    @OnClick({R.id.at_home_rl, R.id.at_shop_rl, R.id.at_my_rl, R.id.at_loan_rl})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.at_home_rl:
                button(0);
                selectedFragment(0);
                Constant.at_shop_list = false;
                break;
            case R.id.at_shop_rl:
                LogE.LogCs("Main_点击事件  " + Constant.at_shop_list);
                // at_shop_list marks the shop tab as already current, so a repeated shop tap does
                // nothing. Every other tab switch resets it to false, which lets the next shop tap
                // run again.
                if (!Constant.at_shop_list) {
                    button(1);
                    selectedFragment(1);
                    Constant.at_shop_list = true;
                }
                break;
            case R.id.at_my_rl:
                Constant.at_shop_list = false;
                // The my tab opens directly only when U_Login reports a login. Otherwise, a SYcode
                // of 1022 selects the one-key login path, and any other value opens the phone
                // login activity with "1".
                if (U_Login.isLoggedIn(MainActivity.this)) {
                    button(2);
                    selectedFragment(2);
                }else if (Constant.SYcode==1022){
                    // isSingleClick drops rapid repeat taps so that the auth page is not requested
                    // twice. The loading dialog shown next is dismissed in both branches of
                    // getOpenLoginAuthStatus.
                    if (OnMultiClickUtils.isSingleClick(App.getIntance())) {
                        ShowLoadDialog();
                        // The auth page theme has to be set before openLoginAuth, because that
                        // call builds the page from the config already set.
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(App.getIntance(), "1"), new ShanYanUIConfig.Builder().build());
                        openLoginActivity(MainActivity.this);
                    }
                }else {
                    AT_Phone_Activity.newInstance(MainActivity.this,"1");
                }
                break;
            case R.id.at_loan_rl:
                button(3);
                selectedFragment(3);
                Constant.at_shop_list = false;
                break;
        }
    }

    /*===================================================闪验=========================================*/
    private void openLoginActivity(final Activity activity) {
        // Two listeners are registered. The first reports only whether the auth page opened, and
        // any code other than 1000 falls back to the phone login activity. The second reports what
        // the user did on that page.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (1000 == code) {
                    DismissLoadDialog();
                    //拉起授权页成功
                    LogE.LogE("拉起授权页成功： " + "_code==" + code + "   " + "_result==" + result);
                } else {
                    //拉起授权页失败
                    DismissLoadDialog();
                    AT_Phone_Activity.newInstance(MainActivity.this,"1");
                    LogE.LogE("拉起授权页失败： " + "_code==" + code + "   " + "_result==" + result);

                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Only code 1000 reaches onOneKeyLoginSuccess. Code 1011 and every other code
                // return early, so the auth page stays as it is and no request is sent.
                if (1011 == code) {
                    //用户点击授权页返回，比如响应物理返回键或者左上角关闭按钮
                    LogE.LogE("用户点击授权页返回： " + "_code==" + code + "   " + "_result==" + result);
                    return;
                } else if (1000 == code) {
                    //用户点击登录按钮,获取loginToken成功
                    LogE.LogE("用户点击登录获取token成功AAA： " + "_code==" + code);
                    LogE.LogE("用户点击登录获取token成功BBB： " + "_code==" + code);
                } else {
                    //获取loginToken失败
                    LogE.LogE("用户点击登录获取token失败： " + "_code==" + code + "   " + "_result==" + result);
                    return;
                }

                long currentTime = System.currentTimeMillis();

                onOneKeyLoginSuccess(activity, code, result, currentTime);

            }
        });
    }

    /**
     * Parses the SDK result JSON into One_Token_Entry and passes its token to Api_passLogin. That
     * server call is what actually logs the user in and stores the profile.
     */
    private void onOneKeyLoginSuccess(Activity activity, int code, String result, long currentTime) {
        LogE.LogE("登录成功");
        LogE.LogE("一键登录成功返回");

        Gson gson = new Gson();
        One_Token_Entry one_token_entry = gson.fromJson(result, One_Token_Entry.class);
        Api_passLogin(activity, one_token_entry.getToken());

    }


    //用一键登录的token登录并保存用户信息
    public void Api_passLogin(Activity activity, String token) {
        // Form parameters for the login request: a random key16, this build's flavor as the
        // channel code, fixed "android" values for source and device, and the one-key token.
        HashMap<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("phoneChannelCode", Utils.getFlavor(activity));
        params.put("registerSource", "android");
        params.put("deviceCode", "android");
        params.put("token", token);

        // The profile is stored and the auth page is closed only in onResponse. onFailure and
        // Errordata leave the auth page open and the stored state unchanged.
        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/customer/passLogin", params,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // The parsed response replaces the at_login_entry field, so the field
                        // always holds the most recent login reply.
                        at_login_entry = gson.fromJson(response.toString(), AT_Login_Entry.class);

                        // The "" + prefix turns a null getter result into the text "null" before
                        // it is stored, instead of passing a null value.
                        App.editor.putString("face", "" + at_login_entry.getData().getBaseInfo().getFace());
                        App.editor.putString("phone", "" + at_login_entry.getData().getBaseInfo().getPhone());
                        App.editor.putString("idCard", "" + at_login_entry.getData().getBaseInfo().getIdCard());
                        App.editor.putString("nickName", "" + at_login_entry.getData().getBaseInfo().getNickName());
                        App.editor.putString("accessToken", "" + at_login_entry.getData().getBaseInfo().getAccessToken());
                        App.editor.putString("custName", "" + at_login_entry.getData().getBaseInfo().getCustName());
                        // commit writes the preferences synchronously, so the profile is saved
                        // before the flags below mark the user as logged in.
                        App.editor.commit();

                        // After isLogin becomes 1, the login-dependent modes 1–3 in Shua_Main can
                        // show tabs. registerSource is the value that mode 2 compares against the
                        // build flavor.
                        Constant.isLogin = 1;
                        Constant.Home_ShuaXin = true;
                        Constant.registerSource = at_login_entry.getData().getBaseInfo().getRegisterSource();
                        // realCertify becomes "11" only when all four certify fields equal "11".
                        // For example, real, face and contact at "11" with bankcard at "00" give
                        // "00", and mode 3 then hides the tab.
                        if ("11".equals(at_login_entry.getData().getCertifyInfo().getRealCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getFaceCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getBankcardCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getContactCertify())) {
                            Constant.realCertify = "11";
                        } else {
                            Constant.realCertify = "00";
                        }
                        // Together with Mian = 1, this makes the next onStart rerun Shua_Main,
                        // which then opens the my tab. Shua_Main resets login_my afterwards.
                        Constant.login_my = 1;//去我的
                        Constant.Mian = 1;//刷新首页
                        //一键登录成功后，需要手动关闭授权页
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        OneKeyLoginManager.getInstance().removeAllListener();

                    }

                    @Override
                    public void Errordata(String data) {
                        LogE.LogE("请求失败");
                    }
                });
    }

    /**
     * Starts as an empty entry and is replaced by each parsed passLogin response.
     */
    public AT_Login_Entry at_login_entry = new AT_Login_Entry();


    /*===================================================闪验=========================================*/
    @Override
    protected void onStart() {
        // Logs the current settings and Constant flags on every start.
        super.onStart();
        LogE.LogCs("首页   " + App.settings.getString("firstMenu", "4") + "借款   " + App.settings.getString("loanMarket", "4") + "   是否需要刷新页面：  " + Constant.Mian + "   是不是从登陆过来的：  " + Constant.login_my
                + "   是不是商城过来的：" + Constant.shop_tpye);
        LogE.LogCs("   用户有无实名认证：  " + Constant.realCertify + "   用户是否登录：" + Constant.isLogin + "   是否跟新：" + Constant.hasUpdate +

                "   用户注册来源:   "+  Constant.registerSource+ "   是否强制更新：  " + Constant.isForce + "   跟新路径：  " + Constant.updateUrl + "   更新内容：  " + Constant.updateContent);
        // A Mian value of 1 asks for a rebuild. Resetting it to -1 on every start makes that
        // request a one-shot, so returning to the activity without a new request does not reselect
        // a tab.
        if (Constant.Mian == 1) {
            LogE.LogE("MainActivity--onStart");
            Shua_Main();
        }
        Constant.Mian = -1;
    }

    //    firstMenu / loanMarket：0 显示  1 登录显示  2 登录且注册来源非本包显示  3 登录且认证完成显示  4 不显示
    @SuppressLint("WrongConstant")
    public void Shua_Main() {
        // Both flags start false on each run. If a setting holds a value outside 0–4, its flag
        // stays false while the view keeps whatever visibility it had before.
        Constant.LoanShow=false;
        Constant.HomeShow=false;
        // One fixed stored phone number hides both home and loan no matter what the settings say.
        if (App.settings.getString("phone", "").equals("13800000000")) {
            at_home_rl.setVisibility(View.GONE);
            Constant.HomeShow=false;
            at_loan_rl.setVisibility(View.GONE);
            Constant.LoanShow=false;
        } else {
            // Each key holds a single value, so at most one block per key matches and the order of
            // the blocks does not change the result. A missing key defaults to "4", which hides
            // the tab.
            if (App.settings.getString("firstMenu", "4").equals("0")) {
                at_home_rl.setVisibility(View.VISIBLE);
                Constant.HomeShow=true;
            }
            if (App.settings.getString("loanMarket", "4").equals("0")) {
                at_loan_rl.setVisibility(View.VISIBLE);
                Constant.LoanShow=true;
            }
            if (App.settings.getString("firstMenu", "4").equals("1")) {
                if (Constant.isLogin == 1) {
                    at_home_rl.setVisibility(View.VISIBLE);
                    Constant.HomeShow=true;
                } else {
                    at_home_rl.setVisibility(View.GONE);
                    Constant.HomeShow=false;
                }
            }
            if (App.settings.getString("loanMarket", "4").equals("1")) {
                if (Constant.isLogin == 1) {
                    at_loan_rl.setVisibility(View.VISIBLE);
                    Constant.LoanShow=true;
                } else {
                    at_loan_rl.setVisibility(View.GONE);
                    Constant.LoanShow=false;
                }
            }
            if (App.settings.getString("firstMenu", "4").equals("2")) {
                if (Constant.isLogin == 1) {
                    // Mode 2 shows the tab only for a logged-in user whose registerSource differs
                    // from this build's flavor. Flavor + "" turns it into a String for the
                    // comparison. A user who registered through this same flavor gets the tab
                    // hidden.
                    if (Constant.registerSource.equals(Utils.getFlavor(MainActivity.this)+"")){
                        at_home_rl.setVisibility(View.GONE);
                        Constant.HomeShow=false;
                    }else {
                        at_home_rl.setVisibility(View.VISIBLE);
                        Constant.HomeShow=true;
                    }
                } else {
                    at_home_rl.setVisibility(View.GONE);
                    Constant.HomeShow=false;
                }
            }
            if (App.settings.getString("loanMarket", "4").equals("2")) {
                if (Constant.isLogin == 1) {
                    if (Constant.registerSource.equals(Utils.getFlavor(MainActivity.this)+"")){
                        at_loan_rl.setVisibility(View.GONE);
                        Constant.LoanShow=false;
                    }else {
                        at_loan_rl.setVisibility(View.VISIBLE);
                        Constant.LoanShow=true;
                    }
                } else {
                    at_loan_rl.setVisibility(View.GONE);
                    Constant.LoanShow=false;
                }
            }
            if (App.settings.getString("firstMenu", "4").equals("3")) {
                if (Constant.isLogin == 1) {
                    // Mode 3 requires both a login and realCertify "11", the value that
                    // Api_passLogin derives from all four certify checks.
                    if (Constant.realCertify.equals("11")) {
                        at_home_rl.setVisibility(View.VISIBLE);
                        Constant.HomeShow=true;
                    } else {
                        at_home_rl.setVisibility(View.GONE);
                        Constant.HomeShow=false;
                    }
                } else {
                    at_home_rl.setVisibility(View.GONE);
                    Constant.HomeShow=false;
                }
            }
            if (App.settings.getString("loanMarket", "4").equals("3")) {
                if (Constant.isLogin == 1) {
                    if (Constant.realCertify.equals("11")) {
                        at_loan_rl.setVisibility(View.VISIBLE);
                        Constant.LoanShow=true;
                    } else {
                        at_loan_rl.setVisibility(View.GONE);
                        Constant.LoanShow=false;
                    }
                } else {
                    at_loan_rl.setVisibility(View.GONE);
                    Constant.LoanShow=false;
                }
            }

            if (App.settings.getString("firstMenu", "4").equals("4")) {
                at_home_rl.setVisibility(View.GONE);
                Constant.HomeShow=false;
            }
            if (App.settings.getString("loanMarket", "4").equals("4")) {
                at_loan_rl.setVisibility(View.GONE);
                Constant.LoanShow=false;
            }
        }
        LogE.LogCs("首页是否展示"+Constant.HomeShow);
        LogE.LogCs("借款是否展示"+Constant.LoanShow);
        // The first tab is picked in this priority order: pending login_my, then shop_tpye, then
        // login_loan, then a visible home, then a visible loan, and shop otherwise. For example, a
        // logged-out user with firstMenu "1" and loanMarket "0" has HomeShow false and LoanShow
        // true, so the loan tab opens.
        if (Constant.login_my == 1) {
            LogE.LogCs("我的展示");
            button(2);
            selectedFragment(2);
        } else if (Constant.shop_tpye == 1) {
            LogE.LogCs("商城展示");
            button(1);
            selectedFragment(1);
        } else if (Constant.login_loan == 1) {
            LogE.LogCs("借款展示");
            button(3);
            selectedFragment(3);
        } else if (Constant.HomeShow) {
            LogE.LogCs("首页展示");
            button(0);
            selectedFragment(0);
        } else if (Constant.LoanShow ) {
            LogE.LogCs("借款展示");
            button(3);
            selectedFragment(3);
        }else {
            LogE.LogCs("商城展示");
            button(1);
            selectedFragment(1);
        }

        // Clears the one-shot requests so that later runs fall through to the visibility-based
        // choice.
        Constant.login_my = -1;
        Constant.shop_tpye = -1;
        Constant.login_loan = -1;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void selectedFragment(int tab) {
        // One transaction hides every existing fragment and then adds the chosen one on first use
        // or shows it, with a single commit. Index 0 is home, 1 shop, 2 my, 3 loan. Any other
        // index hides everything and shows nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (tab) {
            case 0:
                if (at_home_fragment == null) {
                    at_home_fragment = AT_Home_Fragment.newInstance();
                    transaction.add(R.id.at_main_frame, at_home_fragment);
                } else {
                    transaction.show(at_home_fragment);
                }
                break;
            case 1:
                if (at_shops_fragment == null) {
                    at_shops_fragment = AT_Shops_Fragment.newInstance();
                    transaction.add(R.id.at_main_frame, at_shops_fragment);
                } else {
                    transaction.show(at_shops_fragment);
                }
                break;
            case 2:
                if (at_my_fragment == null) {
                    at_my_fragment = AT_My_Fragment.newInstance();
                    transaction.add(R.id.at_main_frame, at_my_fragment);
                } else {
                    transaction.show(at_my_fragment);
                }
                break;
            case 3:
                if (at_loan_fragment == null) {
                    at_loan_fragment = AT_Loan_Fragment.newInstance();
                    transaction.add(R.id.at_main_frame, at_loan_fragment);
                } else {
                    transaction.show(at_loan_fragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        // Null checks are needed because fragments exist only after their tab has been selected
        // once.
        if (at_home_fragment != null) {
            transaction.hide(at_home_fragment);
        }
        if (at_shops_fragment != null) {
            transaction.hide(at_shops_fragment);
        }
        if (at_my_fragment != null) {
            transaction.hide(at_my_fragment);
        }
        if (at_loan_fragment != null) {
            transaction.hide(at_loan_fragment);
        }
    }

    /**
     * Read and written only by fragment(); selectedFragment does not update it.
     */
    private Fragment currentFragment;

    /**
     * Returns the transaction without committing it, so the caller must commit. New fragments are
     * added with their class name as the tag. The already-added branch expects currentFragment to
     * have been set by an earlier call.
     */
    public FragmentTransaction fragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) { // 没有add过的
            if (currentFragment != null) {//之前有Fragment，如果有之前的Fragment
                transaction.hide(currentFragment);//就先隐藏之前的Fragment
            }
            //添加显示现在的Fragment
            transaction.add(R.id.at_main_frame, fragment, fragment.getClass().getName());
        } else {//之前添加过的，
            //先隐藏之前的Fragment
            transaction.hide(currentFragment)
                    //再显示现在的Fragment
                    .show(fragment);
        }
        currentFragment = fragment;
        return transaction;
    }



    /**
     * Marks tab i as selected: that tab gets its _1 icon and the c006CFF text color, and the other
     * three get _2 icons and c666666. Any value outside 0–3 leaves the bar unchanged.
     */
    public void button(int i) {
        if (i == 0) {
            at_home_img.setImageResource(R.mipmap.at_home_1);
            at_shop_img.setImageResource(R.mipmap.at_shop_2);
            at_my_img.setImageResource(R.mipmap.at_my_2);
            at_loan_img.setImageResource(R.mipmap.at_loan_2);
            at_home_tv.setTextColor(ContextCompat.getColor(this, R.color.c006CFF));
            at_shop_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_my_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_loan_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        }
        if (i == 1) {
            at_home_img.setImageResource(R.mipmap.at_home_2);
            at_shop_img.setImageResource(R.mipmap.at_shop_1);
            at_my_img.setImageResource(R.mipmap.at_my_2);
            at_loan_img.setImageResource(R.mipmap.at_loan_2);
            at_home_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_shop_tv.setTextColor(ContextCompat.getColor(this, R.color.c006CFF));
            at_my_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_loan_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        }
        if (i == 2) {
            at_home_img.setImageResource(R.mipmap.at_home_2);
            at_shop_img.setImageResource(R.mipmap.at_shop_2);
            at_my_img.setImageResource(R.mipmap.at_my_1);
            at_loan_img.setImageResource(R.mipmap.at_loan_2);
            at_home_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_shop_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_my_tv.setTextColor(ContextCompat.getColor(this, R.color.c006CFF));
            at_loan_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        }
        if (i == 3) {
            at_home_img.setImageResource(R.mipmap.at_home_2);
            at_shop_img.setImageResource(R.mipmap.at_shop_2);
            at_my_img.setImageResource(R.mipmap.at_my_2);
            at_loan_img.setImageResource(R.mipmap.at_loan_1);
            at_home_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_shop_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_my_tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            at_loan_tv.setTextColor(ContextCompat.getColor(this, R.color.c006CFF));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 with RESULT_OK launches the installer. The APK file at
        // UpdateAPK.APK_DIR + APK_NAME is exposed as a content URI through the FileProvider
        // authority, and read permission is granted to the receiving app.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // 对于>=7.0的系统,调用FileProvider里的getUriForFile获取Uri
            Uri uri = FileProvider.getUriForFile(this, "com.example.cjn.myapplication.img",
                    new File(UpdateAPK.APK_DIR + UpdateAPK.APK_NAME));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //授予临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    @SuppressLint("WrongConstant")
    public void upAPK() {
        //是否更新  1：更新
        if (!Constant.at_First_run) {
            // The dialog appears only when hasUpdate equals "1". Title and body come from
            // updateversion and updateContent.
            if (Constant.hasUpdate.equals("1")) {
                //初始化Dialog
                at_upApk_dialog = new AT_UpApk_Dialog(this);
                // 获取自定义布局view
                View view = View.inflate(this, R.layout.at_up_apk, null);
                ((TextView) view.findViewById(R.id.at_up_titil)).setText("发现新版本v" + Constant.updateversion);
                ((TextView) view.findViewById(R.id.at_updatecontent)).setText("" + Constant.updateContent);
                //是否增强更新，1为强制更新  0为可选更新
                if (Constant.isForce.equals("1")) {
                    // Forced update: the at_up_qiangzhi view shows, the back button is hidden, and
                    // the dialog cannot be cancelled. Optional update: only touches outside are
                    // blocked, so the back key can still close it.
                    view.findViewById(R.id.at_up_qiangzhi).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.at_up_back).setVisibility(View.GONE);
                    at_upApk_dialog.setCancelable(false);
                } else {
                    view.findViewById(R.id.at_up_qiangzhi).setVisibility(View.GONE);
                    view.findViewById(R.id.at_up_back).setVisibility(View.VISIBLE);
                    at_upApk_dialog.setCanceledOnTouchOutside(false);
                }
                // The download button hands updateUrl to UpdateAPK and then dismisses this dialog,
                // so only the download dialog stays on screen.
                view.findViewById(R.id.at_gzh_fz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开始更新APK 下载路劲  Constant.updateUrl
                        new UpdateAPK(MainActivity.this, "" + Constant.updateUrl).showDownloadDialog();
                        at_upApk_dialog.dismiss();
                    }
                });
                view.findViewById(R.id.at_up_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        at_upApk_dialog.dismiss();
                    }
                });

                // 设置布局view
                at_upApk_dialog.setContentView(view);
                at_upApk_dialog.show();
            }
            // Set even when there is no update, so the check runs once per process. Later onCreate
            // calls skip it while the static flag stays true.
            Constant.at_First_run = true;
        }
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default behaviour of finishing the activity on a single
        // press never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                exitAfterTwice();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A second back press within 2000 ms of the toast finishes the activity and ends the process.
     * For example, presses at t and t+1500 exit, while a press at t+2500 shows the toast again and
     * restarts the window from that moment.
     */
    public void exitAfterTwice() {
        //System.currentTimeMillis()当前时间的毫秒数
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            AT_Toast.AT_Toast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            this.finish();
            System.exit(0);
        }
    }
}
