/*
 * Links the fragment's refresh layout, order list and empty-list view to their fields, and clears
 * them again. The constructor looks up each view by id in the source and casts it, and fails if a
 * view is missing or has the wrong type. unbind nulls those fields and can succeed only once.
 */
package com.example.cjn.myapplication.Fragment.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AT_Order_Fragment_ViewBinding implements Unbinder {
  private AT_Order_Fragment target;

  @UiThread
  public AT_Order_Fragment_ViewBinding(AT_Order_Fragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.at_order_recy = Utils.findRequiredViewAsType(source, R.id.at_order_recy, "field 'at_order_recy'", RecyclerView.class);
    target.at_order_nolist = Utils.findRequiredViewAsType(source, R.id.at_order_nolist, "field 'at_order_nolist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AT_Order_Fragment target = this.target;
    // The target is set to null on the first unbind, so a second call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.at_order_recy = null;
    target.at_order_nolist = null;
  }
}
