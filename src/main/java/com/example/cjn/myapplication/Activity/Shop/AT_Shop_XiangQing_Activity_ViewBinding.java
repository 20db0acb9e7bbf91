/*
 * Connects the item detail activity's ten views to its fields and sends clicks on the back and buy
 * buttons to its onclick method. Lookups are required, so a missing or mistyped view fails while
 * binding with the quoted field name. The two clickable views are kept in private fields so unbind
 * can detach their listeners. Unbind clears the target first and throws if called again.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Shop_XiangQing_Activity_ViewBinding implements Unbinder {
  private AT_Shop_XiangQing_Activity target;

  /**
   * Kept only so unbind can remove the back button's listener; the next field does the same for
   * the buy button.
   */
  private View view2131231129;

  private View view2131231052;

  @UiThread
  public AT_Shop_XiangQing_Activity_ViewBinding(AT_Shop_XiangQing_Activity target) {
    // The decor view is the root searched for every id, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Shop_XiangQing_Activity_ViewBinding(final AT_Shop_XiangQing_Activity target, View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    target.at_shop_list1_name = Utils.findRequiredViewAsType(source, R.id.at_shop_list1_name, "field 'at_shop_list1_name'", TextView.class);
    target.at_shop_list1_shop_name = Utils.findRequiredViewAsType(source, R.id.at_shop_list1_shop_name, "field 'at_shop_list1_shop_name'", TextView.class);
    target.at_shop_list1_money = Utils.findRequiredViewAsType(source, R.id.at_shop_list1_money, "field 'at_shop_list1_money'", TextView.class);
    target.at_shop_list1_tag1 = Utils.findRequiredViewAsType(source, R.id.at_shop_list1_tag1, "field 'at_shop_list1_tag1'", TextView.class);
    target.at_shop_xq_money = Utils.findRequiredViewAsType(source, R.id.at_shop_xq_money, "field 'at_shop_xq_money'", TextView.class);
    target.at_shop_xq_zhe = Utils.findRequiredViewAsType(source, R.id.at_shop_xq_zhe, "field 'at_shop_xq_zhe'", TextView.class);
    target.at_shop_xq_allmoney = Utils.findRequiredViewAsType(source, R.id.at_shop_xq_allmoney, "field 'at_shop_xq_allmoney'", TextView.class);
    target.at_shop_xiangqing_jieshao_recy = Utils.findRequiredViewAsType(source, R.id.at_shop_xiangqing_jieshao_recy, "field 'at_shop_xiangqing_jieshao_recy'", RecyclerView.class);
    target.at_shop_xiangqing_xuzhi_recy = Utils.findRequiredViewAsType(source, R.id.at_shop_xiangqing_xuzhi_recy, "field 'at_shop_xiangqing_xuzhi_recy'", RecyclerView.class);
    // Neither button is stored on the activity; each only forwards to onclick, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    view2131231129 = view;
    // Debouncing drops rapid repeat taps, so a double tap on buy opens the order screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_sho_xq_buying, "method 'onclick'");
    view2131231052 = view;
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
    AT_Shop_XiangQing_Activity target = this.target;
    // A null target shows unbind already ran, since only unbind sets it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.at_title_tv = null;
    target.at_shop_list1_name = null;
    target.at_shop_list1_shop_name = null;
    target.at_shop_list1_money = null;
    target.at_shop_list1_tag1 = null;
    target.at_shop_xq_money = null;
    target.at_shop_xq_zhe = null;
    target.at_shop_xq_allmoney = null;
    target.at_shop_xiangqing_jieshao_recy = null;
    target.at_shop_xiangqing_xuzhi_recy = null;

    // Listeners hold the activity through the captured target, so they are removed before the
    // stored views are dropped.
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
  }
}
