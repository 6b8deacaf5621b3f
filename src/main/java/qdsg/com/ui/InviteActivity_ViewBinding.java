/*
 * Binds InviteActivity's school-name label to tv_schoolName and sends taps on the invite button to
 * btn_invite; unbind clears both. The invite button is not a field, so its view is kept in
 * btnInviteView only so unbind can remove its listener.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View btnInviteView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // The lookups below run against the decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.tv_schoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tv_schoolName'", TextView.class);
    // A required lookup: if the layout lacks btn_invite, binding throws at once instead of leaving
    // the button without a handler.
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'btn_invite'");
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_invite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_schoolName = null;

    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
