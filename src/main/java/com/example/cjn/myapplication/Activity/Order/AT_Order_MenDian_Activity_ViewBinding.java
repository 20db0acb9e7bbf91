/*
 * Attaches an AT_Order_MenDian_Activity to its layout. The constructor finds the title TextView
 * and the at_order_jelu_reyc RecyclerView and stores them in the activity's fields, then sends
 * taps on at_title_back to the activity's onclick. unbind undoes all of this and works only once
 * per instance.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Order_MenDian_Activity_ViewBinding implements Unbinder {
    private AT_Order_MenDian_Activity target;

    private View view7f0901f7;

    @UiThread
    public AT_Order_MenDian_Activity_ViewBinding(AT_Order_MenDian_Activity target) {
        // The window's decor view is the search root, so every lookup covers the whole activity
        // layout; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AT_Order_MenDian_Activity_ViewBinding(final AT_Order_MenDian_Activity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type; the quoted
        // text only labels that error.
        target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
        target.at_order_jelu_reyc = Utils.findRequiredViewAsType(source, R.id.at_order_jelu_reyc, "field 'at_order_jelu_reyc'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
        view7f0901f7 = view;
        // A tap that arrives before the previous one has been handled is dropped; the others go to
        // onclick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AT_Order_MenDian_Activity target = this.target;
        // Because target is nulled just below, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.at_title_tv = null;
        target.at_order_jelu_reyc = null;

        view7f0901f7.setOnClickListener(null);
        view7f0901f7 = null;
    }
}
