/*
 * Keeps one editable remark across showings of the same fragment. The remark field survives a
 * dismiss, and each new view is filled from it. Confirm stores the trimmed text and then calls the
 * listener. Cancel leaves the field untouched, so the box goes back to the last confirmed text
 * next time. mDialog holds the window created by onCreateDialog so that isShowing can report on
 * it.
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
import android.widget.EditText;

import qdsg.com.R;
import qdsg.com.base.BaseDialogFragment;

/**
 * Edits the remark of a record. The callers keep one instance and show it again, so the last
 * confirmed text is kept and refilled; confirm passes the trimmed text (type 0, free text) and the
 * caller closes the dialog; cancel closes it unchanged.
 */
public class RemarkDialog extends BaseDialogFragment {

    /**
     * Set in onCreateDialog, so it is null until the fragment has been shown once.
     */
    private Dialog mDialog;
    private OnItemClickListener mListener;
    /**
     * Starts empty, so the first showing has an empty box; only confirm changes it.
     */
    private String remark = "";

    public static RemarkDialog newInstance() {
        Bundle args = new Bundle();
        RemarkDialog fragment = new RemarkDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remark, container);
        final EditText et_remark = view.findViewById(R.id.et_remark);
        et_remark.setText(remark);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops what was typed: remark is not updated, so the next showing refills the
                // previous value.
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the callback; for example "  late  " is stored and passed as
                // "late".
                remark = et_remark.getText().toString().trim();
                if (mListener != null) {
                    // No dismiss here: the dialog stays open until the listener closes it.
                    mListener.onConfirm(remark, 0);
                }
            }
        });
        return view;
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
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public boolean isShowing() {
        // False before the first onCreateDialog and whenever the dialog window is hidden, so
        // callers can check before showing the reused instance again.
        return mDialog != null && mDialog.isShowing();
    }

    public interface OnItemClickListener {
        void onConfirm(String reason, int type);
    }
}
