/*
 * ButterKnife view binding for IpActivity. The constructor finds the required TextView tv_ip under
 * the given root view and stores it in the activity, and unbind clears that field again.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qdsg.com.R;

public class IpActivity_ViewBinding implements Unbinder {
  private IpActivity target;

  @UiThread
  public IpActivity_ViewBinding(IpActivity target) {
    // Uses the window's decor view as the root, so tv_ip is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpActivity_ViewBinding(IpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or it is not a TextView.
    target.tv_ip = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tv_ip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpActivity target = this.target;
    // target is set to null below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ip = null;
  }
}
