/*
 * Shows a read-only list of repayment-schedule entries, one row per instalment. Each row shows the
 * stage, amount, day and a principal/interest breakdown, each built into a display string. Data
 * arrives through setmList, which swaps the list and redraws all rows.
 */
package com.example.cjn.myapplication.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cjn.myapplication.Entry.AT_Dialog_JiHua_Entry;
import com.example.cjn.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class AT_Dialog_JiHua_Adapter extends RecyclerView.Adapter<AT_Dialog_JiHua_Adapter.ViewHolder> {

    List<AT_Dialog_JiHua_Entry.DataBean.LoanInfoBean.RepaymentScheduleListBean> mList = new ArrayList<>();
    Activity context;

    public AT_Dialog_JiHua_Adapter(Activity context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference. Passing null is tolerated by getItemCount, which then
     * reports zero rows.
     */
    public void setmList(List<AT_Dialog_JiHua_Entry.DataBean.LoanInfoBean.RepaymentScheduleListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_dialog_jikua_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;
        // Each getter result is joined with a unit suffix, so stage 3 shows as "3期" and an amount
        // of 500 shows as "500元".
        holder.at_dialog_qi.setText(mList.get(position).getStage() + "期");
        holder.at_dialog_money.setText(mList.get(position).getRepaymentAmount() + "元");
        // The empty-string prefix turns the day into text whatever its type. setText then receives
        // a CharSequence, not an int that would be taken as a string resource id.
        holder.at_dialog_day.setText("" + mList.get(position).getRepaymentDay());
        // Builds a single line from the two parts, with two spaces before the interest part, e.g.
        // principal 400 and interest 100 give "含本金400元  利息100元".
        holder.at_dialog_text.setText("含本金" + mList.get(position).getRepaymentPrincipal() + "元  利息" + mList.get(position).getRepaymentInterest() + "元");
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        LinearLayout at_itemclick;
        TextView at_dialog_qi;
        TextView at_dialog_money;
        TextView at_dialog_day;
        TextView at_dialog_text;

        /**
         * Caches the row's views once per inflated layout so binding only sets text. setTag(this)
         * lets code that holds the row view get back to its holder.
         */
        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_dialog_qi = view.findViewById(R.id.at_dialog_qi);
            at_dialog_money = view.findViewById(R.id.at_dialog_money);
            at_dialog_day = view.findViewById(R.id.at_dialog_day);
            at_dialog_text = view.findViewById(R.id.at_dialog_text);
            view.setTag(this);
        }
    }
}
