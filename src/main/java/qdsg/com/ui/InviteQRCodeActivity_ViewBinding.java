/*
 * Binds InviteQRCodeActivity's QR image to img_qr and sends taps on the refresh view to refresh();
 * unbind clears both. The refresh view is not a field, so its view is kept here only for unbind to
 * detach its listener.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class InviteQRCodeActivity_ViewBinding implements Unbinder {
  private InviteQRCodeActivity target;

  private View refreshView;

  @UiThread
  public InviteQRCodeActivity_ViewBinding(InviteQRCodeActivity target) {
    // Binds against the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteQRCodeActivity_ViewBinding(final InviteQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.img_qr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'img_qr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    refreshView = view;
    // Debounced so that a rapid double tap triggers a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteQRCodeActivity target = this.target;
    // The null check makes unbind usable once; the target is cleared before its fields so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_qr = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
