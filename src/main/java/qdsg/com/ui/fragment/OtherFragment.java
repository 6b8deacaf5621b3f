/*
 * A form screen that gathers four groups of checkbox and free-text answers and packs each group
 * into one comma-joined string of 1/0 flags followed by text. saveCheck posts the four strings,
 * and getCheck splits the same four strings back onto the same widgets. Both calls send eyesightId
 * and diopterId as request parameters. initData reads studentId and taskId from the arguments
 * Bundle. Clicking the confirm button starts the save. In the docAdvice and reviewDepart groups, a
 * click on any box clears the other three boxes of that group.
 */
package qdsg.com.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rest.business.RestProxy;
import com.rest.response.BaseResponse;
import com.rest.response.CheckResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jz.joyoung.robot.util.PreferencesHelper;

import qdsg.com.R;
import qdsg.com.base.BaseFragment;

public class OtherFragment extends BaseFragment {

    long studentId;
    String taskId;
    /**
     * saveCheck sends id as a decimal string, so while it keeps its default value of 0 the request
     * carries "0".
     */
    long id;
    /**
     * eyesightId and diopterId are the first two arguments of both saveCheck and getCheck; saveCheck does
     * nothing while either is 0.
     */
    long eyesightId;
    long diopterId;

    @BindView(R.id.odSph)
    TextView odSph;
    @BindView(R.id.odCyl)
    TextView odCyl;
    @BindView(R.id.odAxial)
    TextView odAxial;
    @BindView(R.id.osSph)
    TextView osSph;
    @BindView(R.id.osCyl)
    TextView osCyl;
    @BindView(R.id.osAxial)
    TextView osAxial;
    @BindView(R.id.osVision)
    TextView osVision;
    @BindView(R.id.odVision)
    TextView odVision;
    @BindView(R.id.osEsysight)
    TextView osEsysight;
    @BindView(R.id.odEyesight)
    TextView odEyesight;
    @BindView(R.id.checkbox_sejue)
    CheckBox checkbox_sejue;
    @BindView(R.id.checkbox_lts)
    CheckBox checkbox_lts;
    @BindView(R.id.checkbox_wxq)
    CheckBox checkbox_wxq;
    @BindView(R.id.checkbox_zs)
    CheckBox checkbox_zs;
    @BindView(R.id.checkbox_js)
    CheckBox checkbox_js;
    @BindView(R.id.checkbox_ys)
    CheckBox checkbox_ys;
    @BindView(R.id.checkbox_sg)
    CheckBox checkbox_sg;
    @BindView(R.id.checkbox_rs)
    CheckBox checkbox_rs;
    @BindView(R.id.checkbox_xs)
    CheckBox checkbox_xs;
    @BindView(R.id.checkbox_edt_cbzd_qt)
    CheckBox checkbox_edt_cbzd_qt;
    @BindView(R.id.checkbox_jkfc)
    CheckBox checkbox_jkfc;
    @BindView(R.id.checkbox_sgynfc)
    CheckBox checkbox_sgynfc;
    @BindView(R.id.checkbox_bnfc)
    CheckBox checkbox_bnfc;
    @BindView(R.id.checkbox_ysjy_qt)
    CheckBox checkbox_ysjy_qt;
    @BindView(R.id.checkbox_sgmz)
    CheckBox checkbox_sgmz;
    @BindView(R.id.checkbox_xrszk)
    CheckBox checkbox_xrszk;
    @BindView(R.id.checkbox_ptykmz)
    CheckBox checkbox_ptykmz;
    @BindView(R.id.checkbox_fczk_qt)
    CheckBox checkbox_fczk_qt;
    @BindView(R.id.edt_sejue)
    EditText edt_sejue;
    @BindView(R.id.edt_lts)
    EditText edt_lts;
    @BindView(R.id.edt_cbzd_qt)
    EditText edt_cbzd_qt;
    @BindView(R.id.edt_ysjy_qt)
    EditText edt_ysjy_qt;
    @BindView(R.id.edt_fczk_qt)
    EditText edt_fczk_qt;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;


