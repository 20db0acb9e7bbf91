/*
 * Binds the phone-entry screen's input, confirm button, date label and clear button onto
 * AT_Phone_Activity, and sends clicks on the confirm, clear and back views to its onclick. It also
 * keeps those three click views so that unbind can remove their listeners. unbind nulls the
 * target's four fields and may be called only once.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Phone_Activity_ViewBinding implements Unbinder {
  private AT_Phone_Activity target;

  private View view2131230924;

  private View view2131231021;

  private View view2131231129;

  @UiThread
  public AT_Phone_Activity_ViewBinding(AT_Phone_Activity target) {
    // With the decor view as root, every id below must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Phone_Activity_ViewBinding(final AT_Phone_Activity target, View source) {
    this.target = target;

    View view;
    target.at_login_phone_et = Utils.findRequiredViewAsType(source, R.id.at_login_phone_et, "field 'at_login_phone_et'", EditText.class);
    // Each required lookup fails with an error naming the field or method when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.at_login, "field 'at_login' and method 'onclick'");
    target.at_login = Utils.castView(view, R.id.at_login, "field 'at_login'", TextView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.at_phone_time = Utils.findRequiredViewAsType(source, R.id.at_phone_time, "field 'at_phone_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_phone_clear, "field 'at_phone_clear' and method 'onclick'");
    target.at_phone_clear = Utils.castView(view, R.id.at_phone_clear, "field 'at_phone_clear'", RelativeLayout.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // at_title_back has no field on the activity, so this private field is its only reference
    // here.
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
    AT_Phone_Activity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_login_phone_et = null;
    target.at_login = null;
    target.at_phone_time = null;
    target.at_phone_clear = null;

    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
  }
}
