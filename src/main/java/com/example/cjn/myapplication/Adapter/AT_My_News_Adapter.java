/*
 * Shows message records as rows of title and time inflated from at_my_news_item. setmList replaces
 * the list and redraws every row. Tapping a row's layout calls the listener registered through
 * setonItemClick with that row's bound position, so the listener must be set before the first tap.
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

import com.example.cjn.myapplication.Entry.AT_My_News_Entry;
import com.example.cjn.myapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */

public class AT_My_News_Adapter extends RecyclerView.Adapter<AT_My_News_Adapter.ViewHolder> {
    /**
     * Starts empty, so no rows appear until setmList runs. A null passed to setmList also yields
     * zero rows in getItemCount.
     */
    List<AT_My_News_Entry.DataBean.MsgListBean> mList = new ArrayList<>();
    Activity context;

    public AT_My_News_Adapter(Activity context) {
        this.context = context;
    }

    private onItemClick onItemClick;

    public void setmList(List<AT_My_News_Entry.DataBean.MsgListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView at_my_news_title, at_my_news_time;
        public int mPosition;
        LinearLayout at_itemclick;

        public ViewHolder(View itemView) {
            super(itemView);
            at_itemclick = itemView.findViewById(R.id.at_itemclick);
            at_my_news_title = itemView.findViewById(R.id.at_my_news_title);
            at_my_news_time = itemView.findViewById(R.id.at_my_news_time);
            // Stores the holder on its row view, so code holding only the view can reach its
            // fields.
            itemView.setTag(this);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_my_news_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mPosition = position;
        // Concatenating with the empty string shows a null title or time as the text "null"
        // instead of throwing.
        holder.at_my_news_title.setText(mList.get(position).getMsgTitle() + "");
        holder.at_my_news_time.setText(mList.get(position).getDateTime() + "");
        holder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound. A list change without
                // notifyDataSetChanged would leave the reported index out of step with the record.
                onItemClick.onItemClick(position);
            }
        });
    }


    public interface onItemClick {
        void onItemClick(int position);
    }

    public void setonItemClick(onItemClick listener) {
        this.onItemClick = listener;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

}
