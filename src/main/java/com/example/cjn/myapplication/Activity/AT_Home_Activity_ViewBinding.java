/*
 * Connects an AT_Home_Activity to its layout. The constructor looks up three text views and stores
 * them in the activity's fields. It also gives each of the two buttons a click listener that
 * forwards to the activity's onclick. The button views are kept so unbind can detach those
 * listeners. unbind clears everything, and a second call throws.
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

public class AT_Home_Activity_ViewBinding implements Unbinder {
  private AT_Home_Activity target;

  private View jiekuanView;
  private View huankuanView;

  @UiThread
  public AT_Home_Activity_ViewBinding(AT_Home_Activity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Home_Activity_ViewBinding(final AT_Home_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another view type; the quoted text
    // names the field in that error.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_home_money = Utils.findRequiredViewAsType(source, R.id.at_home_money, "field 'at_home_money'", TextView.class);
    target.at_home_moneyall = Utils.findRequiredViewAsType(source, R.id.at_home_moneyall, "field 'at_home_moneyall'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.at_main_jiekuan, "method 'onclick'");
    jiekuanView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so one
    // tap runs onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_main_huankuan, "method 'onclick'");
    huankuanView = view;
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
    AT_Home_Activity target = this.target;
    // target is cleared on the first call, so a second unbind sees null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_home_money = null;
    target.at_home_moneyall = null;

    // Detaching the listeners drops their references to the activity.
    jiekuanView.setOnClickListener(null);
    jiekuanView = null;
    huankuanView.setOnClickListener(null);
    huankuanView = null;
  }
}
