/*
 * Binds MainActivity's bottom tab bar. A constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. For the four tab containers it also attaches a
 * debouncing click listener that calls target.onclick with the clicked view. unbind reverses this
 * by nulling every field and detaching the listeners from the four views kept here. A binding can
 * be cleared only once.
 */
package com.example.cjn.myapplication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private MainActivity target;

  /**
   * These copies let unbind remove the click listeners after the activity's own fields are set to
   * null.
   */
  private View homeRlView;
  private View shopRlView;
  private View myRlView;
  private View loanRlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's layout
    // resolves. The content view must already be set, because a required id not found under source
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.at_main_frame = Utils.findRequiredViewAsType(source, R.id.at_main_frame, "field 'at_main_frame'", FrameLayout.class);
    target.at_buttn = Utils.findRequiredViewAsType(source, R.id.at_buttn, "field 'at_buttn'", LinearLayout.class);
    // The same view object is looked up once, cast for the activity field, and kept here for its
    // listener.
    view = Utils.findRequiredView(source, R.id.at_home_rl, "field 'at_home_rl' and method 'onclick'");
    target.at_home_rl = Utils.castView(view, R.id.at_home_rl, "field 'at_home_rl'", RelativeLayout.class);
    homeRlView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // rapid double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four tabs share onclick, which must tell them apart by the clicked view's id.
        target.onclick(clicked);
      }
    });
    target.at_home_img = Utils.findRequiredViewAsType(source, R.id.at_home_img, "field 'at_home_img'", ImageView.class);
    target.at_home_tv = Utils.findRequiredViewAsType(source, R.id.at_home_tv, "field 'at_home_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_shop_rl, "field 'at_shop_rl' and method 'onclick'");
    target.at_shop_rl = Utils.castView(view, R.id.at_shop_rl, "field 'at_shop_rl'", RelativeLayout.class);
    shopRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.at_shop_img = Utils.findRequiredViewAsType(source, R.id.at_shop_img, "field 'at_shop_img'", ImageView.class);
    target.at_shop_tv = Utils.findRequiredViewAsType(source, R.id.at_shop_tv, "field 'at_shop_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_my_rl, "field 'at_my_rl' and method 'onclick'");
    target.at_my_rl = Utils.castView(view, R.id.at_my_rl, "field 'at_my_rl'", RelativeLayout.class);
    myRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.at_my_img = Utils.findRequiredViewAsType(source, R.id.at_my_img, "field 'at_my_img'", ImageView.class);
    target.at_my_tv = Utils.findRequiredViewAsType(source, R.id.at_my_tv, "field 'at_my_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_loan_rl, "field 'at_loan_rl' and method 'onclick'");
    target.at_loan_rl = Utils.castView(view, R.id.at_loan_rl, "field 'at_loan_rl'", RelativeLayout.class);
    loanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.at_loan_img = Utils.findRequiredViewAsType(source, R.id.at_loan_img, "field 'at_loan_img'", ImageView.class);
    target.at_loan_tv = Utils.findRequiredViewAsType(source, R.id.at_loan_tv, "field 'at_loan_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.at_main_frame = null;
    target.at_buttn = null;
    target.at_home_rl = null;
    target.at_home_img = null;
    target.at_home_tv = null;
    target.at_shop_rl = null;
    target.at_shop_img = null;
    target.at_shop_tv = null;
    target.at_my_rl = null;
    target.at_my_img = null;
    target.at_my_tv = null;
    target.at_loan_rl = null;
    target.at_loan_img = null;
    target.at_loan_tv = null;

    // Detaching the listeners removes their references to the target activity.
    homeRlView.setOnClickListener(null);
    homeRlView = null;
    shopRlView.setOnClickListener(null);
    shopRlView = null;
    myRlView.setOnClickListener(null);
    myRlView = null;
    loanRlView.setOnClickListener(null);
    loanRlView = null;
  }
}
