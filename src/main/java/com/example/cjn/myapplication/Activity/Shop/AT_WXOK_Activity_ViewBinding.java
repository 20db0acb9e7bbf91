/*
 * Wires the payment-result screen's three clickable views to onclick through debouncing listeners.
 * No activity fields are bound, so unbind only drops the target and detaches the listeners,
 * throwing IllegalStateException if it has already run.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_WXOK_Activity_ViewBinding implements Unbinder {
  private AT_WXOK_Activity target;

  /**
   * Holds the at_wxok_backs view so unbind can detach its listener; the next two fields do the
   * same for at_wxok_order and at_wxok_back.
   */
  private View view2131231146;

  private View view2131231147;

  private View view2131231145;

  @UiThread
  public AT_WXOK_Activity_ViewBinding(AT_WXOK_Activity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_WXOK_Activity_ViewBinding(final AT_WXOK_Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.at_wxok_backs, "method 'onclick'");
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_wxok_order, "method 'onclick'");
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_wxok_back, "method 'onclick'");
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above.
    target = null;


    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
  }
}
