/*
 * Connects AT_HuanKuan_TiQian_Activity to its layout. The constructor finds four text views by id
 * and assigns them to the activity's fields. It also gives the back and next views click listeners
 * that forward to target.onclick. unbind undoes all of this once: it nulls the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_HuanKuan_TiQian_Activity_ViewBinding implements Unbinder {
  private AT_HuanKuan_TiQian_Activity target;

  /**
   * Held only so unbind can remove the back view's listener.
   */
  private View view2131231129;

  /**
   * Held only so unbind can remove the next view's listener.
   */
  private View view2131230981;

  @UiThread
  public AT_HuanKuan_TiQian_Activity_ViewBinding(AT_HuanKuan_TiQian_Activity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_HuanKuan_TiQian_Activity_ViewBinding(final AT_HuanKuan_TiQian_Activity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id or with a different view type fails here
    // rather than later in the activity.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_tiqian_money = Utils.findRequiredViewAsType(source, R.id.at_tiqian_money, "field 'at_tiqian_money'", TextView.class);
    target.at_tiqian_interest = Utils.findRequiredViewAsType(source, R.id.at_tiqian_interest, "field 'at_tiqian_interest'", TextView.class);
    target.at_tiqian_totalAmount = Utils.findRequiredViewAsType(source, R.id.at_tiqian_totalAmount, "field 'at_tiqian_totalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
    // Both buttons share target.onclick, which tells them apart by view id. The debouncing
    // listener keeps repeated quick taps from all going through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_next, "method 'onclick'");
    view2131230981 = view;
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
    AT_HuanKuan_TiQian_Activity target = this.target;
    // Clearing target first makes any second unbind fail here, before it touches the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_tiqian_money = null;
    target.at_tiqian_interest = null;
    target.at_tiqian_totalAmount = null;

    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
