/*
 * Connects AT_More_Activity's annotated fields and its onclick handler to views in the activity's
 * layout, and later undoes that link. The constructor looks up four views into the activity's
 * fields and gives five clickable views a DebouncingOnClickListener that forwards to
 * target.onclick. It keeps each clickable view in a field so unbind can reach it. unbind may run
 * only once: it clears the fields and listeners, and a second call throws.
 */
package com.example.cjn.myapplication.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_More_Activity_ViewBinding implements Unbinder {
  private AT_More_Activity target;

  private View view2131231129;

  private View view2131230949;

  private View view2131230950;

  private View view2131231136;

  private View view2131230954;

  @UiThread
  public AT_More_Activity_ViewBinding(AT_More_Activity target) {
    // With only the activity given, the window's decor view is the root that is searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_More_Activity_ViewBinding(final AT_More_Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field or method when its id
    // is missing from the layout, so a renamed layout id fails when the views are bound.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_version_dian = Utils.findRequiredView(source, R.id.at_version_dian, "field 'at_version_dian'");
    target.at_version = Utils.findRequiredViewAsType(source, R.id.at_version, "field 'at_version'", TextView.class);
    target.at_user_img = Utils.findRequiredViewAsType(source, R.id.at_user_img, "field 'at_user_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_moer_version, "method 'onclick'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_more_fankui, "method 'onclick'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_tuichu, "method 'onclick'");
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_more_user, "method 'onclick'");
    view2131230954 = view;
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
    AT_More_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_version_dian = null;
    target.at_version = null;
    target.at_user_img = null;

    // Removing each listener drops its reference to the activity, so these views no longer keep
    // the finished screen alive.
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
  }
}
