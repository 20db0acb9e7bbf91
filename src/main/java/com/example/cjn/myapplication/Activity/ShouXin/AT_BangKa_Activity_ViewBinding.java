/*
 * Binds AT_BangKa_Activity's views to its fields by id and routes clicks on six of them to its
 * onclick method. The constructor looks up each required view, casts it where a field needs it and
 * keeps a reference to every clickable view. unbind clears the fields and detaches those
 * listeners, and it can be called only once per binding.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_BangKa_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private AT_BangKa_Activity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131230770;

  private View view2131230773;

  private View view2131230776;

  private View view2131231129;

  private View view2131230981;

  private View view2131231151;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole activity layout.
   */
  @UiThread
  public AT_BangKa_Activity_ViewBinding(AT_BangKa_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing from the layout and uses the description string
   * in its message; castView checks the view's type the same way.
   */
  @UiThread
  public AT_BangKa_Activity_ViewBinding(final AT_BangKa_Activity target, View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_bangka_name = Utils.findRequiredViewAsType(source, R.id.at_bangka_name, "field 'at_bangka_name'", TextView.class);
    target.at_bangka_cord = Utils.findRequiredViewAsType(source, R.id.at_bangka_cord, "field 'at_bangka_cord'", TextView.class);
    target.at_bangka_kahao = Utils.findRequiredViewAsType(source, R.id.at_bangka_kahao, "field 'at_bangka_kahao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.at_bangka_kahao_img, "field 'at_bangka_kahao_img' and method 'onclick'");
    target.at_bangka_kahao_img = Utils.castView(view, R.id.at_bangka_kahao_img, "field 'at_bangka_kahao_img'", ImageView.class);
    view2131230773 = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.at_bangka_photo = Utils.findRequiredViewAsType(source, R.id.at_bangka_photo, "field 'at_bangka_photo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.at_bangka_photo_img, "field 'at_bangka_photo_img' and method 'onclick'");
    target.at_bangka_photo_img = Utils.castView(view, R.id.at_bangka_photo_img, "field 'at_bangka_photo_img'", ImageView.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_next, "field 'at_next' and method 'onclick'");
    target.at_next = Utils.castView(view, R.id.at_next, "field 'at_next'", TextView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.at_bangka_chebox = Utils.findRequiredViewAsType(source, R.id.at_bangka_chebox, "field 'at_bangka_chebox'", CheckBox.class);
    target.at_xieyi_rl = Utils.findRequiredViewAsType(source, R.id.at_xieyi_rl, "field 'at_xieyi_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.at_bangka_code, "field 'at_bangka_code' and method 'onclick'");
    target.at_bangka_code = Utils.castView(view, R.id.at_bangka_code, "field 'at_bangka_code'", TextView.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.at_bangka_yanzhengma = Utils.findRequiredViewAsType(source, R.id.at_bangka_yanzhengma, "field 'at_bangka_yanzhengma'", EditText.class);
    // at_title_back and at_xieyi_tv1 have no fields; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_xieyi_tv1, "method 'onclick'");
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. The fields are
   * nulled and the listeners removed, so the views no longer point back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AT_BangKa_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_bangka_name = null;
    target.at_bangka_cord = null;
    target.at_bangka_kahao = null;
    target.at_bangka_kahao_img = null;
    target.at_bangka_photo = null;
    target.at_bangka_photo_img = null;
    target.at_next = null;
    target.at_bangka_chebox = null;
    target.at_xieyi_rl = null;
    target.at_bangka_code = null;
    target.at_bangka_yanzhengma = null;

    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
  }
}
