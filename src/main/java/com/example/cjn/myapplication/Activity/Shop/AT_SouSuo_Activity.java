/*
 * Runs the shop search screen, which is started with an "ip" value, focuses the search box and
 * raises the keyboard. The keyboard's search action resets the results and page and calls
 * Api_search. Api_search posts the shared page, ip and shopName fields. Its callback appends each
 * returned page to entrylist, passes the list to the adapter, and decides whether to show the
 * empty view or stop load-more. Load-more raises page before each request, and a failed request
 * steps it back. A keyboard-visibility listener keeps isshow current, so the back button hides the
 * keyboard only when it is up.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.AT_Home_FuJin_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Shop_List_Eentry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.KeyBoardShowListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 搜索
 */
public class AT_SouSuo_Activity extends BaseActivity {

    AT_Home_FuJin_Adapter at_home_fuJin_adapter;

    @BindView(R.id.at_no_list)
    RelativeLayout at_no_list;

    @BindView(R.id.at_shop_sousuo_edtext)
    EditText at_shop_sousuo_edtext;

    @BindView(R.id.at_shop_sousuo_recy)
    RecyclerView at_shop_sousuo_recy;

    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from the launching intent in initView and sent as "aip" with every search request.
     */
    String ip = "";

    /**
     * The query captured when the search action fires; it stays empty until the first search.
     */
    String shopName = "";

    /**
     * The page number, counted from 1. It is reset to 1 by each new search, raised by load-more
     * and lowered again on a failed request when above 1.
     */
    int page = 1;

    /**
     * Set by the keyboard-visibility listener and read by the back button to decide whether to
     * hide the keyboard.
     */
    public boolean isshow = false;

    /**
     * Replaced by each parsed response; only the latest page's data is kept here.
     */
    AT_Shop_List_Eentry shop_list_entry = new AT_Shop_List_Eentry();

    /**
     * Holds every page of the current search in order. Item clicks index into this list, so
     * adapter positions match it only while setmList is given this same list.
     */
    List<AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean> entrylist = new ArrayList<>();

