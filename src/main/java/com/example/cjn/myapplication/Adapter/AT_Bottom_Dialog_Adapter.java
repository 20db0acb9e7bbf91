/*
 * Backs a RecyclerView of strings in which one row is drawn in a highlight colour and the rest in
 * grey. setmList supplies the rows and an initial selection by name. A tap on a row's click area
 * records that row's adapter position and forces a full rebind. Binding then colours rows by that
 * position and calls the registered listener for the tapped row. The highlight state lives in
 * selectedName and tappedPosition, both read on every bind.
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

import com.example.cjn.myapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list: the entry equal to selectedName starts highlighted, and a tap moves the highlight
 * to the tapped row and reports it through onItemClick.
 */
public class AT_Bottom_Dialog_Adapter extends RecyclerView.Adapter<AT_Bottom_Dialog_Adapter.ViewHolder> {

    List<String> mList = new ArrayList<>();
    /**
     * Compared with each entry after the entry is trimmed, so spaces around list entries don't
     * prevent a match, while the name itself is used as given.
     */
    String selectedName = "";
    Activity context;

    public AT_Bottom_Dialog_Adapter(Activity context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws every row. tappedPosition is not reset, so an
     * earlier tap still overrides the new selectedName.
     */
    public void setmList(List<String> mList, String selectedName) {
        this.mList = mList;
        this.selectedName = selectedName;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_bottom_dialog_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.at_itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at tap time, which may differ from
                // the position it had when bound. It returns -1 (NO_POSITION) during a pending
                // layout, which reads as "nothing tapped". A full rebind is needed because the
                // previously highlighted row must also be recoloured.
                tappedPosition = viewHolder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mPosition = position;
        holder.at_btm_text.setText(mList.get(position).trim());
        if (selectedName.equals(mList.get(position).trim())) {
            holder.at_btm_text.setTextColor(ContextCompat.getColor(context, R.color.c006CFF));
        } else {
            holder.at_btm_text.setTextColor(ContextCompat.getColor(context, R.color.c666666));
        }
        // A tap overrides the selectedName match: once tappedPosition is set, only the tapped row stays
        // highlighted.
        if (tappedPosition != -1) {
            if (position == tappedPosition) {
                holder.at_btm_text.setTextColor(ContextCompat.getColor(context, R.color.c006CFF));
                // The listener is called from binding, not from the click. So it runs each time
                // the tapped row is bound, once per tap and again if the row is rebound later, and
                // it must be registered before the first tap.
                onItemClick.onItemClick(position);
            } else {
                holder.at_btm_text.setTextColor(ContextCompat.getColor(context, R.color.c666666));
            }
        }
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

    /**
     * -1 means nothing tapped yet, so colours follow selectedName alone.
     */
    private int tappedPosition = -1;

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
}
