/*
 * Lets the user pick a vision value from a 4-column grid of 21 entries (3.3 to 5.3) and drives
 * four rotated E symbols. Each step is reported as a sticky SocketInput event on EventBus.
 * Choosing a value, by tap or by the 500 ms preselection, sends "1,<position>,..." and highlights
 * that one entry. It then calls randomE, which clicks one E so that "2,<position>,<angle>,..."
 * follows. currentPosition and current are the shared state: the E handlers reuse the last
 * position, and Confirm passes current to the OnItemClickListener. Clear reports an empty string;
 * Cancel only posts "4".
 */
package qdsg.com.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qdsg.com.R;
import qdsg.com.base.BaseApplication;
import qdsg.com.base.BaseDialogFragment;
import qdsg.com.eventbus.SocketInput;
import qdsg.com.ui.widget.CustomPopWindow;

public class VisionDialog extends BaseDialogFragment {

    /**
     * Kept from onCreateDialog so isShowing can report the dialog's state; null until the dialog
     * is created.
     */
    private Dialog mDialog;
    /**
     * Called by the Clear and Confirm handlers without a null check, so setmListener must be
     * called before those buttons can be tapped.
     */
    private OnItemClickListener mListener;
    private TextView btn_confirm, btn_cancel, btn_clear;
    private TextView tv_title;
    RecyclerView recyclerView_vision;
    /**
     * The adapter holds this same list instance, so flag changes made here show in the grid after
     * notifyDataSetChanged.
     */
    List<VisionInfo> list_vision = new ArrayList<>();
    MyAdapter myAdapter_vision;
    /**
     * e1 to e4 are drawn at 270, 90, 180 and 0 degrees, and each symbol's click handler sends that
     * same angle in its message.
     */
    ImageView e1, e2, e3, e4;
    /**
     * Parsed by the delayed preselection; empty or null selects 4.2 instead.
     */
    private String currentVision;
    /**
     * Passed to onConfirm; stays null until the 500 ms preselection or a tap on the grid sets it.
     */
    String current;
    /**
     * Position sent to the socket: list index minus 7 (or minus 5 when currentDistance
     * is 3), so it can be negative; negative values are sent as 0.
     */
    int currentPosition;

    /**
     * Both values go into the fragment arguments so they are kept when the fragment is re-created;
     * onCreateView reads them back under the same keys.
     */
    public static VisionDialog newInstance(String title, String vision) {
        Bundle args = new Bundle();
        args.putString("vision", vision);
        args.putString("title", title);
        VisionDialog fragment = new VisionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vision, container);

        currentVision = getArguments().getString("vision");
        myAdapter_vision = new MyAdapter(list_vision);

