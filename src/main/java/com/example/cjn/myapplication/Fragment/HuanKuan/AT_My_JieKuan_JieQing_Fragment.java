/*
 * Shows settled loans from the same cashList endpoint in a pull-to-refresh RecyclerView, with an
 * empty-state layout for failures and empty results. The response's MyLoanClearList goes straight
 * to the adapter, so this fragment keeps no list of its own. The click handler reads loanNo by
 * position from the latest parsed response and opens the detail activity with type "0". initView
 * sends the request before initall wires the refresh header, the adapter and the click handler.
 * onHiddenChanged only logs when the fragment is shown or hidden.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_XiangQing_Activity;
import com.example.cjn.myapplication.Adapter.HuanKuan.AT_My_JieKuan_YiJieQing_Adapter;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Entry.AT_MY_JieKuan_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import okhttp3.Call;

public class AT_My_JieKuan_JieQing_Fragment extends BaseFragment {
    @BindView(R.id.at_my_jiekuan_huankuan_recy)
    RecyclerView at_my_jiekuan_huankuan_recy;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.at_jiekuan_list)
    RelativeLayout at_jiekuan_list;
    @BindView(R.id.at_my_nolist)
    LinearLayout at_my_nolist;
    AT_My_JieKuan_YiJieQing_Adapter adapter;
    /**
     * Replaced on every successful response. The click handler reads MyLoanClearList from it, so
     * row positions always refer to the latest reply.
     */
    AT_MY_JieKuan_Entry at_my_jieKuan_entry = new AT_MY_JieKuan_Entry();


    public static AT_My_JieKuan_JieQing_Fragment newInstance() {
        AT_My_JieKuan_JieQing_Fragment fragment = new AT_My_JieKuan_JieQing_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.at_my_jiekuan_jieqing_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request is sent first, and its callbacks rely on the adapter and refresh layout that
        // initall creates.
        Api_cashList();
        initall();
        LogE.LogE("initView");
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        LogE.LogE("lazyLoad");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Logs hide and show events only. The fragment does not reload when it becomes visible
            // again.
            LogE.LogAllE("隐藏");
        } else {
            LogE.LogAllE("显示");
        }
    }

    public void initall() {
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // No clearing is needed before the reload, because each response replaces the
                // adapter's list as a whole.
                Api_cashList();
            }
        });
        //已结清借款列表RecyclerView
        LinearLayoutManager yhklayoutManager = new LinearLayoutManager(getActivity());
        at_my_jiekuan_huankuan_recy.setLayoutManager(yhklayoutManager);
        adapter = new AT_My_JieKuan_YiJieQing_Adapter(getActivity());
        at_my_jiekuan_huankuan_recy.setAdapter(adapter);
        //Item点击
        adapter.setonItemClick(new AT_My_JieKuan_YiJieQing_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Indexes the same MyLoanClearList that was handed to the adapter, so a row's
                // position picks its own loan.
                bundle.putString("loanNo", "" + at_my_jieKuan_entry.getData().getMyLoanClearList().get(position).getLoanNo());
                // Type "0" tells the detail activity that the loan comes from the settled list.
                bundle.putString("type", "0");
                Intent intent = new Intent(getActivity(), AT_My_JieKuan_XiangQing_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_from_left);
            }
        });
    }


    //我的借款数据
    public void Api_cashList() {

        HashMap<String, String> map = new HashMap<>();
        // A newly generated random value goes under key16 on each request.
        map.put("key16", Utils.getRandomValue());

        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/repay/cashList", map, new CallBackUtil.CallBackString() {

            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(Call call, Exception e) {
                // On a transport failure the dialog and spinner are stopped and the empty-state
                // layout is shown.
                DismissLoadDialog();
                smartRefreshLayout.finishRefresh();
                at_jiekuan_list.setVisibility(View.GONE);
                at_my_nolist.setVisibility(View.VISIBLE);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                at_my_jieKuan_entry = gson.fromJson(response.toString(), AT_MY_JieKuan_Entry.class);
                // The adapter receives MyLoanClearList from the parsed response directly, and only
                // afterwards is the refresh animation finished.
                adapter.setmList(at_my_jieKuan_entry.getData().getMyLoanClearList());
                smartRefreshLayout.finishRefresh();

                // A null or empty settled-loan list shows the empty-state layout, and any entries
                // show the list.
                if (at_my_jieKuan_entry.getData().getMyLoanClearList() != null) {
                    if (at_my_jieKuan_entry.getData().getMyLoanClearList().size() > 0) {
                        at_jiekuan_list.setVisibility(View.VISIBLE);
                        at_my_nolist.setVisibility(View.GONE);
                    } else {
                        at_jiekuan_list.setVisibility(View.GONE);
                        at_my_nolist.setVisibility(View.VISIBLE);
                    }
                } else {
                    at_jiekuan_list.setVisibility(View.GONE);
                    at_my_nolist.setVisibility(View.VISIBLE);
                }

            }

            @SuppressLint("WrongConstant")
            @Override
            public void Errordata(String errorMessage) {
                // Server-reported errors get the same treatment as transport failures.
                DismissLoadDialog();
                smartRefreshLayout.finishRefresh();
                at_jiekuan_list.setVisibility(View.GONE);
                at_my_nolist.setVisibility(View.VISIBLE);
            }
        });

    }

}
