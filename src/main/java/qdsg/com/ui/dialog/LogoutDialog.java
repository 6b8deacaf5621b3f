/*
 * Shows a message dialog whose layout and text both come from the arguments bundle built by args,
 * so each subclass only picks a message and a layout in its own newInstance. onCreateView inflates
 * that layout, puts the message into tv_content and wires the buttons to the listener. The window
 * is non-cancelable, centred, untitled, transparent and full width.
 */
package qdsg.com.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import qdsg.com.R;
import qdsg.com.base.BaseDialogFragment;

/**
 * Asks to log out (isLogout true, from the user screen) or tells that the login has expired
 * (isLogout false); both buttons only notify the listener, which closes the dialog. The other
 * message dialogs extend it with their own text and layout.
 */
public class LogoutDialog extends BaseDialogFragment {

    private OnItemClickListener mListener;

    public static LogoutDialog newInstance(boolean isLogout) {
        LogoutDialog fragment = new LogoutDialog();
        // Both messages use dialog_logout; false gives the expired-login text.
        fragment.setArguments(args(isLogout ? "确定要退出登录吗？" : "登录已失效，请重新登录", R.layout.dialog_logout));
        return fragment;
    }

    /**
     * Package-private so the subclasses in this package share one bundle format; "message" and
     * "layout" are the keys onCreateView reads back.
     */
    static Bundle args(String message, int layout) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("layout", layout);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates whatever layout id args stored, which is why every factory here sets its
        // arguments before returning.
        View view = inflater.inflate(getArguments().getInt("layout"), container);
        // Every layout passed to args must contain tv_content and btn_confirm, as both are used
        // without a null check.
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(getArguments().getString("message"));
        View btn_cancel = view.findViewById(R.id.btn_cancel);
        // Cancel is optional: a layout without btn_cancel shows only the confirm button.
        if (btn_cancel != null) btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this class dismisses the dialog; because it is non-cancelable, it
                // stays up until the listener closes it.
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });
        return view;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must precede super, which sets the content view; after that, requestFeature throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onCancel();

        void onConfirm();
    }
}
