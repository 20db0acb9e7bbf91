/*
 * Shows the instalments of a repayment plan as RecyclerView rows, inflating at_huankuanjindu_item
 * for each one. The caller passes an Activity for color lookups, replaces the list through
 * setmList, which refreshes every row, and registers a click listener with setonItemClick. Binding
 * picks one status label, giving the current-period flag priority over the repayment status. It
 * then formats the amount, and the interest with an optional penalty. A divider view is shown only
 * under the last row.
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

import com.example.cjn.myapplication.Entry.AT_HuanKuanJinDu_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款进度
 */
public class AT_HuanKuanJinDu_Adapter extends RecyclerView.Adapter<AT_HuanKuanJinDu_Adapter.ViewHolder> {
    /**
     * Empty until setmList is called. The list the caller passes to setmList is kept by reference.
     */
    List<AT_HuanKuanJinDu_Entry.DataBean.PlanListBean> mList = new ArrayList<>();
    Activity context;

    public void setmList(List<AT_HuanKuanJinDu_Entry.DataBean.PlanListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public AT_HuanKuanJinDu_Adapter(Activity context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.at_huankuanjindu_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.mPosition = i;
        // Period number plus 期. For example, 3 shows as 3期.
        viewHolder.at_hkjd_qi.setText(mList.get(i).getPeriods() + "期");
        // A current instalment (isCurrent 1) shows 本期 whatever its repayStatus is. Otherwise
        // status 11 shows 已结清 and status 20 shows 已逾期. When a label follows, the time gets a 丨
        // separator. If isCurrent is not 1, a null status throws at the first equals.
        if (mList.get(i).getIsCurrent() == 1) {
            viewHolder.at_hkjd_iscurrent.setText("本期");
            viewHolder.at_hkjd_time.setText(mList.get(i).getRepayTime() + "丨");
            viewHolder.at_hkjd_iscurrent.setTextColor(ContextCompat.getColor(context, R.color.c0064E8));
        } else if (mList.get(i).getRepayStatus().equals("11")) {
            viewHolder.at_hkjd_iscurrent.setText("已结清");
            viewHolder.at_hkjd_time.setText(mList.get(i).getRepayTime() + "丨");
            viewHolder.at_hkjd_iscurrent.setTextColor(ContextCompat.getColor(context, R.color.c666666));

        } else if (mList.get(i).getRepayStatus().equals("20")) {
            viewHolder.at_hkjd_iscurrent.setText("已逾期");
            viewHolder.at_hkjd_time.setText(mList.get(i).getRepayTime() + "丨");
            viewHolder.at_hkjd_iscurrent.setTextColor(ContextCompat.getColor(context, R.color.cEA513B));

        } else if(mList.get(i).getRepayStatus().equals("10")){
            viewHolder.at_hkjd_time.setText(""+ mList.get(i).getRepayTime());
            viewHolder.at_hkjd_iscurrent.setText("");
        }else {
            viewHolder.at_hkjd_time.setText(""+ mList.get(i).getRepayTime());
            viewHolder.at_hkjd_iscurrent.setText("");
        }
        // The amount passes through StringUtil.num2thousand00 and gets a 元 suffix.
        viewHolder.at_hkjd_moeny.setText(StringUtil.num2thousand00(mList.get(i).getAmount()) + "元");

        // The penalty is compared as the exact string "0.00". Only that string leaves out the 罚息
        // part. Any other string, including "0" or "0.0", adds the formatted penalty after the
        // interest. A null value throws.
        if(mList.get(i).getDefaut().equals("0.00")){
            viewHolder.at_hkjd_interest.setText("含利息" + StringUtil.num2thousand00(mList.get(i).getInterest()) + "元");

        }else{
            viewHolder.at_hkjd_interest.setText("含利息" + StringUtil.num2thousand00(mList.get(i).getInterest()) + "元，罚息"+ StringUtil.num2thousand00(mList.get(i).getDefaut())+"元");

        }
        // Both branches run so that a recycled holder does not keep the divider from an earlier
        // last row.
        if (i == mList.size() - 1) {
            viewHolder.at_item_v.setVisibility(View.VISIBLE);
        } else {
            viewHolder.at_item_v.setVisibility(View.GONE);
        }

        // Each bind adds a new listener that captures that bind's position and replaces the
        // holder's previous listener.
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
     * Called from every row click. It must be set through setonItemClick before any tap.
     */
    private onItemClick onItemClick;

    public void setonItemClick(AT_HuanKuanJinDu_Adapter.onItemClick listener) {
        onItemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        RelativeLayout at_itemclick;
        TextView at_hkjd_qi, at_hkjd_time, at_hkjd_iscurrent, at_hkjd_moeny, at_hkjd_interest;
        View at_item_v;

        public ViewHolder(View itemView) {
            super(itemView);
            at_itemclick = (RelativeLayout) itemView.findViewById(R.id.at_itemclick);
            at_hkjd_qi = (TextView) itemView.findViewById(R.id.at_hkjd_qi);
            at_hkjd_time = (TextView) itemView.findViewById(R.id.at_hkjd_time);
            at_hkjd_iscurrent = (TextView) itemView.findViewById(R.id.at_hkjd_iscurrent);
            at_hkjd_moeny = (TextView) itemView.findViewById(R.id.at_hkjd_moeny);
            at_hkjd_interest = (TextView) itemView.findViewById(R.id.at_hkjd_interest);
            at_item_v = itemView.findViewById(R.id.at_item_v);
            // Lets the holder be recovered later from its item view.
            itemView.setTag(this);
        }
    }
}
