/*
 * Wires SelectTypeActivity's two buttons to btn_scan and btn_class through debouncing listeners
 * and removes those listeners on unbind. The button views are kept in fields only so that unbind
 * can reach them.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class SelectTypeActivity_ViewBinding implements Unbinder {
  private SelectTypeActivity target;

  private View btnScanView;

  private View btnClassView;

  @UiThread
  public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'btn_scan'");
    btnScanView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap starts the scanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_class, "method 'btn_class'");
    btnClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_class();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; each listener is removed before its view is forgotten, so the
    // buttons stop calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnClassView.setOnClickListener(null);
    btnClassView = null;
  }
}
