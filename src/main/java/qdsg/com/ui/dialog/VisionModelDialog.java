/*
 * Shows a dialog for choosing between two test modes, stored as 0 or 1 under the "model"
 * preference. The saved mode is read once in onCreateView to colour the two labels. Each mode
 * button writes its value at once and recolours the labels. Confirm and Cancel only notify the
 * optional listener and dismiss. They neither save nor revert anything, so a mode tapped before
 * Cancel stays stored.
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
import android.widget.ImageView;
import android.widget.TextView;

import jz.joyoung.robot.util.PreferencesHelper;

import qdsg.com.R;
import qdsg.com.base.BaseDialogFragment;

public class VisionModelDialog extends BaseDialogFragment {

    private Dialog mDialog;
    /**
     * Typed as LogoutDialog's listener, not the interface declared below; it may stay null, which
     * both button handlers check.
     */
    private LogoutDialog.OnItemClickListener mListener;
    private TextView btn_confirm, btn_cancel;
    private ImageView btn_model_self, btn_model_doctor;
    private TextView tv_model_self, tv_model_doctor;

    public static VisionModelDialog newInstance() {
        Bundle args = new Bundle();
        VisionModelDialog fragment = new VisionModelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vision_model, container);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_model_self = view.findViewById(R.id.btn_model_self);
        btn_model_doctor = view.findViewById(R.id.btn_model_doctor);
        tv_model_self = view.findViewById(R.id.tv_model_self);
        tv_model_doctor = view.findViewById(R.id.tv_model_doctor);
        // "model": 0 = self test, 1 = doctor test (default)
        if (PreferencesHelper.getInstance().getInt(getActivity(), "model", 1) == 0) {
            // #00A2AD marks the active mode's label, #666666 the other one.
            tv_model_self.setTextColor(Color.parseColor("#00A2AD"));
            tv_model_doctor.setTextColor(Color.parseColor("#666666"));
            // Writes back the 0 just read; the else branch writes nothing to the preference.
            PreferencesHelper.getInstance().set(getActivity(), "model", 0);
        } else {
            tv_model_self.setTextColor(Color.parseColor("#666666"));
            tv_model_doctor.setTextColor(Color.parseColor("#00A2AD"));
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and the dialog closes even when no listener is
                // set.
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
                dismiss();
            }
        });
        btn_model_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved at tap time, so a later Cancel does not undo the mode change.
                PreferencesHelper.getInstance().set(getActivity(), "model", 0);
                tv_model_self.setTextColor(Color.parseColor("#00A2AD"));
                tv_model_doctor.setTextColor(Color.parseColor("#666666"));

            }
        });
        btn_model_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesHelper.getInstance().set(getActivity(), "model", 1);
                tv_model_self.setTextColor(Color.parseColor("#666666"));
                tv_model_doctor.setTextColor(Color.parseColor("#00A2AD"));
            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return mDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Has to come before super.onActivityCreated, which sets the fragment's view as the dialog
        // content; feature requests after that are rejected.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LogoutDialog.OnItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(LogoutDialog.OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public boolean isShowing() {
        // False until onCreateDialog has stored mDialog.
        return mDialog != null && mDialog.isShowing();
    }

    public interface OnItemClickListener {
        void onCancel();

        void onConfirm();
    }

}
