/*
 * Binds the fragment's SmartRefreshLayout field from the view with id srl_fresh and clears it
 * again in unbind.
 */
package com.example.cjn.myapplication.Fragment.KaBao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AT_KaBao_Fragment_ViewBinding implements Unbinder {
  private AT_KaBao_Fragment target;

  @UiThread
  public AT_KaBao_Fragment_ViewBinding(AT_KaBao_Fragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AT_KaBao_Fragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null; the field is cleared
    // only after this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
  }
}
