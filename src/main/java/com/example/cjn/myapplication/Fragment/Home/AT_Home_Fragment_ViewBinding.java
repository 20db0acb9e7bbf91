/*
 * Connects AT_Home_Fragment to its inflated layout: the constructor finds each required view by id
 * in source, casts it to the type the fragment field expects and assigns it. Eight of the views
 * also get a click listener that forwards to the fragment's single onclick method; five of those
 * are looked up only for clicks and get no fragment field. This object keeps the fragment and the
 * eight clickable views so that unbind can later null out every assigned field and remove every
 * listener. The binding must therefore be created after the layout exists and unbound exactly
 * once, since a second unbind throws.
 */
package com.example.cjn.myapplication.Fragment.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.View.TextSwitchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AT_Home_Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private AT_Home_Fragment target;

  /**
   * These eight fields exist only so unbind can detach the listeners, including those on views the
   * fragment never stores.
   */
  private View atHomeBtn1BtnView;

  private View atHomeBtn2BtnView;

  private View atHomeDaichaoIsshowView;

  private View atHomeLeftView;

  private View atHomeJkwebView;

  private View atHomeHkwebView;

  private View atTitleRightImgView;

  private View atHomeBannerView;

  /**
   * Lookups run in the order written; if any id is absent from source, findRequiredView throws and
   * the remaining fields and listeners are left unset.
   */
  @UiThread
  public AT_Home_Fragment_ViewBinding(final AT_Home_Fragment target, View source) {
    this.target = target;

    View view;
    // The description string passed with each id appears in the exception message when the view is
    // missing, naming the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.srl_fresh, "field 'smartRefreshLayout'");
    // castView throws if the found view is not a SmartRefreshLayout, so the layout type and the
    // field type must match.
    target.smartRefreshLayout = Utils.castView(view, R.id.srl_fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.at_home_title_text, "field 'at_home_title_text'");
    target.at_home_title_text = Utils.castView(view, R.id.at_home_title_text, "field 'at_home_title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_top_title, "field 'at_home_top_title'");
    target.at_home_top_title = Utils.castView(view, R.id.at_home_top_title, "field 'at_home_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_top_money, "field 'at_home_top_money'");
    target.at_home_top_money = Utils.castView(view, R.id.at_home_top_money, "field 'at_home_top_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_ll, "field 'at_home_ll'");
    target.at_home_ll = Utils.castView(view, R.id.at_home_ll, "field 'at_home_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.at_home_edui, "field 'at_home_edui'");
    target.at_home_edui = Utils.castView(view, R.id.at_home_edui, "field 'at_home_edui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_btn1_text1, "field 'at_home_btn1_text1'");
    target.at_home_btn1_text1 = Utils.castView(view, R.id.at_home_btn1_text1, "field 'at_home_btn1_text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_btn1_text2, "field 'at_home_btn1_text2'");
    target.at_home_btn1_text2 = Utils.castView(view, R.id.at_home_btn1_text2, "field 'at_home_btn1_text2'", TextView.class);
    // The description names both the field and the method because this one view fills a fragment
    // field and also receives a click listener.
    view = Utils.findRequiredView(source, R.id.at_home_btn1_btn, "field 'at_home_btn1_btn' and method 'onclick'");
    target.at_home_btn1_btn = Utils.castView(view, R.id.at_home_btn1_btn, "field 'at_home_btn1_btn'", RelativeLayout.class);
    // The same view is kept here as well as in the fragment field, because unbind nulls the
    // fragment field before it removes the listener.
    atHomeBtn1BtnView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // fragment reachable until unbind removes the listener.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_home_btn1_tag, "field 'at_home_btn1_tag'");
    target.at_home_btn1_tag = Utils.castView(view, R.id.at_home_btn1_tag, "field 'at_home_btn1_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_btn2_btn, "field 'at_home_btn2_btn' and method 'onclick'");
    target.at_home_btn2_btn = Utils.castView(view, R.id.at_home_btn2_btn, "field 'at_home_btn2_btn'", RelativeLayout.class);
    atHomeBtn2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_home_btn2_text1, "field 'at_home_btn2_text1'");
    target.at_home_btn2_text1 = Utils.castView(view, R.id.at_home_btn2_text1, "field 'at_home_btn2_text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_btn2_text2, "field 'at_home_btn2_text2'");
    target.at_home_btn2_text2 = Utils.castView(view, R.id.at_home_btn2_text2, "field 'at_home_btn2_text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_btn2_tag, "field 'at_home_btn2_tag'");
    target.at_home_btn2_tag = Utils.castView(view, R.id.at_home_btn2_tag, "field 'at_home_btn2_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_home_btn2_btn_ll, "field 'at_home_btn2_btn_ll'");
    target.at_home_btn2_btn_ll = Utils.castView(view, R.id.at_home_btn2_btn_ll, "field 'at_home_btn2_btn_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.at_home_sll, "field 'at_home_sll'");
    target.at_home_sll = Utils.castView(view, R.id.at_home_sll, "field 'at_home_sll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.at_home_textlunbo, "field 'at_home_textlunbo'");
    target.at_home_textlunbo = Utils.castView(view, R.id.at_home_textlunbo, "field 'at_home_textlunbo'", TextSwitchView.class);
    view = Utils.findRequiredView(source, R.id.at_home_logn_recy, "field 'at_home_logn_recy'");
    target.at_home_logn_recy = Utils.castView(view, R.id.at_home_logn_recy, "field 'at_home_logn_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.at_home_tuijian, "field 'at_home_tuijian'");
    target.at_home_tuijian = Utils.castView(view, R.id.at_home_tuijian, "field 'at_home_tuijian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.at_home_daichao_isshow, "field 'at_home_daichao_isshow' and method 'onclick'");
    target.at_home_daichao_isshow = Utils.castView(view, R.id.at_home_daichao_isshow, "field 'at_home_daichao_isshow'", TextView.class);
    atHomeDaichaoIsshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views from here on are bound for clicks only; the fragment holds no field for them and sees
    // them only as the View argument passed to onclick.
    view = Utils.findRequiredView(source, R.id.at_home_left, "method 'onclick'");
    atHomeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_home_jkweb, "method 'onclick'");
    atHomeJkwebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_home_hkweb, "method 'onclick'");
    atHomeHkwebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_title_right_img, "method 'onclick'");
    atTitleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The banner view is the last click binding; every listener above routes to the same
    // target.onclick with the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.at_home_banner, "method 'onclick'");
    atHomeBannerView = view;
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
    AT_Home_Fragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so even if a later step fails, the binding already
    // counts as unbound.
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment object
    // lives on.
    target.smartRefreshLayout = null;
    target.at_home_title_text = null;
    target.at_home_top_title = null;
    target.at_home_top_money = null;
    target.at_home_ll = null;
    target.at_home_edui = null;
    target.at_home_btn1_text1 = null;
    target.at_home_btn1_text2 = null;
    target.at_home_btn1_btn = null;
    target.at_home_btn1_tag = null;
    target.at_home_btn2_btn = null;
    target.at_home_btn2_text1 = null;
    target.at_home_btn2_text2 = null;
    target.at_home_btn2_tag = null;
    target.at_home_btn2_btn_ll = null;
    target.at_home_sll = null;
    target.at_home_textlunbo = null;
    target.at_home_logn_recy = null;
    target.at_home_tuijian = null;
    target.at_home_daichao_isshow = null;

    // Removing each listener drops the captured fragment reference held by the view, then the
    // stored view reference is released too.
    atHomeBtn1BtnView.setOnClickListener(null);
    atHomeBtn1BtnView = null;
    atHomeBtn2BtnView.setOnClickListener(null);
    atHomeBtn2BtnView = null;
    atHomeDaichaoIsshowView.setOnClickListener(null);
    atHomeDaichaoIsshowView = null;
    atHomeLeftView.setOnClickListener(null);
    atHomeLeftView = null;
    atHomeJkwebView.setOnClickListener(null);
    atHomeJkwebView = null;
    atHomeHkwebView.setOnClickListener(null);
    atHomeHkwebView = null;
    atTitleRightImgView.setOnClickListener(null);
    atTitleRightImgView = null;
    atHomeBannerView.setOnClickListener(null);
    atHomeBannerView = null;
  }
}
