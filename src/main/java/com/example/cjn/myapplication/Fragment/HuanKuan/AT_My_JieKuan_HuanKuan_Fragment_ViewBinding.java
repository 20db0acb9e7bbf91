/*
 * Binds the four view fields of the in-progress loan fragment by resource id from its inflated
 * view and sets them to null again on unbind.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AT_My_JieKuan_HuanKuan_Fragment_ViewBinding implements Unbinder {
  private AT_My_JieKuan_HuanKuan_Fragment target;

  @UiThread
  public AT_My_JieKuan_HuanKuan_Fragment_ViewBinding(AT_My_JieKuan_HuanKuan_Fragment target,
      View source) {
    this.target = target;

    // Looks up each view by id and casts it to the field's type. The quoted field name appears in
    // the exception if the view is missing or has the wrong type.
    target.at_my_jiekuan_huankuan_recy = Utils.findRequiredViewAsType(source, R.id.at_my_jiekuan_huankuan_recy, "field 'at_my_jiekuan_huankuan_recy'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.at_jiekuan_list = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_list, "field 'at_jiekuan_list'", RelativeLayout.class);
    target.at_my_nolist = Utils.findRequiredViewAsType(source, R.id.at_my_nolist, "field 'at_my_nolist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AT_My_JieKuan_HuanKuan_Fragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the released views.
    target.at_my_jiekuan_huankuan_recy = null;
    target.smartRefreshLayout = null;
    target.at_jiekuan_list = null;
    target.at_my_nolist = null;
  }
}
