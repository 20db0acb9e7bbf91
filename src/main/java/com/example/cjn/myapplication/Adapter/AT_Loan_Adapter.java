/*
 * Binds loan-product records to rows inflated from at_loan_item: an icon, a name, a lender count,
 * a formatted maximum amount, a daily rate, a hot marker and up to two outlined tags. On every
 * bind the tags come from the record's remark text, which is parsed as a JSON array of AT_Loan_Tag
 * into the shared entry field. setmList replaces the list and redraws all rows. Clicks on a row's
 * ShadowLayout go to the listener set through setonItemClick, together with the bound position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.Entry.AT_Loan_Entry;
import com.example.cjn.myapplication.Entry.AT_Loan_Tag;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款
 */
public class AT_Loan_Adapter extends RecyclerView.Adapter<AT_Loan_Adapter.ViewHolder> {
    /**
     * Overwritten on every bind with the tags parsed for that row. It therefore reflects only the
     * most recently bound record and is not kept per position.
     */
    List<AT_Loan_Tag> entry = new ArrayList<>();
    List<AT_Loan_Entry.DataBean.LoanMarketBean> mList = new ArrayList<>();
    Activity context;

    public AT_Loan_Adapter(Activity context) {
        this.context = context;
    }


    /**
     * Must be registered with setonItemClick before the first click, because the row handler calls
     * it with no null check.
     */
    private onItemClick onItemClick;

