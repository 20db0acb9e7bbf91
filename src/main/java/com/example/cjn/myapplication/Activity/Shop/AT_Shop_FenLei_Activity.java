/*
 * Shows a paged two-column grid of shops for one menu category, fetched from a server endpoint,
 * with pull-to-refresh and load-more. newInstance packs ip, menuId and title into the launch
 * intent, and initView reads them back, sets up the list in initAll and requests the first page.
 * Each Api_getCategory call sends the current page, and a non-empty response is appended to
 * entrylist, which the adapter shows and item clicks index into. Refresh resets the page and list,
 * while load-more advances the page. The callbacks end the refresh layout's spinners and mark when
 * no more data remains.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class AT_Shop_FenLei_Activity extends  BaseActivity{
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.at_shop_fenlei_recy)
    RecyclerView at_shop_fenlei_recy;
    @BindView(R.id.at_no_list)
    RelativeLayout at_no_list;
    AT_Home_FuJin_Adapter at_home_fuJin_adapter;
    /**
     * Filled from the launch intent in initView and sent with each request; they stay empty until
     * then.
     */
    String ip="";
    String menuId="";
    String title="";
    /**
     * Page number sent with each request: it starts at 1, refresh resets it to 1, and load-more
     * adds 1 before requesting.
     */
    int page=1;
    AT_Shop_List_Eentry shop_list_entry=new AT_Shop_List_Eentry();
    /**
     * Shops gathered across all loaded pages; the adapter is handed this list, and item clicks
     * look positions up in it, so it has to stay in step with the grid.
     */
    List<AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean> entrylist=new ArrayList<>();
    /**
     * Starts the activity from any context; the three keys must match the ones initView reads
     * back.
     */
    public static  void newInstance(Context context,
     String ip,  String menuId,  String title){
        Bundle bundle=new Bundle();
        bundle.putString("ip",ip);
        bundle.putString("menuId",menuId);
        bundle.putString("title",title);

        Intent i=new Intent(context, AT_Shop_FenLei_Activity.class);
        i.putExtras(bundle);
        context.startActivity(i);
    }
    @Override
    public int getLayoutId() {
        return R.layout.at_shop_fenlei;
    }
    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true,0.2f).fitsSystemWindows(true).statusBarColor(R.color.cffffff).init();
        ip=getIntent().getExtras().getString("ip");
        menuId=getIntent().getExtras().getString("menuId");
        title=getIntent().getExtras().getString("title");
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null to setText.
        at_title_tv.setText(""+title);
        // initAll runs before the first request so that the adapter the response writes to already
        // exists.
        initAll();
        Api_getCategory();
    }

    public void initAll() {
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page and list are reset before the request so the response repopulates from
                // scratch instead of appending to stale items; the adapter is told of the clear.
                page=1;
                entrylist.clear();
                at_home_fuJin_adapter.setmList(entrylist);
                Api_getCategory();
                smartRefreshLayout.resetNoMoreData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more only moves the page forward; the response appends the new shops, so
                // pages 1 and 2 of 10 shops each leave 20 items.
                page++;
                Api_getCategory();
                LogE.LogE("数据集合  "+entrylist.size());
            }
        });
        at_home_fuJin_adapter=new AT_Home_FuJin_Adapter(this);
        // Two shops per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        at_shop_fenlei_recy.setLayoutManager(gridLayoutManager);
        at_shop_fenlei_recy.setAdapter(at_home_fuJin_adapter);
        at_home_fuJin_adapter.setonItemClick(new AT_Home_FuJin_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
               Bundle bundle=new Bundle();
                // The position indexes entrylist directly, which relies on the adapter showing
                // that list in the same order.
                bundle.putString("shopId",""+entrylist.get(position).getShopId());
                bundle.putString("remarkUrl",""+entrylist.get(position).getRemarkUrl());
                Intent i=new Intent(AT_Shop_FenLei_Activity.this, AT_Shop_Item_Activity.class);
                i.putExtras(bundle);
                startActivity(i);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });

    }

    @OnClick(R.id.at_title_back)
    public void onclick(View view){
         switch (view.getId()){
             case R.id.at_title_back:
                 finish();
                 break;

         }
    }


    public void Api_getCategory() {
        HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());

        // The huawei flavor sends an empty aip; every other flavor sends the ip passed in at
        // launch.
        if(Utils.getFlavor(this).equals("huawei")){
            map.put("aip","");
        }else{
            map.put("aip",""+ip);
        }
        map.put("menuId",""+menuId);
        map.put("page",""+page);
        OkhttpUtil.okHttpPost("https://www.shop.example/shopApi/index/getCategory",map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Both finish calls run so whichever of refresh or load-more started the request
                // ends; load-more then stays disabled until a refresh calls resetNoMoreData.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                Gson gson=new Gson();
                // Each response replaces the previous parsed object; the list and isLast below are
                // both read from its data.localShopInfo.
                shop_list_entry=gson.fromJson(response.toString(),AT_Shop_List_Eentry.class);

                // An empty page shows the empty-state view only when no earlier page had items.
                if(shop_list_entry.getData().getLocalShopInfo().getOtherShopsVOList().size()>0){
                    at_no_list.setVisibility(View.GONE);
                    // Appends rather than replaces, so earlier pages stay above the new items.
                    entrylist.addAll(shop_list_entry.getData().getLocalShopInfo().getOtherShopsVOList());
                    at_home_fuJin_adapter.setmList(entrylist);

                }else {
                    if(entrylist.size()==0){
                        at_no_list.setVisibility(View.VISIBLE);
                    }
                    // An empty page also stops load-more, even when isLast is not 1.
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
                // An isLast of 1 ends load-more even when this page had items, so a final page of
                // 5 shops is shown and scrolling requests nothing further.
                if(shop_list_entry.getData().getLocalShopInfo().getIsLast()==1){
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }

            }

            @Override
            public void Errordata(String error) {
                // Errordata gets the same handling as onFailure: spinners stop and load-more is
                // disabled.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        });

    }




}
