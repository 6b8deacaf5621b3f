/*
 * Runs a dialog in which the user picks one of four arrow images, and relays each choice as a
 * sticky `SocketInput` event on the `EventBus` instead of handling it locally. Opening the view
 * registers the dialog on the bus and posts command "4" on channel 6669. Each arrow tap posts
 * "3,<angle>", and the miss button posts "5" on channel 6668. The dialog closes when a `BlueTooth`
 * event of type 3 arrives, which hands its output to the `OnItemClickListener`, or when the cancel
 * or clear button is pressed.
 */
package qdsg.com.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qdsg.com.R;
import qdsg.com.base.BaseDialogFragment;
import qdsg.com.eventbus.BlueTooth;
import qdsg.com.eventbus.SocketInput;

public class VisionSelfDialog extends BaseDialogFragment {


    TextView btn_clear;

    /**
     * Builds the dialog with the given vision value stored in its arguments under the key
     * "message".
     */
    public static VisionSelfDialog newInstance(float vision) {
        Bundle args = new Bundle();
        args.putFloat("message", vision);
        VisionSelfDialog fragment = new VisionSelfDialog();
        fragment.setArguments(args);
        return fragment;
    }

    List<Boolean> list = new ArrayList<>();
    DecimalFormat decimalFormat;
    ImageView e1, e2, e3, e4;

    TextView btn_miss;
    ImageView btn_cancel;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           EventBus.getDefault().postSticky(new SocketInput(VisionSelfDialog.this.msg,6669));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registration happens on each view creation and is undone only in `onDestroy`; `EventBus`
        // throws if the same subscriber is registered twice, so a second `onCreateView` without an
        // `onDestroy` in between would fail here.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.dialog_vision_self, container);
        btn_miss = view.findViewById(R.id.btn_miss);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_clear = view.findViewById(R.id.btn_clear);
        decimalFormat = new DecimalFormat("0.0");

        e1 = view.findViewById(R.id.e1);
        e2 = view.findViewById(R.id.e2);
        e3 = view.findViewById(R.id.e3);
        e4 = view.findViewById(R.id.e4);

        // The rotations are posted so they run after layout, when `getWidth` and `getHeight` are
        // no longer 0 and the pivot lands at the centre; e3 keeps its default rotation of 0.
        e1.post(new Runnable() {
            @Override
            public void run() {
                rotationImage(e1, 270);
            }
        });

        e2.post(new Runnable() {
            @Override
            public void run() {
                rotationImage(e2, 180);
            }
        });
        e4.post(new Runnable() {
            @Override
            public void run() {
                rotationImage(e4, 90);
            }
        });

        // Each arrow sends the same angle it was rotated by, so the value sent matches the
        // direction shown; e.g. e4 is drawn at 90 and sends "3,90".
        e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateSight(270);
            }
        });


        e2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateSight(180);
            }
        });

        e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateSight(0);
            }
        });

        e4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateSight(90);
            }
        });


        btn_miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other commands, this one goes to channel 6668 and leaves the dialog
                // open.
                EventBus.getDefault().postSticky(new SocketInput("5",6668));
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same command that opening the dialog sends, then closes without
                // notifying the listener.
                EventBus.getDefault().postSticky(new SocketInput("4",6669));
                dismiss();
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `setmListener` must have been called first, because `onConfirm` is invoked with
                // no null check; the listener receives an empty string.
                dismiss();
                mListener.onConfirm("");
            }
        });
        // Together with `setCancelable(false)` in `onCreateDialog`, the dialog can close only
        // through its buttons or a `BlueTooth` event.
        getDialog().setCanceledOnTouchOutside(false);
        // Because the post is sticky, the latest `SocketInput` is also delivered to subscribers
        // that register later.
        EventBus.getDefault().postSticky(new SocketInput("4",6669));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void calculateSight(int angle) {
        // Formats the command as "3," followed by the angle, so 270 becomes "3,270".
        EventBus.getDefault().postSticky(new SocketInput("3,"+angle, 6669));
    }

    /**
     * Only type 3 events close the dialog; every other type is ignored and leaves it open. The
     * listener must be set, since it is called without a null check.
     */
    @Subscribe
    public void onMessageEvent(BlueTooth blueTooth) {
        System.out.println("onMessageEvent");
        if (blueTooth.type == 3) {
            mListener.onConfirm(""+blueTooth.output);
            dismiss();
        }
    }

    public interface OnItemClickListener {
        void onConfirm(String content);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private Dialog mDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog reference is kept so that `isShowing` can answer; it stays false until this
        // method has run.
        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);//可设置dialog的位置
        }

        return mDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // `requestFeature` has to come before `super.onActivityCreated`, which attaches the
        // content view; requesting a window feature after content is added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private OnItemClickListener mListener;

    public OnItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    String msg;
    private int getRotation() {
        double f = Math.random();
        int rotation = (int) (360.0 * f / 90.0) * 90;
        return rotation;
    }

    /**
     * Rotates the image about its centre; the pivot uses integer division, so a width of 101 gives
     * pivot 50.
     */
    private void rotationImage(ImageView imageView, int rotation) {

        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);

        Math.random();

        imageView.setRotation(rotation);
    }

}
