/*
 * Shows menu entries in at_shop_caidan_item cells, each with a name and an icon loaded through
 * Glide with a centre crop and a rounded-corner transform. getItemCount caps the list at ten
 * entries, so only the first ten can ever be bound. setmList replaces the list and redraws
 * everything. A tap on a cell's at_top layout sends its bound position to the listener set with
 * setonItemClick, and that listener must exist before a tap.
 */
package com.example.cjn.myapplication.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.Entry.AT_Shop_Top_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class AT_Shop_CaiDan_Adapter extends RecyclerView.Adapter<AT_Shop_CaiDan_Adapter.ViewHolder> {

    List<AT_Shop_Top_Entry.DataBean.HomeMenuBean.SystemMenuListBean> mList = new ArrayList<>();
    Activity context;

    public AT_Shop_CaiDan_Adapter(Activity context) {
        this.context = context;
    }


    /**
     * The list is kept by reference and every cell is rebound. Entries past the tenth are stored
     * but never displayed.
     */
    public void setmList(List<AT_Shop_Top_Entry.DataBean.HomeMenuBean.SystemMenuListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_shop_caidan_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;



        // The "" suffix shows a missing name or icon URL as the text "null". When the icon load
        // fails, Glide shows at_shop_error.
        holder.at_shop_caidan_tv.setText(mList.get(position).getName()+"");
        Glide.with(context).load(mList.get(position).getUrl()+"").
                error(R.mipmap.at_shop_error).
                transform(new CenterCrop(),new GlideRoundTransform(context,0)).
                into(holder.at_shop_caidan_img);
        // The listener is replaced on each bind and reports the position captured at that bind,
        // which is always 0 to 9 because of the cap.
        holder.at_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            // For example, a list of 13 entries shows 10 cells and never shows entries 10 to 12,
            // while a list of 7 entries shows all 7. A null list shows none.
            if(mList.size()>10){

                return 10;
            }else{
                return mList.size();
            }

        } else {
            return 0;
        }
    }


    /**
     * The fields are public and looked up once per cell view, and setTag(this) links the view back
     * to its holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public TextView at_shop_caidan_tv;
        public ImageView at_shop_caidan_img;
        public RelativeLayout at_top;


        public ViewHolder(View view) {
            super(view);
            at_top=view.findViewById(R.id.at_top);
            at_shop_caidan_tv=view.findViewById(R.id.at_shop_caidan_tv);
            at_shop_caidan_img=view.findViewById(R.id.at_shop_caidan_img);
            view.setTag(this);
        }
    }

    /**
     * Null until setonItemClick runs, and dereferenced on every cell tap.
     */
    private AT_Shop_CaiDan_Adapter.onItemClick onItemClick;

    /**
     * 创建一个回调接口
     */
    public interface onItemClick {
        void onItemClick(int position);
    }


    public void setonItemClick(AT_Shop_CaiDan_Adapter.onItemClick listener) {
        this.onItemClick = listener;
    }

}
