/*
 * Displays a list of order sell records that the caller passes in through the Intent; nothing is
 * fetched here. newInstance puts the list into the extras as a Serializable under "list". initView
 * reads it back, chooses between the RecyclerView panel and the no-data panel, and creates
 * AT_Shop_JiLu_Adapter only when the list is shown. The back button finishes the screen.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.AT_Shop_JiLu_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Order_XiangQing_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 排队走动集合页面
 */
public class AT_Order_JiLu_Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.at_order_jilu;
    }

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;//标题

    @BindView(R.id.at_order_jelu_reyc)
    RecyclerView at_order_jelu_reyc;//排队集合

    /**
     * Stays null when the no-data panel is chosen, because the adapter is built only in the
     * branches that show the list.
     */
    AT_Shop_JiLu_Adapter adapter;

    /**
     * Replaced in initView by the list read from the Intent.
     */
    List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.OrderSellRecordVOListBean> list = new ArrayList<>();

    @BindView(R.id.at_order_nolist)
    LinearLayout at_order_nolist;//没有数据
    @BindView(R.id.at_new_list)
    LinearLayout at_new_list;//排队集合

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back:
                finish();
                break;
        }
    }

    /**
     * The cast requires the passed List to implement Serializable, as ArrayList does, and its
     * elements must also be serializable for the extra to be written.
     */
    public static void newInstance(Context context, List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.OrderSellRecordVOListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        Intent intent = new Intent(context, AT_Order_JiLu_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_order_jilu);
        // Requires launch through newInstance, so that the "list" extra is present for the size
        // checks below.
        list = (List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.OrderSellRecordVOListBean>) getIntent().getSerializableExtra("list");
        // Examples: zero records show the no-data panel, and so does one record with an empty sell
        // time. One record with a sell time, or two or more records whatever their sell times,
        // show the list.
        if (list.size() > 0) {
            if (list.size() == 1) {
                // A lone record whose sell time is the empty string counts as no data.
                if (list.get(0).getSellTime().equals("")) {
                    at_new_list.setVisibility(View.GONE);
                    at_order_nolist.setVisibility(View.VISIBLE);
                } else {
                    LogE.LogE("传过来的集合" + list.size());
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    at_order_jelu_reyc.setLayoutManager(manager);
                    adapter = new AT_Shop_JiLu_Adapter(this);
                    at_order_jelu_reyc.setAdapter(adapter);
                    at_order_jelu_reyc.setNestedScrollingEnabled(false);
                    // The adapter receives the list exactly as read from the Intent, with no
                    // filtering.
                    adapter.setmList(list);
                    at_new_list.setVisibility(View.VISIBLE);
                    at_order_nolist.setVisibility(View.GONE);
                }
            } else {
                // This branch sets up the list the same way as the single-record case above.
                LogE.LogE("传过来的集合" + list.size());
                LinearLayoutManager manager = new LinearLayoutManager(this);
                at_order_jelu_reyc.setLayoutManager(manager);
                adapter = new AT_Shop_JiLu_Adapter(this);
                at_order_jelu_reyc.setAdapter(adapter);
                at_order_jelu_reyc.setNestedScrollingEnabled(false);
                adapter.setmList(list);
                at_new_list.setVisibility(View.VISIBLE);
                at_order_nolist.setVisibility(View.GONE);
            }
        } else {
            at_new_list.setVisibility(View.GONE);
            at_order_nolist.setVisibility(View.VISIBLE);
        }
    }
}
