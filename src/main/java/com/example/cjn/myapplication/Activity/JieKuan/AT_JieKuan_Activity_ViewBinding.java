/*
 * Binds AT_JieKuan_Activity's 16 fields by id and routes clicks on eight views to its onclick
 * method. Three of the clickable views are also fields (at_title_right_img, at_main_huankuan,
 * at_xieyi_rl). unbind clears the fields and detaches the listeners, and it can run only once.
 */
package com.example.cjn.myapplication.Activity.JieKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

/**
 * Turns one root view into the activity's sixteen view fields and nine click hooks. For each
 * required id it finds the view, checks its type and stores it in the activity; nine of the ids
 * also get a debouncing listener. Every listener hands the clicked view to the same
 * target.onclick, so onclick has to branch on the view's id. The binder keeps its own references
 * to the target and to the nine clickable views, so unbind can later clear the activity's fields
 * and remove exactly the listeners set here. Binding has to happen after the layout exists.
 */
public class AT_JieKuan_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null and uses that null to
   * recognise a repeated call.
   */
  private AT_JieKuan_Activity target;

  /**
   * The clickable views, kept only so that unbind can remove their listeners. Named after their
   * ids.
   */
  private View view_at_title_right_img;

  /**
   * Like view_at_title_right_img, this is set in the constructor and used and cleared only in
   * unbind; the same holds for the view_ fields below.
   */
  private View view_at_main_huankuan;

  private View view_at_xieyi_rl;

  private View view_at_title_back;

  private View view_atjiekuan_jihua_ll;

  private View view_atjiekuan_time_ll;

  private View view_at_xieyi_tv1;

  private View view_atjiekuan_buy_ll;

  private View view_atjiekuan_fangshi_ll;

  /**
   * Convenience constructor for the common case where the activity is both target and view owner;
   * the two-argument constructor does all the work.
   */
  @UiThread
  public AT_JieKuan_Activity_ViewBinding(AT_JieKuan_Activity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing from the layout; castView checks the type.
   */
  @UiThread
  public AT_JieKuan_Activity_ViewBinding(final AT_JieKuan_Activity target, View source) {
    // Stored before any lookup. If a lookup below throws, no binder is returned, but the activity
    // fields assigned before the failing id keep their values.
    this.target = target;

    // Reused for each clickable id: the view is found once as a plain View, cast into the activity
    // field if there is one, remembered in a view_ field, then given its listener.
    View view;
    // A missing id throws here, and so does a view that is not a TextView. The quoted description
    // is the name used in that exception's message.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    // Fetched untyped first, so the same instance can be both cast for the field and kept for
    // unbind. The description mentions both the field and the method because both depend on this
    // id.
    view = Utils.findRequiredView(source, R.id.at_title_right_img, "field 'at_title_right_img' and method 'onclick'");
    target.at_title_right_img = Utils.castView(view, R.id.at_title_right_img, "field 'at_title_right_img'", ImageView.class);
    view_at_title_right_img = view;
    // The debouncing wrapper drops a click that arrives before the previous click's handling has
    // let the main thread run again, so fast double taps reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which is what onclick receives to decide what was tapped.
        target.onclick(p0);
      }
    });
    // Bound without a listener; the activity only reads or writes this view.
    target.at_jiekuan_allmoney = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_allmoney, "field 'at_jiekuan_allmoney'", TextView.class);
    // Cast to EditText, so the layout's view must be an EditText or a subclass of it, or binding
    // fails here.
    target.at_jiekuan_money = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_money, "field 'at_jiekuan_money'", EditText.class);
    // Same pattern as at_title_right_img: one lookup serves the field, the kept reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.at_main_huankuan, "field 'at_main_huankuan' and method 'onclick'");
    target.at_main_huankuan = Utils.castView(view, R.id.at_main_huankuan, "field 'at_main_huankuan'", TextView.class);
    view_at_main_huankuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // A CheckBox cast. Changing the widget type in the layout fails at bind time, not later when
    // the field is used.
    target.at_bangka_chebox = Utils.findRequiredViewAsType(source, R.id.at_bangka_chebox, "field 'at_bangka_chebox'", CheckBox.class);
    // This and the next eight lookups bind plain TextViews with no listeners. Their order does not
    // matter, because each one is independent.
    target.at_jiekuan_huantv = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_huantv, "field 'at_jiekuan_huantv'", TextView.class);
    target.at_jiekuan_huantv1 = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_huantv1, "field 'at_jiekuan_huantv1'", TextView.class);
    target.at_jiekuan_buytv = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_buytv, "field 'at_jiekuan_buytv'", TextView.class);
    target.at_jiekuan_timetv = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_timetv, "field 'at_jiekuan_timetv'", TextView.class);
    target.at_jiekuan_zhanghu = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_zhanghu, "field 'at_jiekuan_zhanghu'", TextView.class);
    target.at_jiekuan_jh_tv1 = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_jh_tv1, "field 'at_jiekuan_jh_tv1'", TextView.class);
    target.at_jiekuan_jh_tv2 = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_jh_tv2, "field 'at_jiekuan_jh_tv2'", TextView.class);
    target.at_jiekuan_jh_tv3 = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_jh_tv3, "field 'at_jiekuan_jh_tv3'", TextView.class);
    target.at_jiekuan_jh_tv4 = Utils.findRequiredViewAsType(source, R.id.at_jiekuan_jh_tv4, "field 'at_jiekuan_jh_tv4'", TextView.class);
    // The third and last id that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.at_xieyi_rl, "field 'at_xieyi_rl' and method 'onclick'");
    // Cast to RelativeLayout, so the layout's root type for this id is fixed by this line.
    target.at_xieyi_rl = Utils.castView(view, R.id.at_xieyi_rl, "field 'at_xieyi_rl'", RelativeLayout.class);
    view_at_xieyi_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The remaining ids have no fields; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    // Kept only for unbind; the activity has no field for this view and reaches it only through
    // onclick's argument.
    view_at_title_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atjiekuan_jihua_ll, "method 'onclick'");
    view_atjiekuan_jihua_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atjiekuan_time_ll, "method 'onclick'");
    view_atjiekuan_time_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_xieyi_tv1, "method 'onclick'");
    view_at_xieyi_tv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atjiekuan_buy_ll, "method 'onclick'");
    view_atjiekuan_buy_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atjiekuan_fangshi_ll, "method 'onclick'");
    view_atjiekuan_fangshi_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Works in three steps: refuse a second call, null all sixteen activity fields, then remove each
   * of the nine listeners and drop the binder's references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the rest of the method can still reach the activity after the
    // field is cleared.
    AT_JieKuan_Activity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a later call hits the guard even if this one fails
    // partway.
    this.target = null;

    // After this block every bound field of the activity is null; code running after unbind must
    // not touch them.
    target.at_title_tv = null;
    target.at_title_right_img = null;
    target.at_jiekuan_allmoney = null;
    target.at_jiekuan_money = null;
    target.at_main_huankuan = null;
    target.at_bangka_chebox = null;
    target.at_jiekuan_huantv = null;
    target.at_jiekuan_huantv1 = null;
    target.at_jiekuan_buytv = null;
    target.at_jiekuan_timetv = null;
    target.at_jiekuan_zhanghu = null;
    target.at_jiekuan_jh_tv1 = null;
    target.at_jiekuan_jh_tv2 = null;
    target.at_jiekuan_jh_tv3 = null;
    target.at_jiekuan_jh_tv4 = null;
    target.at_xieyi_rl = null;

    // Removing the listener drops the view's reference to the anonymous listener, and through it
    // to the activity. The binder's own reference goes right after.
    view_at_title_right_img.setOnClickListener(null);
    view_at_title_right_img = null;
    view_at_main_huankuan.setOnClickListener(null);
    view_at_main_huankuan = null;
    view_at_xieyi_rl.setOnClickListener(null);
    view_at_xieyi_rl = null;
    view_at_title_back.setOnClickListener(null);
    view_at_title_back = null;
    view_atjiekuan_jihua_ll.setOnClickListener(null);
    view_atjiekuan_jihua_ll = null;
    view_atjiekuan_time_ll.setOnClickListener(null);
    view_atjiekuan_time_ll = null;
    view_at_xieyi_tv1.setOnClickListener(null);
    view_at_xieyi_tv1 = null;
    view_atjiekuan_buy_ll.setOnClickListener(null);
    view_atjiekuan_buy_ll = null;
    view_atjiekuan_fangshi_ll.setOnClickListener(null);
    view_atjiekuan_fangshi_ll = null;
  }
}
