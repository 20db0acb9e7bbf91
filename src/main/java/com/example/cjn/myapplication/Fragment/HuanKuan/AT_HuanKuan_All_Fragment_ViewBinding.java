/*
 * Connects the settlement fragment to its layout. It assigns the penalty row and three amount text
 * views by id, and routes clicks on at_next through a DebouncingOnClickListener to the fragment's
 * onclick. unbind clears those fields, detaches the click listener and can run only once per
 * binding.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_HuanKuan_All_Fragment_ViewBinding implements Unbinder {
    private AT_HuanKuan_All_Fragment target;

    /**
     * Kept in a field so unbind can detach the listener from this same view.
     */
    private View viewAtNext;

    @UiThread
    public AT_HuanKuan_All_Fragment_ViewBinding(final AT_HuanKuan_All_Fragment target, View source) {
        this.target = target;

        target.at_huankuan_all_faxi = Utils.findRequiredViewAsType(source, R.id.at_huankuan_all_faxi, "field 'at_huankuan_all_faxi'", RelativeLayout.class);
        target.at_all_interest = Utils.findRequiredViewAsType(source, R.id.at_all_interest, "field 'at_all_interest'", TextView.class);
        target.at_all_inpenalty = Utils.findRequiredViewAsType(source, R.id.at_all_inpenalty, "field 'at_all_inpenalty'", TextView.class);
        target.at_all_totalAmount = Utils.findRequiredViewAsType(source, R.id.at_all_totalAmount, "field 'at_all_totalAmount'", TextView.class);

        viewAtNext = Utils.findRequiredView(source, R.id.at_next, "method 'onclick'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap reaches onclick once.
        viewAtNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AT_HuanKuan_All_Fragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.at_huankuan_all_faxi = null;
        target.at_all_interest = null;
        target.at_all_inpenalty = null;
        target.at_all_totalAmount = null;

        // The anonymous listener holds the final target, so detaching it stops the view from
        // keeping a reference to the fragment.
        viewAtNext.setOnClickListener(null);
        viewAtNext = null;
    }

}
