/*
 * Drives one student's eye-screening form: refraction (sphere, cylinder, axis) and keratometry (R1
 * and R2 in mm and D, plus an axis) for each eye, with an optional remark. getInfo loads the saved
 * record into the fields and keeps its id in BaseApplication.currentEditId. Device readings arrive
 * through the EventBus subscriber onMessageEvent and the broadcast receiver mGattUpdateReceiver,
 * and both write straight into the same fields. Pickers and text watchers restyle the two bottom
 * buttons through changeBottomSave. The confirm and vision buttons run submitData, which validates
 * and then hands off to requestInterface to save or update. The remark state in isEmptyRemark, the
 * manual flag and the extra device values kept in private fields are shared by the load, input and
 * submit paths.
 */
package qdsg.com.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rest.business.RestProxy;
import com.rest.response.BaseResponse;
import com.rest.response.QualifiedResponse;
import com.rest.response.StudentInfoResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jz.joyoung.robot.util.LogUtil;
import jz.joyoung.robot.util.PreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qdsg.com.R;
import qdsg.com.base.BaseApplication;
import qdsg.com.base.BaseFragment;
import qdsg.com.eventbus.BlueTooth;
import qdsg.com.eventbus.Clear;
import qdsg.com.eventbus.StartVision;
import qdsg.com.ui.StudentDetailActivity;
import qdsg.com.ui.dialog.QualifiedDialog;
import qdsg.com.ui.dialog.RemarkDialog;
import qdsg.com.util.NetUtil;
import qdsg.com.util.UtilString;

/**
 * The od views are the right eye and the os views the left: requestInterface sends od values under
 * orbRight and right-eye keys, and type 110 device data writes right_ values into od fields. Each
 * typed keratometry field has a tv_ label, which its watcher shows when the value is out of range.
 */
public class DiopterFragment extends BaseFragment {


