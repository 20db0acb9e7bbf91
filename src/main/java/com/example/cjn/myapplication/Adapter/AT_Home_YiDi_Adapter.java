/*
 * Binds a list of shop records to rows inflated from at_home_fujin_item, showing a name, a sales
 * count, up to two colored tags and a rounded image loaded by Glide. setmList replaces the whole
 * list and triggers a full redraw. Each bind then reads its record from that list by position. A
 * row click is handed to the listener registered with setonItemClick, along with the position
 * captured at bind time. dip2px converts the image corner size from dp to pixels for the current
 * screen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.cjn.myapplication.Entry.AT_Shop_List_Eentry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.View.CornerTransform;

import java.util.ArrayList;
import java.util.List;

public class AT_Home_YiDi_Adapter extends RecyclerView.Adapter<AT_Home_YiDi_Adapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setmList runs. setmList stores the caller's
     * list reference itself and may also set it to null, which getItemCount treats as empty.
     */
    List<AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean> mList = new ArrayList<>();
    /**
     * Serves as the Glide request owner and as the source of screen density for dip2px.
     */
    Activity context;

    public AT_Home_YiDi_Adapter(Activity context) {
        this.context = context;
    }

    /**
     * Must be set through setonItemClick before any row is clicked, because the click handler
     * calls it with no null check.
     */
    private onItemClick onItemClick;

    public void setmList(List<AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean> mList) {
        this.mList = mList;
        // notifyDataSetChanged rebinds every visible row, so callers pass the complete new list
        // rather than describing a change.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView at_shop_name, at_shop_xiaoliang, at_shop_tag1, at_shop_tag2;
        /**
         * Holds the adapter position from the most recent bind of this holder.
         */
        public int mPosition;
        public ImageView at_shop_list_img;
        public RelativeLayout at_item_click;

        public ViewHolder(View itemView) {
            super(itemView);
            at_shop_name = itemView.findViewById(R.id.at_shop_name);
            at_shop_xiaoliang = itemView.findViewById(R.id.at_shop_xiaoliang);
            at_shop_list_img = itemView.findViewById(R.id.at_shop_list_img);
            at_shop_tag1 = itemView.findViewById(R.id.at_shop_tag1);
            at_shop_tag2 = itemView.findViewById(R.id.at_shop_tag2);
            at_item_click = itemView.findViewById(R.id.at_item_click);

            // Stores the holder on its row view, so code that has only the view can reach these
            // fields.
            itemView.setTag(this);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_home_fujin_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mPosition = position;

        // Concatenating with the empty string shows a null name as the text "null" instead of
        // throwing.
        holder.at_shop_name.setText(mList.get(position).getShopName() + "");

        holder.at_shop_xiaoliang.setText("月销量" + mList.get(position).getSellCounts());

        // Rows are recycled, so both tags start hidden and each branch shows the ones it fills;
        // a null tag list shows none.
        holder.at_shop_tag1.setVisibility(View.GONE);
        holder.at_shop_tag2.setVisibility(View.GONE);
        if (mList.get(position).getTagList() != null) {
            if (mList.get(position).getTagList().size() > 0) {
                // With two or more tags, only the first two are read, and a tag counts as blank
                // when its value or code is empty. A non-blank first tag fills slot one, and a
                // non-blank second tag then fills slot two. When the first tag is blank, the
                // second tag moves into slot one so no gap is left.
                if (mList.get(position).getTagList().size() >= 2) {
                    if (!mList.get(position).getTagList().get(0).getValue().equals("") && !mList.get(position).getTagList().get(0).getCode().equals("")) {
                        holder.at_shop_tag1.setVisibility(View.VISIBLE);
                        holder.at_shop_tag1.setText(mList.get(position).getTagList().get(0).getValue() + "");
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setCornerRadius(15);
                        // The code is parsed as a color string such as "#FF8800". Color.parseColor
                        // throws IllegalArgumentException for text it cannot read. The corner
                        // radius of 15 is in pixels.
                        myGrad.setColor(Color.parseColor(mList.get(position).getTagList().get(0).getCode()+""));
                        holder.at_shop_tag1.setBackground(myGrad);
                        if (!mList.get(position).getTagList().get(1).getValue().equals("") && !mList.get(position).getTagList().get(1).getCode().equals("")) {
                            holder.at_shop_tag2.setVisibility(View.VISIBLE);
                            holder.at_shop_tag2.setText(mList.get(position).getTagList().get(1).getValue() + "");
                            GradientDrawable myGrad1 = new GradientDrawable();
                            myGrad1.setCornerRadius(15);
                            myGrad1.setColor(Color.parseColor(mList.get(position).getTagList().get(1).getCode()+""));
                            holder.at_shop_tag2.setBackground(myGrad1);

                        } else {
                            holder.at_shop_tag2.setVisibility(View.GONE);
                        }
                    } else {
                        if (!mList.get(position).getTagList().get(1).getValue().equals("") && !mList.get(position).getTagList().get(1).getCode().equals("")) {
                            holder.at_shop_tag1.setVisibility(View.VISIBLE);
                            holder.at_shop_tag1.setText(mList.get(position).getTagList().get(1).getValue() + "");
                            GradientDrawable myGrad = new GradientDrawable();
                            myGrad.setCornerRadius(15);
                            myGrad.setColor(Color.parseColor(mList.get(position).getTagList().get(1).getCode()+""));
                            holder.at_shop_tag1.setBackground(myGrad);
                        } else {
                            holder.at_shop_tag1.setVisibility(View.GONE);
                        }
                    }
                }
                // A single tag fills the first slot, and the second slot is hidden and its text
                // cleared. When that tag is blank, both slots stay hidden.
                if (mList.get(position).getTagList().size() == 1) {
                    if (!mList.get(position).getTagList().get(0).getValue().equals("") && !mList.get(position).getTagList().get(0).getCode().equals("")) {
                        holder.at_shop_tag1.setVisibility(View.VISIBLE);
                        holder.at_shop_tag1.setText(mList.get(position).getTagList().get(0).getValue() + "");
                        holder.at_shop_tag2.setVisibility(View.GONE);
                        holder.at_shop_tag2.setText("");
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setCornerRadius(15);

                        myGrad.setColor(Color.parseColor(mList.get(position).getTagList().get(0).getCode()+""));
                        holder.at_shop_tag1.setBackground(myGrad);
                    }
                }
            } else {
                holder.at_shop_tag1.setVisibility(View.GONE);
                holder.at_shop_tag2.setVisibility(View.GONE);
            }
        }

        // The corner size is computed per screen: at density 3.0, dip2px turns 5 dp into 15 px.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 5));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
        // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, so a row that
        // scrolls back into view reloads its image instead of reading a cached file.
        Glide.with(context).load(mList.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation).into(holder.at_shop_list_img);

        // The handler captures the position passed to this bind. If the list changes without
        // notifyDataSetChanged, a click reports an index that no longer matches the record.
        holder.at_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogE.LogCs("适配器里的数量" + mList.size());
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
        // A null list, set through setmList, counts as zero rows.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75
     * + 0.5 = 14.25, which returns 14.
     */
    public static int dip2px(Activity activity, float dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
