/*
 * Connects the activity's annotated fields and click handler to views from its layout. The
 * constructor looks up each required view by id, casts it, stores it in the activity, and gives
 * at_next and at_title_back debouncing listeners that forward to onclick. unbind nulls those
 * fields and removes both listeners, and it may run only once.
 */
package com.example.cjn.myapplication.Activity.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class AT_My_JieKuan_XiangQing_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private AT_My_JieKuan_XiangQing_Activity target;

  private View atNextView;

  private View atTitleBackView;

  @UiThread
  public AT_My_JieKuan_XiangQing_Activity_ViewBinding(AT_My_JieKuan_XiangQing_Activity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_My_JieKuan_XiangQing_Activity_ViewBinding(final AT_My_JieKuan_XiangQing_Activity target,
      View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_jiekuan_xiangqing_tile = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_xiangqing_tile, "field 'at_jiekuan_xiangqing_tile'", TextView.class);
    target.at_jiekuan_xiangqing_moeny = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_xiangqing_moeny, "field 'at_jiekuan_xiangqing_moeny'", TextView.class);
    target.at_jiekuan_xiangqing_lx = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_xiangqing_lx, "field 'at_jiekuan_xiangqing_lx'", TextView.class);
    target.at_jiekuan_xiangqing_fx = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_xiangqing_fx, "field 'at_jiekuan_xiangqing_fx'", TextView.class);
    // at_next needs both a field and the click method, so the generic view is stored and then cast
    // separately. A missing id fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.at_next, "field 'at_next' and method 'onclick'");
    target.at_next = Utils.castView(view, R.id.at_next, "field 'at_next'", TextView.class);
    atNextView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one press
    // does not fire onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.hj_writer_title = Utils.findRequiredViewAsType(source, R.id.hj_writer_title33, "field 'hj_writer_title'", FixedIndicatorView.class);
    target.hj_writer_vp = Utils.findRequiredViewAsType(source, R.id.hj_writer_vp, "field 'hj_writer_vp'", ViewPager.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.atyinying = Utils.findRequiredViewAsType(source, R.id.atyinying, "field 'atyinying'", RelativeLayout.class);
    // The back button is bound only for clicks; no field holds it, which is why only the local
    // atTitleBackView keeps it for unbinding.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    atTitleBackView = view;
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
    AT_My_JieKuan_XiangQing_Activity target = this.target;
    // Guards against a double unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_jiekuan_xiangqing_tile = null;
    target.at_jiekuan_xiangqing_moeny = null;
    target.at_jiekuan_xiangqing_lx = null;
    target.at_jiekuan_xiangqing_fx = null;
    target.at_next = null;
    target.hj_writer_title = null;
    target.hj_writer_vp = null;
    target.bottom = null;
    target.atyinying = null;

    // Removing the listeners stops the views from still holding anonymous classes that reference
    // the activity.
    atNextView.setOnClickListener(null);
    atNextView = null;
    atTitleBackView.setOnClickListener(null);
    atTitleBackView = null;
  }
}
