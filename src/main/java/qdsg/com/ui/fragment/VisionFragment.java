/*
 * Records one student's vision screening for one task: naked and corrected vision per eye, which
 * kind of glasses are worn, OK-lens degrees per eye and a free-text remark. Each onStart calls
 * getInfo, which loads the stored record into the views and flag fields and puts its id in the
 * static BaseApplication.currentEditId. The two submit buttons read that id to choose between a
 * save and an update request. Vision values come from one of two input dialogs, picked by the
 * "model" preference, or from a Bluetooth data broadcast. Most edits end in changeBottomSave,
 * which restyles the buttons, while submitData repeats the real checks before sending.
 */
package qdsg.com.ui.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.wj.android.colorcardview.CardView;

import com.rest.business.RestProxy;
import com.rest.response.BaseResponse;
import com.rest.response.QualifiedResponse;
import com.rest.response.StudentInfoResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import jz.joyoung.robot.util.LogUtil;
import jz.joyoung.robot.util.PreferencesHelper;

import org.greenrobot.eventbus.EventBus;

import qdsg.com.R;
import qdsg.com.base.BaseApplication;
import qdsg.com.base.BaseFragment;
import qdsg.com.eventbus.SocketInput;
import qdsg.com.eventbus.StartVision;
import qdsg.com.ui.StudentDetailActivity;
import qdsg.com.ui.dialog.QualifiedDialog;
import qdsg.com.ui.dialog.RemarkDialog;
import qdsg.com.ui.dialog.VisionDialog;
import qdsg.com.ui.dialog.VisionSelfDialog;
import qdsg.com.util.NetUtil;
import qdsg.com.util.UtilString;

/**
 * The views below are injected by ButterKnife in onCreateView and released through unbinder in
 * onDestroyView, so code may only touch them while the view exists; getInfo's callback checks
 * getView for that reason.
 */
