/*
 * Binds an AT_OK_Activity to its layout. The constructor finds the title view and wires the single
 * button's debounced click to the activity's onclick. unbind nulls the field and removes the
 * listener, and a second call throws.
 */
package com.example.cjn.myapplication.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_OK_Activity_ViewBinding implements Unbinder {
  private AT_OK_Activity target;

  private View mainView;

  @UiThread
  public AT_OK_Activity_ViewBinding(AT_OK_Activity target) {
    // The activity's content must be set before this lookup on the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_OK_Activity_ViewBinding(final AT_OK_Activity target, View source) {
    this.target = target;

    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    View view;
    // The quoted text names the method in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.at_main, "method 'onclick'");
    mainView = view;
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
    AT_OK_Activity target = this.target;
    // Because target is nulled below, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;

    mainView.setOnClickListener(null);
    mainView = null;
  }
}
