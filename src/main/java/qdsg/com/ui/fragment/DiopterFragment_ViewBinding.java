/*
 * Connects a fragment's layout to a DiopterFragment: the constructor finds each view in the source
 * hierarchy by resource id, casts it to its expected widget type and stores it in a field of the
 * fragment. For clickable views it also keeps the View in a private field and attaches a
 * DebouncingOnClickListener that calls a handler method on the fragment. unbind() undoes all of
 * this. It nulls the fragment's fields, removes the listeners and drops the kept references. Call
 * the constructor once, on the UI thread, with a fully inflated hierarchy, and call unbind() at
 * most once afterwards, since a second call throws.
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

import qdsg.com.R;

/**
 * Implements Butterknife's Unbinder, so whoever creates this object can release every binding
 * through the single unbind() call.
 */
public class DiopterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(). A null value is the marker that
   * bindings were already released, and unbind() checks it before doing anything else.
   */
  private DiopterFragment target;

  /**
   * Views are kept here only when they get a click listener, so unbind() can detach those
   * listeners later. Views without listeners are reachable only through the fragment's own fields.
   */
  private View btnRemarkView;
  private View tvVisionView;
  private View odSphView;
  private View odCylView;
  private View osSphView;
  private View osCylView;
  private View btnConfirmView;
  private View odAxialView;
  private View osAxialView;
  private View odR1mmView;
  private View osR1mmView;
  private View odR1dView;
  private View osR1dView;
  private View odR2mmView;
  private View osR2mmView;
  private View odR2dView;
  private View osR2dView;
  private View odAXView;
  private View osAXView;

  /**
   * Precondition: source must contain every id listed below. findRequiredView throws
   * IllegalStateException with the quoted field description if an id is absent. castView throws if
   * the found view is not the requested class. An incomplete layout therefore fails here rather
   * than later with a null field.
   */
  @UiThread
  public DiopterFragment_ViewBinding(final DiopterFragment target, View source) {
    this.target = target;

    // Display-only views are looked up and cast in one call and get no listener.
    target.tvOdR1mm = Utils.findRequiredViewAsType(source, R.id.tv_odR1mm, "field 'tvOdR1mm'", TextView.class);
    target.tvOsR1mm = Utils.findRequiredViewAsType(source, R.id.tv_osR1mm, "field 'tvOsR1mm'", TextView.class);
    target.tvOdR1d = Utils.findRequiredViewAsType(source, R.id.tv_odR1d, "field 'tvOdR1d'", TextView.class);
    target.tvOsR1d = Utils.findRequiredViewAsType(source, R.id.tv_osR1d, "field 'tvOsR1d'", TextView.class);
    target.tvOdR2mm = Utils.findRequiredViewAsType(source, R.id.tv_odR2mm, "field 'tvOdR2mm'", TextView.class);
    target.tvOsR2mm = Utils.findRequiredViewAsType(source, R.id.tv_osR2mm, "field 'tvOsR2mm'", TextView.class);
    target.tvOdR2d = Utils.findRequiredViewAsType(source, R.id.tv_odR2d, "field 'tvOdR2d'", TextView.class);
    target.tvOsR2d = Utils.findRequiredViewAsType(source, R.id.tv_osR2d, "field 'tvOsR2d'", TextView.class);
    target.tvOdAX = Utils.findRequiredViewAsType(source, R.id.tv_odAX, "field 'tvOdAX'", TextView.class);
    target.tvOsAX = Utils.findRequiredViewAsType(source, R.id.tv_osAX, "field 'tvOsAX'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // A clickable view is first fetched as a plain View so the same object can be cast into the
    // fragment field, kept for unbind() and given a listener. The description names both the field
    // and the handler so a failure message points at either.
    View view = Utils.findRequiredView(source, R.id.btn_remark, "field 'btnRemark' and method 'btn_remark'");
    target.btnRemark = Utils.castView(view, R.id.btn_remark, "field 'btnRemark'", LinearLayout.class);
    btnRemarkView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending
    // on the main thread, so a fast double tap triggers btn_remark() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_remark();
      }
    });
    // The local view variable is reused for each clickable view. Every block must assign it before
    // setting its own listener, or the listener would land on the previous view.
    view = Utils.findRequiredView(source, R.id.tv_vision, "field 'tvVision' and method 'tv_vision'");
    target.tvVision = Utils.castView(view, R.id.tv_vision, "field 'tvVision'", TextView.class);
    tvVisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_vision();
      }
    });
    // od_Axial and os_Axial are different ids from odAxial and osAxial bound further down. The
    // underscore separates these read-only TextViews from the editable fields.
    target.tvOdAxial = Utils.findRequiredViewAsType(source, R.id.od_Axial, "field 'tvOdAxial'", TextView.class);
    target.tvOsAxial = Utils.findRequiredViewAsType(source, R.id.os_Axial, "field 'tvOsAxial'", TextView.class);
    // The four sph/cyl EditTexts each call their own no-argument handler, so the fragment knows
    // which field was tapped from the method alone.
    view = Utils.findRequiredView(source, R.id.odSph, "field 'odSph' and method 'odSph'");
    target.odSph = Utils.castView(view, R.id.odSph, "field 'odSph'", EditText.class);
    odSphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odSph();
      }
    });
    view = Utils.findRequiredView(source, R.id.odCyl, "field 'odCyl' and method 'odCyl'");
    target.odCyl = Utils.castView(view, R.id.odCyl, "field 'odCyl'", EditText.class);
    odCylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odCyl();
      }
    });
    view = Utils.findRequiredView(source, R.id.osSph, "field 'osSph' and method 'osSph'");
    target.osSph = Utils.castView(view, R.id.osSph, "field 'osSph'", EditText.class);
    osSphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.osSph();
      }
    });
    view = Utils.findRequiredView(source, R.id.osCyl, "field 'osCyl' and method 'osCyl'");
    target.osCyl = Utils.castView(view, R.id.osCyl, "field 'osCyl'", EditText.class);
    osCylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.osCyl();
      }
    });
    // The confirm control is bound as a TextView and calls btn_confirm() with no argument.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    // These three views are bound for display only, with no click handling.
    target.stuName = Utils.findRequiredViewAsType(source, R.id.stuName, "field 'stuName'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_examiner = Utils.findRequiredViewAsType(source, R.id.tv_examiner, "field 'tv_examiner'", TextView.class);
    // From here on, twelve EditTexts all share one handler, onViewClicked. Because of that, the
    // fragment has to tell them apart by inspecting the View it receives, for example its id.
    view = Utils.findRequiredView(source, R.id.odAxial, "field 'odAxial' and method 'onViewClicked'");
    target.odAxial = Utils.castView(view, R.id.odAxial, "field 'odAxial'", EditText.class);
    odAxialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which here is the same object stored in odAxialView.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osAxial, "field 'osAxial' and method 'onViewClicked'");
    target.osAxial = Utils.castView(view, R.id.osAxial, "field 'osAxial'", EditText.class);
    osAxialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odR1mm, "field 'odR1mm' and method 'onViewClicked'");
    target.odR1mm = Utils.castView(view, R.id.odR1mm, "field 'odR1mm'", EditText.class);
    odR1mmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osR1mm, "field 'osR1mm' and method 'onViewClicked'");
    target.osR1mm = Utils.castView(view, R.id.osR1mm, "field 'osR1mm'", EditText.class);
    osR1mmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odR1d, "field 'odR1d' and method 'onViewClicked'");
    target.odR1d = Utils.castView(view, R.id.odR1d, "field 'odR1d'", EditText.class);
    odR1dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osR1d, "field 'osR1d' and method 'onViewClicked'");
    target.osR1d = Utils.castView(view, R.id.osR1d, "field 'osR1d'", EditText.class);
    osR1dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odR2mm, "field 'odR2mm' and method 'onViewClicked'");
    target.odR2mm = Utils.castView(view, R.id.odR2mm, "field 'odR2mm'", EditText.class);
    odR2mmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osR2mm, "field 'osR2mm' and method 'onViewClicked'");
    target.osR2mm = Utils.castView(view, R.id.osR2mm, "field 'osR2mm'", EditText.class);
    osR2mmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odR2d, "field 'odR2d' and method 'onViewClicked'");
    target.odR2d = Utils.castView(view, R.id.odR2d, "field 'odR2d'", EditText.class);
    odR2dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osR2d, "field 'osR2d' and method 'onViewClicked'");
    target.osR2d = Utils.castView(view, R.id.osR2d, "field 'osR2d'", EditText.class);
    osR2dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The AX fields follow the same pattern and are the last of the twelve views routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.odAX, "field 'odAX' and method 'onViewClicked'");
    target.odAX = Utils.castView(view, R.id.odAX, "field 'odAX'", EditText.class);
    odAXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osAX, "field 'osAX' and method 'onViewClicked'");
    target.osAX = Utils.castView(view, R.id.osAX, "field 'osAX'", EditText.class);
    osAXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two views are bound for display or layout only. The constructor ends with every
    // fragment field set.
    target.tvExaminerTime = Utils.findRequiredViewAsType(source, R.id.tv_examiner_time, "field 'tvExaminerTime'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The field is read into a local and then cleared before any other work. A repeated call
    // therefore sees null and throws instead of silently touching views a second time.
    DiopterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field assigned in the constructor is nulled here, so the fragment stops
    // referencing the view hierarchy. Any code that reads these fields after unbind() gets null.
    target.tvOdR1mm = null;
    target.tvOsR1mm = null;
    target.tvOdR1d = null;
    target.tvOsR1d = null;
    target.tvOdR2mm = null;
    target.tvOsR2mm = null;
    target.tvOdR2d = null;
    target.tvOsR2d = null;
    target.tvOdAX = null;
    target.tvOsAX = null;
    target.more = null;
    target.btnRemark = null;
    target.tvVision = null;
    target.tvOdAxial = null;
    target.tvOsAxial = null;
    target.odSph = null;
    target.odCyl = null;
    target.osSph = null;
    target.osCyl = null;
    target.btn_confirm = null;
    target.stuName = null;
    target.tv_remark = null;
    target.tv_examiner = null;
    target.odAxial = null;
    target.osAxial = null;
    target.odR1mm = null;
    target.osR1mm = null;
    target.odR1d = null;
    target.osR1d = null;
    target.odR2mm = null;
    target.osR2mm = null;
    target.odR2d = null;
    target.osR2d = null;
    target.odAX = null;
    target.osAX = null;
    target.tvExaminerTime = null;
    target.llBottom = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from keeping the fragment reachable. Clearing the kept View then releases this object's own
    // reference to the view.
    btnRemarkView.setOnClickListener(null);
    btnRemarkView = null;
    tvVisionView.setOnClickListener(null);
    tvVisionView = null;
    odSphView.setOnClickListener(null);
    odSphView = null;
    odCylView.setOnClickListener(null);
    odCylView = null;
    osSphView.setOnClickListener(null);
    osSphView = null;
    osCylView.setOnClickListener(null);
    osCylView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    // The twelve shared-handler views are detached the same way. Any view added in the constructor
    // needs a matching pair of lines here.
    odAxialView.setOnClickListener(null);
    odAxialView = null;
    osAxialView.setOnClickListener(null);
    osAxialView = null;
    odR1mmView.setOnClickListener(null);
    odR1mmView = null;
    osR1mmView.setOnClickListener(null);
    osR1mmView = null;
    odR1dView.setOnClickListener(null);
    odR1dView = null;
    osR1dView.setOnClickListener(null);
    osR1dView = null;
    odR2mmView.setOnClickListener(null);
    odR2mmView = null;
    osR2mmView.setOnClickListener(null);
    osR2mmView = null;
    odR2dView.setOnClickListener(null);
    odR2dView = null;
    osR2dView.setOnClickListener(null);
    osR2dView = null;
    odAXView.setOnClickListener(null);
    odAXView = null;
    // This is the last detachment. After it, this object holds no views and no fragment.
    osAXView.setOnClickListener(null);
    osAXView = null;
  }
}
