/*
 * Binds a list of nearby shops to cards showing name, monthly sales, up to two coloured tag chips
 * and a cover image loaded by Glide with rounded corners. setmList provides the data.
 * onBindViewHolder resets both tag views, chooses which tags to show from the shop's tag list and
 * styles each chip from its colour code. It also attaches a click listener that reports the
 * holder's bound position to the registered onItemClick. dip2px converts the 5 dp image corner
 * radius to pixels.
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

public class AT_Home_FuJin_Adapter extends RecyclerView.Adapter<AT_Home_FuJin_Adapter.ViewHolder> {

    /**
     * Held by reference from setmList. getItemCount treats null as empty.
     */
    List<AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean> mList = new ArrayList<>();
    Activity context;

    public AT_Home_FuJin_Adapter(Activity context) {
        this.context = context;
    }

    public void setmList(List<AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_home_fujin_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final ViewHolder holder, final int mPosition) {
        holder.mPosition = mPosition;
        // The empty-string prefix forces string conversion of whatever getShopName returns.
        holder.at_shop_name.setText("" + mList.get(mPosition).getShopName());
        holder.at_shop_xiaoliang.setText("月销量" + mList.get(mPosition).getSellCounts());
        // Both tag views start hidden, as the holder is recycled; a null tag list shows none.
        holder.at_shop_tag1.setVisibility(View.GONE);
        holder.at_shop_tag2.setVisibility(View.GONE);
        // A tag counts as complete only when both its value and its code are non-empty. The code
        // goes to Color.parseColor, which accepts forms such as "#RRGGBB" and throws
        // IllegalArgumentException on text it cannot parse.
        if (mList.get(mPosition).getTagList() != null) {
            if (mList.get(mPosition).getTagList().size() > 0) {
                // With two or more tags, only the first two are read. For example, [A complete, B
                // complete] shows A in tag1 and B in tag2, [A incomplete, B complete] shows B in
                // tag1, and [A complete, B incomplete] shows only A.
                if (mList.get(mPosition).getTagList().size() >= 2) {
                    if (!mList.get(mPosition).getTagList().get(0).getValue().equals("") && !mList.get(mPosition).getTagList().get(0).getCode().equals("")) {
                        holder.at_shop_tag1.setVisibility(View.VISIBLE);
                        holder.at_shop_tag1.setText("" + mList.get(mPosition).getTagList().get(0).getValue());
                        GradientDrawable shape = new GradientDrawable();
                        // setCornerRadius takes pixels, so chip corners are 15 px at any screen
                        // density, unlike the image corners, which go through dip2px.
                        shape.setCornerRadius(15);
                        shape.setColor(Color.parseColor("" + mList.get(mPosition).getTagList().get(0).getCode()));
                        holder.at_shop_tag1.setBackground(shape);
                        if (!mList.get(mPosition).getTagList().get(1).getValue().equals("") && !mList.get(mPosition).getTagList().get(1).getCode().equals("")) {
                            holder.at_shop_tag2.setVisibility(View.VISIBLE);
                            holder.at_shop_tag2.setText("" + mList.get(mPosition).getTagList().get(1).getValue());
                            GradientDrawable shape2 = new GradientDrawable();
                            shape2.setCornerRadius(15);
                            shape2.setColor(Color.parseColor("" + mList.get(mPosition).getTagList().get(1).getCode()));
                            holder.at_shop_tag2.setBackground(shape2);
                        } else {
                            holder.at_shop_tag2.setVisibility(View.GONE);
                        }
                    } else {
                        // Only the second tag shows, in the tag1 slot; tag2 stays hidden.
                        if (!mList.get(mPosition).getTagList().get(1).getValue().equals("") && !mList.get(mPosition).getTagList().get(1).getCode().equals("")) {
                            holder.at_shop_tag1.setVisibility(View.VISIBLE);
                            holder.at_shop_tag1.setText("" + mList.get(mPosition).getTagList().get(1).getValue());
                            GradientDrawable shape2 = new GradientDrawable();
                            shape2.setCornerRadius(15);
                            shape2.setColor(Color.parseColor("" + mList.get(mPosition).getTagList().get(1).getCode()));
                            holder.at_shop_tag1.setBackground(shape2);
                        } else {
                            holder.at_shop_tag1.setVisibility(View.GONE);
                        }
                    }
                }
                // An incomplete single tag leaves both tag views hidden.
                if (mList.get(mPosition).getTagList().size() == 1) {
                    if (!mList.get(mPosition).getTagList().get(0).getValue().equals("") && !mList.get(mPosition).getTagList().get(0).getCode().equals("")) {
                        holder.at_shop_tag1.setVisibility(View.VISIBLE);
                        holder.at_shop_tag1.setText("" + mList.get(mPosition).getTagList().get(0).getValue());
                        holder.at_shop_tag2.setVisibility(View.GONE);
                        holder.at_shop_tag2.setText("");
                        GradientDrawable shape = new GradientDrawable();
                        shape.setCornerRadius(15);
                        shape.setColor(Color.parseColor("" + mList.get(mPosition).getTagList().get(0).getCode()));
                        holder.at_shop_tag1.setBackground(shape);
                    }
                }
            } else {
                holder.at_shop_tag1.setVisibility(View.GONE);
                holder.at_shop_tag2.setVisibility(View.GONE);
            }
        }
        // dip2px(context, 5) gives the radius in pixels; at density 3.0, 5 × 3 + 0.5 = 15.5
        // truncates to 15.
        CornerTransform transformations = new CornerTransform(context, dip2px(context, 5));
        //只是绘制左上角和右上角圆角
        transformations.setExceptCorner(false, false, true, true);
        // DiskCacheStrategy.NONE keeps Glide from storing this image on disk, so a bind that
        // misses the memory cache fetches the URL again.
        Glide.with(context).load(mList.get(mPosition).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformations)
                .into(holder.at_shop_list_img);

        // Each bind replaces the previous listener. At click time it reads holder.mPosition, the
        // position this holder was last bound to, and onItemClick must be registered before the
        // first click.
        holder.at_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogE.LogCs("适配器里的数量" + mList.size());
                onItemClick.onItemClick(holder.mPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null != mList) {
            return mList.size();
        } else {
            return 0;
        }
    }

    private onItemClick onItemClick;

    public void setonItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void onItemClick(int position);
    }


    /**
     * 根据手机的分辩率把 dp （像素）转成为 px
     */
    public static int dip2px(Activity activity, float dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Density is the dp-to-px scale. Adding 0.5 before the int cast rounds positive results to
        // the nearest pixel, so 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public ImageView at_shop_list_img;
        public TextView at_shop_name;
        public TextView at_shop_xiaoliang;
        public TextView at_shop_tag1;
        public TextView at_shop_tag2;
        public RelativeLayout at_item_click;

        /**
         * Fields are public so code outside the adapter can reach the row's views. setTag(this)
         * attaches the holder to its row view.
         */
        public ViewHolder(View view) {
            super(view);
            at_shop_name = view.findViewById(R.id.at_shop_name);
            at_shop_xiaoliang = view.findViewById(R.id.at_shop_xiaoliang);
            at_shop_list_img = view.findViewById(R.id.at_shop_list_img);
            at_shop_tag1 = view.findViewById(R.id.at_shop_tag1);
            at_shop_tag2 = view.findViewById(R.id.at_shop_tag2);
            at_item_click = view.findViewById(R.id.at_item_click);
            view.setTag(this);
        }
    }
}
