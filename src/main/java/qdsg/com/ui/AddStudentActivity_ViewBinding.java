/*
 * Connects AddStudentActivity's annotated fields and click methods to the views of its layout. The
 * constructor finds each view by id and stores it in the activity's field with a checked type. For
 * the six clickable views it also keeps a reference and installs a listener that forwards to the
 * matching activity method. unbind() reverses this by clearing the activity's fields and detaching
 * those listeners, and it may succeed only once per binding.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class AddStudentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null here marks a binding that has already
   * been cleared.
   */
  private AddStudentActivity target;

  /**
   * These six views are kept only so that unbind() can remove the click listeners set on them.
   */
  private View passportView;
  private View idcardView;
  private View birthView;
  private View manView;
  private View womanView;
  private View btnConfirmView;

  @UiThread
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set on its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw an IllegalStateException naming the description
    // text when the id is absent from the source view or the view is of the wrong type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.passport, "field 'passport' and method 'passport'");
    target.passport = Utils.castView(view, R.id.passport, "field 'passport'", EditText.class);
    passportView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a double tap calls passport() once; the other five listeners work the
    // same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passport();
      }
    });
    target.hometown = Utils.findRequiredViewAsType(source, R.id.hometown, "field 'hometown'", EditText.class);
    view = Utils.findRequiredView(source, R.id.idcard, "field 'idcard' and method 'idcard'");
    target.idcard = Utils.castView(view, R.id.idcard, "field 'idcard'", EditText.class);
    idcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.birth, "field 'birth' and method 'birth'");
    target.birth = Utils.castView(view, R.id.birth, "field 'birth'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birth();
      }
    });
    target.nation = Utils.findRequiredViewAsType(source, R.id.nation, "field 'nation'", EditText.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.man, "field 'man' and method 'man'");
    target.man = Utils.castView(view, R.id.man, "field 'man'", TextView.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man();
      }
    });
    view = Utils.findRequiredView(source, R.id.woman, "field 'woman' and method 'woman'");
    target.woman = Utils.castView(view, R.id.woman, "field 'woman'", TextView.class);
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.woman();
      }
    });
    target.passport_container = Utils.findRequiredViewAsType(source, R.id.passport_container, "field 'passport_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    // These views are bound as fields only; their checked-change listeners are set in the
    // activity's initViews.
    target.checkbox_no_id_card = Utils.findRequiredViewAsType(source, R.id.checkbox_no_id_card, "field 'checkbox_no_id_card'", RadioButton.class);
    target.no_id_card_container = Utils.findRequiredViewAsType(source, R.id.no_id_card_container, "field 'no_id_card_container'", LinearLayout.class);
    target.unChina = Utils.findRequiredViewAsType(source, R.id.unChina, "field 'unChina'", RadioButton.class);
    target.china = Utils.findRequiredViewAsType(source, R.id.china, "field 'china'", RadioButton.class);
    target.id_parent = Utils.findRequiredViewAsType(source, R.id.id_parent, "field 'id_parent'", LinearLayout.class);
    target.passport_parent = Utils.findRequiredViewAsType(source, R.id.passport_parent, "field 'passport_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStudentActivity target = this.target;
    // A second call fails here instead of detaching listeners from views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later use of them by the activity throws a
    // NullPointerException.
    target.name = null;
    target.passport = null;
    target.hometown = null;
    target.idcard = null;
    target.birth = null;
    target.nation = null;
    target.tv_class_name = null;
    target.man = null;
    target.woman = null;
    target.passport_container = null;
    target.btn_confirm = null;
    target.checkbox_no_id_card = null;
    target.no_id_card_container = null;
    target.unChina = null;
    target.china = null;
    target.id_parent = null;
    target.passport_parent = null;

    // Detaching the listeners stops them from forwarding clicks to the activity after it has been
    // unbound.
    passportView.setOnClickListener(null);
    passportView = null;
    idcardView.setOnClickListener(null);
    idcardView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
