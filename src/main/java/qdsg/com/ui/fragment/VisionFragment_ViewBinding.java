/*
 * Binds `VisionFragment`'s view fields to views found by id in a source layout, and wires ten
 * clickable views to the fragment's handler methods through debounced click listeners. The
 * required-lookup helpers fail with an exception when an id is missing or the view has a different
 * type, so a layout change surfaces at bind time. Each clickable view is also kept in a private
 * field so `unbind` can detach its listener later. `unbind` clears the fragment's fields and those
 * listeners; it is valid only once per binding.
 */
package qdsg.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.wj.android.colorcardview.CardView;

import qdsg.com.R;

public class VisionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; setting it to null there also marks the binding as
   * cleared.
   */
  private VisionFragment target;

  /**
   * Keeps the clicked view so `unbind` can remove its listener; the nine fields below serve the
   * same role for their views.
   */
  private View isFrameglassFalseView;

  private View isContactlensesFalseView;

  private View isOkglassesFalseView;

  private View osVisionView;

  private View odVisionView;

  private View osEsysightView;

  private View odEyesightView;

  private View btnConfirmView;

  private View btnNextView;

  private View btnRemarkView;

  @UiThread
  public VisionFragment_ViewBinding(final VisionFragment target, View source) {
    this.target = target;

    // Looks the view up by id and casts it to the given type; the quoted text names the field in
    // the error message if the lookup fails.
    target.isFrameglass_true = Utils.findRequiredViewAsType(source, R.id.isFrameglass_true, "field 'isFrameglass_true'", TextView.class);
    View view;
    // The description names both the field and the handler method, so a failure message points at
    // the exact binding.
    view = Utils.findRequiredView(source, R.id.isFrameglass_false, "field 'isFrameglass_false' and method 'isFrameglass_false'");
    target.isFrameglass_false = Utils.castView(view, R.id.isFrameglass_false, "field 'isFrameglass_false'", TextView.class);
    isFrameglassFalseView = view;
    // `DebouncingOnClickListener` drops clicks that arrive while an earlier debounced click is
    // still pending, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isFrameglass_false();
      }
    });
    target.isContactlenses_true = Utils.findRequiredViewAsType(source, R.id.isContactlenses_true, "field 'isContactlenses_true'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isContactlenses_false, "field 'isContactlenses_false' and method 'isContactlenses_false'");
    target.isContactlenses_false = Utils.castView(view, R.id.isContactlenses_false, "field 'isContactlenses_false'", TextView.class);
    isContactlensesFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isContactlenses_false();
      }
    });
    target.isOkglasses_true = Utils.findRequiredViewAsType(source, R.id.isOkglasses_true, "field 'isOkglasses_true'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isOkglasses_false, "field 'isOkglasses_false' and method 'isOkglasses_false'");
    target.isOkglasses_false = Utils.castView(view, R.id.isOkglasses_false, "field 'isOkglasses_false'", TextView.class);
    isOkglassesFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isOkglasses_false();
      }
    });
    view = Utils.findRequiredView(source, R.id.osVision, "field 'osVision' and method 'osVision'");
    target.osVision = Utils.castView(view, R.id.osVision, "field 'osVision'", TextView.class);
    osVisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.osVision();
      }
    });
    view = Utils.findRequiredView(source, R.id.odVision, "field 'odVision' and method 'odVision'");
    target.odVision = Utils.castView(view, R.id.odVision, "field 'odVision'", TextView.class);
    odVisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odVision();
      }
    });
    view = Utils.findRequiredView(source, R.id.osEsysight, "field 'osEsysight' and method 'osEsysight'");
    target.osEsysight = Utils.castView(view, R.id.osEsysight, "field 'osEsysight'", TextView.class);
    osEsysightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.osEsysight();
      }
    });
    view = Utils.findRequiredView(source, R.id.odEyesight, "field 'odEyesight' and method 'odEyesight'");
    target.odEyesight = Utils.castView(view, R.id.odEyesight, "field 'odEyesight'", TextView.class);
    odEyesightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odEyesight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    target.stuName = Utils.findRequiredViewAsType(source, R.id.stuName, "field 'stuName'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // Field names need not match ids: `edt_odOk` is bound to the view with id `odOk`, and
    // `edt_osOk` to `osOk`.
    target.edt_odOk = Utils.findRequiredViewAsType(source, R.id.odOk, "field 'edt_odOk'", EditText.class);
    target.edt_osOk = Utils.findRequiredViewAsType(source, R.id.osOk, "field 'edt_osOk'", EditText.class);
    target.tv_ok_remark = Utils.findRequiredViewAsType(source, R.id.tv_ok_remark, "field 'tv_ok_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btn_next'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
    // These containers are the `CardView` from the colorcardview library, not the support
    // `CardView`, so the layout must use that class.
    target.container_ok = Utils.findRequiredViewAsType(source, R.id.container_ok, "field 'container_ok'", CardView.class);
    target.container_od = Utils.findRequiredViewAsType(source, R.id.container_od, "field 'container_od'", CardView.class);
    target.container_luoyan = Utils.findRequiredViewAsType(source, R.id.container_luoyan, "field 'container_luoyan'", CardView.class);
    target.tv_examiner = Utils.findRequiredViewAsType(source, R.id.tv_examiner, "field 'tv_examiner'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // The remark control is a `LinearLayout` bound to field `btnRemark`, while its click goes to
    // the method `btn_remark`.
    view = Utils.findRequiredView(source, R.id.btn_remark, "field 'btnRemark' and method 'btn_remark'");
    target.btnRemark = Utils.castView(view, R.id.btn_remark, "field 'btnRemark'", LinearLayout.class);
    btnRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_remark();
      }
    });
    target.tvExaminerTime = Utils.findRequiredViewAsType(source, R.id.tv_examiner_time, "field 'tvExaminerTime'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisionFragment target = this.target;
    // Calling `unbind` a second time throws, because the first call already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to views from the layout being
    // released.
    target.isFrameglass_true = null;
    target.isFrameglass_false = null;
    target.isContactlenses_true = null;
    target.isContactlenses_false = null;
    target.isOkglasses_true = null;
    target.isOkglasses_false = null;
    target.osVision = null;
    target.odVision = null;
    target.osEsysight = null;
    target.odEyesight = null;
    target.btn_confirm = null;
    target.stuName = null;
    target.tv_remark = null;
    target.edt_odOk = null;
    target.edt_osOk = null;
    target.tv_ok_remark = null;
    target.btn_next = null;
    target.container_ok = null;
    target.container_od = null;
    target.container_luoyan = null;
    target.tv_examiner = null;
    target.more = null;
    target.btnRemark = null;
    target.tvExaminerTime = null;
    target.llBottom = null;

    // Each saved view is non-null here, because the constructor either set all ten or threw;
    // removing the listeners stops the views from calling back into the fragment.
    isFrameglassFalseView.setOnClickListener(null);
    isFrameglassFalseView = null;
    isContactlensesFalseView.setOnClickListener(null);
    isContactlensesFalseView = null;
    isOkglassesFalseView.setOnClickListener(null);
    isOkglassesFalseView = null;
    osVisionView.setOnClickListener(null);
    osVisionView = null;
    odVisionView.setOnClickListener(null);
    odVisionView = null;
    osEsysightView.setOnClickListener(null);
    osEsysightView = null;
    odEyesightView.setOnClickListener(null);
    odEyesightView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnRemarkView.setOnClickListener(null);
    btnRemarkView = null;
  }
}