        btn_clear = view.findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then reports an empty string, whereas Confirm reports before
                // dismissing.
                dismiss();
                mListener.onConfirm("");
            }
        });
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts "4" and closes without calling the listener.
                EventBus.getDefault().postSticky(new SocketInput("4", 6666));
                dismiss();
            }
        });
        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If tapped before the 500 ms preselection has run, current is still null here.
                mListener.onConfirm(current);
                dismiss();
            }
        });
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getArguments().getString("title"));

        e1 = view.findViewById(R.id.e1);
        e2 = view.findViewById(R.id.e2);
        e3 = view.findViewById(R.id.e3);
        e4 = view.findViewById(R.id.e4);

        // Posted so that it runs after layout: rotationImage pivots on half the width and height,
        // which are 0 before the views are measured.
        e1.post(new Runnable() {
            @Override
            public void run() {
                rotationImage(e1,270);
                rotationImage(e2,90);
                rotationImage(e3,180);
                rotationImage(e4,0);
            }
        });

        recyclerView_vision = view.findViewById(R.id.recyclerView_vision);
        // Four columns, so the 21 values fill five full rows and leave one entry on a sixth.
        recyclerView_vision.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView_vision.setAdapter(myAdapter_vision);
        recyclerView_vision.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Pixel spacing of 20 on each side and 50 below each cell; the top stays at the 0
                // set by super.
                outRect.bottom = 50;
                outRect.left = 20;
                outRect.right = 20;
            }
        });

        // The order is relied on: index 7 holds 4.0, and every position sent is the index minus 7
        // (minus 5 at distance 3), so adding or removing entries shifts every message.
        list_vision.add(new VisionInfo("3.3", false));
        list_vision.add(new VisionInfo("3.4", false));
        list_vision.add(new VisionInfo("3.5", false));
        list_vision.add(new VisionInfo("3.6", false));
        list_vision.add(new VisionInfo("3.7", false));
        list_vision.add(new VisionInfo("3.8", false));
        list_vision.add(new VisionInfo("3.9", false));
        list_vision.add(new VisionInfo("4.0", false));
        list_vision.add(new VisionInfo("4.1", false));
        list_vision.add(new VisionInfo("4.2", false));
        list_vision.add(new VisionInfo("4.3", false));
        list_vision.add(new VisionInfo("4.4", false));
        list_vision.add(new VisionInfo("4.5", false));
        list_vision.add(new VisionInfo("4.6", false));
        list_vision.add(new VisionInfo("4.7", false));
        list_vision.add(new VisionInfo("4.8", false));
        list_vision.add(new VisionInfo("4.9", false));
        list_vision.add(new VisionInfo("5.0", false));
        list_vision.add(new VisionInfo("5.1", false));
        list_vision.add(new VisionInfo("5.2", false));
        list_vision.add(new VisionInfo("5.3", false));

        e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClickBlocked always returns false, so this guard never stops the click.
                if (isClickBlocked()) return;

                // All four are reset to the plain image first; only the tapped one gets the focus
                // image, 200 ms later.
                e1.setImageResource(R.mipmap.e);
                e2.setImageResource(R.mipmap.e);
                e3.setImageResource(R.mipmap.e);
                e4.setImageResource(R.mipmap.e);
                e1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        e1.setImageResource(R.mipmap.e_focus);
                    }
                },200);
                // Example: after tapping 4.3 (index 10) at normal distance, currentPosition is 3
                // and this sends "2,3,270,..."; after tapping 3.5 it is -5, so "2,0,270,..." is
                // sent.
                if (currentPosition>=0) {
                    String msg = "2,"+currentPosition+",270,aaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                }else {
                    String msg = "2,0,270,aaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                }

            }
        });
        e2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickBlocked()) return;

                // Same reset-then-focus steps as e1; the message carries 90, the angle e2 was
                // drawn at.
                e2.setImageResource(R.mipmap.e);
                e1.setImageResource(R.mipmap.e);
                e3.setImageResource(R.mipmap.e);
                e4.setImageResource(R.mipmap.e);
                e2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        e2.setImageResource(R.mipmap.e_focus);
                    }
                },200);
                if (currentPosition>=0) {
                    String msg = "2,"+currentPosition+",90,aaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                }else {
                    String msg = "2,0,90,aaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                }

            }
        });
        e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickBlocked()) return;

                // Same steps again; the message carries 180, e3's drawn angle.
                e3.setImageResource(R.mipmap.e);
                e2.setImageResource(R.mipmap.e);
                e1.setImageResource(R.mipmap.e);
                e4.setImageResource(R.mipmap.e);

                e3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        e3.setImageResource(R.mipmap.e_focus);
                    }
                },200);

                if (currentPosition>=0) {
                    String msg = "2,"+currentPosition+",180,aaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                }else {
                    String msg = "2,0,180,aaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                }
            }
        });
        e4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickBlocked()) return;

                // Same steps again; the message carries 0, e4's drawn angle.
                e4.setImageResource(R.mipmap.e);
                e2.setImageResource(R.mipmap.e);
                e3.setImageResource(R.mipmap.e);
                e1.setImageResource(R.mipmap.e);
                e4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        e4.setImageResource(R.mipmap.e_focus);
                    }
                },200);

                if (currentPosition>=0) {
                    String msg = "2,"+currentPosition+",0,aaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                }else {
                    String msg = "2,0,0,aaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                }
            }
        });
        getDialog().setCanceledOnTouchOutside(false);

        // Preselect the passed vision value (4.2 when none is given); list index = position + 7,
        // and the position sent is taken with the same offset as a tap on the list
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dialog closed within the delay sends nothing more.
                if (!isAdded()) return;
                // Index 9 holds 4.2, giving position 9 - 7 = 2, or 9 - 5 = 4 at distance 3.
                if (TextUtils.isEmpty(currentVision)) {
                    currentPosition = BaseApplication.currentDistance == 3 ? 4 : 2;
                    String msg = "1," + currentPosition + ",aaaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                    current = list_vision.get(2 + 7).vision;
                    // Clearing every flag before setting one leaves a single highlighted entry.
                    for (int i = 0; i < list_vision.size(); i++) {
                        list_vision.get(i).flag = false;
                    }
                    list_vision.get(2 + 7).flag = true;
                    myAdapter_vision.notifyDataSetChanged();
                    // Called after the "1" message is posted, so the E's "2" message, which uses
                    // the new currentPosition, comes after it.
                    randomE();
                } else {
                    // Example: "4.5" gives 45 - 40 = 5, so index 12 (holding 4.5) is selected and
                    // the position is 5, or 7 at distance 3. The value must map to an index from 0
                    // to 20, that is 3.3 to 5.3, or list_vision.get throws.
                    float f = Float.parseFloat(currentVision) * 10 - 40;
                    currentPosition = (int)f + (BaseApplication.currentDistance == 3 ? 2 : 0);
                    String msg = "1," + currentPosition + ",aaaaaa";
                    EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                    current = list_vision.get((int) f + 7).vision;
                    for (int i = 0; i < list_vision.size(); i++) {
                        list_vision.get(i).flag = false;
                    }
                    list_vision.get((int) f + 7).flag = true;
                    myAdapter_vision.notifyDataSetChanged();
                    randomE();
                }
            }
        }, 500);

        return view;
    }

    private boolean isClickBlocked() {
        return false;
    }

    private long firstTime = 0;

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
        if (window != null){
            window.setGravity(Gravity.CENTER);
        }
        return mDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run before super.onActivityCreated, which sets the fragment's view as the dialog
        // content; Android rejects feature requests once content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // Transparent window so only the layout's own drawables show; full screen width, height
        // wrapping the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public OnItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public boolean isShowing(){
        // False before onCreateDialog has run, because mDialog is still null then.
        return mDialog != null && mDialog.isShowing();
    }

    public interface OnItemClickListener{
        /**
         * Receives the selected value's text, or an empty string from Clear.
         */
        void onConfirm(String vision);
    }

    /**
     * Rebinding after notifyDataSetChanged restyles every cell from its flag, which the
     * preselection and the taps both change.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.Holder> {

        List<VisionInfo> list;

        public MyAdapter(List<VisionInfo> list) {
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Holder holder = new Holder(getLayoutInflater().inflate(R.layout.item_vision, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.tv_name.setText(list.get(position).vision);
            // Selected entry: white text on the blue background; all others: black text on grey.
            if (list.get(position).flag) {
                holder.tv_name.setTextColor(getResources().getColor(R.color.white));
                holder.tv_name.setBackgroundResource(R.drawable.item_bg_blue_button);
            } else {
                holder.tv_name.setTextColor(getResources().getColor(R.color.commonBlack));
                holder.tv_name.setBackgroundResource(R.drawable.item_bg_grey_button);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickBlocked()) return;

                    // Example: index 10 (4.3) gives 3 at normal distance and 5 at distance 3;
                    // index 2 (3.5) gives -5 or -3, and both are sent as 0.
                    if (BaseApplication.currentDistance==3) {
                        currentPosition = position-5;
                    }else {
                        currentPosition = position-7;
                    }
                    if (currentPosition>=0) {
                        String msg = "1,"+currentPosition+",aaaaaa";
                        EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                    }else {
                        String msg = "1,0,aaaaaa";
                        EventBus.getDefault().postSticky(new SocketInput(msg, 6666));
                    }

                    current = list.get(position).vision;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).flag = false;
                    }
                    list.get(position).flag = true;
                    myAdapter_vision.notifyDataSetChanged();
                    randomE();

                   // Indexes 0 to 6 (3.3 to 3.9) also show a distance hint under the tapped cell.
                   if (position<7) {
                        showPopListView(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;

            public Holder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);

            }
        }

    }

    /**
     * One grid entry; flag marks the selected value, and every selection path clears all flags
     * before setting one.
     */
    class VisionInfo {

        boolean flag = false;
        String vision;

        public VisionInfo(String vision, boolean flag) {
            this.vision = vision;
            this.flag = flag;
        }
    }

    /**
     * Math.random is in [0, 1), so 360·f/90 is in [0, 4) and the cast gives 0 to 3; times 90
     * yields 0, 90, 180 or 270. Example: f = 0.6 gives 2.4, then 2, then 180.
     */
    private int getRotation() {
        double f = Math.random();
        int rotation = ((int) (360 * f / 90)) * 90;
        return rotation;
    }

    private void rotationImage(ImageView e, int rotation) {
        // Pivot at the centre so the symbol turns in place; the sizes are non-zero only after
        // layout, hence the posted call in onCreateView.
        e.setPivotX(e.getWidth() / 2);
        e.setPivotY(e.getHeight() / 2);
        Math.random();
        e.setRotation(rotation);
    }

    // Simulates a click on one of the four E symbols chosen at random
    private void randomE() {
        double f = Math.random();
        // f·4 is in [0, 4), so the cast gives 0 to 3 with equal chance; example: f = 0.8 gives 3
        // and clicks e4.
        int e = (int) (f * 4);
        switch (e) {

            case 0:
                // Posted so the click runs after the current handler returns; it then runs that
                // symbol's listener, which sends its "2" message.
                e1.post(new Runnable() {
                    @Override
                    public void run() {
                        e1.performClick();
                    }
                });

                break;

            case 1:
                e2.post(new Runnable() {
                    @Override
                    public void run() {
                        e2.performClick();
                    }
                });

                break;

            case 2:
                e3.post(new Runnable() {
                    @Override
                    public void run() {
                        e3.performClick();
                    }
                });

                break;

            case 3:
                e4.post(new Runnable() {
                    @Override
                    public void run() {
                        e4.performClick();
                    }
                });

                break;
        }
    }

    private void showPopListView(View view, int position) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window, null);
        TextView tv = contentView.findViewById(R.id.tv_pop);

        // Only indexes 0 to 6 reach here; each shows a prompt naming a distance to walk to, from 1
        // m at index 0 up to 4 m at index 6.
        switch (position) {
            case 0:
                tv.setText("请走到1米处");
                break;
            case 1:
                tv.setText("请走到1.2米处");
                break;
            case 2:
                tv.setText("请走到1.5米处");
                break;
            case 3:
                tv.setText("请走到2米处");
                break;
            case 4:
                tv.setText("请走到2.5米处");
                break;
            case 5:
                tv.setText("请走到3米处");
                break;
            case 6:
                tv.setText("请走到4米处");
                break;
        }


        // With the width of 250 passed to size, the x offset (width - 250)/2 is half the gap
        // between cell and popup width; example: a 150 px cell gives -50.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .setTouchable(false)
                .size(250, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(view, (view.getWidth() - 250)/2, -10, Gravity.CENTER);
    }

    private CustomPopWindow mPopWindow;

}
