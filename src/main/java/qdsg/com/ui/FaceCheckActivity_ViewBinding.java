/*
 * Binds FaceCheckActivity's image, name label and next button into its fields and sends taps on
 * next and reset to btn_next and btn_reset. unbind clears the three fields and then both
 * listeners. Every lookup is required, so the layout must contain all four ids, and the binding
 * must be built after the content view is set.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class FaceCheckActivity_ViewBinding implements Unbinder {
  private FaceCheckActivity target;

  private View btnNextView;

  private View btnResetView;

  @UiThread
  public FaceCheckActivity_ViewBinding(FaceCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceCheckActivity_ViewBinding(final FaceCheckActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The next button is both a field and a click target, so it is found once as a plain View.
    // That view is then cast for the field and kept in btnNextView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btn_next'");
    // castView throws if the view is not a TextView, and the message names the field.
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
    // Reset is only a click target, so its view is not cast and no field of the activity refers to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'btn_reset'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceCheckActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_name = null;
    target.btn_next = null;

    // Setting the listeners to null stops the views holding the anonymous listeners, which capture
    // target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
