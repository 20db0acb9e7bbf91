/*
 * Hooks the success screen's three clickable views to AT_HuanKuan_OK_Activity.onclick. No fields
 * are bound here, only click listeners. unbind detaches each listener and drops the view
 * references, and a second call to unbind throws.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_HuanKuan_OK_Activity_ViewBinding implements Unbinder {
  private AT_HuanKuan_OK_Activity target;

  private View view2131231145;

  private View view2131231148;

  private View view2131231147;

  @UiThread
  public AT_HuanKuan_OK_Activity_ViewBinding(AT_HuanKuan_OK_Activity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_HuanKuan_OK_Activity_ViewBinding(final AT_HuanKuan_OK_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; all three ids are required,
    // including at_wxok_order1.
    view = Utils.findRequiredView(source, R.id.at_wxok_back, "method 'onclick'");
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_wxok_order1, "method 'onclick'");
    view2131231148 = view;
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
    // Clearing target first means any later unbind call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
  }
}
