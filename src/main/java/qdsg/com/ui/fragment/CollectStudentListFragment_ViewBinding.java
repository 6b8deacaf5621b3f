/*
 * Looks up the fragment's five bound views by id in the inflated layout and assigns them to its
 * fields, failing if an id is missing or has the wrong type. unbind clears the same fields so the
 * fragment stops holding them. It may run once only, since target is nulled and a second call
 * throws IllegalStateException.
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

public class CollectStudentListFragment_ViewBinding implements Unbinder {
  private CollectStudentListFragment target;

  @UiThread
  public CollectStudentListFragment_ViewBinding(CollectStudentListFragment target,
      View source) {
    this.target = target;

    // Each class argument must match the field's declared type; RefreshLayout is an interface, so
    // the view found must implement it.
    target.recyclerView_student_list = Utils.findRequiredViewAsType(source, R.id.recyclerView_student_list, "field 'recyclerView_student_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView_letter = Utils.findRequiredViewAsType(source, R.id.recyclerView_letter, "field 'recyclerView_letter'", RecyclerView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectStudentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_student_list = null;
    target.refreshLayout = null;
    target.recyclerView_letter = null;
    target.className = null;
    target.tv_status = null;
  }
}
