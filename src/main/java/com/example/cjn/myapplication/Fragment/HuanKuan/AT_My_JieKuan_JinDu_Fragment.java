/*
 * Shows the repayment plan list for one loan number. The number arrives through the fragment
 * arguments, and Api_repayPlan posts it with a random key16 value. Gson parses the JSON reply into
 * entry, whose plan list is handed to the RecyclerView adapter. API_All repeats the request for
 * the stored number. IS_YuQi and IS_Day both read the most recently parsed entry, so their answers
 * follow whichever reply arrived last.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.cjn.myapplication.Adapter.HuanKuan.AT_HuanKuanJinDu_Adapter;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Entry.AT_HuanKuanJinDu_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class AT_My_JieKuan_JinDu_Fragment extends BaseFragment {
    public static AT_My_JieKuan_JinDu_Fragment newInstance(String loanNo ) {
        AT_My_JieKuan_JinDu_Fragment fragment = new AT_My_JieKuan_JinDu_Fragment();
        Bundle args = new Bundle();
        // putSerializable stores the String, and initView reads it back with getString under the
        // same "loanNo" key.
        args.putSerializable("loanNo", loanNo);
        fragment.setArguments(args);
        return fragment;
    }

    AT_HuanKuanJinDu_Adapter adapter;
    String loanNo = "";
    @BindView(R.id.at_my_jiekuan_huankuan_recy)
    RecyclerView at_my_jiekuan_huankuan_recy;
    /**
     * Starts as an empty entry and is replaced on each successful reply; the two IS_ methods
     * always read whichever instance is current.
     */
    AT_HuanKuanJinDu_Entry entry = new AT_HuanKuanJinDu_Entry();

    @Override
    protected void initView(Bundle savedInstanceState) {
        loanNo = getArguments().getString("loanNo");
        // The request starts before initall creates the adapter, and onResponse calls
        // adapter.setmList, so the adapter must exist by the time a reply is delivered.
        Api_repayPlan(loanNo);
        initall();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.at_my_jiekuan_jindu_fragment;
    }
    public void API_All(){
        Api_repayPlan(loanNo);
    }
    /**
     * Returns "1" if any plan item has repayStatus "20", otherwise "0". The loop never stops
     * early, so statuses ["20", "x"] still give "1".
     */
    public String IS_YuQi() {
        String yuqi = "0";
        for (int i = 0; i < entry.getData().getPlanList().size(); i++) {
            if (entry.getData().getPlanList().get(i).getRepayStatus().equals("20")) {
                yuqi = "1";
            }
        }
        return yuqi;
    }

    /**
     * Each matching item overwrites isDay, so only the last plan item with isCurrent equal to 1
     * decides the result. With no such item the result stays false.
     */
    public boolean IS_Day() {
        boolean isDay = false;
        for (int i = 0; i < entry.getData().getPlanList().size(); i++) {
            if (entry.getData().getPlanList().get(i).getIsCurrent() == 1) {
                isDay = Utils.isToday(entry.getData().getPlanList().get(i).getRepayTime());
            }
        }
        return isDay;
    }

    public void initall() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        at_my_jiekuan_huankuan_recy.setLayoutManager(manager);
        adapter = new AT_HuanKuanJinDu_Adapter(getActivity());
        at_my_jiekuan_huankuan_recy.setAdapter(adapter);
        adapter.setonItemClick(new AT_HuanKuanJinDu_Adapter.onItemClick() {
            @Override
            public void onItemClick(int i) {

            }
        });
    }

    public void Api_repayPlan(String loanNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("loanNo", loanNo);
        OkhttpUtil.okHttpPost("https://lender.example/cashLoanApi/repay/repayPlan", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Failure and error callbacks only close the loading dialog, so entry and the
                // adapter list keep their previous contents.
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // Replacing entry here means later IS_YuQi and IS_Day calls work on this reply's
                // plan list.
                entry = gson.fromJson(response.toString(), AT_HuanKuanJinDu_Entry.class);
                adapter.setmList(entry.getData().getPlanList());
            }

            @Override
            public void Errordata(String errorMsg) {
                DismissLoadDialog();
            }
        });
    }
}
