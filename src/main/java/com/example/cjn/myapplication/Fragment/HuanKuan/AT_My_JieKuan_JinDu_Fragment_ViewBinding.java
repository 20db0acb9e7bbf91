/*
 * Binds and releases the fragment's RecyclerView field. The constructor looks the view up by id in
 * source and assigns it to the target. unbind clears both the stored target reference and that
 * field.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_My_JieKuan_JinDu_Fragment_ViewBinding implements Unbinder {
  private AT_My_JieKuan_JinDu_Fragment target;

  @UiThread
  public AT_My_JieKuan_JinDu_Fragment_ViewBinding(AT_My_JieKuan_JinDu_Fragment target,
      View source) {
    this.target = target;

    target.at_my_jiekuan_huankuan_recy = Utils.findRequiredViewAsType(source, R.id.at_my_jiekuan_huankuan_recy, "field 'at_my_jiekuan_huankuan_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AT_My_JieKuan_JinDu_Fragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_my_jiekuan_huankuan_recy = null;
  }
}
