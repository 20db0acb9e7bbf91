/*
 * Binds the sign-in screen's views and clicks. It finds each required view under the given root,
 * stores it in the activity's fields, and sends taps on the login, code and back views to onclick
 * through debouncing listeners. unbind reverses this once, nulling the fields and detaching the
 * listeners.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_SignIn_Activity_ViewBinding implements Unbinder {
  private AT_SignIn_Activity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View loginView;

  private View codeView;

  private View backView;

  @UiThread
  public AT_SignIn_Activity_ViewBinding(AT_SignIn_Activity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_SignIn_Activity_ViewBinding(final AT_SignIn_Activity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.at_login_password_et = Utils.findRequiredViewAsType(source, R.id.at_login_password_et, "field 'at_login_password_et'", EditText.class);
    target.at_phone = Utils.findRequiredViewAsType(source, R.id.at_phone, "field 'at_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_login, "field 'at_login' and method 'onclick'");
    target.at_login = Utils.castView(view, R.id.at_login, "field 'at_login'", TextView.class);
    loginView = view;
    // The debouncing listener ignores further clicks until it re-enables on the next main-thread
    // pass, so a rapid double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_login_code, "field 'at_login_code' and method 'onclick'");
    target.at_login_code = Utils.castView(view, R.id.at_login_code, "field 'at_login_code'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.at_phone_time = Utils.findRequiredViewAsType(source, R.id.at_phone_time, "field 'at_phone_time'", TextView.class);
    // The back view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    backView = view;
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
    AT_SignIn_Activity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_login_password_et = null;
    target.at_phone = null;
    target.at_login = null;
    target.at_login_code = null;
    target.at_phone_time = null;

    loginView.setOnClickListener(null);
    loginView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
