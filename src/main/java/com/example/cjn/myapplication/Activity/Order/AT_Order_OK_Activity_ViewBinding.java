/*
 * Connects the three buttons of AT_Order_OK_Activity's layout to its onclick method and detaches
 * them later. Each button view is kept in a field only so that unbind can clear its listener. No
 * activity fields are assigned, so unbind has nothing to null on the target.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Order_OK_Activity_ViewBinding implements Unbinder {
    private AT_Order_OK_Activity target;

    private View view7f090233;

    private View view7f09022f;

    private View view7f090232;

    @UiThread
    public AT_Order_OK_Activity_ViewBinding(AT_Order_OK_Activity target) {
        // Uses the decor view as root, so the buttons are searched for across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AT_Order_OK_Activity_ViewBinding(final AT_Order_OK_Activity target, View source) {
        this.target = target;

        View view;
        // Throws if at_wxok_backs is not in the layout; the text names onclick in that error.
        view = Utils.findRequiredView(source, R.id.at_wxok_backs, "method 'onclick'");
        view7f090233 = view;
        // A tap that arrives before the previous one has been handled is ignored. Passing the view
        // lets onclick switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.at_wxok_order, "method 'onclick'");
        view7f09022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.at_wxok_back, "method 'onclick'");
        view7f090232 = view;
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
        AT_Order_OK_Activity target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing each listener drops the anonymous class's hold on the activity.
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
        view7f09022f.setOnClickListener(null);
        view7f09022f = null;
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
    }
}
