/*
 * Binds loan-product entries to cards showing a rounded icon, name, borrower count, maximum
 * amount, daily rate, a "hot" marker and up to two outlined tags. The tags come from each entry's
 * remark, a JSON array parsed with Gson into AT_Loan_Tag objects held in the shared entry field,
 * which every bind overwrites. Tags are shown as one complete tag, two complete tags, or none. A
 * click on the shadow container reports the bound position to the registered onItemClick.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AT_Home_Loan_Adapter extends RecyclerView.Adapter<AT_Home_Loan_Adapter.ViewHolder> {

    /**
     * Scratch list holding the parsed tags of whichever row was bound last. After binding, its
     * contents belong to no particular row.
     */
    List<AT_Loan_Tag> entry = new ArrayList<>();
    List<AT_Loan_Entry.DataBean.LoanMarketBean> mList = new ArrayList<>();
    Activity context;

    public AT_Home_Loan_Adapter(Activity context) {
        this.context = context;
    }

    public void setmList(List<AT_Loan_Entry.DataBean.LoanMarketBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_loan_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;
        // If the load fails, Glide shows the app logo. CenterCrop runs before GlideRoundTransform,
        // so the rounding applies to the already cropped image.
        Glide.with(context).load("" + mList.get(position).getIcon())
                .error(R.mipmap.at_logo)
                .transform(new CenterCrop(), new GlideRoundTransform(context, 6))
                .into(holder.at_loan_img);
        holder.at_loan_name.setText("" + mList.get(position).getDcName());
        holder.at_loan_renshu.setText("已有" + mList.get(position).getLoanPeople() + "人放款");
        holder.at_loan_money.setText(StringUtil.num2thousanddian(mList.get(position).getMaxAmt()));
        holder.at_loan_lilv.setText("" + mList.get(position).getDayInterestRate());
        // Only the exact string "1" shows the hot marker. Because equals is called on getIsHot(),
        // that value must not be null.
        if (mList.get(position).getIsHot().equals("1")) {
            holder.at_loan_fiery.setVisibility(View.VISIBLE);
        } else {
            holder.at_loan_fiery.setVisibility(View.GONE);
        }
        Gson gson = new Gson();
        // A null or empty remark hides both tags without any parsing.
        if (mList.get(position).getRemark() != null && !mList.get(position).getRemark().equals("")) {
            // Both tags are made visible first, and every branch below then sets the final
            // visibility of both.
            holder.at_loan_tag1.setVisibility(View.VISIBLE);
            holder.at_loan_tag2.setVisibility(View.VISIBLE);
            Type type = new TypeToken<List<AT_Loan_Tag>>() {
            }.getType();
            // The remark must be a JSON array that Gson can map onto AT_Loan_Tag objects.
            // Malformed JSON makes Gson throw JsonSyntaxException during binding.
            entry = gson.fromJson(mList.get(position).getRemark().toString(), type);
            // An empty array hides both tags, and only the first two of longer arrays are read.
            if (entry.isEmpty()) {
                holder.at_loan_tag2.setVisibility(View.GONE);
                holder.at_loan_tag1.setVisibility(View.GONE);
            } else if (entry.size() == 1) {
                // A colour code shorter than 7 characters is rejected, so "#RRGGBB" (7) or
                // "#AARRGGBB" (9) passes, while "#FFF" (4) hides the tag. The code itself must be
                // non-null because length() is called on it.
                if (entry.get(0).getCode().length() < 7) {
                    holder.at_loan_tag2.setVisibility(View.GONE);
                    holder.at_loan_tag1.setVisibility(View.GONE);
                } else {
                    // The value may be null here and is checked for that, unlike the code, whose
                    // length() was already called.
                    if (entry.get(0).getValue() == null || entry.get(0).getValue().equals("")) {
                        holder.at_loan_tag2.setVisibility(View.GONE);
                        holder.at_loan_tag1.setVisibility(View.GONE);
                    } else {
                        holder.at_loan_tag2.setVisibility(View.GONE);
                        holder.at_loan_tag1.setVisibility(View.VISIBLE);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        // The same code colours both the 3 px outline and the text. The stroke
                        // width and the 6 px corner radius are raw pixels, not dp.
                        drawable.setStroke(3, Color.parseColor("" + entry.get(0).getCode()));
                        drawable.setCornerRadius(6);
                        holder.at_loan_tag1.setBackground(drawable);
                        holder.at_loan_tag1.setTextColor(Color.parseColor(entry.get(0).getCode()));
                        holder.at_loan_tag1.setText("" + entry.get(0).getValue());
                    }
                }
            } else {
                // With two or more tags, both of the first two must pass the length and value
                // checks, and any failure hides both. For example, codes "#FF0000" and "#00F" show
                // nothing.
                if (entry.get(0).getCode().length() < 7 || entry.get(1).getCode().length() < 7) {
                    holder.at_loan_tag2.setVisibility(View.GONE);
                    holder.at_loan_tag1.setVisibility(View.GONE);
                } else {
                    if (entry.get(0).getValue() == null || entry.get(0).getValue().equals("") || entry.get(1).getValue() == null || entry.get(1).getValue().equals("")) {
                        holder.at_loan_tag2.setVisibility(View.GONE);
                        holder.at_loan_tag1.setVisibility(View.GONE);
                    } else {
                        holder.at_loan_tag2.setVisibility(View.VISIBLE);
                        holder.at_loan_tag1.setVisibility(View.VISIBLE);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setStroke(3, Color.parseColor("" + entry.get(0).getCode()));
                        drawable.setCornerRadius(6);
                        holder.at_loan_tag1.setBackground(drawable);
                        holder.at_loan_tag1.setTextColor(Color.parseColor(entry.get(0).getCode()));
                        holder.at_loan_tag1.setText("" + entry.get(0).getValue());
                        GradientDrawable drawable2 = new GradientDrawable();
                        drawable2.setShape(GradientDrawable.RECTANGLE);
                        drawable2.setStroke(3, Color.parseColor("" + entry.get(1).getCode()));
                        drawable2.setCornerRadius(6);
                        holder.at_loan_tag2.setBackground(drawable2);
                        holder.at_loan_tag2.setTextColor(Color.parseColor(entry.get(1).getCode()));
                        holder.at_loan_tag2.setText("" + entry.get(1).getValue());
                    }


                }
            }
        } else {
            holder.at_loan_tag1.setVisibility(View.GONE);
            holder.at_loan_tag2.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position, so it reports the position the row had
        // when last bound. onItemClick must be registered before the first click.
        holder.at_itemclick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list set to null through setmList yields zero rows instead of an exception.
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
        ShadowLayout at_itemclick1;
        ImageView at_loan_img;
        TextView at_loan_name;
        TextView at_loan_tag1;
        TextView at_loan_tag2;
        ImageView at_loan_fiery;
        TextView at_loan_renshu;
        TextView at_loan_money;
        TextView at_loan_lilv;
        TextView at_loan_apply;

        /**
         * Each row view is looked up once per inflated layout. setTag(this) links the row view
         * back to this holder.
         */
        public ViewHolder(View view) {
            super(view);
            at_itemclick = view.findViewById(R.id.at_itemclick);
            at_itemclick1 = view.findViewById(R.id.at_itemclick1);
            at_loan_img = view.findViewById(R.id.at_loan_img);
            at_loan_name = view.findViewById(R.id.at_loan_name);
            at_loan_tag1 = view.findViewById(R.id.at_loan_tag1);
            at_loan_tag2 = view.findViewById(R.id.at_loan_tag2);
            at_loan_fiery = view.findViewById(R.id.at_loan_fiery);
            at_loan_renshu = view.findViewById(R.id.at_loan_renshu);
            at_loan_money = view.findViewById(R.id.at_loan_money);
            at_loan_lilv = view.findViewById(R.id.at_loan_lilv);
            at_loan_apply = view.findViewById(R.id.at_loan_apply);
            view.setTag(this);
        }
    }
}
