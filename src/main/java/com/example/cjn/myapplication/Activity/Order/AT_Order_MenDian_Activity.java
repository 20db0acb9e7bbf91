/*
 * Lists the stores attached to an order, received from the caller as a Serializable list under the
 * "list" extra, and opens AT_Shop_Item_Activity when a row is tapped. It reuses the at_order_jilu
 * layout but binds only the title and the RecyclerView, so it sets no panel visibility and leaves
 * that to the layout's defaults. The back button finishes the screen.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Activity.Shop.AT_Shop_Item_Activity;
import com.example.cjn.myapplication.Adapter.AT_Order_MenDian_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Order_XiangQing_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表页面
 */
public class AT_Order_MenDian_Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.at_order_jilu;
    }

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;//标题

    @BindView(R.id.at_order_jelu_reyc)
    RecyclerView at_order_jelu_reyc;//门店集合

    AT_Order_MenDian_Adapter adapter;

    /**
     * Replaced in initView by the list from the Intent; the click handler reads rows from this
     * field by position.
     */
    List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> listmd = new ArrayList<>();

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
     * The cast requires the List to implement Serializable, as ArrayList does, and its elements
     * must be serializable for the extra to be written.
     */
    public static void newInstance(Context context,List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        Intent intent = new Intent(context, AT_Order_MenDian_Activity.class);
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
        at_title_tv.setText(R.string.at_order_mendian);

        // Requires launch through newInstance; the size logged next needs the list to be present.
        listmd = (List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean>) getIntent().getSerializableExtra("list");
        LogE.LogE("传过来的集合" + listmd.size());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        at_order_jelu_reyc.setLayoutManager(manager);
        adapter = new AT_Order_MenDian_Adapter(this);
        at_order_jelu_reyc.setAdapter(adapter);
        at_order_jelu_reyc.setNestedScrollingEnabled(false);
        adapter.setmList(listmd);

        adapter.setonItemClick(new AT_Order_MenDian_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();

                // Concatenating with "" turns each value into a String; a null storeId or
                // remarkUrl becomes the text "null".
                bundle.putString("shopId", "" + listmd.get(position).getStoreId());
                bundle.putString("remarkUrl", "" + listmd.get(position).getRemarkUrl());
                Intent intent = new Intent(AT_Order_MenDian_Activity.this, AT_Shop_Item_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // The new screen slides in from the right while this one leaves to the left.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });
    }
}
