/*
 * Lists notice entries in at_shop_xq_xuzhi_item rows, each showing a title and its content text.
 * setmList replaces the list and rebinds every row, and binding writes only text. ViewHolder
 * caches the two text views when a row is inflated.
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

public class AT_Shop_XQ_XuZhi_Adapter extends RecyclerView.Adapter<AT_Shop_XQ_XuZhi_Adapter.ViewHolder> {
    Activity context;
    List<AT_Shop_XuZhi>mList = new ArrayList<>();
    /**
     * The list object is kept as given, so edits made to it later need another setmList call to
     * show; null is allowed.
     */
    public void setmList(List<AT_Shop_XuZhi>mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    public AT_Shop_XQ_XuZhi_Adapter(Activity context) {
        this.context = context;
    }
    @Override
    public AT_Shop_XQ_XuZhi_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_shop_xq_xuzhi_item,parent,false);
        AT_Shop_XQ_XuZhi_Adapter.ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(AT_Shop_XQ_XuZhi_Adapter.ViewHolder holder, final int position) {
        holder.mPosition = position;
        // Appending "" makes a null title or content display as "null" instead of failing.
        holder.at_shop_xuzhi_name.setText(mList.get(position).getTitle()+"");
        holder.at_shop_xuzhi_content.setText(mList.get(position).getContent()+"");
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, otherwise one row per entry.
        if (mList!=null){
            return mList.size();
        }else {
            return 0;
        }

    }


    /**
     * Looks up the title and content views once per inflated row and tags the row view with the
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public int mPosition;
        LinearLayout at_itemclick;
        TextView at_shop_xuzhi_name,at_shop_xuzhi_content;
        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_shop_xuzhi_name = view.findViewById(R.id.at_shop_xuzhi_name);
            at_shop_xuzhi_content = view.findViewById(R.id.at_shop_xuzhi_content);
            view.setTag(this);
        }

    }

    /**
     * Stores the callback from setonItemClick; null until that call.
     */
    private AT_Shop_XQ_XuZhi_Adapter.onItemClick onItemClick;
    public interface onItemClick{
        public void onItemClick(int position);
    }

    public void setonItemClick(AT_Shop_XQ_XuZhi_Adapter.onItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