public class VisionFragment extends BaseFragment {
    @BindView(R.id.odVision)
    TextView odVision;
    @BindView(R.id.osVision)
    TextView osVision;
    @BindView(R.id.osEsysight)
    TextView osEsysight;
    @BindView(R.id.odEyesight)
    TextView odEyesight;
    @BindView(R.id.stuName)
    TextView stuName;
    @BindView(R.id.tv_examiner)
    TextView tv_examiner;
    @BindView(R.id.tv_examiner_time)
    TextView tvExaminerTime;
    @BindView(R.id.isFrameglass_true)
    TextView isFrameglass_true;
    @BindView(R.id.isFrameglass_false)
    TextView isFrameglass_false;
    @BindView(R.id.isContactlenses_true)
    TextView isContactlenses_true;
    @BindView(R.id.isContactlenses_false)
    TextView isContactlenses_false;
    @BindView(R.id.isOkglasses_true)
    TextView isOkglasses_true;
    @BindView(R.id.isOkglasses_false)
    TextView isOkglasses_false;
    @BindView(R.id.osOk)
    EditText edt_osOk;
    @BindView(R.id.odOk)
    EditText edt_odOk;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_ok_remark)
    TextView tv_ok_remark;
    @BindView(R.id.btn_remark)
    LinearLayout btnRemark;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.container_od)
    CardView container_od;
    @BindView(R.id.container_ok)
    CardView container_ok;
    @BindView(R.id.container_luoyan)
    CardView container_luoyan;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;

    /**
     * Read from the arguments bundle in initData and sent with every request; call sites
     * concatenate it with "", so a null id would go out as the text "null".
     */
    String studentId;
    private String taskId;
    private RemarkDialog mRemarkDialog;
    private VisionDialog mVisionDialog;
    /**
     * Toggle state of the three glasses buttons; each selecting click sets its own flag and clears
     * the other two, and getInfo overwrites them from the server record.
     */
    boolean frameglassChecked, contactlensesChecked, okglassesChecked;
    private QualifiedDialog mQualifiedDialog;
    ProgressDialog progressDialog;
    /**
     * True while no remark has been entered; while true, submitData demands vision data and
     * validates it, and while false the remark is sent and the values skip validation.
     */
    private boolean isEmptyRemark = true;
    /**
     * Sent with each save or update; the vision dialogs' confirm callbacks set it to "1" and
     * nothing in this class sets it back, so it stays "1" for the rest of the fragment's life.
     */
    String manual = "0";
    /**
     * Previous-task data filled by getInfo; getNearVision reads its odVision, osVision and age, so
     * the VisionDialog path needs getInfo to have completed first.
     */
    private StudentInfoResponse.StudentLastTaskInfo studentLastTaskInfo;
    /**
     * Flags held as 0 or 1 alongside the *Checked booleans and turned into "0"/"1" strings when
     * submitted.
     */
    int isFrameglass = 0;
    int isContactlenses = 0;
    int isOkglasses = 0;

    private VisionSelfDialog mVisionSelfDialog;
    /**
     * Passes both ids through the arguments bundle so they survive fragment recreation; initData
     * reads them back under the same keys.
     */
    public static VisionFragment newInstance(String studentId, String taskId) {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("taskId", taskId);
        VisionFragment fragment = new VisionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_vision;
    }

    @Override
    protected void initView() {
        // Listens for Bluetooth vision data under the actions from makeGattUpdateIntentFilter; the
        // matching unregister is in onDestroyView.
        getActivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable so the user can't dismiss it while a save or update is pending; each
        // request observer dismisses it on result or error.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("数据上传中...");
        // Both OK-lens fields get a Watcher with limits 25 and 2000, the same range submitData
        // enforces, so tv_ok_remark warns while typing rather than only on submit.
        edt_odOk.addTextChangedListener(new Watcher(edt_odOk, 25, 2000));
        edt_osOk.addTextChangedListener(new Watcher(edt_osOk, 25, 2000));
    }

    @Override
    protected void initData() {
        studentId = getArguments().getString("studentId");
        taskId = getArguments().getString("taskId");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning to this fragment replaces the shown values and the
        // remark state with the server record and refreshes currentEditId.
        getInfo();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @OnClick(R.id.btn_next)
    void btn_next() {
        // An empty currentEditId means no record exists yet for this student and task, so the
        // first submit saves; getInfo fills the id, which turns later submits into updates. isNext
        // true makes a successful submit move the pager on instead of closing the activity.
        if (TextUtils.isEmpty(BaseApplication.currentEditId)) {
            submitData("save", true);
        } else {
            submitData("update", true);
        }

    }

    /**
     * Toggles frame glasses. Selecting also unselects contact lenses and OK lenses and their
     * flags, shows container_od and container_luoyan and hides container_ok; unselecting hides
     * container_od again. Both naked-vision fields are re-enabled first because selecting OK
     * lenses disables them.
     */
    @OnClick(R.id.isFrameglass_false)
    void isFrameglass_false() {
        odVision.setEnabled(true);
        osVision.setEnabled(true);
        if (!frameglassChecked) {
            isFrameglass_false.setBackgroundResource(R.mipmap.icon_vision_check);
            isContactlenses_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            isOkglasses_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            frameglassChecked = true;
            contactlensesChecked = false;
            okglassesChecked = false;
            container_od.setVisibility(View.VISIBLE);
            container_luoyan.setVisibility(View.VISIBLE);
            container_ok.setVisibility(View.GONE);
            isFrameglass = 1;
            isContactlenses = 0;
            isOkglasses = 0;
            changeBottomSave();
        } else {
            isFrameglass_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            frameglassChecked = false;
            container_od.setVisibility(View.GONE);
            container_luoyan.setVisibility(View.VISIBLE);
            container_ok.setVisibility(View.GONE);
            isFrameglass = 0;
            changeBottomSave();
        }
    }

    /**
     * Same pattern for contact lenses: selecting clears the other two choices and flags,
     * unselecting only clears this one and hides container_od while leaving container_luoyan
     * visible.
     */
    @OnClick(R.id.isContactlenses_false)
    void isContactlenses_false() {
        odVision.setEnabled(true);
        osVision.setEnabled(true);
        if (!contactlensesChecked) {
            isContactlenses_false.setBackgroundResource(R.mipmap.icon_vision_check);
            isFrameglass_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            isOkglasses_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            contactlensesChecked = true;
            frameglassChecked = false;
            okglassesChecked = false;
            container_od.setVisibility(View.VISIBLE);
            container_luoyan.setVisibility(View.VISIBLE);
            container_ok.setVisibility(View.GONE);
            isContactlenses = 1;
            isFrameglass = 0;
            isOkglasses = 0;
            changeBottomSave();
        } else {
            isContactlenses_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            contactlensesChecked = false;
            container_od.setVisibility(View.GONE);
            container_luoyan.setVisibility(View.VISIBLE);
            container_ok.setVisibility(View.GONE);
            isContactlenses = 0;
            changeBottomSave();
        }
    }

    /**
     * Selecting OK lenses disables both naked-vision fields and hides container_luoyan while
     * showing container_od and container_ok, so changeBottomSave then judges completeness by the
     * corrected-vision fields. Unselecting restores the naked-vision layout and re-enables those
     * fields.
     */
    @OnClick(R.id.isOkglasses_false)
    void isOkglasses_false() {
        if (!okglassesChecked) {
            isOkglasses_false.setBackgroundResource(R.mipmap.icon_vision_check);
            isFrameglass_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            isContactlenses_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            isOkglasses = 1;
            isContactlenses = 0;
            isFrameglass = 0;
            odVision.setEnabled(false);
            osVision.setEnabled(false);
            okglassesChecked = true;
            frameglassChecked = false;
            contactlensesChecked = false;
            container_od.setVisibility(View.VISIBLE);
            container_luoyan.setVisibility(View.GONE);
            container_ok.setVisibility(View.VISIBLE);
            changeBottomSave();
        } else {
            isOkglasses_false.setBackgroundResource(R.mipmap.icon_vision_normal);
            isOkglasses = 0;
            odVision.setEnabled(true);
            osVision.setEnabled(true);
            okglassesChecked = false;
            container_od.setVisibility(View.GONE);
            container_luoyan.setVisibility(View.VISIBLE);
            container_ok.setVisibility(View.GONE);
            changeBottomSave();
        }
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        // Same branching as btn_next but with isNext false, so a successful submit shows a toast
        // and finishes the activity.
        if (TextUtils.isEmpty(BaseApplication.currentEditId)) {
            submitData("save", false);
        } else {
            submitData("update", false);
        }
    }

    /**
     * Validates the form and sends it as a save or update request. submitType must be "save" or
     * "update"; any other value passes validation and sends nothing. Each early return shows a
     * toast and leaves the form as it was.
     */
    private void submitData(final String submitType, final boolean isNext) {
        // Rejects a submit while isEmptyRemark is true and tv_remark, all four vision fields and
        // both OK-degree fields are empty.
        if ((TextUtils.isEmpty(tv_remark.getText().toString()) && TextUtils.isEmpty(odVision.getText().toString()) && TextUtils.isEmpty(osVision.getText().toString()) && TextUtils.isEmpty(edt_odOk.getText().toString()) && TextUtils.isEmpty(edt_osOk.getText().toString()) && TextUtils.isEmpty(odEyesight.getText().toString()) && TextUtils.isEmpty(osEsysight.getText().toString())) && isEmptyRemark) {
            Toast.makeText(activity, "请填写视力数据或者备注", Toast.LENGTH_SHORT).show();
        } else {
            String remark = "";
            // Without a remark, the required pair depends on the mode: with OK lenses both
            // corrected values must be present, otherwise both naked values.
            if (isEmptyRemark) {//判断备注是否为空
                if (isOkglasses == 1) {
                    if (TextUtils.isEmpty(osEsysight.getText().toString()) || TextUtils.isEmpty(odEyesight.getText().toString())) {
                        Toast.makeText(activity, "请填写戴镜视力或备注", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(odVision.getText().toString()) || TextUtils.isEmpty(osVision.getText().toString())) {
                        Toast.makeText(activity, "请填写裸眼视力或备注", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Order matters: the format check below ensures any non-empty vision value parses
                // as a number, which the Double.valueOf comparisons further down rely on.
                String[] visionValues = new String[]{odEyesight.getText().toString(), osEsysight.getText().toString(), odVision.getText().toString(), osVision.getText().toString()};
                String[] okValues = new String[]{edt_odOk.getText().toString(), edt_osOk.getText().toString()};
                // Accepts one digit, a dot and one decimal between 3.3 and 5.3: "4.0" and "5.3"
                // pass, while "5.4", "3.2", "4" and "4.85" fail. Empty fields are skipped, so
                // optional values stay optional.
                String regSL = "^(3\\.[3-9]|4\\.\\d|5\\.[0-3])$";
                for (String vision : visionValues) {
                    if (!TextUtils.isEmpty(vision) && !vision.matches(regSL)) {
                        Toast.makeText(activity, "裸眼或戴镜数据格式错误, 无法保存", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Each non-empty OK degree must be an int from 25 to 2000 and a multiple of 25:
                // "75" passes, "80" fails the multiple check, "2025" fails the upper bound and
                // "12a" fails parsing.
                for (String okValue : okValues) {
                    if (!TextUtils.isEmpty(okValue)) {
                        int okDegree = 0;
                        try {
                            okDegree = Integer.parseInt(okValue);
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity, "OK镜数据格式错误, 无法保存", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (okDegree > 2000 || okDegree < 25 || (okDegree % 25 != 0)) {
                            Toast.makeText(activity, "无法保存, OK镜度数只允许在25~2000范围内，且是25的倍数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // Naked vision may not exceed corrected vision in the same eye: right naked 4.9
                // with right corrected 4.7 is rejected, equal values pass. Each eye is compared
                // only when both of its values are present.
                if (!TextUtils.isEmpty(odEyesight.getText().toString()) && !TextUtils.isEmpty(odVision.getText().toString())) {
                    Double rightDai = Double.valueOf(odEyesight.getText().toString());
                    Double rightLuo = Double.valueOf(odVision.getText().toString());
                    if (rightLuo > rightDai) {
                        Toast.makeText(activity, "右眼裸眼视力不能大于右眼戴镜视力", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(osEsysight.getText().toString()) && !TextUtils.isEmpty(osVision.getText().toString())) {
                    Double leftDai = Double.valueOf(osEsysight.getText().toString());
                    Double leftLuo = Double.valueOf(osVision.getText().toString());
                    if (leftLuo > leftDai) {
                        Toast.makeText(activity, "左眼裸眼视力不能大于左眼戴镜视力", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

            } else {//如果有备注， 添加备注
                // With a remark present this is the only value taken: none of the checks above
                // run, so whatever vision values are shown are sent as they stand.
                remark = tv_remark.getText().toString().trim();
            }
            // An update sends currentEditId as the record id in front of the same arguments a save
            // sends; both requests also carry the slbDevice preference string.
            if ("update".equals(submitType)) {
                String slbDevice = PreferencesHelper.getInstance().getString(getActivity(), "slbDevice");
                LogUtil.e("slb设备类型----", slbDevice);
                RestProxy.getInstance().updateStudentFirstInfo(BaseApplication.currentEditId, studentId + "", isFrameglass + "", isContactlenses + "", isOkglasses + "", osVision.getText().toString(), odVision.getText().toString(), osEsysight.getText().toString(), odEyesight.getText().toString(), edt_odOk.getText().toString(), edt_osOk.getText().toString(), taskId, remark, manual, slbDevice, new Observer<QualifiedResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs when the request is subscribed, blocking repeated taps on
                        // btn_confirm until onNext or onError makes it clickable again.
                        progressDialog.show();
                        btn_confirm.setClickable(false);
                    }

                    @Override
                    public void onNext(QualifiedResponse qualifiedResponse) {
                        // Skips the dismiss when the fragment is no longer added; the rest of the
                        // callback still runs.
                        if (isAdded())
                            progressDialog.dismiss();
                        // A true data flag opens the QualifiedDialog, which lets the user stay or
                        // move on; false takes the normal path: next page with a sticky
                        // StartVision(1) and a reload, or a toast and finish.
                        if (qualifiedResponse.data) {
                            showQualifiedDialog(isNext, "屈光度可能均存在异常,建议重新筛查");
                        } else {
                            if (isNext) {
                                ((StudentDetailActivity) activity).setmViewPager(1);
                                EventBus.getDefault().postSticky(new StartVision(1));
                                // Reloads so currentEditId and the fields match the stored record.
                                getInfo();
                            } else {
                                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }

                        btn_confirm.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unblocks the form after a failed request; NetUtil.onError reports the
                        // error and the entered values stay in place for another try.
                        progressDialog.dismiss();
                        e.printStackTrace();
                        NetUtil.onError(e, activity);
                        btn_confirm.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

            } else if ("save".equals(submitType)) {
                // A save carries no record id; after success, getInfo on the flagged and next-page
                // branches fills currentEditId.
                String slbDevice = PreferencesHelper.getInstance().getString(getActivity(), "slbDevice");
                RestProxy.getInstance().saveStudentFirstInfo(studentId + "", isFrameglass + "", isContactlenses + "", isOkglasses + "", osVision.getText().toString(), odVision.getText().toString(), osEsysight.getText().toString(), odEyesight.getText().toString(), edt_odOk.getText().toString(), edt_osOk.getText().toString(), taskId, remark, manual, slbDevice, new Observer<QualifiedResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDialog.show();
                        btn_confirm.setClickable(false);
                    }

                    @Override
                    public void onNext(QualifiedResponse qualifiedResponse) {
                        if (isAdded())
                            progressDialog.dismiss();
                        if (qualifiedResponse.data) {
                            showQualifiedDialog(isNext, "屈光度可能均存在异常,建议重新筛查");
                            // The record is saved all the same; reloading it makes the next
                            // submit an update.
                            getInfo();
                        } else {
                            if (isNext) {
                                ((StudentDetailActivity) activity).setmViewPager(1);
                                EventBus.getDefault().postSticky(new StartVision(1));
                                getInfo();
                            } else {
                                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }

                        btn_confirm.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        NetUtil.onError(e, activity);
                        btn_confirm.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

        }
    }

    /**
     * Loads the stored screening record for this student and task and copies it into views, flags
     * and remark state. Glasses flags are matched against "0" and "1" only; any other value leaves
     * that toggle as it was. Errors are only reported and leave the form unchanged.
     */
    private void getInfo() {
        RestProxy.getInstance().getStudentInfoSL(studentId + "", taskId, new Observer<StudentInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StudentInfoResponse studentInfoResponse) {
                // The response can arrive after onDestroyView has unbound the views; returning
                // here keeps the callback off released views.
                if (getView() == null) return;
                if (studentInfoResponse.data.isContactlenses.equals("0")) {//是否戴隐形眼镜
                    isContactlenses_false.setBackgroundResource(R.mipmap.icon_vision_normal);
                    isContactlenses = 0;
                    contactlensesChecked = false;
                } else if (studentInfoResponse.data.isContactlenses.equals("1")) {
                    isContactlenses_false.setBackgroundResource(R.mipmap.icon_vision_check);
                    container_od.setVisibility(View.VISIBLE);
                    isContactlenses = 1;
                    contactlensesChecked = true;
                }
                if (studentInfoResponse.data.isFrameglass.equals("0")) {//是否戴普通眼镜
                    isFrameglass_false.setBackgroundResource(R.mipmap.icon_vision_normal);
                    isFrameglass = 0;
                    frameglassChecked = false;
                } else if (studentInfoResponse.data.isFrameglass.equals("1")) {
                    isFrameglass_false.setBackgroundResource(R.mipmap.icon_vision_check);
                    container_od.setVisibility(View.VISIBLE);
                    isFrameglass = 1;
                    frameglassChecked = true;
                }
                // Of the three flags, only OK lenses also enables or disables the naked-vision
                // fields and shows or hides container_ok, matching what isOkglasses_false does on
                // a click.
                if (studentInfoResponse.data.isOkglasses.equals("0")) {//是否戴OK镜
                    isOkglasses_false.setBackgroundResource(R.mipmap.icon_vision_normal);
                    isOkglasses = 0;
                    okglassesChecked = false;
                    container_ok.setVisibility(View.GONE);
                    odVision.setEnabled(true);
                    osVision.setEnabled(true);
                } else if (studentInfoResponse.data.isOkglasses.equals("1")) {
                    isOkglasses_false.setBackgroundResource(R.mipmap.icon_vision_check);
                    isOkglasses = 1;
                    okglassesChecked = true;
                    container_od.setVisibility(View.VISIBLE);
                    container_ok.setVisibility(View.VISIBLE);
                    container_luoyan.setVisibility(View.GONE);
                    odVision.setEnabled(false);
                    osVision.setEnabled(false);

                }

                // Stores the record id globally; once it is non-empty, the next btn_next or
                // btn_confirm sends an update.
                BaseApplication.currentEditId = studentInfoResponse.data.id;
                // Setting the OK fields fires their Watchers, so tv_ok_remark reflects the loaded
                // degrees.
                edt_odOk.setText(studentInfoResponse.data.odOk);
                edt_osOk.setText(studentInfoResponse.data.osOk);
                osVision.setText(studentInfoResponse.data.osVision);
                odVision.setText(studentInfoResponse.data.odVision);
                osEsysight.setText(studentInfoResponse.data.osEyesight);
                odEyesight.setText(studentInfoResponse.data.odEyesight);
                stuName.setText(studentInfoResponse.data.fullClassName + "  " + studentInfoResponse.data.studentName);
                tv_examiner.setText("检查人:" + studentInfoResponse.data.checker);
                tvExaminerTime.setText("检查时间:" + studentInfoResponse.data.checkedTime);
                studentLastTaskInfo = studentInfoResponse.data.studentLastTaskInfo;
                // A stored remark sets isEmptyRemark to false so submitData sends it without
                // demanding vision data; an empty one sets it back to true but leaves tv_remark's
                // current text.
                if (!TextUtils.isEmpty(studentInfoResponse.data.remark)) {
                    tv_remark.setTextColor(ContextCompat.getColor(activity, R.color.lightBlack));
                    tv_remark.setText(studentInfoResponse.data.remark);
                    isEmptyRemark = false;
                } else {
                    isEmptyRemark = true;

                }
                // Called last because setText on the vision fields doesn't itself restyle the
                // buttons.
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
     * Tapping a vision field opens an input dialog for it; the title names the eye and whether it
     * is naked or corrected vision.
     */
    @OnClick(R.id.osVision)
    void osVision() {
        showVisionDialog("左眼裸眼视力", osVision);

    }

    @OnClick(R.id.odVision)
    void odVision() {
        showVisionDialog("右眼裸眼视力", odVision);

    }

    @OnClick(R.id.osEsysight)
    void osEsysight() {
        showVisionDialog("左眼戴镜视力", osEsysight);

    }

    @OnClick(R.id.odEyesight)
    void odEyesight() {
        showVisionDialog("右眼戴镜视力", odEyesight);

    }

    @OnClick(R.id.btn_remark)
    void btn_remark() {
        showRemarkDialog();
    }

    /**
     * Picks the input dialog by the "model" preference, which defaults to 1: 0 opens
     * VisionSelfDialog, 1 opens VisionDialog, and any other value opens nothing. Both paths post a
     * sticky SocketInput before showing and another on confirm, then write the chosen value into
     * tv and restyle the buttons.
     */
    private void showVisionDialog(String title, TextView tv) {
        if (PreferencesHelper.getInstance().getInt(getActivity(), "model", 1) == 0) {
            // The start value is 4.6 for an empty field, otherwise the field's own value. The
            // posted suffix is value*10-40: 4.8 gives 8.0, and the empty case posts 6, the number
            // the same formula gives for 4.6. A non-empty field must hold a parsable float.
            if (TextUtils.isEmpty(tv.getText().toString())) {
                mVisionSelfDialog = VisionSelfDialog.newInstance(4.6f);
                EventBus.getDefault().postSticky(new SocketInput("11,0," + 6, 6668));
            } else {
                mVisionSelfDialog = VisionSelfDialog.newInstance(Float.parseFloat(tv.getText().toString()));
                EventBus.getDefault().postSticky(new SocketInput("11,0," + (Float.parseFloat(tv.getText().toString()) * 10 - 40), 6668));
            }
            mVisionSelfDialog.show(getChildFragmentManager(), "mVisionSelfDialog");
            mVisionSelfDialog.setmListener(new VisionSelfDialog.OnItemClickListener() {
                @Override
                public void onConfirm(String vision) {
                    EventBus.getDefault().postSticky(new SocketInput("4", 6669));
                    manual = "1";
                    tv.setText(vision);
                    changeBottomSave();
                }
            });
        } else if (PreferencesHelper.getInstance().getInt(getActivity(), "model", 1) == 1) {
            EventBus.getDefault().postSticky(new SocketInput("11,1,90", 6668));
            tv.getText().toString();
            // getNearVision supplies the preset for an empty naked-vision field; for any other
            // field it returns the field's trimmed text.
            mVisionDialog = VisionDialog.newInstance(title, getNearVision(tv));
            mVisionDialog.show(getChildFragmentManager(), "mVisionDialog");
            mVisionDialog.setmListener(new VisionDialog.OnItemClickListener() {
                @Override
                public void onConfirm(String vision) {
                    EventBus.getDefault().postSticky(new SocketInput("4", 6669));
                    manual = "1";
                    tv.setText(vision);
                    changeBottomSave();
                }
            });
        }


    }

    /**
     * Creates the remark dialog once and attaches its listener; later taps reuse that instance and
     * show it only when it is neither added nor showing, so a double tap doesn't stack a second
     * copy.
     */
    private void showRemarkDialog() {
        if (mRemarkDialog == null) {
            mRemarkDialog = RemarkDialog.newInstance();
            mRemarkDialog.show(getChildFragmentManager(), "mRemarkDialog");
            mRemarkDialog.setmListener(new RemarkDialog.OnItemClickListener() {
                @Override
                public void onConfirm(String reason, int type) {
                    // A non-empty reason becomes the remark; an empty one restores the grey
                    // placeholder and sets isEmptyRemark, so submitData again requires vision
                    // data. The placeholder is itself non-empty, so tv_remark's text can't tell a
                    // remark from none; isEmptyRemark carries that.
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
                    mRemarkDialog.dismiss();
                }

            });
        } else {
            if (!mRemarkDialog.isAdded() && !mRemarkDialog.isShowing())
                mRemarkDialog.show(getChildFragmentManager(), "mRemarkDialog");
        }
    }

    /**
     * Shown when the server flags the submitted values. Confirm only dismisses, keeping the user
     * on this form; cancel carries on as a normal success would, either to the next page with a
     * sticky StartVision(1) or by finishing the activity.
     */
    private void showQualifiedDialog(final boolean isNext, String msg) {
        mQualifiedDialog = QualifiedDialog.newInstance(msg);
        mQualifiedDialog.show(getChildFragmentManager(), "mQualifiedDialog");
        mQualifiedDialog.setmListener(new QualifiedDialog.OnItemClickListener() {
            @Override
            public void onConfirm() {
                mQualifiedDialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (isNext) {
                    ((StudentDetailActivity) getActivity()).setmViewPager(1);
                    EventBus.getDefault().postSticky(new StartVision(1));
                    mQualifiedDialog.dismiss();
                } else {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Sends the stored token to isQualified and, on any onNext, shows the success toast, then
     * either moves to the next page and reloads or finishes the activity, the same split the
     * submit observers use.
     */
    private void isQualified(final boolean isNext) {
        RestProxy.getInstance().isQualified(PreferencesHelper.getInstance().getString(getActivity(), "token"),
                new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (isNext) {
                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                            ((StudentDetailActivity) getActivity()).setmViewPager(1);
                            EventBus.getDefault().postSticky(new StartVision(1));
                            getInfo();
                        } else {
                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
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

    //    手机端字体适配
    private void setPhoneFont(TextView tv) {
        // On non-tablet devices forces the text size to 14 sp; on tablets the size is left
        // untouched.
        if (!BaseApplication.isPad)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    }


    /**
     * Renders bytes as upper-case two-digit hex separated by spaces: {0x0A, (byte) 0xFF} gives "0A
     * FF". Masking with 0xFF turns a negative byte such as -1 into 255 before conversion, and trim
     * drops the trailing space.
     */
    public String byte2HexStr(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            String stmp = (Integer.toHexString(b[n] & 0xFF));
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            sb.append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }

    /**
     * Fills vision fields from a Bluetooth data broadcast. Only two actions are handled: the
     * connected action is logged and the data-available action is parsed, while the other
     * registered actions fall through.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                Log.e("TAG", "Only gatt, just wait");
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                Log.e(" ", "RECV DATA");
                byte[] rawData = intent.getByteArrayExtra("com.example.bluetooth.le.EXTRA_DATA");
                // Bytes 5 to 8 are read, so at least nine bytes are required; they go to right
                // naked, left naked, right corrected and left corrected vision in that order.
                if (rawData != null && rawData.length > 8) {

                    // Parsing happens only when BaseApplication.strName starts with "CM"; any
                    // other device name leaves the fields alone.
                    if (BaseApplication.strName.startsWith("CM")) {
                        DecimalFormat decimalFormat = new DecimalFormat(".0");
                        // Each byte holds tenths: 48 becomes 4.8 and is shown as "4.8". Bytes
                        // equal to 0 or 112 are skipped and the field keeps its value. This path
                        // neither sets manual nor calls changeBottomSave, so the buttons keep
                        // their style until the next restyling call.
                        if (rawData[5] != 0 && rawData[5] != 112) {
                            odVision.setText("" + decimalFormat.format((float) rawData[5] / 10));
                        }
                        if (rawData[6] != 0 && rawData[6] != 112) {
                            osVision.setText("" + decimalFormat.format((float) rawData[6] / 10));
                        }
                        if (rawData[7] != 0 && rawData[7] != 112) {
                            odEyesight.setText("" + decimalFormat.format((float) rawData[7] / 10));
                        }
                        if (rawData[8] != 0 && rawData[8] != 112) {
                            osEsysight.setText("" + decimalFormat.format((float) rawData[8] / 10));
                        }

                    }
                }
            }
        }
    };

    /**
     * Registers the connect, disconnect, service-discovery and data actions plus the platform UUID
     * action; onReceive acts on two of them.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("android.bluetooth.device.action.UUID");
        return intentFilter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取视力默认值：输入框为空时优先取上次的裸眼视力，否则按年龄取默认值
     */
    private String getNearVision(TextView tv) {
        // Only an empty naked-vision field gets a preset: the previous task's value for that eye
        // if present, otherwise one chosen by age. Age 20 or more gives 4.2, 15–19 gives 4.3,
        // 10–14 gives 4.4, 8–9 gives 4.5, 1–7 gives 4.6, and no age gives 4.3; age 12 fails >19
        // and >14, then passes >9 and returns 4.4. Age 0 or below falls through to the empty field
        // text. Age must be an integer string.
        if (tv == odVision && TextUtils.isEmpty(tv.getText().toString().trim())) {//右眼裸眼
            /*获取上次的裸眼视力  ，若上次的裸眼视力存在则取上次的数据，否则从默认值里取*/
            if (!TextUtils.isEmpty(studentLastTaskInfo.odVision)) {
                return studentLastTaskInfo.odVision;
            }
            if (TextUtils.isEmpty(studentLastTaskInfo.age)) {//若没有年龄信息则设置默认裸眼视力
                return "4.3";
            }
            if (Integer.parseInt(studentLastTaskInfo.age) > 19) {
                return "4.2";
            } else if (Integer.parseInt(studentLastTaskInfo.age) > 14) {
                return "4.3";
            } else if (Integer.parseInt(studentLastTaskInfo.age) > 9) {
                return "4.4";
            } else if (Integer.parseInt(studentLastTaskInfo.age) > 7) {
                return "4.5";
            } else if (Integer.parseInt(studentLastTaskInfo.age) > 0) {
                return "4.6";
            }

        }
        // Same rule for the left eye, using the previous task's osVision.
        if (tv == osVision && TextUtils.isEmpty(tv.getText().toString().trim())) {//左眼裸眼
            if (!TextUtils.isEmpty(studentLastTaskInfo.osVision)) {
                return studentLastTaskInfo.osVision;
            }
            if (TextUtils.isEmpty(studentLastTaskInfo.age)) {//若没有年龄信息则设置默认裸眼视力
                return "4.3";
            }
            if (Integer.parseInt(studentLastTaskInfo.age) > 19) {
                return "4.2";
            } else if (Integer.parseInt(studentLastTaskInfo.age) > 14) {
                return "4.3";
            } else if (Integer.parseInt(studentLastTaskInfo.age) > 9) {
                return "4.4";
            } else if (Integer.parseInt(studentLastTaskInfo.age) > 7) {
                return "4.5";
            } else if (Integer.parseInt(studentLastTaskInfo.age) > 0) {
                return "4.6";
            }
        }
        // Non-empty fields, and all fields other than the two naked-vision ones, keep their
        // current text as the preset.
        return tv.getText().toString().trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has created the view; the Unbinder is kept so onDestroyView
        // can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes initView's registration; the receiver writes into the bound views, which unbind
        // releases right after.
        getActivity().unregisterReceiver(mGattUpdateReceiver);
        unbinder.unbind();

    }

    Unbinder unbinder;

    /* 控制保存按钮状态
    * 当 非空备注     下一项，保存显示可点击状态
       当 空备注    isOKglass :
                               true     (戴镜视力均非空，下一项，保存显示可点击状态)
                               false    (裸眼视力均非空，下一项，保存显示可点击状态)
    * */
    void changeBottomSave() {
        // Styling only: both buttons stay clickable in every branch and submitData repeats the
        // real checks. The ready look needs a remark, or both corrected values with OK lenses, or
        // both naked values otherwise.
        LogUtil.e("是否ok镜---------", isOkglasses + "");

        if (isEmptyRemark) {
            if (isOkglasses == 1) {
                LogUtil.e("是否ok镜odEyesight---------", odEyesight.getText().toString().trim());
                if (UtilString.isEmpty(odEyesight.getText().toString().trim()) || UtilString.isEmpty(osEsysight.getText().toString().trim())) {
                    btn_next.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_grey_stroke_25));
                    btn_next.setTextColor(ContextCompat.getColor(activity, R.color.ffd3dcdc));
                    btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_light_blue_button));
                    btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
                } else {
                    btn_next.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_stroke));
                    btn_next.setTextColor(ContextCompat.getColor(activity, R.color.mainColor));
                    btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_button));
                    btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            } else {
                if (UtilString.isEmpty(odVision.getText().toString().trim()) || UtilString.isEmpty(osVision.getText().toString().trim())) {
                    btn_next.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_grey_stroke_25));
                    btn_next.setTextColor(ContextCompat.getColor(activity, R.color.ffd3dcdc));
                    btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_light_blue_button));
                    btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
                } else {
                    btn_next.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_stroke));
                    btn_next.setTextColor(ContextCompat.getColor(activity, R.color.mainColor));
                    btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_button));
                    btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            }
        } else {
            btn_next.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_stroke));
            btn_next.setTextColor(ContextCompat.getColor(activity, R.color.mainColor));
            btn_confirm.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_bg_blue_button));
            btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }

    }

    /**
     * Live check for an OK-degree field. start and end are the inclusive limits, 25 and 2000 here;
     * tv_ok_remark is shown while the trimmed text is non-empty and not a valid degree, and hidden
     * for empty or valid input. Both watchers share that one view, so the last edited field
     * decides its visibility.
     */
    class Watcher implements TextWatcher {
        EditText etTextView;
        int start;
        int end;

        public Watcher(EditText etTextView, int start, int end) {
            this.etTextView = etTextView;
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
                // Matching \d{1,9} first keeps parseInt within int range (at most 999,999,999) and
                // rejects signs, spaces and decimals; the || chain stops before parsing when it
                // fails. "30" shows the warning, "50" hides it and "2025" shows it.
                if (!trim.matches("\\d{1,9}") || Integer.parseInt(trim) < start || Integer.parseInt(trim) > end || Integer.parseInt(trim) % 25 != 0) {
                    tv_ok_remark.setVisibility(View.VISIBLE);
                } else {
                    tv_ok_remark.setVisibility(View.GONE);
                }
            } else {
                tv_ok_remark.setVisibility(View.GONE);
            }
        }
    }
}
