/*
 * Connects AT_HuanKuan_Activity's annotated fields and click handler to its layout. The
 * constructor finds each required view under the given root and assigns it to the activity, then
 * routes clicks on the back and next views to target.onclick. unbind reverses this by clearing the
 * fields and listeners. The two view fields exist only so unbind can remove their listeners.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class AT_HuanKuan_Activity_ViewBinding implements Unbinder {
  private AT_HuanKuan_Activity target;

  private View view2131231129;

  private View view2131230981;

  @UiThread
  public AT_HuanKuan_Activity_ViewBinding(AT_HuanKuan_Activity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_HuanKuan_Activity_ViewBinding(final AT_HuanKuan_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change without matching ids fails here at bind time.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_huankuan_principal = Utils.findRequiredViewAsType(source, R.id.at_huankuan_principal, "field 'at_huankuan_principal'", TextView.class);
    target.at_huankuan_text = Utils.findRequiredViewAsType(source, R.id.at_huankuan_text, "field 'at_huankuan_text'", TextView.class);
    target.hj_writer_title = Utils.findRequiredViewAsType(source, R.id.hj_writer_title, "field 'hj_writer_title'", FixedIndicatorView.class);
    target.hj_writer_vp = Utils.findRequiredViewAsType(source, R.id.hj_writer_vp, "field 'hj_writer_vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
    // Both clickable views use debouncing listeners, so rapid repeated taps are filtered before
    // onclick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_next, "method 'onclick'");
    view2131230981 = view;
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
    AT_HuanKuan_Activity target = this.target;
    // A second unbind call throws instead of failing silently, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_huankuan_principal = null;
    target.at_huankuan_text = null;
    target.hj_writer_title = null;
    target.hj_writer_vp = null;

    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
