/*
 * Lists the stores from an order's details in at_order_mendian_item rows, with each row showing a
 * store's name over its address. setmList replaces the list and rebinds everything, and
 * getItemCount treats null as empty. A tap on a row's at_itemclick container passes that row's
 * bound position to the listener registered with setonItemClick. That listener must be set before
 * a tap, because the click handler calls it without a check.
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

public class AT_Order_MenDian_Adapter extends RecyclerView.Adapter<AT_Order_MenDian_Adapter.ViewHolder> {

    List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> mList = new ArrayList<>();
    Activity context;

    public AT_Order_MenDian_Adapter(Activity context) {
        this.context = context;
    }


    /**
     * The caller's list reference is kept as-is, and notifyDataSetChanged rebinds every row.
     */
    public void setmList(List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_order_mendian_item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;

        // The "" prefix turns a missing name or address into the text "null" instead of passing
        // null to setText.
        holder.at_shop_jieshao_name.setText("" + mList.get(position).getStoreName());
        holder.at_shop_jieshao_content.setText("" + mList.get(position).getStoreAddress());
        // A new listener is attached on every bind, replacing the one from the row's previous
        // binding. The position it reports is the value captured at this bind.
        holder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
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
     * The holder caches the container and both text views once per row view, and setTag(this)
     * links the view back to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        LinearLayout at_itemclick;
        TextView at_shop_jieshao_name, at_shop_jieshao_content;


        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_shop_jieshao_name = view.findViewById(R.id.at_shop_jieshao_name);
            at_shop_jieshao_content = view.findViewById(R.id.at_shop_jieshao_content);

            view.setTag(this);
        }
    }

    /**
     * Stays null until setonItemClick runs, and each row tap calls it.
     */
    private AT_Order_MenDian_Adapter.onItemClick onItemClick;

    /**
     * 创建一个回调接口
     */
    public interface onItemClick {
        void onItemClick(int position);
    }


    public void setonItemClick(AT_Order_MenDian_Adapter.onItemClick listener) {
        this.onItemClick = listener;
    }

}
