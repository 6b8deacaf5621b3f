/*
 * Binds FaceDetectorInfoActivity's name label to tv_name and sends taps on the confirm and
 * add-face buttons to btn_confirm and btn_add_face. The two buttons are not fields, so their views
 * are kept here only so unbind can detach their listeners. unbind nulls the target first, so a
 * second call throws.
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

public class FaceDetectorInfoActivity_ViewBinding implements Unbinder {
  private FaceDetectorInfoActivity target;

  private View btnConfirmView;

  private View btnAddFaceView;

  @UiThread
  public FaceDetectorInfoActivity_ViewBinding(FaceDetectorInfoActivity target) {
    // Single-argument form for an activity: it searches the decor view, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceDetectorInfoActivity_ViewBinding(final FaceDetectorInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The message names the method, so a layout without this id fails with a message saying which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    btnConfirmView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // confirm runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_face, "method 'btn_add_face'");
    btnAddFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_face();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceDetectorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;

    // Listeners are cleared after the field, and each view reference is dropped once its listener
    // is null.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnAddFaceView.setOnClickListener(null);
    btnAddFaceView = null;
  }
}
