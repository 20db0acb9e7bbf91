/*
 * Binds the feedback activity's four views into its fields and sends clicks on the submit and back
 * views to onclick, then reverses all of that in unbind. Views are looked up in the given source,
 * by default the window's decor view. A missing or wrongly typed view makes the constructor throw.
 * The two clickable views are kept in fields so that unbind can clear their listeners, and unbind
 * also nulls the activity's four view fields.
 */
package com.example.cjn.myapplication.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_FanKui_Activity_ViewBinding implements Unbinder {
  private AT_FanKui_Activity target;

  private View atMyFankuiView;

  private View atTitleBackView;

  @UiThread
  public AT_FanKui_Activity_ViewBinding(AT_FanKui_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_FanKui_Activity_ViewBinding(final AT_FanKui_Activity target, View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    // at_my_fankui is both a field and a click target, so one lookup serves both. castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.at_my_fankui, "field 'at_my_fankui' and method 'onclick'");
    target.at_my_fankui = Utils.castView(view, R.id.at_my_fankui, "field 'at_my_fankui'", TextView.class);
    atMyFankuiView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, then calls the activity's onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNumber'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'messageTextView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    atTitleBackView = view;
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
    AT_FanKui_Activity target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    // Nulling these fields releases the views from the activity.
    target.at_my_fankui = null;
    target.tvNumber = null;
    target.messageTextView = null;

    atMyFankuiView.setOnClickListener(null);
    atMyFankuiView = null;
    atTitleBackView.setOnClickListener(null);
    atTitleBackView = null;
  }
}
