/*
 * Binds the confirm-order activity's views and click handlers to it at construction and releases
 * them in unbind. The constructor looks up six required views by id and assigns them to the
 * target's fields. It then wires the back and buy views to the target's onclick through
 * ButterKnife debouncing listeners, keeping both views so unbind can detach the listeners. The
 * one-argument constructor searches the activity window's decor view, and unbind clears the target
 * first, so a second call throws.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Confirm_Order_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private AT_Confirm_Order_Activity target;

  /**
   * Back view, kept only so unbind can remove its click listener.
   */
  private View view7f0904d6;

  /**
   * Buy view, kept only so unbind can remove its click listener.
   */
  private View view7f090592;

  @UiThread
  public AT_Confirm_Order_Activity_ViewBinding(AT_Confirm_Order_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Confirm_Order_Activity_ViewBinding(final AT_Confirm_Order_Activity target,
      View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_confirm_img = Utils.findRequiredViewAsType(source, R.id.at_confirm_img, "field 'at_confirm_img'", ImageView.class);
    target.at_item_name = Utils.findRequiredViewAsType(source, R.id.at_item_name, "field 'at_item_name'", TextView.class);
    target.at_shop_name = Utils.findRequiredViewAsType(source, R.id.at_shop_name, "field 'at_shop_name'", TextView.class);
    target.at_confirm_allmoney = Utils.findRequiredViewAsType(source, R.id.at_confirm_allmoney, "field 'at_confirm_allmoney'", TextView.class);
    target.at_confirm_money = Utils.findRequiredViewAsType(source, R.id.at_confirm_money, "field 'at_confirm_money'", TextView.class);
    // Both clickable views call the same target.onclick, which has to tell them apart by the view
    // passed in; findRequiredView throws if source lacks the id.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view7f0904d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_confirm_buy, "method 'onclick'");
    view7f090592 = view;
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
    AT_Confirm_Order_Activity target = this.target;
    // The target is cleared before the fields, so any later call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_confirm_img = null;
    target.at_item_name = null;
    target.at_shop_name = null;
    target.at_confirm_allmoney = null;
    target.at_confirm_money = null;

    view7f0904d6.setOnClickListener(null);
    view7f0904d6 = null;
    view7f090592.setOnClickListener(null);
    view7f090592 = null;
  }
}
