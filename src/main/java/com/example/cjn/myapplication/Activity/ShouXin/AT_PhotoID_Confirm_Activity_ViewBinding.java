/*
 * Binds the photo ID confirmation screen's views to an AT_PhotoID_Confirm_Activity. The
 * constructor looks up eleven views under a root view and stores them in the activity's fields. It
 * gives eight of those views click listeners, and each listener forwards to the activity's single
 * onclick method. unbind later clears the fields and detaches every listener, so the two calls
 * form a pair that can run only once.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_PhotoID_Confirm_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings have already been cleared.
   */
  private AT_PhotoID_Confirm_Activity target;

  /**
   * Each of these View fields keeps one clickable view so that unbind can detach its listener. The
   * title back view and the next view are kept only here, because the activity has no field for
   * them.
   */
  private View view2131231026;

  private View view2131231028;

  private View view2131231024;

  private View view2131231030;

  private View view2131231032;

  private View view2131231033;

  private View view2131231129;

  private View view2131231031;

  @UiThread
  public AT_PhotoID_Confirm_Activity_ViewBinding(AT_PhotoID_Confirm_Activity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window. The
    // activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_PhotoID_Confirm_Activity_ViewBinding(final AT_PhotoID_Confirm_Activity target,
      View source) {
    this.target = target;

    // One local variable is reused for each clickable view. It is found once, cast and stored in
    // the activity, and then given its listener.
    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_photo_confirm_custname_et = Utils.findRequiredViewAsType(source, R.id.at_photo_confirm_custname_et, "field 'at_photo_confirm_custname_et'", EditText.class);
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.at_photo_confirm_custname_img, "field 'at_photo_confirm_custname_img' and method 'onclick'");
    target.at_photo_confirm_custname_img = Utils.castView(view, R.id.at_photo_confirm_custname_img, "field 'at_photo_confirm_custname_img'", ImageView.class);
    view2131231026 = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession. Every listener calls
    // the same target.onclick, so that method has to switch on the view id to tell the clicks
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.at_photo_confirm_idcard_et = Utils.findRequiredViewAsType(source, R.id.at_photo_confirm_idcard_et, "field 'at_photo_confirm_idcard_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.at_photo_confirm_idcard_img, "field 'at_photo_confirm_idcard_img' and method 'onclick'");
    target.at_photo_confirm_idcard_img = Utils.castView(view, R.id.at_photo_confirm_idcard_img, "field 'at_photo_confirm_idcard_img'", ImageView.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.at_photo_confirm_address_et = Utils.findRequiredViewAsType(source, R.id.at_photo_confirm_address_et, "field 'at_photo_confirm_address_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.at_photo_confirm_address_img, "field 'at_photo_confirm_address_img' and method 'onclick'");
    target.at_photo_confirm_address_img = Utils.castView(view, R.id.at_photo_confirm_address_img, "field 'at_photo_confirm_address_img'", ImageView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.at_photo_confirm_issued_et = Utils.findRequiredViewAsType(source, R.id.at_photo_confirm_issued_et, "field 'at_photo_confirm_issued_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.at_photo_confirm_issued_img, "field 'at_photo_confirm_issued_img' and method 'onclick'");
    target.at_photo_confirm_issued_img = Utils.castView(view, R.id.at_photo_confirm_issued_img, "field 'at_photo_confirm_issued_img'", ImageView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Both validity-date text views are clickable, not just the image views, and they are cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.at_photo_confirm_validdate_tv1, "field 'at_photo_confirm_validdate_tv1' and method 'onclick'");
    target.at_photo_confirm_validdate_tv1 = Utils.castView(view, R.id.at_photo_confirm_validdate_tv1, "field 'at_photo_confirm_validdate_tv1'", TextView.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_photo_confirm_validdate_tv2, "field 'at_photo_confirm_validdate_tv2' and method 'onclick'");
    target.at_photo_confirm_validdate_tv2 = Utils.castView(view, R.id.at_photo_confirm_validdate_tv2, "field 'at_photo_confirm_validdate_tv2'", TextView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The title back view and the next view are bound only for clicks, so the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_photo_confirm_next, "method 'onclick'");
    view2131231031 = view;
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
    AT_PhotoID_Confirm_Activity target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the views so they are no longer held through the
    // activity after unbinding.
    target.at_title_tv = null;
    target.at_photo_confirm_custname_et = null;
    target.at_photo_confirm_custname_img = null;
    target.at_photo_confirm_idcard_et = null;
    target.at_photo_confirm_idcard_img = null;
    target.at_photo_confirm_address_et = null;
    target.at_photo_confirm_address_img = null;
    target.at_photo_confirm_issued_et = null;
    target.at_photo_confirm_issued_img = null;
    target.at_photo_confirm_validdate_tv1 = null;
    target.at_photo_confirm_validdate_tv2 = null;

    // Removes each anonymous listener, which captures target, before dropping the stored view.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}
