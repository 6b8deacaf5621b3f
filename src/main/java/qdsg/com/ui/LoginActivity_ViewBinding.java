/*
 * Binds LoginActivity's username and password boxes, login button, top image and checkbox into its
 * fields. Taps on the login button go to btn_login and taps on the check container go to
 * check_container. unbind clears the five fields and then both listeners. Every id is required, so
 * the layout must contain all seven, or binding throws.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View checkContainerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The login button is both a field and a click target, so it is found once, cast for the field
    // and kept in btnLoginView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'btn_login'");
    // The cast throws if the view is not a TextView, and the message names the field.
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login();
      }
    });
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    // The container, not the checkbox image inside it, receives the tap, so check_container runs
    // for taps anywhere in it; the container is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.check_container, "method 'check_container'");
    checkContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_container();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.btn_login = null;
    target.top = null;
    target.checkbox = null;

    // Listeners are removed so the views stop referring to the listeners that capture target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    checkContainerView.setOnClickListener(null);
    checkContainerView = null;
  }
}