    public void setmList(List<AT_Loan_Entry.DataBean.LoanMarketBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView at_loan_img;
        TextView at_loan_name, at_loan_tag1, at_loan_tag2, at_loan_renshu, at_loan_money, at_loan_lilv, at_loan_apply;
        public int mPosition;
        ShadowLayout at_itemclick1;
        LinearLayout at_itemclick;
        ImageView at_loan_fiery;

        public ViewHolder(View itemView) {
            super(itemView);
            at_itemclick = itemView.findViewById(R.id.at_itemclick);
            at_itemclick1 = itemView.findViewById(R.id.at_itemclick1);
            at_loan_img = itemView.findViewById(R.id.at_loan_img);
            at_loan_name = itemView.findViewById(R.id.at_loan_name);
            at_loan_tag1 = itemView.findViewById(R.id.at_loan_tag1);
            at_loan_tag2 = itemView.findViewById(R.id.at_loan_tag2);
            at_loan_fiery = itemView.findViewById(R.id.at_loan_fiery);
            at_loan_renshu = itemView.findViewById(R.id.at_loan_renshu);
            at_loan_money = itemView.findViewById(R.id.at_loan_money);
            at_loan_lilv = itemView.findViewById(R.id.at_loan_lilv);
            at_loan_apply = itemView.findViewById(R.id.at_loan_apply);

            itemView.setTag(this);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_loan_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;
        // The icon is center-cropped first and then given rounded corners by GlideRoundTransform
        // with a radius of 6. The at_logo image is shown if loading fails.
        Glide.with(context).load(mList.get(position).getIcon() + "").error(R.mipmap.at_logo).transform(new CenterCrop(), new GlideRoundTransform(context, 6)).into(holder.at_loan_img);
        holder.at_loan_name.setText(mList.get(position).getDcName() + "");
        holder.at_loan_renshu.setText("已有" + mList.get(position).getLoanPeople() + "人放款");
        // The maximum amount goes through StringUtil.num2thousanddian before it is displayed,
        // while the rate is shown as received.
        holder.at_loan_money.setText(StringUtil.num2thousanddian(mList.get(position).getMaxAmt()));
        holder.at_loan_lilv.setText(mList.get(position).getDayInterestRate() + "");
        // Only the exact string "1" shows the hot icon, and every other value hides it, which also
        // resets recycled rows. getIsHot must return non-null here, since equals is called on its
        // result.
        if (mList.get(position).getIsHot().equals("1")) {
            holder.at_loan_fiery.setVisibility(View.VISIBLE);
        } else {
            holder.at_loan_fiery.setVisibility(View.GONE);
        }

        Gson gson = new Gson();
        // A null or empty remark skips parsing entirely and hides both tags.
        if (mList.get(position).getRemark() != null && !mList.get(position).getRemark().equals("")) {
            holder.at_loan_tag1.setVisibility(View.VISIBLE);
            holder.at_loan_tag2.setVisibility(View.VISIBLE);
            // Gson builds a List<AT_Loan_Tag> from the remark text using a TypeToken, since the
            // element type is lost at runtime. Remark text that is not valid JSON makes fromJson
            // throw.
            entry = gson.fromJson(mList.get(position).getRemark().toString(), new TypeToken<List<AT_Loan_Tag>>() {
            }.getType());
            // An empty tag list hides both tags; with one tag, the second slot is always hidden.
            if (entry.isEmpty()) {
                holder.at_loan_tag2.setVisibility(View.GONE);
                holder.at_loan_tag1.setVisibility(View.GONE);
            } else if (entry.size() == 1) {//如果只有一个，那么第二个标签消失
                // A code shorter than 7 characters, such as "#FFF", hides the tag. "#FF6600" has
                // exactly 7 characters, so it passes on to Color.parseColor.
                if (entry.get(0).getCode().length() < 7) {//只要有一个默认颜色就都消失
                    holder.at_loan_tag2.setVisibility(View.GONE);
                    holder.at_loan_tag1.setVisibility(View.GONE);
                } else {
                    if (entry.get(0).getValue() != null && !entry.get(0).getValue().equals("")) {
                        holder.at_loan_tag2.setVisibility(View.GONE);
                        holder.at_loan_tag1.setVisibility(View.VISIBLE);
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setShape(GradientDrawable.RECTANGLE);
                        // Each tag is drawn as a rectangle with a 3 px outline and 6 px corners in
                        // the tag's color, and its text uses that same color.
                        myGrad.setStroke(3, Color.parseColor(entry.get(0).getCode() + ""));
                        myGrad.setCornerRadius(6);
                        holder.at_loan_tag1.setBackground(myGrad);
                        holder.at_loan_tag1.setTextColor(Color.parseColor(entry.get(0).getCode() + ""));
                        holder.at_loan_tag1.setText(entry.get(0).getValue() + "");
                    } else {
                        holder.at_loan_tag2.setVisibility(View.GONE);
                        holder.at_loan_tag1.setVisibility(View.GONE);
                    }

                }

            } else {//两个都显示
                // Lists longer than two use only the first two tags. Both tags must pass the
                // length check and have non-empty values, or neither tag is shown. There is no
                // fallback that shows only the valid one.
                if (entry.get(0).getCode().length() < 7 || entry.get(1).getCode().length() < 7) {//只要有一个默认颜色就都消失
                    holder.at_loan_tag2.setVisibility(View.GONE);
                    holder.at_loan_tag1.setVisibility(View.GONE);
                } else {
                    if (entry.get(0).getValue() != null && !entry.get(0).getValue().equals("") && entry.get(1).getValue() != null && !entry.get(1).getValue().equals("")) {
                        holder.at_loan_tag2.setVisibility(View.VISIBLE);
                        holder.at_loan_tag1.setVisibility(View.VISIBLE);
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setShape(GradientDrawable.RECTANGLE);
                        myGrad.setStroke(3, Color.parseColor(entry.get(0).getCode() + ""));
                        myGrad.setCornerRadius(6);
                        holder.at_loan_tag1.setBackground(myGrad);
                        holder.at_loan_tag1.setTextColor(Color.parseColor(entry.get(0).getCode() + ""));
                        holder.at_loan_tag1.setText(entry.get(0).getValue() + "");

                        GradientDrawable myGrad1 = new GradientDrawable();
                        myGrad1.setShape(GradientDrawable.RECTANGLE);
                        myGrad1.setStroke(3, Color.parseColor(entry.get(1).getCode() + ""));
                        myGrad1.setCornerRadius(6);
                        holder.at_loan_tag2.setBackground(myGrad1);
                        holder.at_loan_tag2.setTextColor(Color.parseColor(entry.get(1).getCode() + ""));
                        holder.at_loan_tag2.setText(entry.get(1).getValue() + "");
                    } else {
                        holder.at_loan_tag2.setVisibility(View.GONE);
                        holder.at_loan_tag1.setVisibility(View.GONE);
                    }

                }
            }

        } else {
            holder.at_loan_tag1.setVisibility(View.GONE);
            holder.at_loan_tag2.setVisibility(View.GONE);
        }

        // Clicks report the position captured at this bind, not the holder's current adapter
        // position.
        holder.at_itemclick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // A null list from setmList counts as zero rows.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }
}
