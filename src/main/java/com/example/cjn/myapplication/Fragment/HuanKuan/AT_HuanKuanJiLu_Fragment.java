/*
 * Shows the repayment records of one loan as a list. newInstance stores the loan number in the
 * arguments, and initView reads it back, sends the record-list request and then sets up the
 * RecyclerView and its adapter. A reply with a non-empty record list goes to the adapter and the
 * list is shown. A null or empty list, a failed call or an error reply shows the empty-state
 * layout instead. API_All sends the request again for the stored loan number, so the fragment's
 * holder can refresh it.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.cjn.myapplication.Adapter.HuanKuan.AT_HuanKuanJiLu_Adapter;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Entry.AT_HuakKuanJiLu_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class AT_HuanKuanJiLu_Fragment extends BaseFragment {
    @BindView(R.id.at_my_jiekuan_huankuan_recy)
    RecyclerView at_my_jiekuan_huankuan_recy;
    @BindView(R.id.at_my_nolist)
    LinearLayout at_my_nolist;
    AT_HuanKuanJiLu_Adapter adapter;
    String loanNo="";
    /**
     * Holds the last parsed reply and is replaced on each successful response.
     */
    AT_HuakKuanJiLu_Entry entry =new AT_HuakKuanJiLu_Entry();

    public static AT_HuanKuanJiLu_Fragment newInstance(String loanNo) {
        AT_HuanKuanJiLu_Fragment fragment = new AT_HuanKuanJiLu_Fragment();
        Bundle bundle = new Bundle();
        // The String goes in through putSerializable, and initView reads it back with getString
        // under the same "loanNo" key, so both sides must keep that key.
        bundle.putSerializable("loanNo", loanNo);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects the arguments set by newInstance; a fragment created any other way has no
        // "loanNo" to read.
        loanNo = getArguments().getString("loanNo");
        // onResponse calls adapter.setmList, and the adapter is only created in initall, so the
        // reply callback must run after initall has returned.
        Api_recordList(loanNo);
        initall();
    }
    public void API_All()
    {
        Api_recordList(loanNo);
    }
    public void initall()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        at_my_jiekuan_huankuan_recy.setLayoutManager(layoutManager);
        adapter = new AT_HuanKuanJiLu_Adapter(getActivity());
        at_my_jiekuan_huankuan_recy.setAdapter(adapter);
        adapter.setonItemClick(new AT_HuanKuanJiLu_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }
    /**
     * Posts the loan number with a fresh random key16 value. In every callback the loading dialog
     * is dismissed and exactly one of the list or the empty-state view is made visible.
     */
    public void Api_recordList(String loanNo) {
        HashMap<String, String> map = new HashMap<>();
        String key = Utils.getRandomValue();
        map.put("key16", key);
        map.put("loanNo", loanNo);
        OkhttpUtil.okHttpPost("https://api.lender.example/cashLoanApi/repay/recordList", map, new CallBackUtil.CallBackString() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFailure( Call call, Exception e) {
                DismissLoadDialog();
                at_my_nolist.setVisibility(View.VISIBLE);
                at_my_jiekuan_huankuan_recy.setVisibility(View.GONE);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                entry = gson.fromJson(response.toString(), AT_HuakKuanJiLu_Entry.class);
                // A reply with 3 records passes both checks, and all 3 go to the adapter with the
                // list shown. A null list or a list of size 0 both fall through to the empty-state
                // view.
                if(entry.getData().getRepayRecordList()!=null)
                {if(entry.getData().getRepayRecordList().size()>0)
                {
                    adapter.setmList(entry.getData().getRepayRecordList());
                    at_my_nolist.setVisibility(View.GONE);
                    at_my_jiekuan_huankuan_recy.setVisibility(View.VISIBLE);
                }else{
                    at_my_nolist.setVisibility(View.VISIBLE);
                    at_my_jiekuan_huankuan_recy.setVisibility(View.GONE);
                }}else
                {at_my_nolist.setVisibility(View.VISIBLE);
                    at_my_jiekuan_huankuan_recy.setVisibility(View.GONE);}
            }

            @SuppressLint("WrongConstant")
            @Override
            public void Errordata(String errorMsg) {
                DismissLoadDialog();
                    at_my_nolist.setVisibility(View.VISIBLE);
                    at_my_jiekuan_huankuan_recy.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain both bound ids, at_my_jiekuan_huankuan_recy and at_my_nolist.
        return R.layout.at_my_jiekuan_jindu_fragment;
    }

}