    /**
     * Puts the caller's ip into the extras under "ip", the key initView reads back.
     */
    public static void newInstance(Context context, String ip) {
        Bundle bundle = new Bundle();
        bundle.putString("ip", ip);
        Intent intent = new Intent(context, AT_SouSuo_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_shop_sousuo;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        // Requires the launching intent to carry extras with an "ip" entry, as newInstance
        // provides.
        ip = getIntent().getExtras().getString("ip");
        initAll();
    }

    public void initAll() {
        at_shop_sousuo_edtext.setFocusable(true);
        at_shop_sousuo_edtext.setFocusableInTouchMode(true);
        at_shop_sousuo_edtext.requestFocus();
        // Shows the keyboard 100 ms after the field has requested focus above, rather than in the
        // same step.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) at_shop_sousuo_edtext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(at_shop_sousuo_edtext, 0);
            }
        }, 100);
        // Pull-to-refresh is off; only load-more paging is used, and each load-more asks for the
        // next page (a failed page is asked for again).
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout smartRefreshLayout) {
                // For example, after a search page is 1, so the first load-more asks for page 2.
                // If that request fails, the callback puts page back to 1, and the next load-more
                // asks for page 2 again.
                page++;
                Api_search();
                LogE.LogE("数据集合  " + entrylist.size());
            }
        });
        at_home_fuJin_adapter = new AT_Home_FuJin_Adapter(this);
        // Lays results out in a grid of two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        at_shop_sousuo_recy.setLayoutManager(gridLayoutManager);
        at_shop_sousuo_recy.setAdapter(at_home_fuJin_adapter);
        at_home_fuJin_adapter.setonItemClick(new AT_Home_FuJin_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Concatenating with "" turns each value into a String, so a null id or URL
                // arrives as the text "null".
                bundle.putString("shopId", "" + entrylist.get(position).getShopId());
                bundle.putString("remarkUrl", "" + entrylist.get(position).getRemarkUrl());
                Intent intent = new Intent(AT_SouSuo_Activity.this, AT_Shop_Item_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });
        at_shop_sousuo_edtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Other editor actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Load-more is re-enabled after an earlier search may have ended it, and the
                    // cleared list is shown so old results vanish. Page is reset to 1 before
                    // Api_search, so the request shows the loading dialog and asks for the first
                    // page.
                    smartRefreshLayout.resetNoMoreData();
                    entrylist.clear();
                    at_home_fuJin_adapter.setmList(entrylist);
                    page = 1;
                    // The text is trimmed; an empty box still searches, with shopName "".
                    shopName = at_shop_sousuo_edtext.getText().toString().trim();
                    Api_search();
                    at_shop_sousuo_edtext.clearFocus();
                    at_shop_sousuo_edtext.setCursorVisible(false);
                    hideInput();
                    return true;
                }
                return false;
            }
        });

        // Tapping the box restores the focus and cursor that the search action and the
        // keyboard-hidden branch turn off.
        at_shop_sousuo_edtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                at_shop_sousuo_edtext.requestFocus();
                at_shop_sousuo_edtext.setFocusableInTouchMode(true);
                at_shop_sousuo_edtext.setFocusable(true);
                at_shop_sousuo_edtext.setCursorVisible(true);
            }
        });

        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                if (isVisible) {
                    isshow = true;
                    LogE.LogCs("111");
                } else {
                    LogE.LogCs("222");
                    isshow = false;

                    // When the keyboard closes, focus and cursor are dropped, matching the state
                    // left after a search.
                    at_shop_sousuo_edtext.clearFocus();
                    at_shop_sousuo_edtext.setCursorVisible(false);
                }
            }
        }, this);


    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @OnClick({R.id.at_shop_sousuo_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_shop_sousuo_back:
                // hideInput toggles the keyboard rather than only hiding it, so it is called only
                // when isshow reports the keyboard as shown.
                if (isshow) {
                    //隐藏键盘
                    hideInput();
                }
                finish();
                break;
        }
    }


    public void Api_search() {
        // Only the first page shows the loading dialog; later pages rely on the load-more footer.
        if (page == 1) {
            ShowLoadDialog();
        }
        Map<String, String> map = new HashMap<>();
        // A fresh value from Utils.getRandomValue is sent under "key16" with each request.
        map.put("key16", Utils.getRandomValue());
        map.put("aip", "" + ip);
        map.put("page", "" + page);
        // The query is the one taken when the search was submitted, so later pages keep it even
        // when the text is edited without searching.
        map.put("shopName", "" + shopName);
        OkhttpUtil.okHttpPost("https://api.shop.example/shopApi/index/search", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Both the refresh and load-more indicators are ended, so the list can be scrolled
                // and loaded again.
                DismissLoadDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // The page that failed is asked for again by the next load-more.
                if (page > 1) {
                    page--;
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                DismissLoadDialog();
                Gson gson = new Gson();
                shop_list_entry = gson.fromJson(response.toString(), AT_Shop_List_Eentry.class);
                // Results are appended, not swapped in, so page 3's shops follow those of pages 1
                // and 2.
                entrylist.addAll(shop_list_entry.getData().getLocalShopInfo().getOtherShopsVOList());
                // An empty page stops further load-more; it shows the no-results view only when no
                // earlier page had items.
                if (shop_list_entry.getData().getLocalShopInfo().getOtherShopsVOList().size() > 0) {
                    at_no_list.setVisibility(View.GONE);
                    // The adapter always receives the whole accumulated list, not only the new
                    // page.
                    at_home_fuJin_adapter.setmList(entrylist);
                } else {
                    if (entrylist.size() == 0) {
                        at_no_list.setVisibility(View.VISIBLE);
                    }
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
                // isLast equal to 1 ends load-more even when the page had items. For example, a
                // final page of 4 shops is shown and no further page is requested.
                if (shop_list_entry.getData().getLocalShopInfo().getIsLast() == 1) {
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            }

            @Override
            public void Errordata(String message) {
                DismissLoadDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (page > 1) {
                    page--;
                }
            }
        });
    }


}
