/*
 * Wires OtherFragment to its inflated layout through ButterKnife. The constructor finds each bound
 * view by id under source, casts it to the field's type and stores it on the fragment. For the
 * eight group checkboxes and the confirm button, it also installs a DebouncingOnClickListener that
 * calls the fragment's handler of the same name. Those nine views are also kept in this object's
 * own fields so that unbind can detach their listeners after the fragment's fields are nulled.
 * unbind may run once; a second call throws IllegalStateException.
 */
package qdsg.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class OtherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  private OtherFragment target;

  /**
   * This and the eight View fields below exist only so unbind can remove each click listener
   * without going through the fragment.
   */
  private View checkboxJkfcView;

  private View checkboxSgynfcView;

  private View checkboxBnfcView;

  private View checkboxYsjyQtView;

  private View checkboxSgmzView;

  private View checkboxXrszkView;

  private View checkboxPtykmzView;

  private View checkboxFczkQtView;

  private View btnConfirmView;

  @UiThread
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a listener.
    View view;
    // The quoted text only names the field in the error message when the lookup fails.
    target.odSph = Utils.findRequiredViewAsType(source, R.id.odSph, "field 'odSph'", TextView.class);
    target.odCyl = Utils.findRequiredViewAsType(source, R.id.odCyl, "field 'odCyl'", TextView.class);
    target.odAxial = Utils.findRequiredViewAsType(source, R.id.odAxial, "field 'odAxial'", TextView.class);
    target.osSph = Utils.findRequiredViewAsType(source, R.id.osSph, "field 'osSph'", TextView.class);
    target.osCyl = Utils.findRequiredViewAsType(source, R.id.osCyl, "field 'osCyl'", TextView.class);
    target.osAxial = Utils.findRequiredViewAsType(source, R.id.osAxial, "field 'osAxial'", TextView.class);
    target.osVision = Utils.findRequiredViewAsType(source, R.id.osVision, "field 'osVision'", TextView.class);
    target.odVision = Utils.findRequiredViewAsType(source, R.id.odVision, "field 'odVision'", TextView.class);
    target.osEsysight = Utils.findRequiredViewAsType(source, R.id.osEsysight, "field 'osEsysight'", TextView.class);
    target.odEyesight = Utils.findRequiredViewAsType(source, R.id.odEyesight, "field 'odEyesight'", TextView.class);
    target.checkbox_sejue = Utils.findRequiredViewAsType(source, R.id.checkbox_sejue, "field 'checkbox_sejue'", CheckBox.class);
    target.checkbox_lts = Utils.findRequiredViewAsType(source, R.id.checkbox_lts, "field 'checkbox_lts'", CheckBox.class);
    target.checkbox_wxq = Utils.findRequiredViewAsType(source, R.id.checkbox_wxq, "field 'checkbox_wxq'", CheckBox.class);
    target.checkbox_zs = Utils.findRequiredViewAsType(source, R.id.checkbox_zs, "field 'checkbox_zs'", CheckBox.class);
    target.checkbox_js = Utils.findRequiredViewAsType(source, R.id.checkbox_js, "field 'checkbox_js'", CheckBox.class);
    target.checkbox_ys = Utils.findRequiredViewAsType(source, R.id.checkbox_ys, "field 'checkbox_ys'", CheckBox.class);
    target.checkbox_sg = Utils.findRequiredViewAsType(source, R.id.checkbox_sg, "field 'checkbox_sg'", CheckBox.class);
    target.checkbox_rs = Utils.findRequiredViewAsType(source, R.id.checkbox_rs, "field 'checkbox_rs'", CheckBox.class);
    target.checkbox_xs = Utils.findRequiredViewAsType(source, R.id.checkbox_xs, "field 'checkbox_xs'", CheckBox.class);
    target.checkbox_edt_cbzd_qt = Utils.findRequiredViewAsType(source, R.id.checkbox_edt_cbzd_qt, "field 'checkbox_edt_cbzd_qt'", CheckBox.class);
    // The lookup and the cast are done in two steps here because the same uncast view is also kept
    // for the listener. The description therefore names both the field and the method.
    view = Utils.findRequiredView(source, R.id.checkbox_jkfc, "field 'checkbox_jkfc' and method 'checkbox_jkfc'");
    target.checkbox_jkfc = Utils.castView(view, R.id.checkbox_jkfc, "field 'checkbox_jkfc'", CheckBox.class);
    checkboxJkfcView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step it posts. A quick double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // When this runs, the CheckBox has already changed its own checked state, so the fragment
        // handler only clears the sibling boxes.
        target.checkbox_jkfc();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_sgynfc, "field 'checkbox_sgynfc' and method 'checkbox_sgynfc'");
    target.checkbox_sgynfc = Utils.castView(view, R.id.checkbox_sgynfc, "field 'checkbox_sgynfc'", CheckBox.class);
    checkboxSgynfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox_sgynfc();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_bnfc, "field 'checkbox_bnfc' and method 'checkbox_bnfc'");
    target.checkbox_bnfc = Utils.castView(view, R.id.checkbox_bnfc, "field 'checkbox_bnfc'", CheckBox.class);
    checkboxBnfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox_bnfc();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_ysjy_qt, "field 'checkbox_ysjy_qt' and method 'checkbox_ysjy_qt'");
    target.checkbox_ysjy_qt = Utils.castView(view, R.id.checkbox_ysjy_qt, "field 'checkbox_ysjy_qt'", CheckBox.class);
    checkboxYsjyQtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox_ysjy_qt();
      }
    });
    // Start of the reviewDepart group, wired the same way as the docAdvice boxes above.
    view = Utils.findRequiredView(source, R.id.checkbox_sgmz, "field 'checkbox_sgmz' and method 'checkbox_sgmz'");
    target.checkbox_sgmz = Utils.castView(view, R.id.checkbox_sgmz, "field 'checkbox_sgmz'", CheckBox.class);
    checkboxSgmzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox_sgmz();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_xrszk, "field 'checkbox_xrszk' and method 'checkbox_xrszk'");
    target.checkbox_xrszk = Utils.castView(view, R.id.checkbox_xrszk, "field 'checkbox_xrszk'", CheckBox.class);
    checkboxXrszkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox_xrszk();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_ptykmz, "field 'checkbox_ptykmz' and method 'checkbox_ptykmz'");
    target.checkbox_ptykmz = Utils.castView(view, R.id.checkbox_ptykmz, "field 'checkbox_ptykmz'", CheckBox.class);
    checkboxPtykmzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox_ptykmz();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_fczk_qt, "field 'checkbox_fczk_qt' and method 'checkbox_fczk_qt'");
    target.checkbox_fczk_qt = Utils.castView(view, R.id.checkbox_fczk_qt, "field 'checkbox_fczk_qt'", CheckBox.class);
    checkboxFczkQtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox_fczk_qt();
      }
    });
    // The text boxes get no listeners. The fragment reads them only when saving and writes them
    // only when loading.
    target.edt_sejue = Utils.findRequiredViewAsType(source, R.id.edt_sejue, "field 'edt_sejue'", EditText.class);
    target.edt_lts = Utils.findRequiredViewAsType(source, R.id.edt_lts, "field 'edt_lts'", EditText.class);
    target.edt_cbzd_qt = Utils.findRequiredViewAsType(source, R.id.edt_cbzd_qt, "field 'edt_cbzd_qt'", EditText.class);
    target.edt_ysjy_qt = Utils.findRequiredViewAsType(source, R.id.edt_ysjy_qt, "field 'edt_ysjy_qt'", EditText.class);
    target.edt_fczk_qt = Utils.findRequiredViewAsType(source, R.id.edt_fczk_qt, "field 'edt_fczk_qt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    // Cast to TextView, so any TextView subclass placed under btn_confirm in the layout passes the
    // check.
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Leads to saveCheck. The debounce here and the disabling inside saveCheck together keep
        // one tap from sending two requests.
        target.btn_confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherFragment target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding no longer holds the fragment even if a later
    // step throws.
    this.target = null;

    // After these assignments, fragment code that still reads a view field gets null. Any callback
    // that reaches the views after unbind must allow for that.
    target.odSph = null;
    target.odCyl = null;
    target.odAxial = null;
    target.osSph = null;
    target.osCyl = null;
    target.osAxial = null;
    target.osVision = null;
    target.odVision = null;
    target.osEsysight = null;
    target.odEyesight = null;
    target.checkbox_sejue = null;
    target.checkbox_lts = null;
    target.checkbox_wxq = null;
    target.checkbox_zs = null;
    target.checkbox_js = null;
    target.checkbox_ys = null;
    target.checkbox_sg = null;
    target.checkbox_rs = null;
    target.checkbox_xs = null;
    target.checkbox_edt_cbzd_qt = null;
    target.checkbox_jkfc = null;
    target.checkbox_sgynfc = null;
    target.checkbox_bnfc = null;
    target.checkbox_ysjy_qt = null;
    target.checkbox_sgmz = null;
    target.checkbox_xrszk = null;
    target.checkbox_ptykmz = null;
    target.checkbox_fczk_qt = null;
    target.edt_sejue = null;
    target.edt_lts = null;
    target.edt_cbzd_qt = null;
    target.edt_ysjy_qt = null;
    target.edt_fczk_qt = null;
    target.btn_confirm = null;

    // The saved references are used because the fragment's own fields are already null. Removing
    // the listeners stops the views from calling back into the fragment.
    checkboxJkfcView.setOnClickListener(null);
    checkboxJkfcView = null;
    checkboxSgynfcView.setOnClickListener(null);
    checkboxSgynfcView = null;
    checkboxBnfcView.setOnClickListener(null);
    checkboxBnfcView = null;
    checkboxYsjyQtView.setOnClickListener(null);
    checkboxYsjyQtView = null;
    checkboxSgmzView.setOnClickListener(null);
    checkboxSgmzView = null;
    checkboxXrszkView.setOnClickListener(null);
    checkboxXrszkView = null;
    checkboxPtykmzView.setOnClickListener(null);
    checkboxPtykmzView = null;
    checkboxFczkQtView.setOnClickListener(null);
    checkboxFczkQtView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
