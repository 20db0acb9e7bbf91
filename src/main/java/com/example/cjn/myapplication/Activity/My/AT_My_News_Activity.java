/*
 * Shows the user's message list. initView styles the status bar, sets the title and attaches an
 * AT_My_News_Adapter to the RecyclerView, then calls Api_msgCenter to post to the message-centre
 * endpoint. The response is parsed with Gson into entry, and its message list replaces list and is
 * handed to the adapter. Rows show at_new_list; an empty list, a transport failure or an Errordata
 * callback shows at_order_nolist instead. Tapping a row opens AT_Web_Activity, and the back button
 * finishes the screen.
 */
package com.example.cjn.myapplication.Activity.My;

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

import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Adapter.AT_My_News_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_My_News_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 消息列表
 */
public class AT_My_News_Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.at_news_list;
    }

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;//标题

    @BindView(R.id.at_order_jelu_reyc)
    RecyclerView at_order_jelu_reyc;//消息集合

    @BindView(R.id.at_order_nolist)
    LinearLayout at_order_nolist;//没有数据
    @BindView(R.id.at_new_list)
    LinearLayout at_new_list;//消息集合

    /**
     * Created in initView before the request is sent, so it already exists when onResponse hands
     * it the parsed rows.
     */
    AT_My_News_Adapter adapter;

    /**
     * Overwritten by the Gson result in each onResponse call.
     */
    AT_My_News_Entry entry = new AT_My_News_Entry();
    /**
     * Rebound to the message list of the latest response, not appended to.
     */
    List<AT_My_News_Entry.DataBean.MsgListBean> list = new ArrayList<>();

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
     * Starts this screen from any Context; the Bundle is empty, so the activity expects no extras.
     */
    public static void newInstance(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AT_My_News_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        at_title_tv.setText(R.string.at_my_newstitle);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        at_order_jelu_reyc.setLayoutManager(manager);
        adapter = new AT_My_News_Adapter(this);
        at_order_jelu_reyc.setAdapter(adapter);
        // With nested scrolling off, the RecyclerView does not dispatch nested-scroll events to a
        // scrolling parent.
        at_order_jelu_reyc.setNestedScrollingEnabled(false);

        adapter.setonItemClick(new AT_My_News_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                // The position argument is not read: every row opens AT_Web_Activity with the same
                // url and title extras, sliding in from the right.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://map.baidu.com/@12959238.56,4825347.47,12z");
                bundle.putString("title", "详情");
                Intent intent = new Intent(AT_My_News_Activity.this, AT_Web_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });
        // The request is sent only after the adapter is attached, because onResponse calls
        // adapter.setmList.
        Api_msgCenter();
    }

    /**
     * 消息中心
     */
    public void Api_msgCenter() {
        // Each of the three callbacks dismisses this dialog first, so every outcome closes it.
        ShowLoadDialog();
        Map<String, String> map = new HashMap<>();
        // The request carries one form field, key16, whose value comes from
        // Utils.getRandomValue().
        map.put("key16", Utils.getRandomValue());
        OkhttpUtil.okHttpPost("https://api.example/shopApi/appconfig/msgCenter", map, new CallBackUtil.CallBackString() {


            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
                // A transport failure ends the same way as Errordata: the no-data panel shows and
                // the list hides.
                at_order_nolist.setVisibility(View.VISIBLE);
                at_new_list.setVisibility(View.GONE);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();

                entry = gson.fromJson(response.toString(), AT_My_News_Entry.class);

                list = entry.getData().getMsgList();

                // When msgList is null, neither panel's visibility is changed, so the layout's
                // initial state stays.
                if (list != null) {
                    // Example: two messages are passed to the adapter and the list panel shows;
                    // zero messages show the no-data panel instead.
                    if (list.size() > 0) {
                        adapter.setmList(list);
                        at_new_list.setVisibility(View.VISIBLE);
                        at_order_nolist.setVisibility(View.GONE);
                    } else {
                        at_new_list.setVisibility(View.GONE);
                        at_order_nolist.setVisibility(View.VISIBLE);
                    }
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void Errordata(String errorMessage) {
                // Errordata is a separate CallBackUtil path from onFailure, but it has the same
                // result: the dialog closes and the no-data panel shows.
                DismissLoadDialog();
                at_new_list.setVisibility(View.GONE);
                at_order_nolist.setVisibility(View.VISIBLE);
            }


        });

    }
}
