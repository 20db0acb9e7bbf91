/*
 * Shows repayment records as RecyclerView rows, inflating at_huankuanjilu_item for each row. The
 * caller passes an Activity, which is used to resolve colors, and replaces the whole list with
 * setmList, which triggers a full refresh. The caller also registers a click listener with
 * setonItemClick. Each row shows the date, the time followed by 还款, the amount with a 元 suffix,
 * and a status label picked from R2, R3 or R4. A tapped row reports its bound position to the
 * listener.
 */
package com.example.cjn.myapplication.Adapter.HuanKuan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cjn.myapplication.Entry.AT_HuakKuanJiLu_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款记录
 */
public class AT_HuanKuanJiLu_Adapter extends RecyclerView.Adapter<AT_HuanKuanJiLu_Adapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 until setmList is called. setmList then
     * stores the caller's list reference itself.
     */
    List<AT_HuakKuanJiLu_Entry.DataBean.RepayRecordListBean> mList = new ArrayList<>();
    Activity context;

    /**
     * Swaps in the new list and calls notifyDataSetChanged so every visible row rebinds. Passing
     * null makes getItemCount return 0.
     */
    public void setmList(List<AT_HuakKuanJiLu_Entry.DataBean.RepayRecordListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public AT_HuanKuanJiLu_Adapter(Activity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.at_huankuanjilu_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.mPosition = i;
        // The "" + concatenation turns any date value into text. A null date shows as the text
        // "null".
        viewHolder.at_hkjl_data.setText("" + mList.get(i).getRepayDate());
        viewHolder.at_hkjl_time.setText(mList.get(i).getRepayTime() + "还款");
        // The raw amount goes through StringUtil.num2thousand00 for display, and 元 is appended to
        // the result.
        viewHolder.at_hkjl_moeny.setText(StringUtil.num2thousand00(mList.get(i).getRepayAmount()) + "元");
        // A status other than R2, R3 or R4 shows no label; the reset keeps a recycled holder from
        // showing the row it held before. A null status throws here.
        viewHolder.at_hkjl_r.setText("");
        // The checks are independent ifs rather than else-if. A status equals at most one of the
        // strings, so at most one check takes effect. Only R4 switches the text color to cE60D00.
        viewHolder.at_hkjl_r.setTextColor(ContextCompat.getColor(context, R.color.c999999));
        if (mList.get(i).getRepayStatus().equals("R2")) {
            viewHolder.at_hkjl_r.setText("处理中");
            viewHolder.at_hkjl_r.setTextColor(ContextCompat.getColor(context, R.color.c999999));
        }
        if (mList.get(i).getRepayStatus().equals("R3")) {
            viewHolder.at_hkjl_r.setText("还款成功");
            viewHolder.at_hkjl_r.setTextColor(ContextCompat.getColor(context, R.color.c999999));
        }
        if (mList.get(i).getRepayStatus().equals("R4")) {
            viewHolder.at_hkjl_r.setText("还款失败");
            viewHolder.at_hkjl_r.setTextColor(ContextCompat.getColor(context, R.color.cE60D00));
        }
        // Both branches set the visibility. A recycled holder that moves away from the last
        // position therefore hides at_item_v again. For example, with 5 items only position 4
        // shows it.
        if (i == mList.size() - 1) {
            viewHolder.at_item_v.setVisibility(View.VISIBLE);
        } else {
            viewHolder.at_item_v.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener, which replaces the one from the holder's previous
        // row. It captures i, so a click reports the position as it was at bind time.
        viewHolder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public interface onItemClick {
        void onItemClick(int position);
    }

    /**
     * Set through setonItemClick. onClick calls it directly, so it has to be set before rows can
     * be tapped.
     */
    private AT_HuanKuanJiLu_Adapter.onItemClick onItemClick;

    public void setonItemClick(AT_HuanKuanJiLu_Adapter.onItemClick listener) {
        onItemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Overwritten with the bound position on every bind.
         */
        public int mPosition;
        RelativeLayout at_itemclick;
        TextView at_hkjl_data, at_hkjl_time, at_hkjl_moeny, at_hkjl_r;
        View at_item_v;

        public ViewHolder(View itemView) {
            super(itemView);
            at_itemclick = (RelativeLayout) itemView.findViewById(R.id.at_itemclick);
            at_item_v = itemView.findViewById(R.id.at_item_v);
            at_hkjl_data = (TextView) itemView.findViewById(R.id.at_hkjl_data);
            at_hkjl_time = (TextView) itemView.findViewById(R.id.at_hkjl_time);
            at_hkjl_moeny = (TextView) itemView.findViewById(R.id.at_hkjl_moeny);
            at_hkjl_r = (TextView) itemView.findViewById(R.id.at_hkjl_r);
            // Stores the holder on its item view, so code that only has the view can get the
            // holder back.
            itemView.setTag(this);
        }
    }
}
