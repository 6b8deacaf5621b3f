/*
 * Binds StudentListFragment's five view fields to views found by id under the given root, and
 * clears them again on unbind.
 */
package qdsg.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import qdsg.com.R;

public class StudentListFragment_ViewBinding implements Unbinder {
  private StudentListFragment target;

  /**
   * Each lookup must find a view of the stated type, else it fails naming the field in its
   * message.
   */
  @UiThread public StudentListFragment_ViewBinding(StudentListFragment target, View source) {
    this.target = target;

    target.recyclerView_student_list =
        Utils.findRequiredViewAsType(source, R.id.recyclerView_student_list,
            "field 'recyclerView_student_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
        "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView_letter = Utils.findRequiredViewAsType(source, R.id.recyclerView_letter,
        "field 'recyclerView_letter'", RecyclerView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className,
        "field 'className'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.status,
        "field 'tv_status'", TextView.class);
  }

  /**
   * May run once: a second call finds target null and throws; afterwards the fragment's view
   * fields are null.
   */
  @Override @CallSuper public void unbind() {
    StudentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_student_list = null;
    target.refreshLayout = null;
    target.recyclerView_letter = null;
    target.className = null;
    target.tv_status = null;
  }
}
