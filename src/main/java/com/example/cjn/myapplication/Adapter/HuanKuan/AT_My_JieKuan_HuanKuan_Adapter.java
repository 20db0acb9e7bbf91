/*
 * Shows loans that are still being repaid as RecyclerView rows, inflating
 * at_my_jiekuan_huankuan_item for each loan. The caller passes an Activity for colors, replaces
 * the list through setmList, and registers a click listener with setonItemClick. Each row shows
 * the loan amount, a line with the application date and period count, and a status label. A click
 * on a loan with status G2 shows a toast instead of reaching the listener.
 */
package com.example.cjn.myapplication.Adapter.HuanKuan;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cjn.myapplication.Entry.AT_MY_JieKuan_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借款  还款中的借款
 */
public class AT_My_JieKuan_HuanKuan_Adapter extends RecyclerView.Adapter<AT_My_JieKuan_HuanKuan_Adapter.ViewHolder> {
    /**
     * Begins empty. setmList swaps in the caller's list reference and refreshes all rows.
     */
    List<AT_MY_JieKuan_Entry.DataBean.MyLoanListBean> mList = new ArrayList<>();
    Activity context;

    public void setmList(List<AT_MY_JieKuan_Entry.DataBean.MyLoanListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    public AT_My_JieKuan_HuanKuan_Adapter(Activity context) {
        this.context = context;
    }


    @Override
    public AT_My_JieKuan_HuanKuan_Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.at_my_jiekuan_huankuan_item, viewGroup, false);
        return new AT_My_JieKuan_HuanKuan_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AT_My_JieKuan_HuanKuan_Adapter.ViewHolder viewHolder, final int i) {
        // Logs the list size through LogE each time any row is bound.
        LogE.LogCs("数据长度"+mList.size());
        viewHolder.mPosition = i;
        // A null or empty amount skips formatting and shows "0.00". Any other value goes through
        // StringUtil.num2thousand00, and the result has no 元 suffix.
        if (!(mList.get(i).getLoanAmount() == null || mList.get(i).getLoanAmount().equals(""))) {
            viewHolder.at_my_jk_hk_itme_moery.setText("" + StringUtil.num2thousand00(mList.get(i).getLoanAmount()));
        } else {
            viewHolder.at_my_jk_hk_itme_moery.setText("0.00");
        }
        // Application date, then 申请丨共, the period count, and 期. For example, a date D with
        // deadline 12 shows as D申请丨共12期.
        viewHolder.at_my_jk_hk_itme_time.setText(mList.get(i).getLoanDate() + "申请丨共" + mList.get(i).getLoanDeadline() + "期");
        // Only statuses 20 and G2 set a label; the reset keeps a recycled holder from showing the
        // row it held before.
        viewHolder.at_my_jk_hk_itme_yuqi.setText("");
        viewHolder.at_my_jk_hk_itme_yuqi.setTextColor(ContextCompat.getColor(context, R.color.c666666));
        // The status checks are separate ifs, and a status matches at most one of them. Status 10
        // keeps the cleared label. Status 20 shows 已逾期 in cDC260C, and G2 shows 放款中 in c666666. A
        // null status throws here.
        if (mList.get(i).getLoanStatus().equals("10")) {
            viewHolder.at_my_jk_hk_itme_yuqi.setText("");
        }
        if (mList.get(i).getLoanStatus().equals("20")) {
            viewHolder.at_my_jk_hk_itme_yuqi.setText("已逾期");
            viewHolder.at_my_jk_hk_itme_yuqi.setTextColor(ContextCompat.getColor(context, R.color.cDC260C));
        }
        if (mList.get(i).getLoanStatus().equals("G2")){
            viewHolder.at_my_jk_hk_itme_yuqi.setText("放款中");
            viewHolder.at_my_jk_hk_itme_yuqi.setTextColor(ContextCompat.getColor(context, R.color.c666666));

        }

        // The listener captures the bind position. When tapped, it reads the status from whatever
        // list mList holds at that moment, not from the row as it was bound.
        viewHolder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mList.get(i).getLoanStatus().equals("G2")){
                    // A G2 loan never reaches onItemClick. The user only sees this toast.
                    AT_Toast.AT_Toast("放款中，请稍后查看");
                }else{
                    onItemClick.onItemClick(i);
                }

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
     * Receives taps on loans whose status is not G2. It must be set before such a tap happens.
     */
    private AT_My_JieKuan_HuanKuan_Adapter.onItemClick onItemClick;

    public void setonItemClick(AT_My_JieKuan_HuanKuan_Adapter.onItemClick listener) {
        onItemClick = listener;
    }

    /**
     * Looks up the views of the shared item layout once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        RelativeLayout at_itemclick;
        TextView at_my_jk_hk_itme_moery, at_my_jk_hk_itme_time, at_my_jk_hk_itme_yuqi;

        public ViewHolder(View itemView) {
            super(itemView);
            at_itemclick = (RelativeLayout) itemView.findViewById(R.id.at_itemclick);
            at_my_jk_hk_itme_moery = (TextView) itemView.findViewById(R.id.at_my_jk_hk_itme_moery);
            at_my_jk_hk_itme_time = (TextView) itemView.findViewById(R.id.at_my_jk_hk_itme_time);
            at_my_jk_hk_itme_yuqi = (TextView) itemView.findViewById(R.id.at_my_jk_hk_itme_yuqi);

            itemView.setTag(this);
        }
    }
}
