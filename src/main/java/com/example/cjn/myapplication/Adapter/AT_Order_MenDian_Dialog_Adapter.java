/*
 * Lists store names in at_bottom_dialog_item rows for a dialog and highlights one of them in blue
 * while the others stay grey. At first the highlighted row is whichever store name equals the
 * selectedName passed to setmList. After a tap, tappedPosition takes over so that only the tapped
 * row is blue. The click handler is attached once per holder in onCreateViewHolder. It records the
 * tapped position, redraws every row, and then reports that position to the listener set with
 * setonItemClick.
 */
package com.example.cjn.myapplication.Adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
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

public class AT_Order_MenDian_Dialog_Adapter extends RecyclerView.Adapter<AT_Order_MenDian_Dialog_Adapter.ViewHolder> {

    List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> mList = new ArrayList<>();
    Activity context;
/**
 * Must not be null, because onBindViewHolder calls equals on it for every row. Its default ""
 * matches no row unless a store name is literally empty.
 */
String selectedName="";
    public AT_Order_MenDian_Dialog_Adapter(Activity context) {
        this.context = context;
    }


    /**
     * The selectedName argument is the store name to highlight at first; it is matched by exact text
     * against getStoreName.
     */
    public void setmList(List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> mList, String selectedName) {
        // tappedPosition is left unchanged here, so a position tapped earlier keeps overriding
        // selectedName after a new list is set.
        this.mList = mList;
        this.selectedName=selectedName;
        notifyDataSetChanged();

    }
    /**
     * The position clicked in this dialog. -1 means nothing has been clicked yet, and the initial
     * highlight from selectedName is used.
     */
    private int tappedPosition=  -1;//特殊指数记录
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_bottom_dialog_item, parent, false);
       final ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition reads the row's current position at the moment of the click,
                // which matters because this handler is created only once per holder. If the row
                // is being removed, the value is -1, and highlighting falls back to selectedName.
                tappedPosition=viewHolder.getAdapterPosition ();
                // Rebinding every row is needed so that the previously highlighted row is turned
                // grey again.
                notifyDataSetChanged();
                onItemClick.onItemClick(tappedPosition);
            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;
        holder.at_btm_text.setText("" + mList.get(position).getStoreName());
// The "" prefix lets a null store name compare as "null" instead of failing. For example, if
// selectedName is "A", the row named "A" is blue and every other row is grey.
if(selectedName.equals(""+mList.get(position).getStoreName())){
    holder.at_btm_text.setTextColor(ContextCompat.getColor(context,R.color.c006CFF));
}else{
    holder.at_btm_text.setTextColor(ContextCompat.getColor(context,R.color.c666666));
}
        // Once something is tapped, this check overrides the name match. For example, after a tap
        // on row 2, rows 0, 1 and 3 are grey even if one of them matches selectedName.
        if (tappedPosition != -1) {
            if (position == tappedPosition) {//当前的item点击的所在位置
                holder.at_btm_text.setTextColor(ContextCompat.getColor(context,R.color.c006CFF));
            } else {//最后要全不更改一遍，不然会发现，选了第四个以后，下面的全更改了
                holder.at_btm_text.setTextColor(ContextCompat.getColor(context,R.color.c666666));
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }


    /**
     * The holder caches the tap container and text view once, and the click handler in
     * onCreateViewHolder is attached to that container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        LinearLayout at_itemclick;
        TextView at_btm_text;


        public ViewHolder(View view) {
            super(view);

            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_btm_text = view.findViewById(R.id.at_btm_text);

            view.setTag(this);
        }
    }

    /**
     * Called on every tap, so it must be set through setonItemClick before the dialog can be
     * tapped.
     */
    private AT_Order_MenDian_Dialog_Adapter.onItemClick onItemClick;

    /**
     * 创建一个回调接口
     */
    public interface onItemClick {
        void onItemClick(int position);
    }


    public void setonItemClick(AT_Order_MenDian_Dialog_Adapter.onItemClick listener) {
        this.onItemClick = listener;
    }

}
