/*
 * Loads the user's loans from the repay/cashList endpoint and shows them in a pull-to-refresh
 * RecyclerView. The response handler builds one list: in-progress loans from MyLoaningList come
 * first, each copied into a MyLoanListBean, and MyLoanList is appended after them. That list is
 * handed to the adapter. initView sends the request and then calls initall, which sets up the
 * refresh header, the adapter and the row clicks. The shared list field is filled by the response
 * handler, read by position in the click handler, and cleared by pull-to-refresh before it asks
 * again. When the request fails, or the list ends up empty, an empty-state layout replaces the
 * list.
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
import com.example.cjn.myapplication.Adapter.HuanKuan.AT_My_JieKuan_HuanKuan_Adapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AT_My_JieKuan_HuanKuan_Fragment extends BaseFragment {
    @BindView(R.id.at_my_jiekuan_huankuan_recy)
    RecyclerView at_my_jiekuan_huankuan_recy;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.at_jiekuan_list)
    RelativeLayout at_jiekuan_list;
    @BindView(R.id.at_my_nolist)
    LinearLayout at_my_nolist;

    AT_My_JieKuan_HuanKuan_Adapter adapter;
    /**
     * Holds the most recently parsed response and is replaced on each successful reply.
     */
    AT_MY_JieKuan_Entry at_my_jieKuan_entry = new AT_MY_JieKuan_Entry();

    /**
     * Merged rows shown by the adapter: copied MyLoaningList entries first, then MyLoanList
     * entries. Responses only append to it, so it must be cleared before every reload.
     */
    List<AT_MY_JieKuan_Entry.DataBean.MyLoanListBean> list = new ArrayList<>();

    /**
     * Creates the fragment with an empty argument Bundle, since this screen takes no parameters.
     */
    public static AT_My_JieKuan_HuanKuan_Fragment newInstance() {
        AT_My_JieKuan_HuanKuan_Fragment fragment = new AT_My_JieKuan_HuanKuan_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.at_my_jiekuan_huankuan_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The request goes out before initall runs, but its callbacks use adapter and
        // smartRefreshLayout, which initall sets up.
        Api_cashList();
        initall();
        LogE.LogE("initView");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        LogE.LogE("lazyLoad");
    }

    public void initall() {
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        // Load-more is off, so pull-to-refresh is the only way to reload the whole list.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without this clear, each refresh would append a second copy of every loan. For
                // example, 3 rows would become 6.
                list.clear();
                Api_cashList();
            }
        });
        //借款列表RecyclerView
        LinearLayoutManager yhklayoutManager = new LinearLayoutManager(getActivity());
        at_my_jiekuan_huankuan_recy.setLayoutManager(yhklayoutManager);
        adapter = new AT_My_JieKuan_HuanKuan_Adapter(getActivity());
        at_my_jiekuan_huankuan_recy.setAdapter(adapter);
        //Item点击
        adapter.setonItemClick(new AT_My_JieKuan_HuanKuan_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Row positions match the order in list because the adapter is given this same
                // list. Concatenating with "" turns loanNo into a String for the Bundle.
                bundle.putString("loanNo", list.get(position).getLoanNo() + "");
                // Type "1" marks a loan from this list for the detail activity. The settled-loan
                // fragment sends "0".
                bundle.putString("type", "1");
                bundle.putBoolean("isRepay", list.get(position).isRepay());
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
        // Each request carries a newly generated random value under key16.
        map.put("key16", Utils.getRandomValue());

        OkhttpUtil.okHttpPost("https://www.lender.example/cashLoanApi/repay/cashList", map, new CallBackUtil.CallBackString() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(Call call, Exception e) {
                // On a transport failure the dialog and refresh spinner are stopped and the
                // empty-state layout is shown instead of the list.
                DismissLoadDialog();
                smartRefreshLayout.finishRefresh();
                at_jiekuan_list.setVisibility(View.GONE);
                at_my_nolist.setVisibility(View.VISIBLE);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                LogE.LogCs("还款中测试数据" + response);
                smartRefreshLayout.finishRefresh();
                DismissLoadDialog();
                Gson gson = new Gson();
                // Parses the raw JSON body into the entry class. The nested getters below read
                // from this object.
                at_my_jieKuan_entry = gson.fromJson(response.toString(), AT_MY_JieKuan_Entry.class);

                // When data is null, only the spinner and dialog are stopped, and the list and
                // visibility stay as they were.
                if (at_my_jieKuan_entry.getData() != null) {

                    // Each in-progress loan is rebuilt as a MyLoanListBean with six fields
                    // (loanNo, repay, status, date, amount, deadline), so both source lists share
                    // one row type. For example, 2 in-progress loans plus 3 others give 5 rows,
                    // with the 2 in-progress ones on top.
                    if (at_my_jieKuan_entry.getData().getMyLoaningList() != null && at_my_jieKuan_entry.getData().getMyLoaningList().size() > 0) {
                        for (int i = 0; i < at_my_jieKuan_entry.getData().getMyLoaningList().size(); i++) {
                            AT_MY_JieKuan_Entry.DataBean.MyLoanListBean myLoanListBean = new AT_MY_JieKuan_Entry.DataBean.MyLoanListBean();
                            myLoanListBean.setLoanNo(at_my_jieKuan_entry.getData().getMyLoaningList().get(i).getLoanNo());
                            myLoanListBean.setRepay(at_my_jieKuan_entry.getData().getMyLoaningList().get(i).isRepay());
                            myLoanListBean.setLoanStatus(at_my_jieKuan_entry.getData().getMyLoaningList().get(i).getLoanStatus());
                            myLoanListBean.setLoanDate(at_my_jieKuan_entry.getData().getMyLoaningList().get(i).getLoanDate());
                            myLoanListBean.setLoanAmount(at_my_jieKuan_entry.getData().getMyLoaningList().get(i).getLoanAmount());
                            myLoanListBean.setLoanDeadline(at_my_jieKuan_entry.getData().getMyLoaningList().
                                    get(i).getLoanDeadline());
                            list.add(myLoanListBean);
                        }
                    }

                    // Appends the remaining loans after the in-progress ones, which keeps those at
                    // the head of the list.
                    list.addAll(at_my_jieKuan_entry.getData().getMyLoanList());
                    LogE.LogCs("看看数据集合   " + list.size());
                    // The adapter gets the same list object that the click handler indexes by
                    // position.
                    adapter.setmList(list);
                    // Any non-empty result shows the list. A null or empty list shows the
                    // empty-state layout.
                    if (list != null) {
                        if (list.size() > 0) {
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
            }

            @SuppressLint("WrongConstant")
            @Override
            public void Errordata(String errorMessage) {
                // Server-reported errors are handled like transport failures: spinner and dialog
                // stopped, empty state shown.
                DismissLoadDialog();
                smartRefreshLayout.finishRefresh();
                at_jiekuan_list.setVisibility(View.GONE);
                at_my_nolist.setVisibility(View.VISIBLE);
            }
        });

    }

}
