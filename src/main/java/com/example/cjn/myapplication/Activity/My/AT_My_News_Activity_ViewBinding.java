/*
 * Wires AT_My_News_Activity's @BindView fields and its back-button @OnClick through ButterKnife's
 * Unbinder. The constructor looks up each view under the given root and assigns it directly to the
 * activity. unbind clears those references and the click listener, and it may run only once per
 * binding.
 */
package com.example.cjn.myapplication.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_My_News_Activity_ViewBinding implements Unbinder {
  private AT_My_News_Activity target;

  private View view2131231129;

  @UiThread
  public AT_My_News_Activity_ViewBinding(AT_My_News_Activity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_My_News_Activity_ViewBinding(final AT_My_News_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all four views.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_order_jelu_reyc = Utils.findRequiredViewAsType(source, R.id.at_order_jelu_reyc, "field 'at_order_jelu_reyc'", RecyclerView.class);
    target.at_order_nolist = Utils.findRequiredViewAsType(source, R.id.at_order_nolist, "field 'at_order_nolist'", LinearLayout.class);
    target.at_new_list = Utils.findRequiredViewAsType(source, R.id.at_new_list, "field 'at_new_list'", LinearLayout.class);
    view2131231129 = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onclick, so a
    // quick double tap on back calls it once.
    view2131231129.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AT_My_News_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the null check and throws.
    this.target = null;

    target.at_title_tv = null;
    target.at_order_jelu_reyc = null;
    target.at_order_nolist = null;
    target.at_new_list = null;

    // Detaching the listener drops the reference it holds to the activity through the captured
    // target.
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
  }
}
