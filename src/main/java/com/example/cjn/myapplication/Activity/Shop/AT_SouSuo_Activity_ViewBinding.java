/*
 * Binds the search screen's views. The constructor finds the four required views under the given
 * root and stores them in the activity's fields. It also routes back-button clicks through a
 * debouncing listener to onclick. unbind clears those fields and the listener, and a second call
 * throws IllegalStateException.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AT_SouSuo_Activity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private AT_SouSuo_Activity target;

  /**
   * The back-button view, kept so unbind can remove its click listener.
   */
  private View view2131231100;

  @UiThread
  public AT_SouSuo_Activity_ViewBinding(AT_SouSuo_Activity target) {
    // Uses the window's decor view as the root, so lookups cover the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_SouSuo_Activity_ViewBinding(final AT_SouSuo_Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails here if the id is absent from the layout or the view has another
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.at_shop_sousuo_recy = Utils.findRequiredViewAsType(source, R.id.at_shop_sousuo_recy, "field 'at_shop_sousuo_recy'", RecyclerView.class);
    target.at_shop_sousuo_edtext = Utils.findRequiredViewAsType(source, R.id.at_shop_sousuo_edtext, "field 'at_shop_sousuo_edtext'", EditText.class);
    target.at_no_list = Utils.findRequiredViewAsType(source, R.id.at_no_list, "field 'at_no_list'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.at_shop_sousuo_back, "method 'onclick'");
    view2131231100 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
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
    AT_SouSuo_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.at_shop_sousuo_recy = null;
    target.at_shop_sousuo_edtext = null;
    target.at_no_list = null;

    view2131231100.setOnClickListener(null);
    view2131231100 = null;
  }
}
