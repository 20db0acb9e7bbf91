/*
 * Binds the views of the AT_PhotoID_Activity layout into that activity's fields and sends clicks
 * from four views to its onclick method; unbind undoes both. The constructor looks up each view by
 * id under the given root and casts it to the field's type. Click targets go through
 * DebouncingOnClickListener, and each clicked view is kept in a field so unbind can detach its
 * listener later. unbind runs once per binding, and a second call throws IllegalStateException.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_PhotoID_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private AT_PhotoID_Activity target;

  /**
   * The four View fields keep the clicked views so unbind can remove their listeners without
   * looking the views up again.
   */
  private View view2131231044;

  private View view2131231040;

  private View view2131231041;

  private View view2131231129;

  @UiThread
  public AT_PhotoID_Activity_ViewBinding(AT_PhotoID_Activity target) {
    // Using the window's decor view as root means every id in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_PhotoID_Activity_ViewBinding(final AT_PhotoID_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_photoid_sfz_img1 = Utils.findRequiredViewAsType(source, R.id.at_photoid_sfz_img1, "field 'at_photoid_sfz_img1'", ImageView.class);
    target.at_photoid_sfz_img2 = Utils.findRequiredViewAsType(source, R.id.at_photoid_sfz_img2, "field 'at_photoid_sfz_img2'", ImageView.class);
    target.at_photo_img1 = Utils.findRequiredViewAsType(source, R.id.at_photo_img1, "field 'at_photo_img1'", RelativeLayout.class);
    target.at_photo_sfz_zheng_img = Utils.findRequiredViewAsType(source, R.id.at_photo_sfz_zheng_img, "field 'at_photo_sfz_zheng_img'", ImageView.class);
    target.at_photo_sfz_zheng_tv = Utils.findRequiredViewAsType(source, R.id.at_photo_sfz_zheng_tv, "field 'at_photo_sfz_zheng_tv'", TextView.class);
    target.at_photo_img2 = Utils.findRequiredViewAsType(source, R.id.at_photo_img2, "field 'at_photo_img2'", RelativeLayout.class);
    target.at_photo_sfz_fan_img = Utils.findRequiredViewAsType(source, R.id.at_photo_sfz_fan_img, "field 'at_photo_sfz_fan_img'", ImageView.class);
    target.at_photo_sfz_fan_tv = Utils.findRequiredViewAsType(source, R.id.at_photo_sfz_fan_tv, "field 'at_photo_sfz_fan_tv'", TextView.class);
    // The submit view is both a field and a click target, so it is found once as a plain View and
    // then cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.at_photoid_tijiao, "field 'at_photoid_tijiao' and method 'onclick'");
    target.at_photoid_tijiao = Utils.castView(view, R.id.at_photoid_tijiao, "field 'at_photoid_tijiao'", TextView.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The other three click targets have no field in the activity; only a listener is bound, and
    // each one calls the same onclick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.at_photoid_sfz_1, "method 'onclick'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_photoid_sfz_2, "method 'onclick'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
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
    AT_PhotoID_Activity target = this.target;
    // Clearing target before the views are released means a second call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;
    target.at_photoid_sfz_img1 = null;
    target.at_photoid_sfz_img2 = null;
    target.at_photo_img1 = null;
    target.at_photo_sfz_zheng_img = null;
    target.at_photo_sfz_zheng_tv = null;
    target.at_photo_img2 = null;
    target.at_photo_sfz_fan_img = null;
    target.at_photo_sfz_fan_tv = null;
    target.at_photoid_tijiao = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable after unbinding.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
  }
}
