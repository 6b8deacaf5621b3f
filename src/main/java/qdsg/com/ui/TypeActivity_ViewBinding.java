/*
 * Binds TypeActivity's views and handlers. Three click targets are also fields: class, scan and
 * task switch. Five more are click targets only: connect device, user info, face detector, add
 * face and invite. Four more views are fields only: the switch icon, the task name and the two
 * face containers. Every lookup is required, so the layout must contain every id, or binding
 * throws. unbind clears the seven fields first and then detaches all eight listeners.
 */
package qdsg.com.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qdsg.com.R;

public class TypeActivity_ViewBinding implements Unbinder {
  private TypeActivity target;

  /**
   * One saved view per click target, so that unbind can remove each listener.
   */
  private View btnClassView;

  private View btnZxingView;

  private View tvSwitchView;

  private View btnConnectDeviceView;

  private View btnUserinfoView;

  private View btnFaceDetectorView;

  private View btnAddFaceView;

  private View btnInviteView;

  @UiThread
  public TypeActivity_ViewBinding(TypeActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeActivity_ViewBinding(final TypeActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a View, cast to ImageView for the btn_class field and kept in btnClassView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_class, "field 'btn_class' and method 'btn_class'");
    // The cast throws if the view is not an ImageView, and the message names the field.
    target.btn_class = Utils.castView(view, R.id.btn_class, "field 'btn_class'", ImageView.class);
    btnClassView = view;
    // The debouncing listener drops taps until the previous one has been handled, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_class();
      }
    });
    // The scan button follows the same find, cast and save steps as the class button.
    view = Utils.findRequiredView(source, R.id.btn_zxing, "field 'btn_zxing' and method 'btn_zxing'");
    target.btn_zxing = Utils.castView(view, R.id.btn_zxing, "field 'btn_zxing'", ImageView.class);
    btnZxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_zxing();
      }
    });
    // The switch icon is a field only; no tap handler is attached to it.
    target.icon_switch_mission = Utils.findRequiredViewAsType(source, R.id.icon_switch_mission, "field 'icon_switch_mission'", ImageView.class);
    // The task switch is a TextView rather than an ImageView, so it is cast to TextView for its
    // field.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'tv_switch'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_switch();
      }
    });
    // The task name and both face containers are plain fields, so the activity can update or show
    // and hide them, but binding attaches no taps to them.
    target.tv_mission_name = Utils.findRequiredViewAsType(source, R.id.tv_mission_name, "field 'tv_mission_name'", TextView.class);
    target.face_add_container = Utils.findRequiredViewAsType(source, R.id.face_add_container, "field 'face_add_container'", LinearLayout.class);
    target.face_search_container = Utils.findRequiredViewAsType(source, R.id.face_search_container, "field 'face_search_container'", LinearLayout.class);
    // Connect device has no field, so its view is stored only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_connect_device, "method 'btn_connect_device'");
    btnConnectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_connect_device();
      }
    });
    // User info is also a click target only, bound the same way.
    view = Utils.findRequiredView(source, R.id.btn_userinfo, "method 'btn_userinfo'");
    btnUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_userinfo();
      }
    });
    // The face detector button is bound as a click target only.
    view = Utils.findRequiredView(source, R.id.btn_face_detector, "method 'btn_face_detector'");
    btnFaceDetectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_face_detector();
      }
    });
    // Add face is bound as a click target only and calls btn_add_face.
    view = Utils.findRequiredView(source, R.id.btn_add_face, "method 'btn_add_face'");
    btnAddFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_face();
      }
    });
    // Invite is the last click target, bound the same way with no field.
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
    TypeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields set in the constructor are nulled here; views used only for clicks are
    // handled below.
    target.btn_class = null;
    target.btn_zxing = null;
    target.icon_switch_mission = null;
    target.tv_switch = null;
    target.tv_mission_name = null;
    target.face_add_container = null;
    target.face_search_container = null;

    // Each of the eight listeners is cleared and its view dropped, so no view keeps the listeners
    // that capture target.
    btnClassView.setOnClickListener(null);
    btnClassView = null;
    btnZxingView.setOnClickListener(null);
    btnZxingView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    btnConnectDeviceView.setOnClickListener(null);
    btnConnectDeviceView = null;
    btnUserinfoView.setOnClickListener(null);
    btnUserinfoView = null;
    btnFaceDetectorView.setOnClickListener(null);
    btnFaceDetectorView = null;
    btnAddFaceView.setOnClickListener(null);
    btnAddFaceView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
