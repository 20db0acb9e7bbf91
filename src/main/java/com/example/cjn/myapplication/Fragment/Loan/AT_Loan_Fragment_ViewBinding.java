/*
 * Connects AT_Loan_Fragment to its inflated layout. The constructor assigns the fragment's four
 * view fields by id and routes clicks on the title right image and the home banner to onclick.
 * unbind clears the fields and the listeners, and it can run only once.
 */
package com.example.cjn.myapplication.Fragment.Loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AT_Loan_Fragment_ViewBinding implements Unbinder {
  private AT_Loan_Fragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View titleRightImgView;

  private View homeBannerView;

  @UiThread
  public AT_Loan_Fragment_ViewBinding(final AT_Loan_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has another type, naming
    // the field in its message.
    target.at_home_title_text = Utils.findRequiredViewAsType(source, R.id.at_home_title_text, "field 'at_home_title_text'", TextView.class);
    target.at_logn_nomore = Utils.findRequiredViewAsType(source, R.id.at_logn_nomore, "field 'at_logn_nomore'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.at_logn_recy = Utils.findRequiredViewAsType(source, R.id.at_logn_recy, "field 'at_logn_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.at_title_right_img, "method 'onclick'");
    titleRightImgView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_home_banner, "method 'onclick'");
    homeBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AT_Loan_Fragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_home_title_text = null;
    target.at_logn_nomore = null;
    target.smartRefreshLayout = null;
    target.at_logn_recy = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    homeBannerView.setOnClickListener(null);
    homeBannerView = null;
  }
}