    @BindView(R.id.odSph)
    EditText odSph;
    @BindView(R.id.odR1mm)
    EditText odR1mm;
    @BindView(R.id.tv_odR1mm)
    TextView tvOdR1mm;
    @BindView(R.id.odR1d)
    EditText odR1d;
    @BindView(R.id.tv_odR1d)
    TextView tvOdR1d;
    @BindView(R.id.odR2mm)
    EditText odR2mm;
    @BindView(R.id.tv_odR2mm)
    TextView tvOdR2mm;
    @BindView(R.id.odR2d)
    EditText odR2d;
    @BindView(R.id.tv_odR2d)
    TextView tvOdR2d;
    @BindView(R.id.odAX)
    EditText odAX;
    @BindView(R.id.tv_odAX)
    TextView tvOdAX;
    @BindView(R.id.osSph)
    EditText osSph;
    @BindView(R.id.osR1mm)
    EditText osR1mm;
    @BindView(R.id.tv_osR1mm)
    TextView tvOsR1mm;
    @BindView(R.id.osR1d)
    EditText osR1d;
    @BindView(R.id.tv_osR1d)
    TextView tvOsR1d;
    @BindView(R.id.osR2mm)
    EditText osR2mm;
    @BindView(R.id.tv_osR2mm)
    TextView tvOsR2mm;
    @BindView(R.id.osR2d)
    EditText osR2d;
    @BindView(R.id.tv_osR2d)
    TextView tvOsR2d;
    @BindView(R.id.osAX)
    EditText osAX;
    @BindView(R.id.tv_osAX)
    TextView tvOsAX;
    @BindView(R.id.odCyl)
    EditText odCyl;
    @BindView(R.id.odAxial)
    EditText odAxial;
    @BindView(R.id.od_Axial)
    TextView tvOdAxial;
    @BindView(R.id.osCyl)
    EditText osCyl;
    @BindView(R.id.osAxial)
    EditText osAxial;
    @BindView(R.id.os_Axial)
    TextView tvOsAxial;
    @BindView(R.id.stuName)
    TextView stuName;
    static public String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";//SPP服务UUID号
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.more)
    ImageView more;

    @BindView(R.id.btn_remark)
    LinearLayout btnRemark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_examiner)
    TextView tv_examiner;
    @BindView(R.id.tv_examiner_time)
    TextView tvExaminerTime;
    @BindView(R.id.tv_vision)
    TextView tvVision;

    /**
     * Copied from BaseApplication in initData. Only BaseApplication.strName is read again, by the
     * broadcast receiver when it picks a device format.
     */
    String strName = null;
    String strAddress = null;
    /**
     * Buffer for text chunks from the broadcast receiver. It grows until a chunk ends in "E" and
     * is emptied after setDiopter parses it.
     */
    String s = "";
    BluetoothAdapter btAdapt = null;
    BluetoothSocket btSocket = null;
    Boolean bConnect = false;


    private InputStream mmInStream;
    private OutputStream mmOutStream;
    Unbinder unbinder;
    Activity activity;
    String taskId;
    /**
     * Becomes "1" when a picker changes a field's text, and is sent as "source". Nothing in this
     * class sets it back to "0", so one picked change marks every later submit from this fragment.
     */
    String manual = "0";
    String studentId;
    private QualifiedDialog mQualifiedDialog;
    private RemarkDialog mRemarkDialog;
    ProgressDialog progressDialog;
    Handler handler;

    /**
     * Arguments set here are read back in initData. studentId stays null until then, which is what
     * setUserVisibleHint checks before loading.
     */
    public static DiopterFragment newInstance(String studentId, String taskId) {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("taskId", taskId);
        DiopterFragment fragment = new DiopterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_diopter;
    }

    @Override
    protected void initView() {

        // Not cancelable, so the user cannot dismiss it while a request runs. It is shown in each
        // request observer's onSubscribe and dismissed in onNext or onError.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("数据上传中...");

        // Fills the three option lists that the two pickers built below receive through
        // setNPicker.
        initList();
        // These bounds match checkR1MM (5 to 10), checkR1D (33.75 to 67.5) and checkAX (0 to 180)
        // used by submitData, so the live warning and the save-time check agree. The sphere and
        // cylinder fields get no watcher because they are filled only by pickers and device data.
        odR1mm.addTextChangedListener(new Watcher(odR1mm, tvOdR1mm, 5, 10));
        osR1mm.addTextChangedListener(new Watcher(osR1mm, tvOsR1mm, 5, 10));
        odR2mm.addTextChangedListener(new Watcher(odR2mm, tvOdR2mm, 5, 10));
        osR2mm.addTextChangedListener(new Watcher(osR2mm, tvOsR2mm, 5, 10));
        odR1d.addTextChangedListener(new Watcher(odR1d, tvOdR1d, 33.75, 67.5));
        osR1d.addTextChangedListener(new Watcher(osR1d, tvOsR1d, 33.75, 67.5));
        odR2d.addTextChangedListener(new Watcher(odR2d, tvOdR2d, 33.75, 67.5));
        osR2d.addTextChangedListener(new Watcher(osR2d, tvOsR2d, 33.75, 67.5));
        odAX.addTextChangedListener(new Watcher(odAX, tvOdAX, 0, 180));
        osAX.addTextChangedListener(new Watcher(osAX, tvOsAX, 0, 180));
        // The refraction axis fields are checked by pattern, not by a numeric range. See
        // WatcherZW.
        odAxial.addTextChangedListener(new WatcherZW(odAxial, tvOdAxial));
        osAxial.addTextChangedListener(new WatcherZW(osAxial, tvOsAxial));
        // Cylinder picker. Column one is options3Items ("-00" to "-20") and column two is the
        // quarter decimals, so rows 2 and 3 give "-02.75". Whichever field was opened last
        // (currentView) receives the result.
        pvOptions_zhujing = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options3Items.get(options1)
                        + options2Items.get(option2);

                // Comparing with the trimmed current text means that confirming the value already
                // shown leaves manual as it was.
                if (!currentView.getText().toString().trim().equals(tx)) {
                    manual = "1";

                }
                // Sphere and cylinder fields have no text watcher, so the button styles have to be
                // refreshed explicitly after the text changes.
                currentView.setText(tx);
                changeBottomSave();
            }
        })
                .build();
        // The picker is unlinked: any whole part pairs with any decimal. The null third list
        // leaves it with two columns.
        pvOptions_zhujing.setNPicker(options3Items, options2Items, null);

        // Sphere picker with the signed whole parts of options1Items. Row 17 with decimal row 1
        // gives "+03.25", and row 23 with decimal row 2 gives "-02.50".
        pvOptions_qiujing = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(option2);

                if (!currentView.getText().toString().trim().equals(tx)) {
                    manual = "1";

                }

                currentView.setText(tx);
                changeBottomSave();
            }
        })
                .build();
        pvOptions_qiujing.setNPicker(options1Items, options2Items, null);


        // Registered here and unregistered in onDestroyView. The two must stay paired, or
        // unregisterReceiver throws.
        getActivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }

    /**
     * Both pickers live as long as the fragment and are reused on every click. Their last
     * selection remains when a click does not preselect a row.
     */
    OptionsPickerView pvOptions_qiujing, pvOptions_zhujing;

    /**
     * options1Items holds 42 signed whole parts for sphere, options3Items holds 21 negative whole
     * parts for cylinder, and options2Items holds the four quarter decimals shared by both
     * pickers.
     */
    List<String> options1Items = new ArrayList<>();
    List<String> options3Items = new ArrayList<>();
    List<String> options2Items = new ArrayList<>();

    /**
     * Set right after a picker is shown. Each picker listener writes into this view, so it always
     * points at the sphere or cylinder field opened last.
     */
    TextView currentView;

    /**
     * Opens the sphere picker on the row matching the current right-eye sphere text, after hiding
     * the keyboard so the picker is not covered.
     */
    @OnClick(R.id.odSph)
    void odSph() {
        hintKeyBoard(odSph);

        if (!TextUtils.isEmpty(odSph.getText().toString())) {
            String[] temp = odSph.getText().toString().split("\\.");
            if (!temp[0].startsWith("-")) {
                // Picker rows run "+20" at index 0 down to "+00" at 20, then "-00" at 21 to "-20"
                // at 41, so a whole part n with no "-" (also "+0") maps to row 20 - n. For
                // example, "+3.25" selects row 17 ("+03") and decimal row 25 / 25 = 1 (".25").
                pvOptions_qiujing.setSelectOptions(Math.abs(Integer.parseInt(temp[0]) - 20), (temp.length > 1 ? Integer.parseInt(temp[1]) / 25 : 0));
            } else {
                // A whole part with a "-" (also "-0") maps to row 21 - n. For example, "-2.50"
                // selects row 23 ("-02") and decimal row 2 (".50"). A value with no decimal part
                // opens on ".00".
                pvOptions_qiujing.setSelectOptions(Math.abs(Integer.parseInt(temp[0]) - 21), (temp.length > 1 ? Integer.parseInt(temp[1]) / 25 : 0));
            }
        } else {
            // An empty field opens on "+00" and ".00".
            pvOptions_qiujing.setSelectOptions(20, 0);
        }
        pvOptions_qiujing.show();
        currentView = odSph;
    }

    /**
     * Cylinder rows run "-00" at index 0 to "-20" at 20, so the absolute whole part is the row.
     * "-1.75" selects row 1 and decimal row 75 / 25 = 3 (".75"). An empty field gets no
     * preselection and keeps the picker's previous rows.
     */
    @OnClick(R.id.odCyl)
    void odCyl() {
        hintKeyBoard(odCyl);
        if (!TextUtils.isEmpty(odCyl.getText().toString())) {
            String[] temp = odCyl.getText().toString().split("\\.");
            pvOptions_zhujing.setSelectOptions(Math.abs(Integer.parseInt(temp[0])), (temp.length > 1 ? Integer.parseInt(temp[1]) / 25 : 0));
        }

        pvOptions_zhujing.show();
        currentView = odCyl;
    }


    /**
     * Same row mapping as the right-eye sphere handler, applied to the left-eye field.
     */
    @OnClick(R.id.osSph)
    void osSph() {
        hintKeyBoard(osSph);
        if (!TextUtils.isEmpty(osSph.getText().toString())) {
            String[] temp = osSph.getText().toString().split("\\.");
            if (!temp[0].startsWith("-")) {
                pvOptions_qiujing.setSelectOptions(Math.abs(Integer.parseInt(temp[0]) - 20), (temp.length > 1 ? Integer.parseInt(temp[1]) / 25 : 0));
            } else {
                pvOptions_qiujing.setSelectOptions(Math.abs(Integer.parseInt(temp[0]) - 21), (temp.length > 1 ? Integer.parseInt(temp[1]) / 25 : 0));
            }
        } else {
            pvOptions_qiujing.setSelectOptions(20, 0);
        }
        pvOptions_qiujing.show();
        currentView = osSph;
    }

    /**
     * Same row mapping as the right-eye cylinder handler, applied to the left-eye field.
     */
    @OnClick(R.id.osCyl)
    void osCyl() {
        hintKeyBoard(osCyl);

        if (!TextUtils.isEmpty(osCyl.getText().toString())) {
            String[] temp = osCyl.getText().toString().split("\\.");
            pvOptions_zhujing.setSelectOptions(Math.abs(Integer.parseInt(temp[0])), (temp.length > 1 ? Integer.parseInt(temp[1]) / 25 : 0));
        }

        pvOptions_zhujing.show();
        currentView = osCyl;
    }

    /**
     * @Description：提交
     */
    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        Log.e("currentEditId===", BaseApplication.currentEditId + "");

        // A non-empty currentEditId means getInfo already found a record, so the form updates it
        // instead of creating a second one. isNext false makes a successful submit finish the host
        // activity.
        if (TextUtils.isEmpty(BaseApplication.currentEditId)) {
            submitData("save", false);
        } else {
            submitData("update", false);
        }
    }

    @OnClick(R.id.tv_vision)
    void tv_vision() {
        Log.e("currentEditId===", BaseApplication.currentEditId + "");

        // Same save-or-update choice as the confirm button. isNext true makes success move the
        // pager to page 0 and post a sticky StartVision event instead of finishing.
        if (TextUtils.isEmpty(BaseApplication.currentEditId)) {
            submitData("save", true);
        } else {
            submitData("update", true);

        }
    }


    @Override
    protected void initData() {
        // onMessageEvent is a sticky subscriber, so registering here delivers the most recent
        // sticky BlueTooth event at once, and it writes into the bound views.
        EventBus.getDefault().register(this);
        strName = BaseApplication.strName;
        strAddress = BaseApplication.strAddress;

        // Values from newInstance. getInfo sends studentId prefixed with "", so a null id goes out
        // as the text "null".
        studentId = getArguments().getString("studentId");
        taskId = getArguments().getString("taskId");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so server values overwrite whatever the fields held while the
        // fragment was stopped.
        getInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, colors and finish(). The cast requires the host to be an Activity, and
        // the isNext path further casts it to StudentDetailActivity.
        activity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initData. Unregistering here instead of in onDestroyView
        // means events can still arrive between the two.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Loads the student's saved record for this task. onNext fills every refraction and
     * keratometry field, the name and examiner lines and the remark. It then records the record id
     * that decides save or update. Setting text on the watched fields runs their watchers as well.
     */
    private void getInfo() {
        RestProxy.getInstance().getStudentInfoQG("" + studentId, taskId, new Observer<StudentInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(StudentInfoResponse studentInfoResponse) {
                if (getView() == null) return;
                // Stored on the application object rather than in this fragment, so the next
                // confirm or vision click picks the update path.
                BaseApplication.currentEditId = studentInfoResponse.data.id;
                odSph.setText(studentInfoResponse.data.dpOdSph);
                odCyl.setText(studentInfoResponse.data.dpOdCyl);
                odAxial.setText(studentInfoResponse.data.dpOdAxial);
                osSph.setText(studentInfoResponse.data.dpOsSph);
                osCyl.setText(studentInfoResponse.data.dpOsCyl);
                osAxial.setText(studentInfoResponse.data.dpOsAxial);
                odR1mm.setText(studentInfoResponse.data.orbRightR1Mm);
                odR2mm.setText(studentInfoResponse.data.orbRightR2Mm);
                odR1d.setText(studentInfoResponse.data.orbRightR1D);
                odR2d.setText(studentInfoResponse.data.orbRightR2D);
                odAX.setText(studentInfoResponse.data.orbRightR1Ax);
                osR1mm.setText(studentInfoResponse.data.orbLeftR1Mm);
                osR2mm.setText(studentInfoResponse.data.orbLeftR2Mm);
                osR1d.setText(studentInfoResponse.data.orbLeftR1D);
                osR2d.setText(studentInfoResponse.data.orbLeftR2D);
                osAX.setText(studentInfoResponse.data.orbLeftR1Ax);

                stuName.setText(studentInfoResponse.data.fullClassName + "  " + studentInfoResponse.data.studentName);
                tv_examiner.setText("检查人:" + studentInfoResponse.data.checker);
                tvExaminerTime.setText("检查时间:" + studentInfoResponse.data.checkedTime);

                // Only a non-empty remark is shown. When the server has none, tv_remark keeps
                // whatever text it had, and isEmptyRemark becomes true so submitData ignores that
                // text.
                if (!TextUtils.isEmpty(studentInfoResponse.data.remark)) {
                    tv_remark.setTextColor(ContextCompat.getColor(activity, R.color.lightBlack));
                    tv_remark.setText(studentInfoResponse.data.remark);
                    isEmptyRemark = false;
                } else {
                    isEmptyRemark = true;
                }

                // Runs after all fields are set, so the button styles reflect the complete loaded
                // record.
                changeBottomSave();

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                NetUtil.onError(e, activity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Handles three device formats by event.type: 110 for JSON, 1 for space-separated text and 2
     * for comma-separated text. ThreadMode.MAIN makes it safe to set view text directly. Other
     * types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueTooth event) {
        // Type 110 carries a JSON object with both eyes' refraction and keratometry. Every key
        // read here must be present, or getString throws, nothing is applied and the user is asked
        // to print again.
        if (event.type == 110) {

            Log.e("onMessageEvent11======", event.output);
            try {
                JSONObject object = new JSONObject(event.output);

                String right_s_avg = object.getString("right_s_avg");
                String right_c_avg = object.getString("right_c_avg");
                String right_a_avg = object.getString("right_a_avg");
                String left_s_avg = object.getString("left_s_avg");
                String left_c_avg = object.getString("left_c_avg");
                String left_a_avg = object.getString("left_a_avg");
                String right_r1_mm = object.getString("right_r1_mm");
                String right_r1_d = object.getString("right_r1_d");
                String right_r1_ax = object.getString("right_r1_ax");
                String right_r2_d = object.getString("right_r2_d");
                String right_r2_mm = object.getString("right_r2_mm");
                String left_r1_mm = object.getString("left_r1_mm");
                String left_r1_d = object.getString("left_r1_d");
                String left_r1_ax = object.getString("left_r1_ax");
                String left_r2_d = object.getString("left_r2_d");
                String left_r2_mm = object.getString("left_r2_mm");

                // These values have no field on screen. They are kept here and forwarded by
                // requestInterface, and they stay null until a type 110 event succeeds.
                right_r2_ax = object.getString("right_r2_ax");
                right_avg_mm = object.getString("right_avg_mm");
                right_avg_d = object.getString("right_avg_d");
                right_kc = object.getString("right_kc");
                left_r2_ax = object.getString("left_r2_ax");
                left_avg_mm = object.getString("left_avg_mm");
                left_avg_d = object.getString("left_avg_d");
                left_kc = object.getString("left_kc");
                pd = object.getString("pd");
                ep_model = object.getString("ep_model");
                brand = object.getString("brand");
                software_version = object.getString("software_version");
                Id = object.getString("Id");


                // All values are applied only after every key has been read, so a JSON error
                // leaves the form untouched.
                odSph.setText(right_s_avg);
                odCyl.setText(right_c_avg);
                odAxial.setText(right_a_avg);
                osSph.setText(left_s_avg);
                osCyl.setText(left_c_avg);
                osAxial.setText(left_a_avg);

                odR1mm.setText(right_r1_mm);
                odR2mm.setText(right_r2_mm);

                odR1d.setText(right_r1_d);
                odR2d.setText(right_r2_d);

                odAX.setText(right_r1_ax);
                osR1mm.setText(left_r1_mm);
                osR2mm.setText(left_r2_mm);

                osR1d.setText(left_r1_d);
                osR2d.setText(left_r2_d);

                osAX.setText(left_r1_ax);


                // Posted only after a successful apply. The JSONException path shows the reprint
                // toast and posts nothing.
                EventBus.getDefault().postSticky(new Clear(1));

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "数据异常，请重新打印", Toast.LENGTH_SHORT).show();
            }

        }
        //验光刀发来的
        if (event.type == 1) {
            // Only tokens that parse as a double are kept. When the list already holds eight, it
            // is cleared before the next one is added, so it ends with the last, possibly partial,
            // group. With 10 numeric tokens it clears at the ninth and ends holding two.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < event.output.split(" ").length; i++) {

                if (!TextUtils.isEmpty(event.output.split(" ")[i])) {
                    try {
                        Double.parseDouble(event.output.split(" ")[i]);
                        if (list.size() == 8) {
                            list.clear();
                        }
                        list.add(event.output.split(" ")[i]);
                    } catch (Exception e) {
                    }

                }


            }
            System.out.println("__________________________");
            for (int i = 0; i < list.size(); i++) {
                System.out.println(list.get(i) + "        " + i);
                Log.e("验光仪------", list.get(i));
            }
            // Exactly eight numbers are required. Fewer, or a partial last group, means a reprint
            // request and no change to the fields.
            if (list.size() != 8) {
                Toast.makeText(activity, "数据异常，请重新打印", Toast.LENGTH_SHORT).show();
                return;
            }
            if (list.size() > 0) {

                // Positions 0 to 2 are right sphere, cylinder and axis, and 4 to 6 are the
                // left-eye values. Positions 3 and 7 are read but not used.
                odSph.setText(list.get(0));
                odCyl.setText(list.get(1));
                odAxial.setText(list.get(2));
                osSph.setText(list.get(4));
                osCyl.setText(list.get(5));
                osAxial.setText(list.get(6));
                EventBus.getDefault().postSticky(new Clear(1));

            }


        } else if (event.type == 2) {
            // Expects at least six comma-separated values: right sphere, cylinder and axis, then
            // the same for the left eye. Unlike the other formats, this path posts no Clear event.
            String[] s = event.output.split(",");
            odSph.setText(s[0].trim());
            odCyl.setText(s[1].trim());
            odAxial.setText(s[2].trim());
            osSph.setText(s[3].trim());
            osCyl.setText(s[4].trim());
            osAxial.setText(s[5].trim());

        }
    }

    //显示合格弹框
    private void showQualifiedDialog(String message) {
        // Shown when the server flags the saved values. Confirm only closes the dialog so the user
        // can re-check, and cancel finishes the host activity.
        mQualifiedDialog = QualifiedDialog.newInstance(message);
        mQualifiedDialog.show(getChildFragmentManager(), "mQualifiedDialog");
        mQualifiedDialog.setmListener(new QualifiedDialog.OnItemClickListener() {
            @Override
            public void onConfirm() {
                mQualifiedDialog.dismiss();
            }

            @Override
            public void onCancel() {
                activity.finish();
            }
        });
    }


    /**
     * @Description：备注
     */
    @OnClick(R.id.btn_remark)
    void btn_remark() {
        showRemarkDialog();

    }


    private boolean isCanSave = false;
    /**
     * True while no remark has been entered. When false, submitData skips the refraction checks
     * and changeBottomSave shows both buttons as active.
     */
    private boolean isEmptyRemark = true;

    /**
     * The dialog and its listener are created once and reused. On later clicks it is shown again
     * only when not already added or showing, because showing an added dialog fragment a second
     * time would fail.
     */
    private void showRemarkDialog() {
        if (mRemarkDialog == null) {
            mRemarkDialog = RemarkDialog.newInstance();
            mRemarkDialog.show(getChildFragmentManager(), "mRemarkDialog");
            mRemarkDialog.setmListener(new RemarkDialog.OnItemClickListener() {

                @Override
                public void onConfirm(String reason, int type) {
                    // A non-empty reason becomes the remark shown in tv_remark. An empty one
                    // restores the grey prompt text and marks the remark empty, so that prompt is
                    // never sent as a remark.
                    if (!UtilString.isEmpty(reason)) {
                        isEmptyRemark = false;
                        tv_remark.setTextColor(ContextCompat.getColor(activity, R.color.lightBlack));

                        tv_remark.setText(reason);
                        changeBottomSave();

                    } else {
                        isEmptyRemark = true;
                        tv_remark.setTextColor(ContextCompat.getColor(activity, R.color.ffd3dcdc));

                        tv_remark.setText("备注：无检测数据必填，否则视为未筛查");

                        changeBottomSave();

                    }
                    // The dialog is dismissed in both branches, after the button styles have been
                    // refreshed.
                    mRemarkDialog.dismiss();

                }
            });

        } else {
            if (!mRemarkDialog.isAdded() && !mRemarkDialog.isShowing()) {
                mRemarkDialog.show(getChildFragmentManager(), "mRemarkDialog");
            }
        }
    }

    /**
     * 判断是否合格
     */
    private void isQualified() {
        // Sends the stored "token" preference. Any reply shows a success toast and finishes the
        // host activity, and errors go to NetUtil.onError.
        RestProxy.getInstance().isQualified(PreferencesHelper.getInstance().getString(getActivity(), "token"), new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse qualifiedResponse) {
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                activity.finish();

            }

            @Override
            public void onError(Throwable e) {
                NetUtil.onError(e, activity);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Receives text chunks as broadcasts. Chunks count only when BaseApplication.strName starts
     * with "RM". Each chunk is appended to s, and a chunk whose trimmed text ends in "E" completes
     * a reading. This receiver is registered without a handler, so onReceive runs on the main
     * thread. The posted runnable therefore runs after this call returns, then parses and clears
     * the buffer.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                Log.e("TAG", "Only gatt, just wait");

            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {

                Log.e(" ", "RECV DATA");
                byte[] data = intent.getByteArrayExtra("com.example.bluetooth.le.EXTRA_DATA");
                if (BaseApplication.strName.startsWith("RM")) {

                    // new String(data) decodes with the platform default charset.
                    s += new String(data);
                    if (new String(data).trim().endsWith("E")) {


                        System.out.println(s + "   " + "aaaaaaaaaaaa");
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                setDiopter(s);
                                s = "";
                            }
                        }, 0);
                    }
                }

            }
        }
    };

    /*
它被用于接收从特定数据类型的代理 AKA 回调发送的通知。*/
    private IntentFilter makeGattUpdateIntentFilter() {
        // Five actions are registered, but onReceive acts only on the connected and data-available
        // ones. The others arrive and are ignored.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction(BluetoothDevice.ACTION_UUID);
        return intentFilter;
    }

    /**
     * Parses a complete reading from the receiver buffer with the same token rules as type 1
     * events: numeric tokens only, restarting after eight. Here seven or eight values are enough,
     * and the sixth position is the last one used. Shorter results are dropped without any
     * message.
     */
    private void setDiopter(String s) {
        if (s == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < s.split(" ").length; i++) {
            System.out.println(s.split(" ")[i] + "   " + i);
            if (!TextUtils.isEmpty(s.split(" ")[i])) {
                try {
                    Double.parseDouble(s.split(" ")[i]);
                    if (list.size() == 8) {
                        list.clear();
                    }
                    list.add(s.split(" ")[i]);
                } catch (Exception e) {
                }
            }


        }
        if (list.size() > 6) {

            odSph.setText(list.get(0));
            odCyl.setText(list.get(1));
            odAxial.setText(list.get(2));
            osSph.setText(list.get(4));
            osCyl.setText(list.get(5));
            osAxial.setText(list.get(6));
        }

    }

    private void update(boolean isNext) {
    }


    /**
     * Extra device values filled only by type 110 JSON, sent as extra keys on every save or update
     * whether or not they were set.
     */
    private String right_r2_ax;
    private String right_avg_mm;
    private String right_avg_d;
    private String right_kc;
    private String left_r2_ax;
    private String left_avg_mm;
    private String left_avg_d;
    private String left_kc;
    private String pd;
    private String ep_model;
    private String brand;
    private String software_version;
    private String Id;


    /**
     * @Description：保存
     */
    private void submitData(final String submitType, final boolean isNext) {
        // A sign is required, then a whole part of 0 to 19 (optionally with a leading zero) or
        // exactly 20.00, then two decimal digits. "+3.25", "-03.25" and "-20.00" match, while
        // "3.25", "-1.5" and "-20.25" do not. Any two digits pass, not just quarters.
        String regQJ = "^[+-](0?\\d\\.\\d{2}|1\\d\\.\\d{2}|20\\.00)$";

        // Axis from 0 to 180 with an optional "+" and leading zeros: "5", "005", "045", "179" and
        // "180" match, while "181", "-5" and "90.5" do not.
        String regZW = "^[+]?(0?0?\\d|0?\\d{2}|1[0-7]\\d|180)$";

        String[] sphValues = new String[]{odSph.getText().toString(), osSph.getText().toString()};
        String[] cylValues = new String[]{odCyl.getText().toString(), osCyl.getText().toString()};
        String[] axialValues = new String[]{odAxial.getText().toString(), osAxial.getText().toString()};

        String[] ss = new String[]{
                odSph.getText().toString().trim(),
                odCyl.getText().toString().trim(),
                odAxial.getText().toString().trim()};
        String[] ss1 = new String[]{
                osSph.getText().toString().trim(),
                osCyl.getText().toString().trim(),
                osAxial.getText().toString().trim()};
        String remark = "";
        // Any non-empty refraction field moves the form to the else branch, even when the others
        // are blank.
        if (TextUtils.isEmpty(odSph.getText().toString())
                && TextUtils.isEmpty(osSph.getText().toString())
                && TextUtils.isEmpty(odCyl.getText().toString())
                && TextUtils.isEmpty(osCyl.getText().toString())
                && TextUtils.isEmpty(odAxial.getText().toString())
                && TextUtils.isEmpty(osAxial.getText().toString())) {
            if (isEmptyRemark) {
                Toast.makeText(activity, "请填写球柱镜轴位数据或者备注", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Sent as dpRemark. The refraction fields are all empty here and go out as empty
                // strings.
                remark = tv_remark.getText().toString().trim();

            }
        } else {

            if (!isEmptyRemark) {
                remark = tv_remark.getText().toString().trim();
            } else {
                // With no remark, one blank field blocks the save before any format is checked.
                if (TextUtils.isEmpty(odSph.getText().toString())
                        || TextUtils.isEmpty(osSph.getText().toString())
                        || TextUtils.isEmpty(odCyl.getText().toString())
                        || TextUtils.isEmpty(osCyl.getText().toString())
                        || TextUtils.isEmpty(odAxial.getText().toString())
                        || TextUtils.isEmpty(osAxial.getText().toString())) {
                    Toast.makeText(activity, "请检查屈光参数或备注", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (String string : sphValues) {
                    if (!TextUtils.isEmpty(string)) {
                        if (!(string.matches(regQJ))) {
                            Toast.makeText(activity, "球镜数据格式错误, 无法保存", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                }
                for (String string : cylValues) {
                    if (!TextUtils.isEmpty(string)) {
                        if (!(string.matches(regQJ))) {
                            Toast.makeText(activity, "柱镜数据格式错误, 无法保存", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                for (String string : axialValues) {
                    if (!TextUtils.isEmpty(string)) {
                        if (!(string.matches(regZW))) {
                            Toast.makeText(activity, "轴位数据格式错误, 无法保存", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }


            String odR1m = odR1mm.getText().toString().trim();
            String osR1m = osR1mm.getText().toString().trim();
            String odR1dd = odR1d.getText().toString().trim();
            String osR1dd = osR1d.getText().toString().trim();
            String odR2m = odR2mm.getText().toString().trim();
            String osR2m = osR2mm.getText().toString().trim();
            String odR2dd = odR2d.getText().toString().trim();
            String osR2dd = osR2d.getText().toString().trim();
            String odAXx = odAX.getText().toString().trim();
            String osAXx = osAX.getText().toString().trim();


            // Each check passes an empty value, so the keratometry fields stay optional. The calls
            // are joined with &&, so evaluation stops at the first range failure.
            if (!(checkR1MM(odR1mm, odR1m) && checkR1MM(osR1mm, osR1m) && checkR1MM(odR2mm, odR2m)
                    && checkR1MM(osR2mm, osR2m) && checkR1D(odR1d, odR1dd) && checkR1D(osR1d, osR1dd) &&
                    checkR1D(odR2d, odR2dd) && checkR1D(osR2d, osR2dd) && checkAX(odAX, odAXx) && checkAX(osAX, osAXx))) {
                Toast.makeText(activity, "角膜曲率格式错误, 无法保存", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Reached only when every check on the chosen branch passed.
        requestInterface(submitType, isNext, remark);

    }

    /**
     * Builds one request map from the trimmed field texts, the device-only values, the manual flag
     * and the "ygyDevice" preference. It sends the map to the update endpoint with the stored
     * record id, or to the save endpoint without one. Any other submitType sends nothing.
     */
    private void requestInterface(final String submitType, final boolean isNext, String remark) {
        String ygyDevice = PreferencesHelper.getInstance().getString(getActivity(), "ygyDevice");
        LogUtil.e("ygy设备类型----", ygyDevice);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", "" + studentId);
        map.put("dpOdSph", odSph.getText().toString().trim());
        map.put("dpOsSph", osSph.getText().toString().trim());
        map.put("dpOdCyl", odCyl.getText().toString().trim());
        map.put("dpOsCyl", osCyl.getText().toString().trim());
        map.put("dpOdAxial", odAxial.getText().toString().trim());
        map.put("dpOsAxial", osAxial.getText().toString().trim());
        map.put("orbRightR1Mm", odR1mm.getText().toString().trim());
        map.put("orbRightR1D", odR1d.getText().toString().trim());
        map.put("orbRightR1Ax", odAX.getText().toString().trim());
        map.put("orbRightR2Mm", odR2mm.getText().toString().trim());
        map.put("orbRightR2D", odR2d.getText().toString().trim());
        map.put("orbLeftR1Mm", osR1mm.getText().toString().trim());
        map.put("orbLeftR1D", osR1d.getText().toString().trim());
        map.put("orbLeftR1Ax", osAX.getText().toString().trim());
        map.put("orbLeftR2Mm", osR2mm.getText().toString().trim());
        map.put("orbLeftR2D", osR2d.getText().toString().trim());
        map.put("taskId", taskId);
        map.put("dpRemark", remark);
        // "1" if a picker changed any sphere or cylinder value during this fragment's life,
        // otherwise "0".
        map.put("source", manual);
        map.put("orbRightR2Ax", right_r2_ax);
        map.put("orbRightAvgMm", right_avg_mm);
        map.put("orbRightAvgD", right_avg_d);
        map.put("orbRightKc", right_kc);
        map.put("orbLeftR2Ax", left_r2_ax);
        map.put("orbLeftAvgMm", left_avg_mm);
        map.put("orbLeftAvgD", left_avg_d);
        map.put("orbLeftKc", left_kc);
        map.put("pd", pd);
        map.put("epModel", ep_model);
        map.put("brand", brand);
        map.put("softwareVersion", software_version);
        map.put("autoRefractorId", Id);
        map.put("device", ygyDevice);


        if ("update".equals(submitType)) {
            // The id comes from the last getInfo reply, so an update always targets the record
            // loaded for this student and task.
            map.put("id", BaseApplication.currentEditId);

            RestProxy.getInstance().updateStudentSecondInfo(map, new Observer<QualifiedResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Disabled for the length of the request, and enabled again in onError or
                    // onComplete.
                    btn_confirm.setClickable(false);

                    progressDialog.show();
                }

                @Override
                public void onNext(QualifiedResponse qualifiedResponse) {
                    // The dialog belongs to this fragment's activity, so it is dismissed only
                    // while the fragment is still added.
                    if (isAdded()) {
                        progressDialog.dismiss();

                    }
                    // A true data flag means the server flagged the values. The qualified dialog
                    // with a recheck message is shown, and the form neither finishes nor moves to
                    // the next page.
                    if (qualifiedResponse.data) {
                        showQualifiedDialog("屈光与视力不匹配，建议重新检查");
                    } else {
                        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();


                        if (isNext) {


                            ((StudentDetailActivity) activity).setmViewPager(0);
                            // Page 0 and the sticky StartVision event hand the user to the vision
                            // step. getInfo then reloads this record so later submits update it.
                            EventBus.getDefault().postSticky(new StartVision(0));
                            getInfo();
                        } else {
                            activity.finish();

                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();

                    NetUtil.onError(e, activity);
                    btn_confirm.setClickable(true);

                }

                @Override
                public void onComplete() {
                    btn_confirm.setClickable(true);

                }
            });
        } else if ("save".equals(submitType)) {
            RestProxy.getInstance().saveStudentSecondInfo(map, new Observer<QualifiedResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    btn_confirm.setClickable(false);

                    progressDialog.show();
                }

                @Override
                public void onNext(QualifiedResponse qualifiedResponse) {
                    if (isAdded()) {
                        progressDialog.dismiss();

                    }

                    if (qualifiedResponse.data) {
                        showQualifiedDialog("屈光与视力不匹配，建议重新检查");
                        // The record is saved all the same; reloading it makes the next submit an
                        // update.
                        getInfo();
                    } else {
                        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();

                        if (isNext) {
                            ((StudentDetailActivity) activity).setmViewPager(0);
                            EventBus.getDefault().postSticky(new StartVision(0));
                            getInfo();
                        } else {
                            activity.finish();
                        }
                    }


                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();

                    NetUtil.onError(e, activity);
                    btn_confirm.setClickable(true);

                }

                @Override
                public void onComplete() {
                    btn_confirm.setClickable(true);

                }
            });
        }
    }

    /**
     * Inclusive range 5 to 10 in mm. An empty value passes. The EditText argument is not read.
     */
    private boolean checkR1MM(EditText editText, String value) {
        if (!UtilString.isEmpty(value)) {
            if (Double.parseDouble(value) < 5 || Double.parseDouble(value) > 10) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Inclusive range 33.75 to 67.5 in D, with the same empty rule as checkR1MM.
     */
    private boolean checkR1D(EditText editText, String value) {

        if (!UtilString.isEmpty(value)) {
            if (Double.parseDouble(value) < 33.75 || Double.parseDouble(value) > 67.5) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Inclusive range 0 to 180, with the same empty rule as checkR1MM.
     */
    private boolean checkAX(EditText editText, String value) {
        if (!UtilString.isEmpty(value)) {
            if (Double.parseDouble(value) < 0 || Double.parseDouble(value) > 180) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Range warning for one typed keratometry field. After each edit, text that is not a plain
     * decimal or lies outside [start, end] shows the label and forces the inactive button styles.
     * Valid or empty text hides the label and restores styles through changeBottomSave.
     */
    class Watcher implements TextWatcher {
        EditText etTextView;
        TextView textView;
        double start;
        double end;

        public Watcher(EditText etTextView, TextView textView, double start, double end) {
            this.etTextView = etTextView;
            this.textView = textView;
            this.start = start;
            this.end = end;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            String trim = etTextView.getText().toString().trim();

            if (!UtilString.isEmpty(trim)) {
                // The pattern check comes first and short-circuits, so parseDouble only ever sees
                // digits with an optional "-" and decimal part. "7." parses as 7.0, while "+7.8"
                // or ".5" show the warning.
                if (!trim.matches("-?\\d+(\\.\\d*)?") || Double.parseDouble(trim) < start || Double.parseDouble(trim) > end) {
                    textView.setVisibility(View.VISIBLE);
                    tvVision.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_grey_stroke_25));
                    tvVision.setTextColor(ContextCompat.getColor(activity, R.color.ffd3dcdc));
                    btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_light_blue_button));
                    btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
                } else {
                    changeBottomSave();
                    textView.setVisibility(View.INVISIBLE);

                }
            } else {
                changeBottomSave();
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Like Watcher, but it validates the refraction axis fields with the same axis pattern that
     * submitData uses, instead of a numeric range.
     */
    class WatcherZW implements TextWatcher {
        EditText etTextView;
        TextView textView;

        public WatcherZW(EditText etTextView, TextView textView) {
            this.etTextView = etTextView;
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            String trim = etTextView.getText().toString().trim();

            String regZW = "^[+]?([0]?[0]?\\d|0?\\d{2}|1[0-7]\\d|180)$";

            if (!UtilString.isEmpty(trim)) {
                if (!(trim.matches(regZW))) {
                    textView.setVisibility(View.VISIBLE);
                    tvVision.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_grey_stroke_25));
                    tvVision.setTextColor(ContextCompat.getColor(activity, R.color.ffd3dcdc));
                    btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_light_blue_button));
                    btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
                } else {
                    textView.setVisibility(View.INVISIBLE);
                    changeBottomSave();
                }
            } else {
                // Empty text only refreshes the buttons and does not change the label's
                // visibility.
                changeBottomSave();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before initData has read the arguments. Returning while
        // studentId is null avoids a request with no student.
        if (TextUtils.isEmpty(studentId)) {
            return;
        }
        if (getUserVisibleHint()) {
            // Each time the page becomes visible, the record is reloaded and overwrites unsaved
            // field text.
            getInfo();
        }
    }

    /**
     * Adds items without clearing first, so the lists are meant to be filled once per view. Sphere
     * rows run from +20 down through "+00" and "-00" to -20, which is the index order the sphere
     * click handlers rely on.
     */
    private void initList() {
        options1Items.add("+20");
        options1Items.add("+19");
        options1Items.add("+18");
        options1Items.add("+17");
        options1Items.add("+16");
        options1Items.add("+15");
        options1Items.add("+14");
        options1Items.add("+13");
        options1Items.add("+12");
        options1Items.add("+11");
        options1Items.add("+10");
        options1Items.add("+09");
        options1Items.add("+08");
        options1Items.add("+07");
        options1Items.add("+06");
        options1Items.add("+05");
        options1Items.add("+04");
        options1Items.add("+03");
        options1Items.add("+02");
        options1Items.add("+01");
        options1Items.add("+00");
        options1Items.add("-00");
        options1Items.add("-01");
        options1Items.add("-02");
        options1Items.add("-03");
        options1Items.add("-04");
        options1Items.add("-05");
        options1Items.add("-06");
        options1Items.add("-07");
        options1Items.add("-08");
        options1Items.add("-09");
        options1Items.add("-10");
        options1Items.add("-11");
        options1Items.add("-12");
        options1Items.add("-13");
        options1Items.add("-14");
        options1Items.add("-15");
        options1Items.add("-16");
        options1Items.add("-17");
        options1Items.add("-18");
        options1Items.add("-19");
        options1Items.add("-20");

        options3Items.add("-00");
        options3Items.add("-01");
        options3Items.add("-02");
        options3Items.add("-03");
        options3Items.add("-04");
        options3Items.add("-05");
        options3Items.add("-06");
        options3Items.add("-07");
        options3Items.add("-08");
        options3Items.add("-09");
        options3Items.add("-10");
        options3Items.add("-11");
        options3Items.add("-12");
        options3Items.add("-13");
        options3Items.add("-14");
        options3Items.add("-15");
        options3Items.add("-16");
        options3Items.add("-17");
        options3Items.add("-18");
        options3Items.add("-19");
        options3Items.add("-20");

        options2Items.add(".00");
        options2Items.add(".25");
        options2Items.add(".50");
        options2Items.add(".75");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from BaseFragment, using getLayoutResource. Binding it here makes
        // every @BindView field usable until onDestroyView calls unbind.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding here releases the views, so device data is no longer received; a late network
     * reply finds no view and is dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mGattUpdateReceiver);
        unbinder.unbind();
    }


    /**
     * Hides the soft keyboard before a picker opens over a sphere or cylinder field.
     */
    public void hintKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @OnClick({R.id.odR1mm, R.id.odR1d, R.id.odR2mm, R.id.odR2d, R.id.odAX,
            R.id.osR1mm, R.id.osR1d, R.id.osR2mm, R.id.osR2d, R.id.osAX, R.id.odAxial, R.id.osAxial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.odR1mm:
                requestFocus(odR1mm);

                break;
            case R.id.odR1d:
                requestFocus(odR1d);

                break;
            case R.id.odR2mm:
                requestFocus(odR2mm);

                break;
            case R.id.odR2d:
                requestFocus(odR2d);

                break;
            case R.id.odAX:
                requestFocus(odAX);

                break;
            case R.id.osR1mm:
                requestFocus(osR1mm);

                break;
            case R.id.osR1d:
                requestFocus(osR1d);

                break;
            case R.id.osR2mm:
                requestFocus(osR2mm);

                break;
            case R.id.osR2d:
                requestFocus(osR2d);

                break;
            case R.id.osAX:
                requestFocus(osAX);

                break;
            case R.id.odAxial:
                requestFocus(odAxial);

                break;
            case R.id.osAxial:
                requestFocus(osAxial);

                break;
        }
    }

    /**
     * Button styling only: clickability is not changed, so submitData still runs its checks. Both
     * buttons look active when a remark exists or all six refraction fields are non-empty;
     * otherwise the vision button turns grey and the confirm button light blue.
     */
    void changeBottomSave() {
        if (!isEmptyRemark) {
            tvVision.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_stroke));
            tvVision.setTextColor(ContextCompat.getColor(activity, R.color.mainColor));
            btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_button));
            btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));

        } else {
            if (!TextUtils.isEmpty(odSph.getText().toString())
                    && !TextUtils.isEmpty(osSph.getText().toString())
                    && !TextUtils.isEmpty(odCyl.getText().toString())
                    && !TextUtils.isEmpty(osCyl.getText().toString())
                    && !TextUtils.isEmpty(odAxial.getText().toString())
                    && !TextUtils.isEmpty(osAxial.getText().toString())) {
                tvVision.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_stroke));
                tvVision.setTextColor(ContextCompat.getColor(activity, R.color.mainColor));
                btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_button));
                btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
            } else {
                tvVision.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_grey_stroke_25));
                tvVision.setTextColor(ContextCompat.getColor(activity, R.color.ffd3dcdc));
                btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_light_blue_button));
                btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        }
    }


    /**
     * Makes the field focusable in touch mode before requesting focus, then asks the input manager
     * to show the keyboard with SHOW_FORCED.
     */
    void requestFocus(EditText editText) {


        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
//请求获得焦点
        editText.requestFocus();
//调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
