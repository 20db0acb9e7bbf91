/*
 * Shows the orders for one status in a paged list with pull-to-refresh and pull-up loading, and
 * opens the order detail screen when a row is tapped. newInstance stores the status in the
 * arguments; initView reads it back, requests page 1, then wires up the refresh layout,
 * RecyclerView and adapter in initAll. Every request posts the current page and status, and each
 * successful response appends its orders to the shared order_list, which is passed back to the
 * adapter. A refresh resets page to 1 and clears that list first, and after every callback the
 * empty view is shown only if order_list has no rows.
 */
package com.example.cjn.myapplication.Fragment.Order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.cjn.myapplication.Activity.Order.AT_Order_XiangQing_Activity;
import com.example.cjn.myapplication.Adapter.AT_Order_Adapter;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Entry.AT_Order_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AT_Order_Fragment extends BaseFragment {

@BindView(R.id.srl_fresh)
SmartRefreshLayout smartRefreshLayout;
@BindView(R.id.at_order_recy)
RecyclerView at_order_recy;
@BindView(R.id.at_order_nolist)
LinearLayout at_order_nolist;
AT_Order_Adapter adapter;
/**
 * Status filter sent with every request; it starts empty and is replaced in initView by the value
 * given to newInstance.
 */
String status = "";
/**
 * One-based page number for the next request: pull-up loading increments it before requesting, and
 * refresh resets it to 1, so the first load and two pull-ups send pages 1, 2 and 3.
 */
public int page=1;
AT_Order_Entry entry = new AT_Order_Entry();
/**
 * Rows gathered across all loaded pages; the adapter is given this same list, and item clicks
 * index into it, so its order must match the adapter's rows.
 */
List<AT_Order_Entry.DataBean.OrderInfoVOListBeanX.OrderInfoVOListBean > order_list = new ArrayList<>();
    /**
     * The status is stored under the "status" key, which initView reads back as a String.
     */
    public static AT_Order_Fragment newInstance(String status) {
        AT_Order_Fragment fragment = new AT_Order_Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView(Bundle savedInstanceState) {
        LogE.LogE("One+initView");
        // The status must be read before the first request, because Api_getOrderInfo puts it into
        // the posted form.
        status=getArguments().getString("status");
        Api_getOrderInfo();
        initAll();
    }

    public void initAll() {

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the request is sent (and the adapter told), so a
                // failed refresh leaves it empty and shows the empty view.
                smartRefreshLayout.resetNoMoreData();
                page = 1;
                order_list.clear();
                adapter.setmList(order_list);
                Api_getOrderInfo();
            }
        });//下拉刷新
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request is sent. The failure paths also end loading
                // with no more data, so further pull-ups stop until a refresh calls
                // resetNoMoreData.
                page = page + 1;
                Api_getOrderInfo();
            }
        });//上拉加载
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        at_order_recy.setLayoutManager(manager);
         adapter=new AT_Order_Adapter(getActivity());
        at_order_recy.setAdapter(adapter);
        // Tapping a row opens the detail screen with that row's orderId and shopStatus, each
        // turned into a string by concatenating it with "".
        adapter.setonItemClick(new AT_Order_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {

                Bundle bundle =  new Bundle();
                bundle.putString("orderId",order_list.get(position).getOrderId()+"");
                bundle.putString("shopStatus",order_list.get(position).getShopStatus()+"");
                Intent intent = new Intent(getActivity(), AT_Order_XiangQing_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // The slide-in transition is set right after startActivity, so it applies to the
                // detail screen being opened.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.at_order_fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        LogE.LogE("One+lazyLoad");
    }


    public void Api_getOrderInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        // page and status travel as strings in the POST form, so the counter is converted with +""
        // each time.
        map.put("page", page+"");
        map.put("status",status+"");

        OkhttpUtil.okHttpPost("https://www.shop-api.example/shopApi/order/getOrderInfo", map, new CallBackUtil.CallBackString() {

            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(Call call, Exception e) {
                // On a network failure both indicators are stopped, and rows from earlier pages
                // stay on screen; the empty view appears only when nothing has been loaded.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (order_list.size() > 0) {
                    at_order_nolist.setVisibility(View.GONE);
                } else {
                    at_order_nolist.setVisibility(View.VISIBLE);
                }
                // Marking no more data here means a failed pull-up is not retried by pulling
                // again; only a refresh re-enables loading.
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                Gson gson = new Gson();
                // Each response replaces entry but is appended to order_list, so pages build on
                // one another unless a refresh cleared the list first.
                entry = gson.fromJson(response.toString(), AT_Order_Entry.class);
                order_list.addAll(entry.getData().getOrderInfoVOList().getOrderInfoVOList());
                adapter.setmList(order_list);
                // An isLast of 1 stops further pull-up loading; any other value keeps it enabled
                // for the next page.
                if (entry.getData().getOrderInfoVOList().getIsLast() == 1) {
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
                if (order_list.size() > 0) {
                    at_order_nolist.setVisibility(View.GONE);
                } else {
                    at_order_nolist.setVisibility(View.VISIBLE);
                }

            }

            @SuppressLint("WrongConstant")
            @Override
            public void Errordata(String data) {
                // Errordata gets the same handling as a network failure: stop both indicators, set
                // the empty view from the current row count, and disable further loading.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (order_list.size() > 0) {
                    at_order_nolist.setVisibility(View.GONE);
                } else {
                    at_order_nolist.setVisibility(View.VISIBLE);
                }
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        });}


}
