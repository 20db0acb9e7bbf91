/*
 * Fills at_shop_lunbo_item rows with one image per carousel entry, which Glide loads from the
 * entry's first URL, centre-cropping and then rounding it before display. Two spacer views are
 * toggled by position, so only the first and last rows show them. setmList replaces the list and
 * rebinds all rows, and a tap on a row reports its bound position to the callback from
 * setonItemClick.
 */
package com.example.cjn.myapplication.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.Entry.AT_Shop_Item_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class AT_Shop_LunBo_Adapter extends RecyclerView.Adapter<AT_Shop_LunBo_Adapter.ViewHolder> {
    Activity context;
    List<AT_Shop_Item_Entry.DataBean.ShopBean.FirstCarouseListBean>mList = new ArrayList<>();
    /**
     * Stores the given list object itself and rebinds everything; null is accepted and gives no
     * rows.
     */
    public void setmList(List<AT_Shop_Item_Entry.DataBean.ShopBean.FirstCarouseListBean>mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    public AT_Shop_LunBo_Adapter(Activity context) {
        this.context = context;
    }
    @Override
    public AT_Shop_LunBo_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_shop_lunbo_item,parent,false);
        AT_Shop_LunBo_Adapter.ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(AT_Shop_LunBo_Adapter.ViewHolder holder, final int position) {
        // Refreshed on each bind because holders are recycled across positions.
        holder.mPosition = position;

        // Glide.with(context) ties the request to the activity's lifecycle. The transforms run in
        // order, CenterCrop first to fill the target and then GlideRoundTransform with argument 5,
        // and a null URL turns into the string "null".
        Glide.with(context).load(mList.get(position).getFirstUrl()+"")
                .transform(new CenterCrop(),new GlideRoundTransform(context, 5))
                .into(holder.at_shop_img);
        // Both spacers are set on every bind because recycled holders keep old visibility. Example
        // with 3 items: position 0 shows at_shop_lubo_v1, position 2 shows at_shop_lubo_v,
        // position 1 shows neither, and a single item shows both.
        if (mList.size()-1==position){
            holder.at_shop_lubo_v.setVisibility(View.VISIBLE);
        }else {
            holder.at_shop_lubo_v.setVisibility(View.GONE);
        }
        if (position==0){
            holder.at_shop_lubo_v1.setVisibility(View.VISIBLE);
        }else {
            holder.at_shop_lubo_v1.setVisibility(View.GONE);
        }
        // Calls the callback with the bind-time position and no null check, so setonItemClick must
        // be called before rows are tapped.
        holder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so binding never indexes into it.
        if (mList!=null){
            return mList.size();
        }else {
            return 0;
        }

    }


    /**
     * Looks up the image, the click container and both spacer views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public int mPosition;
        LinearLayout at_itemclick;
        ImageView at_shop_img;
        View at_shop_lubo_v,at_shop_lubo_v1;
        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_shop_img = view.findViewById(R.id.at_shop_img);
            at_shop_lubo_v = view.findViewById(R.id.at_shop_lubo_v);
            at_shop_lubo_v1 = view.findViewById(R.id.at_shop_lubo_v1);
            view.setTag(this);
        }

    }

    private AT_Shop_LunBo_Adapter.onItemClick onItemClick;
    public interface onItemClick{
        public void onItemClick(int position);
    }

    public void setonItemClick(AT_Shop_LunBo_Adapter.onItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
