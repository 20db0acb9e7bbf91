/*
 * Lists the sale records from an order's details in at_shop_jilu_item rows. Each row shows the
 * store where the sale happened and the sale time, followed by a fixed count of one use. setmList
 * replaces the list and redraws all rows, and getItemCount treats null as empty.
 */
package com.example.cjn.myapplication.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cjn.myapplication.Entry.AT_Order_XiangQing_Entry;
import com.example.cjn.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class AT_Shop_JiLu_Adapter extends RecyclerView.Adapter<AT_Shop_JiLu_Adapter.ViewHolder> {

    List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.OrderSellRecordVOListBean> mList = new ArrayList<>();
    Activity context;

    public AT_Shop_JiLu_Adapter(Activity context) {
        this.context = context;
    }


    /**
     * The caller's list is kept by reference, and notifyDataSetChanged rebinds every row.
     */
    public void setmList(List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.OrderSellRecordVOListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_shop_jilu_item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;

        // The "" prefix shows a missing store name or time as "null" instead of passing null to
        // setText.
        holder.at_shop_jieshao_name.setText("" + mList.get(position).getSellStoreName());
        holder.at_shop_jieshao_content.setText("" + mList.get(position).getSellTime());
        // Every record counts as exactly one use, so three records show "1次" three times rather
        // than a running total.
        holder.at_shop_jieshao_ci.setText("1次");
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }


    /**
     * Each holder caches its views once, and setTag(this) makes the holder reachable from the row
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        LinearLayout at_itemclick;
        TextView at_shop_jieshao_name, at_shop_jieshao_content, at_shop_jieshao_ci;


        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_shop_jieshao_name = view.findViewById(R.id.at_shop_jieshao_name);
            at_shop_jieshao_content = view.findViewById(R.id.at_shop_jieshao_content);
            at_shop_jieshao_ci = view.findViewById(R.id.at_shop_jieshao_ci);

            view.setTag(this);
        }
    }

    private AT_Shop_JiLu_Adapter.onItemClick onItemClick;

    /**
     * 创建一个回调接口
     */
    public interface onItemClick {
        void onItemClick(int position);
    }


    public void setonItemClick(AT_Shop_JiLu_Adapter.onItemClick listener) {
        this.onItemClick = listener;
    }

}