    /**
     * Only studentId and taskId travel in the arguments Bundle, so they come back after the
     * fragment is recreated; id, eyesightId and diopterId do not.
     */
    public static OtherFragment newInstance(long studentId,String taskId) {

        Bundle args = new Bundle();
        args.putLong("studentId",studentId);
        args.putString("taskId",taskId);
        OtherFragment fragment = new OtherFragment();
        // The Bundle has to be attached before the fragment is shown, because initData reads it
        // back with getArguments().
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getArguments() is null unless the fragment was built through newInstance or given a
        // Bundle some other way, and then this line throws NullPointerException. A missing key
        // yields 0 for studentId and null for taskId.
        studentId = getArguments().getLong("studentId");
        taskId = getArguments().getString("taskId");
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm(){
        // The save fails silently while either id is 0. There is no toast in that case, and the
        // button stays clickable.
        saveCheck();
    }


    private void saveCheck(){
        if (eyesightId == 0 || diopterId == 0){
            return;
        }
        // Three flags and then two text slots. For example, sejue checked, lts and wxq unchecked,
        // edt_sejue "abc" and edt_lts empty give "1,0,0,abc,", and getCheck reads that back as
        // five parts.
        String other = getCheckBoxStatus(checkbox_sejue)+","+getCheckBoxStatus(checkbox_lts)+","
                +getCheckBoxStatus(checkbox_wxq)+","+edt_sejue.getText().toString()+","+edt_lts.getText().toString();
        // Seven flags and then one text slot, eight parts in all, to match split(",", 8) in
        // getCheck.
        String diagnoseInit = getCheckBoxStatus(checkbox_zs)+","+getCheckBoxStatus(checkbox_js)+","
                +getCheckBoxStatus(checkbox_ys)+","+getCheckBoxStatus(checkbox_sg)+","
                +getCheckBoxStatus(checkbox_rs)+","+getCheckBoxStatus(checkbox_xs)+","
                +getCheckBoxStatus(checkbox_edt_cbzd_qt)+","+edt_cbzd_qt.getText().toString();

        // Four flags and one text slot, five parts, to match split(",", 5) in getCheck. The text
        // is sent even when checkbox_ysjy_qt is unchecked.
        String docAdvice = getCheckBoxStatus(checkbox_jkfc)+","+getCheckBoxStatus(checkbox_sgynfc)+","
                +getCheckBoxStatus(checkbox_bnfc)+","+getCheckBoxStatus(checkbox_ysjy_qt)+","
                +edt_ysjy_qt.getText().toString();

        // Same five-part layout as docAdvice, read back with split(",", 5).
        String reviewDepart = getCheckBoxStatus(checkbox_sgmz)+","+getCheckBoxStatus(checkbox_xrszk)+","
                +getCheckBoxStatus(checkbox_ptykmz)+","+getCheckBoxStatus(checkbox_fczk_qt)+","
                +edt_fczk_qt.getText().toString();

        // The argument order is diagnoseInit, docAdvice, reviewDepart, other, then id. That
        // differs from the order in which the strings are built above. The token is read from
        // preferences under the key "token" on each call.
        RestProxy.getInstance().saveCheck(eyesightId+"", diopterId+"",  diagnoseInit, docAdvice,
                reviewDepart,other, id+"",
                PreferencesHelper.getInstance().getString(getActivity(), "token"), new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disabling the button on subscribe blocks a second submit while the
                        // request is pending. Only onError turns it back on, and on success the
                        // activity closes.
                        btn_confirm.setClickable(false);
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // The success path shows a short toast and finishes the hosting activity,
                        // which closes the whole screen, not just this fragment.
                        Toast.makeText(activity, "提交成功",
                                Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure path shows a long toast and makes the button clickable again
                        // so the user can submit once more.
                        Toast.makeText(activity,"系统繁忙，请重试",Toast.LENGTH_LONG).show();
                        btn_confirm.setClickable(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The 1 or 0 returned here is what fills each flag slot of the saved strings.
     */
    private int getCheckBoxStatus(CheckBox cb){
        if (cb.isChecked()){
            return 1;
        }
        return 0;
    }

    /**
     * A CheckBox is checked only when s is exactly "1"; "0", "" or any other text unchecks it. An
     * EditText receives s unchanged, and views of any other type are left alone.
     */
    private void setViweStatus(String s,View cb){
        if (cb instanceof CheckBox){
            if (s.equals("1")){
                ((CheckBox) cb).setChecked(true);
            }else{
                ((CheckBox) cb).setChecked(false);
            }
        }else if (cb instanceof EditText){
            ((EditText) cb).setText(s);
        }
    }


    private void getCheck(){
        // Fetches the four stored strings for the current eyesightId and diopterId pair and
        // spreads them over the widgets in the same slot order that saveCheck wrote them.
        RestProxy.getInstance().getCheck(eyesightId+"", diopterId+"",
                PreferencesHelper.getInstance().getString(getActivity(), "token"), new Observer<CheckResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckResponse value) {
                        // The limits keep commas typed in a last text slot inside that slot; the
                        // length checks below cover records that end early.
                        String[] diagnoseInit = value.data.diagnoseInit.split(",", 8);
                        // Slots 0 to 6 are read without a length check, so diagnoseInit must split
                        // into at least seven parts. For example, "1,0,0,0,0,0,1,note, x" checks
                        // zs and edt_cbzd_qt and puts "note, x" in the text box.
                        setViweStatus(diagnoseInit[0],checkbox_zs);
                        setViweStatus(diagnoseInit[1],checkbox_js);
                        setViweStatus(diagnoseInit[2],checkbox_ys);
                        setViweStatus(diagnoseInit[3],checkbox_sg);
                        setViweStatus(diagnoseInit[4],checkbox_rs);
                        setViweStatus(diagnoseInit[5],checkbox_xs);
                        setViweStatus(diagnoseInit[6],checkbox_edt_cbzd_qt);
                        if (diagnoseInit.length > 7){
                            setViweStatus(diagnoseInit[7],edt_cbzd_qt);
                        }

                        // For example, "0,1,0,0,see later" checks only sgynfc and fills
                        // edt_ysjy_qt with "see later". A value such as "0,1,0" would fail at
                        // index 3.
                        String[] docAdvice = value.data.docAdvice.split(",", 5);
                        setViweStatus(docAdvice[0],checkbox_jkfc);
                        setViweStatus(docAdvice[1],checkbox_sgynfc);
                        setViweStatus(docAdvice[2],checkbox_bnfc);
                        setViweStatus(docAdvice[3],checkbox_ysjy_qt);
                        if (docAdvice.length > 4){
                            setViweStatus(docAdvice[4],edt_ysjy_qt);
                        }

                        // Needs at least four parts. A fifth part, commas included, goes into
                        // edt_fczk_qt.
                        String[] reviewDepart = value.data.reviewDepart.split(",", 5);
                        setViweStatus(reviewDepart[0],checkbox_sgmz);
                        setViweStatus(reviewDepart[1],checkbox_xrszk);
                        setViweStatus(reviewDepart[2],checkbox_ptykmz);
                        setViweStatus(reviewDepart[3],checkbox_fczk_qt);
                        if (reviewDepart.length > 4){
                            setViweStatus(reviewDepart[4],edt_fczk_qt);
                        }

                        // The three flag slots must be present, while either text slot may be
                        // absent.
                        String[] other = value.data.other.split(",", 5);
                        setViweStatus(other[0],checkbox_sejue);
                        setViweStatus(other[1],checkbox_lts);
                        setViweStatus(other[2],checkbox_wxq);
                        // The two text slots are checked separately because a record may end before
                        // either of them.
                        if (other.length > 3){
                            setViweStatus(other[3],edt_sejue);
                        }
                        if (other.length > 4){
                            setViweStatus(other[4],edt_lts);
                        }

                    }

                    // A failed load is ignored, so the form keeps whatever it showed before, with
                    // no message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * CheckBox toggles itself before this handler runs, so the clicked box keeps its new state
     * while the other three docAdvice boxes are cleared. Their text box is not emptied.
     */
    @OnClick(R.id.checkbox_jkfc)
    void checkbox_jkfc(){
        checkbox_sgynfc.setChecked(false);
        checkbox_bnfc.setChecked(false);
        checkbox_ysjy_qt.setChecked(false);
    }

    @OnClick(R.id.checkbox_sgynfc)
    void checkbox_sgynfc(){
        checkbox_jkfc.setChecked(false);
        checkbox_bnfc.setChecked(false);
        checkbox_ysjy_qt.setChecked(false);
    }

    @OnClick(R.id.checkbox_bnfc)
    void checkbox_bnfc(){
        checkbox_sgynfc.setChecked(false);
        checkbox_jkfc.setChecked(false);
        checkbox_ysjy_qt.setChecked(false);
    }

    @OnClick(R.id.checkbox_ysjy_qt)
    void checkbox_ysjy_qt(){
        checkbox_sgynfc.setChecked(false);
        checkbox_bnfc.setChecked(false);
        checkbox_jkfc.setChecked(false);
    }

    /**
     * Same rule for the reviewDepart group: the clicked box keeps its toggled state and the other
     * three are unchecked.
     */
    @OnClick(R.id.checkbox_sgmz)
    void checkbox_sgmz(){
        checkbox_xrszk.setChecked(false);
        checkbox_ptykmz.setChecked(false);
        checkbox_fczk_qt.setChecked(false);
    }


    @OnClick(R.id.checkbox_xrszk)
    void checkbox_xrszk(){
        checkbox_sgmz.setChecked(false);
        checkbox_ptykmz.setChecked(false);
        checkbox_fczk_qt.setChecked(false);
    }


    @OnClick(R.id.checkbox_ptykmz)
    void checkbox_ptykmz(){
        checkbox_sgmz.setChecked(false);
        checkbox_xrszk.setChecked(false);
        checkbox_fczk_qt.setChecked(false);
    }

    @OnClick(R.id.checkbox_fczk_qt)
    void checkbox_fczk_qt(){
        checkbox_sgmz.setChecked(false);
        checkbox_xrszk.setChecked(false);
        checkbox_ptykmz.setChecked(false);
    }


}
