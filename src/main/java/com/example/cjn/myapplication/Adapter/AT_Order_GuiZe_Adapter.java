/*
 * Lists AT_Shop_XuZhi entries in at_order_guize_item rows, one entry's content per row. setmList
 * swaps in a new list and redraws every row, and getItemCount reports 0 when the list is null. The
 * holder looks up its views once, and binding writes only the content text.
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

import com.example.cjn.myapplication.Entry.AT_Shop_XuZhi;
import com.example.cjn.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class AT_Order_GuiZe_Adapter extends RecyclerView.Adapter<AT_Order_GuiZe_Adapter.ViewHolder> {

    List<AT_Shop_XuZhi> mList = new ArrayList<>();
    Activity context;

    public AT_Order_GuiZe_Adapter(Activity context) {
        this.context = context;
    }


    /**
     * The caller's list reference is stored directly and every row is rebound, because the adapter
     * keeps no diff between the old and new lists.
     */
    public void setmList(List<AT_Shop_XuZhi> mList) {
        this.mList = mList;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_order_guize_item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;

        // Prefixing "" shows a missing content as the text "null" rather than passing null to
        // setText.
        holder.at_shop_xuzhi_content.setText("" + mList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // A list set to null counts as empty, so the RecyclerView shows no rows instead of
        // failing.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }


    /**
     * The holder caches its row views once, and setTag(this) lets code that holds only the row
     * view reach them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        LinearLayout at_itemclick;
        TextView at_shop_xuzhi_content;


        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_shop_xuzhi_content = view.findViewById(R.id.at_shop_xuzhi_content);

            view.setTag(this);
        }
    }

    private AT_Order_GuiZe_Adapter.onItemClick onItemClick;

    /**
     * 创建一个回调接口
     */
    public interface onItemClick {
        void onItemClick(int position);
    }


    public void setonItemClick(AT_Order_GuiZe_Adapter.onItemClick listener) {
        this.onItemClick = listener;
    }

}
