/*
 * Shows a list of orders as at_order_item rows: each row gets the order image through Glide with a
 * centre crop and rounded corners, then the item name, shop name and pay amount, then a status
 * label chosen from the shop status code. setmList replaces the whole list and redraws every row,
 * and getItemCount treats a null list as empty. A tap on either of two row containers sends the
 * position bound to that row to the listener set through setonItemClick. The click handlers call
 * that listener directly, so it must be set before any row can be tapped.
 */
package com.example.cjn.myapplication.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.Entry.AT_Order_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

public class AT_Order_Adapter extends RecyclerView.Adapter<AT_Order_Adapter.ViewHolder> {

    /**
     * Starts as an empty list so the adapter can be attached before data arrives. setmList stores
     * the caller's list reference, and a later setmList(null) is allowed because getItemCount
     * returns 0 for null.
     */
    List<AT_Order_Entry.DataBean.OrderInfoVOListBeanX.OrderInfoVOListBean> mList = new ArrayList<>();
    Activity context;

    public AT_Order_Adapter(Activity context) {
        this.context = context;
    }


    /**
     * notifyDataSetChanged rebinds every visible row, because the adapter has no record of which
     * entries changed between the old list and the new one.
     */
    public void setmList(List<AT_Order_Entry.DataBean.OrderInfoVOListBeanX.OrderInfoVOListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_order_item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;
        // Appending "" hands Glide the text "null" instead of a null model when there is no image
        // URL. The error drawable is shown whenever the load fails.
        Glide.with(context).load(mList.get(position).getOrderImage() + "").
                error(R.mipmap.ic_launcher).
                transform(new CenterCrop(), new GlideRoundTransform(context, 5)).
                into(holder.at_order_img);
        holder.at_order_item_name.setText(mList.get(position).getItemName() + "");
        holder.at_order_shop_name.setText(mList.get(position).getShopName() + "");
        // The amount is shown as-is with 元 appended, so a pay amount of 12.5 becomes "12.5元".
        holder.at_order_money.setText(mList.get(position).getPayAmount() + "元");
        // Only the codes "00", "10", "11" and "20" show a label; with any other code or null both
        // labels stay hidden, so a recycled holder shows none of the row it last showed.
        holder.at_order_typ1.setVisibility(View.GONE);
        holder.at_order_typ2.setVisibility(View.GONE);
        // The null check keeps equals from being called on a missing code. The four equals checks
        // are separate ifs, but a code can match at most one of them.
        if (mList.get(position).getShopStatus() != null) {
            if (mList.get(position).getShopStatus().equals("00")) {//可使用
                holder.at_order_typ1.setVisibility(View.VISIBLE);
                holder.at_order_typ2.setVisibility(View.GONE);
                holder.at_order_typ1.setTextColor(ContextCompat.getColor(context,R.color.c38C02E));
                holder.at_order_typ1.setText("可使用");
            }
            // This is the only status that uses the second label. A start time of "2:00" shows as
            // "2:00 起可使用", and a missing start time shows as "null 起可使用".
            if (mList.get(position).getShopStatus().equals("10")) {//待开售
                holder.at_order_typ1.setVisibility(View.GONE);
                holder.at_order_typ2.setVisibility(View.VISIBLE);
                holder.at_order_typ2.setText(""+mList.get(position).getStartTime()+" 起可使用");
            }
            // "11" and "20" set the typeface to normal and the grey color, while "00" sets the
            // green color and leaves the typeface unchanged.
            if (mList.get(position).getShopStatus().equals("11")) {//已使用
                holder.at_order_typ1.setVisibility(View.VISIBLE);
                holder.at_order_typ2.setVisibility(View.GONE);
                holder.at_order_typ1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.at_order_typ1.setText("已使用");
                holder.at_order_typ1.setTextColor(ContextCompat.getColor(context,R.color.c666666));

            }
            if (mList.get(position).getShopStatus().equals("20")) {//已过期
                holder.at_order_typ1.setVisibility(View.VISIBLE);
                holder.at_order_typ2.setVisibility(View.GONE);
                holder.at_order_typ1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.at_order_typ1.setTextColor(ContextCompat.getColor(context,R.color.c666666));
                holder.at_order_typ1.setText("已过期");
            }
        }
        //点击外层
        holder.at_itemclick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound, and the listener receives
                // it unchanged.
                onItemClick.onItemClick(position);
            }
        });
        // The inner LinearLayout forwards the same position, so a tap lands in the listener
        // whichever of the two areas receives it.
        holder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of a NullPointerException on size.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }


    /**
     * All row views are looked up once when the holder is created. setTag(this) lets code that
     * holds only the row view get its holder back.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        LinearLayout at_itemclick;
        ImageView at_order_img;
        TextView at_order_item_name, at_order_shop_name, at_order_money, at_order_typ1, at_order_typ2;
         ShadowLayout at_itemclick1;

        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_order_img = view.findViewById(R.id.at_order_img);
            at_order_item_name = view.findViewById(R.id.at_order_item_name);
            at_order_shop_name = view.findViewById(R.id.at_order_shop_name);
            at_order_money = view.findViewById(R.id.at_order_money);
            at_order_typ1 = view.findViewById(R.id.at_order_typ1);
            at_order_typ2 = view.findViewById(R.id.at_order_typ2);
            at_itemclick1 = view.findViewById(R.id.at_itemclick1);

            view.setTag(this);
        }
    }

    /**
     * Null until setonItemClick is called. Both click handlers in onBindViewHolder dereference it.
     */
    private AT_Order_Adapter.onItemClick onItemClick;

    /**
     * 创建一个回调接口
     */
    public interface onItemClick {
        void onItemClick(int position);
    }


    public void setonItemClick(AT_Order_Adapter.onItemClick listener) {
        this.onItemClick = listener;
    }

}
