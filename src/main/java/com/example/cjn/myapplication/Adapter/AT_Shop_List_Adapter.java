/*
 * Binds at most the first two shop item offers into rows of the at_shop_list_dialog_item layout,
 * each showing name, discounted price, the labelled normal price and saving, and an optional
 * coloured tag. The owner supplies data through setmList, which swaps in the list and triggers a
 * full rebind, and registers a click callback with setonItemClick. onCreateViewHolder inflates a
 * row and ViewHolder caches its child views once, so onBindViewHolder only fills them. Clicks on
 * the row container and on the shadow button both report the bound position to the same callback.
 */
package com.example.cjn.myapplication.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cjn.myapplication.Entry.AT_Shop_Item_Entry;
import com.example.cjn.myapplication.R;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

public class AT_Shop_List_Adapter extends RecyclerView.Adapter<AT_Shop_List_Adapter.ViewHolder> {
    Activity context;
    List<AT_Shop_Item_Entry.DataBean.ShopBean.ItemnfoListBean> mList = new ArrayList<>();
    /**
     * Keeps the caller's list object itself, so later edits to that list show only after another
     * notify call; passing null is allowed and gives zero rows through getItemCount.
     */
    public void setmList(List<AT_Shop_Item_Entry.DataBean.ShopBean.ItemnfoListBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    public AT_Shop_List_Adapter(Activity context) {
        this.context = context;
    }
    @Override
    public AT_Shop_List_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still
        // applying the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_shop_list_dialog_item,parent,false);
        AT_Shop_List_Adapter.ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(AT_Shop_List_Adapter.ViewHolder holder, final int position) {
        // Reset on every bind because a recycled holder still carries the position of the row it
        // showed before.
        holder.mPosition = position;
        holder.at_shop_list1_name.setText(mList.get(position).getItemName()+"");
        holder.at_shop_list1_money.setText(mList.get(position).getPriceDiscount()+"");
        // The normal price and the saving are appended after fixed text labels, so a null getter
        // result prints as "null" after the label.
        holder.at_shop_list1_allmoney.setText("原价"+mList.get(position).getPriceNormal());
        holder.at_shop_list1_shengmoney.setText("立省"+mList.get(position).getDiscounts());
        // The tag shows only when both value and code are non-empty; a null value or code hides
        // it.
        if (mList.get(position).getValue()!=null){
            // Runs only once value is known to be non-null; || stops at the first true test, so
            // getCode() is compared with "" only when it is non-null. Example: value "a" with code
            // "" takes this branch and hides the tag.
            if (mList.get(position).getValue().equals("")||mList.get(position).getCode()==null||mList.get(position).getCode().equals("")){
                // Every hide branch sets GONE explicitly, because a recycled holder may still be
                // showing the tag from an earlier row.
                holder.at_shop_list1_tag1.setVisibility(View.GONE);
            }else {
                holder.at_shop_list1_tag1.setVisibility(View.VISIBLE);
                holder.at_shop_list1_tag1.setText(mList.get(position).getValue()+"");
                GradientDrawable drawable = new GradientDrawable();
                // The radius is 15 pixels.
                drawable.setCornerRadius(15); //圆角半径
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so code must hold a colour such as "#RRGGBB".
                drawable.setColor(Color.parseColor(mList.get(position).getCode()+""));//背景颜色
                holder.at_shop_list1_tag1.setBackground(drawable);
            }
        }else {
            holder.at_shop_list1_tag1.setVisibility(View.GONE);
        }
        // The listener keeps the position from bind time and calls onItemClick with no null check,
        // so setonItemClick must be called before any row can be clicked.
        holder.at_shop_list1_bay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
        holder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList!=null){
            // Caps the shown rows at two: a list of 5 items shows positions 0 and 1 only, a list
            // of 1 shows one row, and an empty list shows none.
            if (mList.size()>2){
                return 2;
            }else {
                return mList.size();
            }
        }else {
            return 0;
        }

    }


    /**
     * Finds each child view once per inflated row and tags the row view with this holder, so code
     * that has only the view can reach it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public int mPosition;
        LinearLayout at_itemclick;
        TextView at_shop_list1_name,at_shop_list1_money,at_shop_list1_allmoney,at_shop_list1_shengmoney,at_shop_list1_bay,at_shop_list1_tag1,at_shop_list1_tag2;
        ShadowLayout at_shop_list1_bay1;
        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_shop_list1_name = view.findViewById(R.id.at_shop_list1_name);
            at_shop_list1_money = view.findViewById(R.id.at_shop_list1_money);
            at_shop_list1_allmoney = view.findViewById(R.id.at_shop_list1_allmoney);
            at_shop_list1_shengmoney = view.findViewById(R.id.at_shop_list1_shengmoney);
            at_shop_list1_bay = view.findViewById(R.id.at_shop_list1_bay);
            at_shop_list1_tag1 = view.findViewById(R.id.at_shop_list1_tag1);
            at_shop_list1_tag2 = view.findViewById(R.id.at_shop_list1_tag2);
            at_shop_list1_bay1 = view.findViewById(R.id.at_shop_list1_bay1);
            view.setTag(this);
        }

    }

    /**
     * One callback shared by all rows; it stays null until setonItemClick is called.
     */
    private AT_Shop_List_Adapter.onItemClick onItemClick;
    public interface onItemClick{
        public void onItemClick(int position);
    }

    public void setonItemClick(AT_Shop_List_Adapter.onItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
