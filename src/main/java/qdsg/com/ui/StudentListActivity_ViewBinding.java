/*
 * Binds StudentListActivity's tab bar, pager, scan and add buttons and title bar into its fields.
 * Taps on scan go to btn_scan and taps on add go to btn_add. unbind clears the five fields and
 * then both listeners. Every id is required, so the layout must contain all five, or binding
 * throws.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class StudentListActivity_ViewBinding implements Unbinder {
  private StudentListActivity target;

  private View btnScanView;

  private View btnAddView;

  @UiThread
  public StudentListActivity_ViewBinding(StudentListActivity target) {
    // The decor view is the search root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.timeline_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.timeline_viewpager, "field 'mViewPager'", ViewPager.class);
    // Scan is both a field and a click target, so it is found once, cast to ImageView for the
    // field and kept in btnScanView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btn_scan' and method 'btn_scan'");
    target.btn_scan = Utils.castView(view, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    btnScanView = view;
    // The debouncing listener ignores taps until the previous one has been handled, so a double
    // tap starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_scan();
      }
    });
    // Add follows the same steps as scan, with its own saved view, so each listener can be removed
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btn_add'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.btn_scan = null;
    target.btn_add = null;
    target.title = null;

    // The listeners are removed after the fields are cleared, so the views no longer refer to the
    // listeners that capture target.
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
