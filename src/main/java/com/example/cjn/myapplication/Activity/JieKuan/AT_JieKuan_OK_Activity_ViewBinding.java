/*
 * Connects the title view and the R.id.at_main click handler of AT_JieKuan_OK_Activity.
 */
package com.example.cjn.myapplication.Activity.JieKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_JieKuan_OK_Activity_ViewBinding implements Unbinder {
  private AT_JieKuan_OK_Activity target;

  private View view_at_main;

  @UiThread
  public AT_JieKuan_OK_Activity_ViewBinding(AT_JieKuan_OK_Activity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_JieKuan_OK_Activity_ViewBinding(final AT_JieKuan_OK_Activity target, View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_main, "method 'onclick'");
    view_at_main = view;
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
    AT_JieKuan_OK_Activity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;

    view_at_main.setOnClickListener(null);
    view_at_main = null;
  }
}
