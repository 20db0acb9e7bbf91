/*
 * Binds the login screen's views to fields on AT_Longin_Activity and sends clicks on five views to
 * its single onclick method; unbind undoes both. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches a root the caller passes in. Views that
 * only take clicks are kept in private fields so that unbind can detach their listeners. unbind
 * may run only once, and after it the target's bound fields are null.
 */
package com.example.cjn.myapplication.Activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Longin_Activity_ViewBinding implements Unbinder {
  private AT_Longin_Activity target;

  private View view2131230926;

  private View view2131230924;

  private View view2131230923;

  private View view2131231129;

  private View view2131231195;

  @UiThread
  public AT_Longin_Activity_ViewBinding(AT_Longin_Activity target) {
    // Using the decor view means every id looked up below must exist somewhere in the activity's
    // window, or construction fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Longin_Activity_ViewBinding(final AT_Longin_Activity target, View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_login_phone_et = Utils.findRequiredViewAsType(source, R.id.at_login_phone_et, "field 'at_login_phone_et'", EditText.class);
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing, so a layout without at_login_code stops binding here; the found view is then cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.at_login_code, "field 'at_login_code' and method 'onclick'");
    target.at_login_code = Utils.castView(view, R.id.at_login_code, "field 'at_login_code'", TextView.class);
    view2131230926 = view;
    // Every listener passes the clicked view to onclick, so onclick must tell the five sources
    // apart by view id; DebouncingOnClickListener suppresses rapid repeated clicks before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.at_login_password_et = Utils.findRequiredViewAsType(source, R.id.at_login_password_et, "field 'at_login_password_et'", EditText.class);
    target.at_login_chebox = Utils.findRequiredViewAsType(source, R.id.at_login_chebox, "field 'at_login_chebox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.at_login, "field 'at_login' and method 'onclick'");
    target.at_login = Utils.castView(view, R.id.at_login, "field 'at_login'", TextView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // at_title_back, at_log_tv and cs_intent1 get no field on the target and stay reachable only
    // through this binding's private fields.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_log_tv, "method 'onclick'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cs_intent1, "method 'onclick'");
    view2131231195 = view;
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
    AT_Longin_Activity target = this.target;
    // target is cleared by the first call, so a second call throws instead of touching views that
    // are already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_login_phone_et = null;
    target.at_login_code = null;
    target.at_login_password_et = null;
    target.at_login_chebox = null;
    target.at_login = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
  }
}
