/*
 * Sends clicks on the back and order views of the success screen to AT_ShouXin_OK_Activity's
 * onclick. No fields are set in the activity. unbind only detaches the two listeners and clears
 * the stored views, and it can run only once.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_ShouXin_OK_Activity_ViewBinding implements Unbinder {
  private AT_ShouXin_OK_Activity target;

  /**
   * Stored only so unbind can remove the click listeners. The activity has no fields for these
   * views.
   */
  private View view2131231145;

  private View view2131231147;

  @UiThread
  public AT_ShouXin_OK_Activity_ViewBinding(AT_ShouXin_OK_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_ShouXin_OK_Activity_ViewBinding(final AT_ShouXin_OK_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so both buttons must exist in the layout.
    view = Utils.findRequiredView(source, R.id.at_wxok_back, "method 'onclick'");
    view2131231145 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AT_ShouXin_OK_Activity target = this.target;
    // A second unbind throws, because target became null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
  }
}
