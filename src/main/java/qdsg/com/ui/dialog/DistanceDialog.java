/*
 * Lets the user choose between 3 and 5 as the test distance, holding the choice in a local field
 * until confirm. The field is copied from BaseApplication.currentDistance when the fragment is
 * constructed. Each option tap updates the field and recolours both labels through showDistance.
 * Only confirm writes the field back to the shared static. The window cannot be dismissed by back
 * or an outside touch, and it is drawn centred, full width, with no title and no frame background.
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
import qdsg.com.base.BaseApplication;
import qdsg.com.base.BaseDialogFragment;

/**
 * Picks the test distance, 3 m or 5 m. Confirm stores it in BaseApplication.currentDistance before
 * notifying the listener; both buttons close the dialog.
 */
public class DistanceDialog extends BaseDialogFragment {

    private OnItemClickListener mListener;
    private TextView tv_3m, tv_5m;
    /**
     * Copied once at construction, so a later change to the static does not reach an instance
     * already made; cancel leaves the static as it was.
     */
    private int distance = BaseApplication.currentDistance;

    public static DistanceDialog newInstance() {
        Bundle args = new Bundle();
        DistanceDialog fragment = new DistanceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_distance, container);
        tv_3m = view.findViewById(R.id.tv_3m);
        tv_5m = view.findViewById(R.id.tv_5m);
        // Colours the labels before any tap, so the distance held on opening is shown as selected.
        showDistance();
        tv_3m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 3;
                showDistance();
            }
        });
        tv_5m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 5;
                showDistance();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before the listener runs, so onConfirm can already read the new value
                // from BaseApplication.
                BaseApplication.currentDistance = distance;
                if (mListener != null) {
                    mListener.onConfirm();
                }
                dismiss();
            }
        });
        return view;
    }

    private void showDistance() {
        // Only 3 is tested: the highlight colour goes to 3 m when distance is 3 and to 5 m
        // otherwise, so any other value, for example 0, shows 5 m as selected.
        tv_3m.setTextColor(Color.parseColor(distance == 3 ? "#00A2AD" : "#666666"));
        tv_5m.setTextColor(Color.parseColor(distance == 3 ? "#666666" : "#00A2AD"));
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back and outside touches do nothing; only the two buttons close the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must come before super, which sets the dialog's content view; requesting a window
        // feature after that throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applied after super so that the transparent background and the full-width, wrap-height
        // size take effect on the window that now holds the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * May be called before or after show, since it is read only on a button tap; when it is null,
     * the callback is skipped but the dialog still closes.
     */
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onCancel();

        void onConfirm();
    }
}
