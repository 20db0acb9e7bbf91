/*
 * Wires the About activity's views to its field and click handler, and undoes that wiring on
 * unbind. The constructor looks up each view in the source hierarchy, which defaults to the
 * window's decor view. It stores the title TextView in the activity and gives the back button and
 * the two agreement rows a debouncing listener that forwards to onclick. The three clickable views
 * are kept in fields only so that unbind can remove their listeners. unbind works once and throws
 * after that.
 */
package com.example.cjn.myapplication.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_About_Activity_ViewBinding implements Unbinder {
  private AT_About_Activity target;

  private View atTitleBackView;

  private View atAboutUserView;

  private View atAboutUserysView;

  @UiThread
  public AT_About_Activity_ViewBinding(AT_About_Activity target) {
    // Searches the whole window, so binding must happen after the content view is set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AT_About_Activity_ViewBinding(final AT_About_Activity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a TextView. The quoted text names
    // the member in that error.
    target.at_title_tv = Utils.findRequiredViewAsType(source, R.id.at_title_tv, "field 'at_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_title_back, "method 'onclick'");
    atTitleBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, then forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_about_user, "method 'onclick'");
    atAboutUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_about_userys, "method 'onclick'");
    atAboutUserysView = view;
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
    AT_About_Activity target = this.target;
    // A second unbind is an error. Clearing target right after this check is what makes the check
    // hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_title_tv = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // classes hold through target.
    atTitleBackView.setOnClickListener(null);
    atTitleBackView = null;
    atAboutUserView.setOnClickListener(null);
    atAboutUserView = null;
    atAboutUserysView.setOnClickListener(null);
    atAboutUserysView = null;
  }
}
