/*
 * Binds an order-detail activity's fields to views in its layout and sends clicks on eight views
 * to the activity's one onclick method. The constructor finds each required view under the source
 * root, casts it into the matching target field, and keeps each clickable view in a private field.
 * unbind later clears the target fields and detaches those eight listeners. It can run only once
 * per binding: a second call throws because the target has already been cleared.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_Order_XiangQing_Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is also how a repeated unbind is
   * detected.
   */
  private AT_Order_XiangQing_Activity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. Back, phone, sq_zk,
   * jilu and adderss have no field on the activity, so these fields are the only references to
   * them.
   */
  private View atTitleRightImgView;
  private View atOrderMendianRlView;
  private View atOrderXqNextView;
  private View atTitleBackView;
  private View atOrderXqPhoneView;
  private View atOrderSqZkView;
  private View atOrderJiluView;
  private View atOrderXqAdderssView;

  @UiThread
  public AT_Order_XiangQing_Activity_ViewBinding(AT_Order_XiangQing_Activity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set. Otherwise each required lookup fails with an exception naming the missing field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_Order_XiangQing_Activity_ViewBinding(final AT_Order_XiangQing_Activity target,
      View source) {
    this.target = target;

    View view;
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    // The quoted description names both the field and the click method, so a missing view's error
    // message shows every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.at_title_right_img, "field 'at_title_right_img' and method 'onclick'");
    target.at_title_right_img = Utils.castView(view, R.id.at_title_right_img, "field 'at_title_right_img'", ImageView.class);
    atTitleRightImgView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled. A quick double tap therefore runs onclick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onclick, which must tell them apart by the
        // clicked view's id.
        target.onclick(p0);
      }
    });
    target.at_order_xq_item_mame = Utils.findRequiredViewAsType(source, R.id.at_order_xq_item_mame, "field 'at_order_xq_item_mame'", TextView.class);
    target.at_order_xq_shop_mame = Utils.findRequiredViewAsType(source, R.id.at_order_xq_shop_mame, "field 'at_order_xq_shop_mame'", TextView.class);
    target.at_order_xq_money = Utils.findRequiredViewAsType(source, R.id.at_order_xq_money, "field 'at_order_xq_money'", TextView.class);
    target.at_order_xiangqing_time = Utils.findRequiredViewAsType(source, R.id.at_order_xiangqing_time, "field 'at_order_xiangqing_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_order_mendian_rl, "field 'at_order_mendian_rl' and method 'onclick'");
    target.at_order_mendian_rl = Utils.castView(view, R.id.at_order_mendian_rl, "field 'at_order_mendian_rl'", RelativeLayout.class);
    atOrderMendianRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.at_order_mendian_size = Utils.findRequiredViewAsType(source, R.id.at_order_mendian_size, "field 'at_order_mendian_size'", TextView.class);
    target.at_order_liet_shop_name = Utils.findRequiredViewAsType(source, R.id.at_order_liet_shop_name, "field 'at_order_liet_shop_name'", TextView.class);
    target.at_order_list_shop_adderss = Utils.findRequiredViewAsType(source, R.id.at_order_list_shop_adderss, "field 'at_order_list_shop_adderss'", TextView.class);
    target.at_order_xq_cishu = Utils.findRequiredViewAsType(source, R.id.at_order_xq_cishu, "field 'at_order_xq_cishu'", TextView.class);
    target.at_shop_xiangqing_jieshao_recy = Utils.findRequiredViewAsType(source, R.id.at_shop_xiangqing_jieshao_recy, "field 'at_shop_xiangqing_jieshao_recy'", RecyclerView.class);
    target.at_order_guze_recy = Utils.findRequiredViewAsType(source, R.id.at_order_guze_recy, "field 'at_order_guze_recy'", RecyclerView.class);
    target.at_order_sqzk_text = Utils.findRequiredViewAsType(source, R.id.at_order_sqzk_text, "field 'at_order_sqzk_text'", TextView.class);
    target.at_order_sqzk_img = Utils.findRequiredViewAsType(source, R.id.at_order_sqzk_img, "field 'at_order_sqzk_img'", ImageView.class);
    target.at_order_bottom = Utils.findRequiredViewAsType(source, R.id.at_order_bottom, "field 'at_order_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.at_order_xq_next, "field 'at_order_xq_next' and method 'onclick'");
    target.at_order_xq_next = Utils.castView(view, R.id.at_order_xq_next, "field 'at_order_xq_next'", TextView.class);
    atOrderXqNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.at_order_xq_guoqi = Utils.findRequiredViewAsType(source, R.id.at_order_xq_guoqi, "field 'at_order_xq_guoqi'", ImageView.class);
    target.at_order_xq_shiyong = Utils.findRequiredViewAsType(source, R.id.at_order_xq_shiyong, "field 'at_order_xq_shiyong'", ImageView.class);
    // This view is bound only for its click, with no field on the activity. Any id the layout
    // lacks still fails here, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    atTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_order_xq_phone, "method 'onclick'");
    atOrderXqPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_order_sq_zk, "method 'onclick'");
    atOrderSqZkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_order_jilu, "method 'onclick'");
    atOrderJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_order_xq_adderss, "method 'onclick'");
    atOrderXqAdderssView = view;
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
    // The target is copied to a local before the field is nulled, so the rest of unbind can still
    // clear its fields.
    AT_Order_XiangQing_Activity target = this.target;
    // Guards against a double unbind. After the first call target is null, so any later call
    // throws IllegalStateException instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the old view tree. Code that
    // reads them after unbind gets null.
    target.at_title_tv = null;
    target.at_title_right_img = null;
    target.at_order_xq_item_mame = null;
    target.at_order_xq_shop_mame = null;
    target.at_order_xq_money = null;
    target.at_order_xiangqing_time = null;
    target.at_order_mendian_rl = null;
    target.at_order_mendian_size = null;
    target.at_order_liet_shop_name = null;
    target.at_order_list_shop_adderss = null;
    target.at_order_xq_cishu = null;
    target.at_shop_xiangqing_jieshao_recy = null;
    target.at_order_guze_recy = null;
    target.at_order_sqzk_text = null;
    target.at_order_sqzk_img = null;
    target.at_order_bottom = null;
    target.at_order_xq_next = null;
    target.at_order_xq_guoqi = null;
    target.at_order_xq_shiyong = null;

    // These views are all non-null only if the constructor finished. Each listener is detached
    // before its reference is dropped, so a later click on a retained view no longer reaches the
    // activity.
    atTitleRightImgView.setOnClickListener(null);
    atTitleRightImgView = null;
    atOrderMendianRlView.setOnClickListener(null);
    atOrderMendianRlView = null;
    atOrderXqNextView.setOnClickListener(null);
    atOrderXqNextView = null;
    atTitleBackView.setOnClickListener(null);
    atTitleBackView = null;
    atOrderXqPhoneView.setOnClickListener(null);
    atOrderXqPhoneView = null;
    atOrderSqZkView.setOnClickListener(null);
    atOrderSqZkView = null;
    atOrderJiluView.setOnClickListener(null);
    atOrderJiluView = null;
    atOrderXqAdderssView.setOnClickListener(null);
    atOrderXqAdderssView = null;
  }
}
