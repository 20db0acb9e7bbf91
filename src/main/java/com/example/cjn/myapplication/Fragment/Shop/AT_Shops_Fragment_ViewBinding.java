/*
 * Fills AT_Shops_Fragment's fields with its city and two other text views, the refresh layout, two
 * XBanners, a scroll view and three RecyclerViews, and sends clicks on three views to the
 * fragment's onclick. The clicked view is passed as the argument, so onclick must tell the city,
 * search and kf views apart by their ids. Each click goes through a DebouncingOnClickListener. The
 * three clickable views are also kept in private fields so unbind can remove their listeners. Like
 * the order binding, unbind works once and throws if called again.
 */
package com.example.cjn.myapplication.Fragment.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class AT_Shops_Fragment_ViewBinding implements Unbinder {
  private AT_Shops_Fragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; only the city
   * view is also copied into a fragment field.
   */
  private View viewAtShopCity;

  private View viewAtShopSousuo;

  private View viewAtShopKf;

  @UiThread
  public AT_Shops_Fragment_ViewBinding(final AT_Shops_Fragment target, View source) {
    this.target = target;

    View view;
    // The city view is looked up once and used twice: it is cast into the at_shop_city field and
    // given the click listener. The cast fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.at_shop_city, "field 'at_shop_city' and method 'onclick'");
    target.at_shop_city = Utils.castView(view, R.id.at_shop_city, "field 'at_shop_city'", TextView.class);
    viewAtShopCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.at_homebanner = Utils.findRequiredViewAsType(source, R.id.at_homebanner, "field 'at_homebanner'", XBanner.class);
    target.at_shop_banner2 = Utils.findRequiredViewAsType(source, R.id.at_shop_banner2, "field 'at_shop_banner2'", XBanner.class);
    target.at_home_caidan_recy = Utils.findRequiredViewAsType(source, R.id.at_home_caidan_recy, "field 'at_home_caidan_recy'", RecyclerView.class);
    target.at_scroll = Utils.findRequiredViewAsType(source, R.id.at_scroll, "field 'at_scroll'", ScrollView.class);
    target.at_home_fujin_recy = Utils.findRequiredViewAsType(source, R.id.at_home_fujin_recy, "field 'at_home_fujin_recy'", RecyclerView.class);
    target.at_shop_qita_recy = Utils.findRequiredViewAsType(source, R.id.at_shop_qita_recy, "field 'at_shop_qita_recy'", RecyclerView.class);
    target.at_shop_text1 = Utils.findRequiredViewAsType(source, R.id.at_shop_text1, "field 'at_shop_text1'", TextView.class);
    target.at_shop_text2 = Utils.findRequiredViewAsType(source, R.id.at_shop_text2, "field 'at_shop_text2'", TextView.class);
    // The search and kf views get only a click handler and no fragment field, but the lookup still
    // fails if either view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.at_shop_sousuo, "method 'onclick'");
    viewAtShopSousuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_shop_kf, "method 'onclick'");
    viewAtShopKf = view;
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
    AT_Shops_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the null check above and throws
    // before touching any views.
    this.target = null;

    target.at_shop_city = null;
    target.smartRefreshLayout = null;
    target.at_homebanner = null;
    target.at_shop_banner2 = null;
    target.at_home_caidan_recy = null;
    target.at_scroll = null;
    target.at_home_fujin_recy = null;
    target.at_shop_qita_recy = null;
    target.at_shop_text1 = null;
    target.at_shop_text2 = null;

    // Each anonymous listener holds a reference to the fragment, so removing the listeners stops
    // views that outlive the binding from calling onclick or keeping the fragment reachable.
    viewAtShopCity.setOnClickListener(null);
    viewAtShopCity = null;
    viewAtShopSousuo.setOnClickListener(null);
    viewAtShopSousuo = null;
    viewAtShopKf.setOnClickListener(null);
    viewAtShopKf = null;
  }
}
