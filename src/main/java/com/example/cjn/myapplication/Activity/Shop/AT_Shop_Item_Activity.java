/*
 * Shows one shop's details: its name, monthly sales, hours and address, a horizontal carousel, a
 * list of membership cards and a remark page in a WebView. initView reads the shop id and remark
 * URL from the launching intent, then Api_getShopInfo posts the id, parses the reply into entry
 * and rebuilds the carousel, the card list and two bottom dialogs from it; pull-to-refresh repeats
 * that request. Tapping a card opens AT_Shop_XiangQing_Activity if the user is logged in,
 * otherwise it starts a login flow. A one-key login ends in Api_passLogin, which saves the profile
 * through App.editor and sets the Constant login and certification flags.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.Adapter.AT_Shop_List_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Shop_List_Dialog_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Shop_LunBo_Adapter;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_Login_Entry;
import com.example.cjn.myapplication.Entry.AT_Shop_Item_Entry;
import com.example.cjn.myapplication.Entry.One_Token_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.ConfigUtils;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.OnMultiClickUtils;
import com.example.cjn.myapplication.Utils.U_Login;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.BottomDialog;
import com.example.cjn.myapplication.View.MaxHeightRecyclerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AT_Shop_Item_Activity extends BaseActivity {
    /**
     * Filled from the intent in initView and sent as the shopId parameter on every shop info
     * request, including refreshes.
     */
    public String shopId = "";
    /**
     * Loaded into the WebView only once, in initAll; a refresh does not reload it.
     */
    public String remarkUrl = "";
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.at_shop_item_name)
    TextView at_shop_item_name;
    @BindView(R.id.at_shop_item_xiaoliang)
    TextView at_shop_item_xiaoliang;
    @BindView(R.id.at_shop_item_time)
    TextView at_shop_item_time;
    @BindView(R.id.at_shop_item_address)
    TextView at_shop_item_address;
    @BindView(R.id.at_shop_item_recy)
    RecyclerView at_shop_item_recy;
    @BindView(R.id.at_shop_heng_recy)
    RecyclerView at_shop_heng_recy;
    @BindView(R.id.at_shop_item_web)
    WebView at_shop_item_web;
    /**
     * The two lists are replaced wholesale by the lists in each shop info response, not added to.
     */
    List<AT_Shop_Item_Entry.DataBean.ShopBean.FirstCarouseListBean> item_lun_entry = new ArrayList<>();
    /**
     * Starts empty and is replaced by each parsed response; the address copy and phone taps read
     * whatever entry is current.
     */
    AT_Shop_Item_Entry entry = new AT_Shop_Item_Entry();
    List<AT_Shop_Item_Entry.DataBean.ShopBean.ItemnfoListBean> item_list_entry = new ArrayList<>();
    AT_Shop_LunBo_Adapter lunBo_adapter;
    AT_Shop_List_Adapter shop_adapter;
    /**
     * Both dialogs stay null until the first successful shop info response and are rebuilt as new
     * objects on each later one.
     */
    BottomDialog TimeDialog;
    BottomDialog Shop_ListDialog;
    @BindView(R.id.at_shop_item_listsize)
    TextView at_shop_item_listsize;
    AT_Shop_List_Dialog_Adapter shop_list_adapter;
    /**
     * Replaced by the parsed reply of Api_passLogin; its profile and certification fields are
     * copied into preferences and Constant.
     */
    public AT_Login_Entry at_login_entry = new AT_Login_Entry();

    /**
     * The keys "shopId" and "remarkUrl" must match the ones initView reads back.
     */
    public static void newInstance(Context context, String id, String rData) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", id);
        bundle.putString("remarkUrl", rData);
        Intent intent = new Intent(context, AT_Shop_Item_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.at_shop_itme;
    }

    @Override
    public void initView() {
        // Sets up the status bar: dark icons, keyboard-aware layout and content kept clear of the
        // status bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        // The activity must be started with extras, as newInstance does, because getExtras() is
        // dereferenced here without a null check.
        shopId = getIntent().getExtras().getString("shopId");
        remarkUrl = getIntent().getExtras().getString("remarkUrl");

        // Starts the shop request before initAll wires the refresh header, WebView and touch
        // handling.
        Api_getShopInfo();
        initAll();
    }

    @OnClick({R.id.at_title_back, R.id.at_shop_item_timecilick, R.id.at_shop_item_listsize, R.id.at_shop_phone, R.id.at_shop_item_address})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_main_jiekuan:
            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_shop_item_address:
                // String concatenation turns a null address into the text "null", which would then
                // be copied.
                Utils.copy(AT_Shop_Item_Activity.this, "" + entry.getData().getShop().getShopAddress());
                AT_Toast.AT_Toast("复制成功");
                break;
            case R.id.at_shop_item_timecilick:
                // The dialogs are built from the first shop info response; until then these taps
                // do nothing.
                if (TimeDialog != null) {
                    TimeDialog.show();
                }
                break;
            case R.id.at_shop_item_listsize:
                if (Shop_ListDialog != null) {
                    Shop_ListDialog.show();
                }
                break;
            case R.id.at_shop_phone:
                // Opens the dialer with the current shop phone; a null phone becomes "tel:null".
                callPhone("" + entry.getData().getShop().getShopPhone());
                break;
        }
    }

    public void initAll() {
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));//Material 样式 Header，显示贝塞尔波浪
        // Each pull-down repeats the same request; its callbacks call finishRefresh so the header
        // does not stay spinning.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onRefresh(RefreshLayout refreshLayout) {
                Api_getShopInfo();
                LogE.LogE("下拉刷新");

            }
        });
        // Only pull-down refresh is offered, so the finishLoadmore calls in the request callbacks
        // have no paging to end.
        smartRefreshLayout.setEnableLoadmore(false);
        at_shop_item_web.getSettings().setJavaScriptEnabled(true);
        // Prefixing "" makes a null remarkUrl load the literal text "null" instead of passing
        // null.
        at_shop_item_web.loadUrl("" + remarkUrl);
        at_shop_item_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });
        // Returning true consumes every touch event, so the WebView gets no taps or scrolls and
        // the remark page is display only.
        at_shop_item_web.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return true;
            }
        });

    }

    /**
     * Builds a new detail dialog from the given entry and assigns it to TimeDialog, replacing any
     * dialog built by an earlier response.
     */
    public void TDialog(AT_Shop_Item_Entry entry) {
        View TDView = View.inflate(this, R.layout.at_shop_itme_time, null);
        TextView at_dia_text = TDView.findViewById(R.id.at_dia_text);
        TextView at_shop_dialog_time = TDView.findViewById(R.id.at_shop_dialog_time1);
        TextView at_shop_dialog_opentime = TDView.findViewById(R.id.at_shop_dialog_opentime1);
        TextView at_shop_dialog_address = TDView.findViewById(R.id.at_shop_dialog_address1);
        TextView at_shop_dialog_qita = TDView.findViewById(R.id.at_shop_dialog_qita1);
        at_shop_dialog_time.setText(""+entry.getData().getShop().getShopHours());
        at_shop_dialog_opentime.setText(""+entry.getData().getShop().getShopOpenHours());
        at_shop_dialog_address.setText(""+entry.getData().getShop().getShopStoreArea());
        at_shop_dialog_qita.setText(""+entry.getData().getShop().getShopFacilities());
        at_dia_text.setText("商家详情");
        TDView.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the TimeDialog field at click time, so it dismisses whichever dialog is
                // current.
                TimeDialog.dismiss();
            }
        });
        TimeDialog = new BottomDialog(this);
        TimeDialog.setContentView(TDView);
        // Touching outside does not close the dialog; the at_dia_back view is the way shown here
        // to close it.
        TimeDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the full card list dialog. The click listener captures the items parameter, so
     * positions index into the list this dialog was built with, even after a refresh has replaced
     * item_list_entry.
     */
    public void shop_list(List<AT_Shop_Item_Entry.DataBean.ShopBean.ItemnfoListBean> items) {
        View TDView = View.inflate(this, R.layout.shop_itme_btmdialog, null);
        MaxHeightRecyclerView recy = TDView.findViewById(R.id.at_btm_dialog);
        TextView at_dia_text = TDView.findViewById(R.id.at_dia_text);
        at_dia_text.setText("商家会员卡");
        TDView.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shop_ListDialog.dismiss();
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(this));
        shop_list_adapter=new AT_Shop_List_Dialog_Adapter(this);
        recy.setAdapter(shop_list_adapter);
        // The adapter gets the same list object that shopItemList shows in the page.
        shop_list_adapter.setmList(items);
        Shop_ListDialog = new BottomDialog(this);
        Shop_ListDialog.setContentView(TDView);
        Shop_ListDialog.setCanceledOnTouchOutside(false);
        shop_list_adapter.setonItemClick(new AT_Shop_List_Dialog_Adapter.onItemClick() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                // Three paths: a logged-in user goes to the card detail page; if Constant.SYcode
                // is 1022 the one-key login page is opened; otherwise the phone login screen is
                // opened with "0".
                if (U_Login.isLoggedIn(AT_Shop_Item_Activity.this)) {
                    Bundle bundle = new Bundle();
                    // The item id is sent as a string; concatenation turns a null id into "null".
                    bundle.putString("itemId", items.get(position).getItemId() + "");
                    Intent intent = new Intent(AT_Shop_Item_Activity.this, AT_Shop_XiangQing_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    // The dialog is dismissed only on the logged-in path; the login paths leave it
                    // open underneath.
                    Shop_ListDialog.dismiss();
                } else if (Constant.SYcode == 1022) {
                    // isSingleClick filters quick repeat taps so the loading dialog and the auth
                    // page are not opened twice.
                    if (OnMultiClickUtils.isSingleClick(App.getIntance())) {
                        // This loading dialog is dismissed in openLoginActivity's open-status
                        // callback, whichever code it reports.
                        ShowLoadDialog();
                        // The auth page theme is set before the page is opened, so it applies to
                        // this launch.
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(App.getIntance(), "0"), new ShanYanUIConfig.Builder().build());
                        openLoginActivity(AT_Shop_Item_Activity.this);
                    }
                } else {
                    AT_Phone_Activity.newInstance(AT_Shop_Item_Activity.this, "0");
                }


            }
        });
    }

    /**
     * Shows the cards inside the page with the same login-gated click handling as the dialog list,
     * but there is no dialog to dismiss here. A new adapter replaces the old one on each response.
     */
    public void shopItemList(List<AT_Shop_Item_Entry.DataBean.ShopBean.ItemnfoListBean> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        at_shop_item_recy.setLayoutManager(layoutManager);
        shop_adapter = new AT_Shop_List_Adapter(this);
        at_shop_item_recy.setAdapter(shop_adapter);
        // Turns off nested scrolling so this list does not take part in nested scrolling with the
        // page around it.
        at_shop_item_recy.setNestedScrollingEnabled(false);
        shop_adapter.setmList(items);
        shop_adapter.setonItemClick(new AT_Shop_List_Adapter.onItemClick() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                if (U_Login.isLoggedIn(AT_Shop_Item_Activity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", items.get(position).getItemId() + "");
                    Intent intent = new Intent(AT_Shop_Item_Activity.this, AT_Shop_XiangQing_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                } else if (Constant.SYcode == 1022) {
                    if (OnMultiClickUtils.isSingleClick(App.getIntance())) {
                        ShowLoadDialog();
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(App.getIntance(), "0"), new ShanYanUIConfig.Builder().build());
                        openLoginActivity(AT_Shop_Item_Activity.this);
                    }
                } else {
                    AT_Phone_Activity.newInstance(AT_Shop_Item_Activity.this, "0");
                }


            }
        });
    }

    /**
     * Fills the horizontal carousel from the response's carousel list; its item click handler does
     * nothing.
     */
    public void lunBo(List<AT_Shop_Item_Entry.DataBean.ShopBean.FirstCarouseListBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        at_shop_heng_recy.setLayoutManager(layoutManager);
        lunBo_adapter = new AT_Shop_LunBo_Adapter(this);
        at_shop_heng_recy.setAdapter(lunBo_adapter);
        at_shop_heng_recy.setNestedScrollingEnabled(false);
        lunBo_adapter.setmList(list);
        lunBo_adapter.setonItemClick(new AT_Shop_LunBo_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is requested here.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    //获取商店详情
    public void Api_getShopInfo() {
        // Each request sends a fresh Utils.getRandomValue() under "key16" along with the current
        // shopId.
        HashMap<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("shopId", shopId);
        OkhttpUtil.okHttpPost("https://api.example/shopApi/shop/getShopInfo", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Every outcome, whether failure, error data or success, finishes the refresh and
                // load-more indicators.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                Gson gson = new Gson();
                // The whole entry is replaced; the getData().getShop() chains below assume the
                // reply has data and shop objects.
                entry = gson.fromJson(response.toString(), AT_Shop_Item_Entry.class);
                item_list_entry = entry.getData().getShop().getItemnfoList();
                item_lun_entry = entry.getData().getShop().getFirstCarouseList();
                // Card count label: 5 cards shows the label with 5 in its text, 1 or 2 cards hide
                // it, and a null or empty list leaves it as the previous response set it.
                if (entry.getData().getShop().getItemnfoList() != null &&
                        entry.getData().getShop().getItemnfoList().size() > 0) {
                    if (entry.getData().getShop().getItemnfoList().size() > 2) {
                        at_shop_item_listsize.setVisibility(View.VISIBLE);
                        at_shop_item_listsize.setText("查看全部" + entry.getData().getShop().getItemnfoList().size() + "张卡");
                    } else {
                        at_shop_item_listsize.setVisibility(View.GONE);
                    }
                }
                // The carousel, both dialogs and the card list are rebuilt from this response
                // before the header texts are filled.
                lunBo(item_lun_entry);
                // TimeDialog and Shop_ListDialog are only assigned here; until then their
                // triggers do nothing.
                TDialog(entry);
                shop_list(item_list_entry);
                shopItemList(item_list_entry);
                at_shop_item_name.setText("" + entry.getData().getShop().getShopName());
                at_shop_item_xiaoliang.setText("月销量" + entry.getData().getShop().getSellCounts());
                at_shop_item_time.setText("" + entry.getData().getShop().getShopHours());
                at_shop_item_address.setText("" + entry.getData().getShop().getShopAddress());


            }

            @Override
            public void Errordata(String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 拉起登录页面
     *
     * @param activity
     */
    private void openLoginActivity(final Activity activity) {
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // The loading dialog from the card tap is dismissed whichever code comes back; any
                // code other than 1000 also falls back to the phone login screen.
                if (1000 == code) {
                    DismissLoadDialog();
                    LogE.LogE("拉起授权页成功： _code==" + code + "   _result==" + result);
                } else {
                    DismissLoadDialog();
                    AT_Phone_Activity.newInstance(AT_Shop_Item_Activity.this, "0");
                    LogE.LogE("拉起授权页失败： _code==" + code + "   _result==" + result);
                }
            }
        },
                new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        // Code 1011 is only logged and ends the callback, so no login follows.
                        if (1011 == code) {
                            LogE.LogE("用户点击授权页返回： _code==" + code + "   _result==" + result);
                            return;
                        }
                        if (1000 == code) {
                            LogE.LogE("用户点击登录获取token成功AAA： _code==" + code);

                            LogE.LogE("用户点击登录获取token成功BBB： _code==" + code);

                        } else {
                            LogE.LogE("用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                            // A failed result carries no token, so no token exchange is attempted.
                            return;
                        }
                        // Only code 1000 goes on to onOneKeyLoginSuccess with its token JSON.
                        long endtime = System.currentTimeMillis();
                        onOneKeyLoginSuccess(activity, code, result, endtime);


                    }
                });
    }

    /**
     * Parses the token from the result JSON and passes it straight to Api_passLogin; _code and
     * _end are not used.
     */
    private void onOneKeyLoginSuccess(Activity activity, int _code, String _result, long _end) {
        LogE.LogE("登录成功");
        LogE.LogE("一键登录成功返回");
        Gson gson = new Gson();
        // _result is expected to be JSON carrying the token.
        One_Token_Entry one_token_entry = gson.fromJson(_result, One_Token_Entry.class);

        // A result without a token field passes a null token on to the login request.
        Api_passLogin(activity, one_token_entry.getToken());
    }

    /**
     * Trades the one-key token for a login. The request carries a random key16, the channel code
     * from Utils.getFlavor, the fixed value "android" for both source and device, and the token.
     */
    public void Api_passLogin(Activity activity, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("phoneChannelCode", Utils.getFlavor(activity));
        params.put("registerSource", "android");
        params.put("deviceCode", "android");
        params.put("token", token);
        OkhttpUtil.okHttpPost("https://api.example/cashLoanApi/customer/passLogin", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                at_login_entry = gson.fromJson(response.toString(), AT_Login_Entry.class);
                // Six profile fields are stored as strings; concatenation stores "null" for any
                // missing field.
                App.editor.putString("face", "" + at_login_entry.getData().getBaseInfo().getFace());
                App.editor.putString("phone", "" + at_login_entry.getData().getBaseInfo().getPhone());
                App.editor.putString("idCard", "" + at_login_entry.getData().getBaseInfo().getIdCard());
                App.editor.putString("nickName", "" + at_login_entry.getData().getBaseInfo().getNickName());
                App.editor.putString("accessToken", "" + at_login_entry.getData().getBaseInfo().getAccessToken());
                App.editor.putString("custName", "" + at_login_entry.getData().getBaseInfo().getCustName());
                // The stored fields are written before the Constant flags below are set.
                App.editor.commit();
                // These flags mark the user as logged in and set Home_ShuaXin and Mian; this class
                // only sets Home_ShuaXin and Mian and never reads them.
                Constant.isLogin = 1;
                Constant.Home_ShuaXin = true;
                // registerSource is copied as is, without the "" prefix the stored strings get.
                Constant.registerSource = at_login_entry.getData().getBaseInfo().getRegisterSource();
                // realCertify is "11" only when real-name, face, bank card and contact
                // certification are all "11". Any other combination, a null field included, gives
                // "00".
                if ("11".equals(at_login_entry.getData().getCertifyInfo().getRealCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getFaceCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getBankcardCertify()) && "11".equals(at_login_entry.getData().getCertifyInfo().getContactCertify())) {
                    Constant.realCertify = "11";

                } else {
                    Constant.realCertify = "00";

                }
                // Mian is set to 1 whatever the certification result.
                Constant.Mian = 1;

                // After the login is stored, the SDK's loading indicator is hidden, its auth page
                // is closed and all its listeners are removed.
                OneKeyLoginManager.getInstance( ).setLoadingVisibility(false);
                OneKeyLoginManager.getInstance( ).finishAuthActivity( );
                OneKeyLoginManager.getInstance( ).removeAllListener();
            }

            @Override
            public void Errordata(String msg) {
                // An error reply is only logged; the auth page and the Constant flags are left as
                // they were.
                LogE.LogE("请求失败");

            }
        });
    }

}
