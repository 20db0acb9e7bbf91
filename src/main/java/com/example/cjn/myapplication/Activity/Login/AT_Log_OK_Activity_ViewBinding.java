/*
 * Wires AT_Log_OK_Activity's at_title_end and at_login views to its onclick method, looking them
 * up in the window's decor view by default. Clicks pass through a debouncing listener, so a tap
 * right after another is dropped. unbind detaches both listeners and clears the target; a second
 * call throws IllegalStateException.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Log_OK_Activity_ViewBinding implements Unbinder {
  private AT_Log_OK_Activity target;

  private View endView;

  private View loginView;

  @UiThread
  public AT_Log_OK_Activity_ViewBinding(AT_Log_OK_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Log_OK_Activity_ViewBinding(final AT_Log_OK_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names onclick.
    view = Utils.findRequiredView(source, R.id.at_title_end, "method 'onclick'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_login, "method 'onclick'");
    loginView = view;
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
    target = null;

    endView.setOnClickListener(null);
    endView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
