/*
 * Binds the help activity's title TextView and WebView into its fields and routes clicks on the
 * back and bottom views to onclick through debouncing listeners. The constructor must run after
 * the layout is set, because each required lookup throws when its id is missing. unbind nulls the
 * two fields, detaches both listeners and may be called only once.
 */
package com.example.cjn.myapplication.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Help_Activity_ViewBinding implements Unbinder {
  private AT_Help_Activity target;

  private View atTitleBackView;

  private View atBottomView;

  @UiThread
  public AT_Help_Activity_ViewBinding(AT_Help_Activity target) {
    // Defaults to the decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Help_Activity_ViewBinding(final AT_Help_Activity target, View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    // This is a typed lookup, so a view with this id that is not a WebView fails here rather than
    // later at loadUrl.
    target.at_web = Utils.findRequiredViewAsType(source, R.id.at_web, "field 'at_web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    atTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_bottom, "method 'onclick'");
    atBottomView = view;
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
    AT_Help_Activity target = this.target;
    // target doubles as the bound flag, so clearing it makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_web = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    atTitleBackView.setOnClickListener(null);
    atTitleBackView = null;
    atBottomView.setOnClickListener(null);
    atBottomView = null;
  }
}
