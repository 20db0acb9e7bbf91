/*
 * Binds the title text view, the WebView and the next button to an AT_ShouQuan_Web_Activity. It
 * sends clicks on the next button and the title back view to the activity's onclick. unbind clears
 * the three fields and detaches both listeners, and it can run only once.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_ShouQuan_Web_Activity_ViewBinding implements Unbinder {
  private AT_ShouQuan_Web_Activity target;

  /**
   * These two fields are kept only so that unbind can remove the click listeners from the next
   * view and the title back view.
   */
  private View view2131230981;

  private View view2131231129;

  @UiThread
  public AT_ShouQuan_Web_Activity_ViewBinding(AT_ShouQuan_Web_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_ShouQuan_Web_Activity_ViewBinding(final AT_ShouQuan_Web_Activity target,
      View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_web = Utils.findRequiredViewAsType(source, R.id.at_web, "field 'at_web'", WebView.class);
    // at_next is both stored in the activity and made clickable. The activity later changes its
    // text and background during the countdown.
    view = Utils.findRequiredView(source, R.id.at_next, "field 'at_next' and method 'onclick'");
    target.at_next = Utils.castView(view, R.id.at_next, "field 'at_next'", TextView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The title back view is bound only for clicks. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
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
    AT_ShouQuan_Web_Activity target = this.target;
    // Throws if bindings were already cleared, because target is set to null on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_web = null;
    target.at_next = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
  }
}
