/*
 * Shows a student's name and offers to collect that student's face. Student id, name and task id
 * come from the intent, and when the name is empty it is fetched with getStudentInfo. Both buttons
 * open FaceDetectorActivity in face-update mode, faceType 0, and close this screen.
 */
package qdsg.com.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rest.business.RestProxy;
import com.rest.response.StudentInfoResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.util.NetUtil;

public class FaceDetectorInfoActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;

    String studentName;
    String studentId;
    String taskId;

    @Override
    protected void initViews() {

        tv_name.setText(getIntent().getStringExtra("studentName"));
        studentName = getIntent().getStringExtra("studentName");
        studentId = getIntent().getStringExtra("studentId");
        taskId = getIntent().getStringExtra("taskId");

        // TextUtils.isEmpty is true for both null and "", so either one triggers the server
        // lookup.
        if(TextUtils.isEmpty(studentName)){
            getStudentInfo();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_face_detector_info;
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        // studentName is still the intent's value, possibly empty, if the lookup has not answered
        // yet.
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putInt("faceType", 0);
        startActivity(FaceDetectorActivity.class, bundle);
        finish();
    }

    @OnClick(R.id.btn_add_face)
    void btn_add_face(){
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putInt("faceType", 0);
        startActivity(FaceDetectorActivity.class, bundle);
        finish();
    }

    private void getStudentInfo(){
        RestProxy.getInstance().getStudentInfo(taskId, studentId, new Observer<StudentInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StudentInfoResponse studentInfoResponse) {
                tv_name.setText(studentInfoResponse.data.studentName);
                // Stored so that the buttons pass the server's name on to FaceDetectorActivity.
                studentName = studentInfoResponse.data.studentName;
            }

            @Override
            public void onError(Throwable e) {
                NetUtil.onError(e, FaceDetectorInfoActivity.this);
                // A failed lookup closes the screen after NetUtil reports the error.
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
