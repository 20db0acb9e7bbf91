/*
 * Binds AT_Order_Activity's title, tab strip and pager fields and routes back-button clicks to
 * onclick through ButterKnife's Unbinder. The constructor assigns the found views straight onto
 * the activity, and unbind nulls them and detaches the click listener.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class AT_Order_Activity_ViewBinding implements Unbinder {
  private AT_Order_Activity target;

  private View view2131231129;

  @UiThread
  public AT_Order_Activity_ViewBinding(AT_Order_Activity target) {
    // Uses the decor view as the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Order_Activity_ViewBinding(final AT_Order_Activity target, View source) {
    this.target = target;

    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    // at_order_title must be a FixedIndicatorView in the layout, or the typed lookup throws.
    target.at_order_title = Utils.findRequiredViewAsType(source, R.id.at_order_title, "field 'at_order_title'", FixedIndicatorView.class);
    target.at_order_vp = Utils.findRequiredViewAsType(source, R.id.at_order_vp, "field 'at_order_vp'", ViewPager.class);
    view2131231129 = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    // Clicks go through a debouncing listener, so quick repeated taps on back reach onclick once.
    view2131231129.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AT_Order_Activity target = this.target;
    // A binding can be unbound once; a null target means it has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_order_title = null;
    target.at_order_vp = null;

    // Removing the listener releases the captured reference to the activity.
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
  }
}
