/*
 * Shows cleared loans as RecyclerView rows. It reuses the at_my_jiekuan_huankuan_item layout, and
 * therefore the same view ids, as the adapter for loans in repayment. The caller passes an
 * Activity, replaces the list through setmList, which refreshes all rows, and sets a click
 * listener with setonItemClick. Each row shows the amount and the date-and-period line, with the
 * status label always left blank.
 */
package com.example.cjn.myapplication.Adapter.HuanKuan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cjn.myapplication.Entry.AT_MY_JieKuan_Entry;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借款---已结清
 */
public class AT_My_JieKuan_YiJieQing_Adapter extends RecyclerView.Adapter<AT_My_JieKuan_YiJieQing_Adapter.ViewHolder> {
    /**
     * Empty until setmList is called. The list passed in is stored by reference.
     */
    List<AT_MY_JieKuan_Entry.DataBean.MyLoanClearListBean> mList = new ArrayList<>();
    Activity context;

    public void setmList(List<AT_MY_JieKuan_Entry.DataBean.MyLoanClearListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    public AT_My_JieKuan_YiJieQing_Adapter(Activity context) {
        this.context = context;
    }


    @Override
    public AT_My_JieKuan_YiJieQing_Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Same layout as the in-repayment list, so rows in both lists look alike apart from the
        // status label.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.at_my_jiekuan_huankuan_item, viewGroup, false);
        return new AT_My_JieKuan_YiJieQing_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AT_My_JieKuan_YiJieQing_Adapter.ViewHolder viewHolder, final int i) {
        viewHolder.mPosition = i;
        // A null or empty amount shows "0.00" without calling StringUtil.num2thousand00.
        if (!(mList.get(i).getLoanAmount() == null || mList.get(i).getLoanAmount().equals(""))){
            viewHolder.at_my_jk_hk_itme_moery.setText(""+ StringUtil.num2thousand00(mList.get(i).getLoanAmount()));
        }else{
            viewHolder.at_my_jk_hk_itme_moery.setText("0.00");
        }
        // For example, a date D with 6 periods shows as D申请丨共6期.
        viewHolder.at_my_jk_hk_itme_time.setText(mList.get(i).getLoanDate() + "申请丨共" + mList.get(i).getLoanDeadline() + "期");
        // Cleared loans carry no status text. The label is blanked on every bind, which also
        // clears text a recycled holder might otherwise keep.
        viewHolder.at_my_jk_hk_itme_yuqi.setText("");

        // Every tap calls the listener with the position captured at bind time. Unlike the
        // in-repayment list, no status blocks the call.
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
     * Assigned by setonItemClick. It has to be set before rows are tapped.
     */
    private AT_My_JieKuan_YiJieQing_Adapter.onItemClick onItemClick;

    public void setonItemClick(AT_My_JieKuan_YiJieQing_Adapter.onItemClick listener) {
        onItemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        RelativeLayout at_itemclick;
        TextView at_my_jk_hk_itme_moery, at_my_jk_hk_itme_time, at_my_jk_hk_itme_yuqi;

        /**
         * The ids match those in the shared item layout.
         */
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
