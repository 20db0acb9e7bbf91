/*
 * Connects AT_My_Fragment to its inflated layout. The constructor looks up six views into the
 * fragment's fields and attaches debounced click listeners to seven views, all of which forward to
 * target.onclick. It keeps each clicked view in its own field. unbind reverses this by clearing
 * the fields and listeners, and it may run only once per binding.
 */
package com.example.cjn.myapplication.Fragment.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_My_Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private AT_My_Fragment target;

  /**
   * Each view field here holds one clicked view so unbind can remove its listener. The constructor
   * sets all seven.
   */
  private View view2131231131;

  private View view2131230955;

  private View view2131230961;

  private View view2131230973;

  private View view2131230958;

  private View view2131230969;

  private View view2131230978;

  @UiThread
  public AT_My_Fragment_ViewBinding(final AT_My_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in the
    // message. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.at_my_userimg, "field 'at_my_userimg' and method 'onclick'");
    target.at_my_userimg = Utils.castView(view, R.id.at_my_userimg, "field 'at_my_userimg'", ImageView.class);
    view2131230978 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call onclick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These five views are display-only, so they are only cast and stored, with no listener.
    target.at_my_userphone = Utils.findRequiredViewAsType(source, R.id.at_my_userphone, "field 'at_my_userphone'", TextView.class);
    target.at_my_time = Utils.findRequiredViewAsType(source, R.id.at_my_time, "field 'at_my_time'", TextView.class);
    target.at_my_kall = Utils.findRequiredViewAsType(source, R.id.at_my_kall, "field 'at_my_kall'", RelativeLayout.class);
    target.at_my_allmoney = Utils.findRequiredViewAsType(source, R.id.at_my_allmoney, "field 'at_my_allmoney'", TextView.class);
    target.at_my_money = Utils.findRequiredViewAsType(source, R.id.at_my_money, "field 'at_my_money'", TextView.class);
    // This view and the next five are bound only for clicks, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.at_title_right_img, "method 'onclick'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_my_order, "method 'onclick'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_my_help, "method 'onclick'");
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_my_about, "method 'onclick'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_my_more, "method 'onclick'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_my_jilu, "method 'onclick'");
    view2131230961 = view;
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
    AT_My_Fragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping view references after unbinding.
    target.at_my_userimg = null;
    target.at_my_userphone = null;
    target.at_my_time = null;
    target.at_my_kall = null;
    target.at_my_allmoney = null;
    target.at_my_money = null;

    // Each listener is removed before its view reference is dropped, so a click after unbind
    // cannot reach the fragment.
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
  }
}
