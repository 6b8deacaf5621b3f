/*
 * Links StudentDetailActivity's annotated view fields and click methods to the views in its
 * layout, and undoes that link in unbind. The one-argument constructor searches from the window's
 * decor view. The two-argument constructor looks up each id under the given root, fails on a
 * missing or mistyped view, and attaches click listeners that call distance() and icon_switch() on
 * the activity. unbind may run once: it nulls the activity's view fields and removes both click
 * listeners.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class StudentDetailActivity_ViewBinding implements Unbinder {
  private StudentDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view; iconSwitchView serves the
   * same purpose.
   */
  private View distanceView;

  private View iconSwitchView;

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailActivity_ViewBinding(final StudentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // class; the quoted text names the field in that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.timeline_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.timeline_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_stu_info = Utils.findRequiredViewAsType(source, R.id.tv_stu_info, "field 'tv_stu_info'", TextView.class);
    // The message names both the field and the click method, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.distance, "field 'distance' and method 'distance'");
    target.distance = Utils.castView(view, R.id.distance, "field 'distance'", TextView.class);
    distanceView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.distance();
      }
    });
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.tvStuClass = Utils.findRequiredViewAsType(source, R.id.tv_stu_class, "field 'tvStuClass'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_switch, "field 'iconSwitch' and method 'icon_switch'");
    target.iconSwitch = Utils.castView(view, R.id.icon_switch, "field 'iconSwitch'", ImageView.class);
    iconSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.icon_switch();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_stu_info = null;
    target.distance = null;
    target.tvStuName = null;
    target.tvStuClass = null;
    target.btnBack = null;
    target.iconSwitch = null;
    target.title = null;

    // Removing the listeners drops their references to the activity through target.
    distanceView.setOnClickListener(null);
    distanceView = null;
    iconSwitchView.setOnClickListener(null);
    iconSwitchView = null;
  }
}
