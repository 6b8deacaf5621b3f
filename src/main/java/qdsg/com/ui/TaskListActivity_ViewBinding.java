/*
 * Binds TaskListActivity's tab bar, pager, title bar and title text into its fields and sends taps
 * on the search button to btn_search. unbind clears the four fields and the listener. The search
 * button is not a field, so its view is kept in btnSearchView only so unbind can remove its
 * listener.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  private View btnSearchView;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Searches the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.timeline_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.timeline_viewpager, "field 'mViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A required lookup: a layout without btn_search makes binding throw, with a message that
    // names the method.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'btn_search'");
    btnSearchView = view;
    // The debouncing listener drops taps until the last one has been handled, so a double tap
    // calls btn_search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // The null check lets unbind run once; the target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.title = null;
    target.tv_title = null;

    // Clearing the listener stops the view holding the anonymous listener, which captures target.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
