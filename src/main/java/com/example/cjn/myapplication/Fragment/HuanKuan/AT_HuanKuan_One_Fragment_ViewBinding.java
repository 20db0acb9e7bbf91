/*
 * Wires AT_HuanKuan_One_Fragment's fields and click handler to a view hierarchy, then undoes that
 * wiring on unbind. The constructor looks up each required view by id and casts it to the field's
 * type. It routes taps on at_next to the fragment's onclick. unbind nulls the same fields and
 * detaches the listener.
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

public class AT_HuanKuan_One_Fragment_ViewBinding implements Unbinder {
    private AT_HuanKuan_One_Fragment target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View atNextView;

    @UiThread
    public AT_HuanKuan_One_Fragment_ViewBinding(final AT_HuanKuan_One_Fragment target, View source) {
        this.target = target;

        View view;
        target.at_huankuan_one_faxi = Utils.findRequiredViewAsType(source, R.id.at_huankuan_one_faxi, "field 'at_huankuan_one_faxi'", RelativeLayout.class);
        target.at_one_interest = Utils.findRequiredViewAsType(source, R.id.at_one_interest, "field 'at_one_interest'", TextView.class);
        target.at_one_inpenalty = Utils.findRequiredViewAsType(source, R.id.at_one_inpenalty, "field 'at_one_inpenalty'", TextView.class);
        target.at_one_totalAmount = Utils.findRequiredViewAsType(source, R.id.at_one_totalAmount, "field 'at_one_totalAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.at_next, "method 'onclick'");
        atNextView = view;
        // A DebouncingOnClickListener passes the tap on to onclick, and onclick acts on the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    /**
     * Can run once per binding. target is cleared first, so a second call throws
     * IllegalStateException instead of nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        AT_HuanKuan_One_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.at_huankuan_one_faxi = null;
        target.at_one_interest = null;
        target.at_one_inpenalty = null;
        target.at_one_totalAmount = null;

        atNextView.setOnClickListener(null);
        atNextView = null;
    }
}
