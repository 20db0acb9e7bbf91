/*
 * Binds the views of AT_Message_Activity's layout to that activity's fields and sends clicks on
 * six views to its onclick method, and unbind undoes all of it. The constructor looks up each
 * required view by id in source, typed as TextView or EditText. It keeps every clickable view in
 * its own field so that unbind can later detach that view's listener. The one-argument form
 * searches the window's decor view, so the activity's layout must already be set when it runs.
 * unbind works once; a second call throws.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Message_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is also how a repeated unbind is detected.
   */
  private AT_Message_Activity target;

  /**
   * Each of these six fields keeps one clickable view, so unbind can remove that view's listener
   * later.
   */
  private View view2131230893;

  private View view2131231032;

  private View view2131230855;

  private View view2131230854;

  private View view2131230843;

  private View view2131231138;

  @UiThread
  public AT_Message_Activity_ViewBinding(AT_Message_Activity target) {
    // Searches from the decor view, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Message_Activity_ViewBinding(final AT_Message_Activity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception that Butterknife's required lookups throw
    // when the id is absent or the view has the wrong type.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_message_work = Utils.findRequiredViewAsType(source, R.id.at_message_work, "field 'at_message_work'", TextView.class);
    target.atmessage_work_name = Utils.findRequiredViewAsType(source, R.id.atmessage_work_name, "field 'atmessage_work_name'", EditText.class);
    target.at_message_work_address = Utils.findRequiredViewAsType(source, R.id.at_message_work_address, "field 'at_message_work_address'", TextView.class);
    target.at_message_work_alladd = Utils.findRequiredViewAsType(source, R.id.at_message_work_alladd, "field 'at_message_work_alladd'", EditText.class);
    target.at_message_home_address = Utils.findRequiredViewAsType(source, R.id.at_message_home_address, "field 'at_message_home_address'", TextView.class);
    target.at_message_home_alladd = Utils.findRequiredViewAsType(source, R.id.at_message_home_alladd, "field 'at_message_home_alladd'", EditText.class);
    target.at_message_lxr_name = Utils.findRequiredViewAsType(source, R.id.at_message_lxr_name, "field 'at_message_lxr_name'", EditText.class);
    target.at_message_gx = Utils.findRequiredViewAsType(source, R.id.at_message_gx, "field 'at_message_gx'", TextView.class);
    target.at_message_photo = Utils.findRequiredViewAsType(source, R.id.at_message_photo, "field 'at_message_photo'", EditText.class);
    // The local view is reused for each clickable id. It is stored in its field before the
    // listener is attached, so unbind can reach every view that got a listener.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131230893 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same onclick, so the activity must tell them apart by p0's id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_message_work_click, "method 'onclick'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_message_work_address_rl, "method 'onclick'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_message_home_address_rl, "method 'onclick'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_message_gx_rl, "method 'onclick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_next, "method 'onclick'");
    view2131231138 = view;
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
    // The field is copied to a local and then nulled before anything else, so a second call finds
    // null and throws instead of clearing twice.
    AT_Message_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.at_title_tv = null;
    target.at_message_work = null;
    target.atmessage_work_name = null;
    target.at_message_work_address = null;
    target.at_message_work_alladd = null;
    target.at_message_home_address = null;
    target.at_message_home_alladd = null;
    target.at_message_lxr_name = null;
    target.at_message_gx = null;
    target.at_message_photo = null;

    // Each listener is removed before the reference is dropped, so these views no longer hold the
    // anonymous listeners that capture target.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
