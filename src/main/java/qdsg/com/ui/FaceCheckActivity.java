/*
 * Shows one student's collected face photo and name at a time. With type 0, which is the default
 * when the extra is absent, initData asks RestProxy for the student list and shows its first
 * entry. Left and right flings through the GestureDetector, or the next button, then move
 * currentPosition through that list. With any other type it shows only the single photo and name
 * passed in the intent, and touches skip the gesture detector. The re-capture button sends the
 * student on screen to FaceDetectorActivity and closes this screen.
 */
package qdsg.com.ui;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rest.business.RestProxy;
import com.rest.response.CollectStudentResponse;
import com.rest.response.Student;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.util.ImageLoaderHelper;
import qdsg.com.util.NetUtil;

public class FaceCheckActivity extends BaseActivity {

    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.btn_next) TextView btn_next;

    /**
     * Created in initViews and used only by onTouchEvent, and only when type is 0.
     */
    private GestureDetector gd;

    private String studentName;
    private String faceImg;
    private String classId;
    private String taskId;
    private String studentId;


    /**
     * Starts empty, so the index checks in onFling and btn_next fail with a toast until onNext
     * replaces it with the server's list. Only type 0 ever fills it.
     */
    private List<Student> list = new ArrayList<>();

    // 记录我们看到的条目的位置,先记录0
    private int currentPosition;
    /**
     * Minimum horizontal travel in pixels between the down and up events of a fling. For example,
     * a swipe from x=300 to x=250 moves 50, which is more than 20, so it counts as a left swipe.
     */
    private int horizontalMinDistance = 20;
    /**
     * With 0, any fling whose horizontal velocity is not zero passes the speed test, since the
     * check is Math.abs(velocityX) > 0.
     */
    private int minVelocity = 0;
    /**
     * Read from the intent extra "type" with default 0. Type 0 browses the server list; any other
     * value shows one student taken from the intent.
     */
    private int type;

    @Override
    protected void initViews() {
        // 1.创建手势识别器
        gd = new GestureDetector(this, listener);
        // type is assigned in initData, so this check sees the intent's value only if initData has
        // already run when initViews is called.
        if(type == 1){
            btn_next.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        classId = getIntent().getStringExtra("classId");
        type = getIntent().getIntExtra("type",0);
        faceImg = getIntent().getStringExtra("faceImg");
        studentName = getIntent().getStringExtra("studentName");
        taskId = getIntent().getStringExtra("taskId");
        studentId = getIntent().getStringExtra("studentId");
        if(type == 0) {
            getStudentFace();
        }else {
            // Other types load the single image URL from the "faceImg" extra, with no list to page
            // through.
            ImageLoaderHelper.getInstance().GlideImageLoader(FaceCheckActivity.this, faceImg, iv);
            tv_name.setText(studentName);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_face_check;
    }

    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

        // 当我们触摸到屏幕到滑动的时候就会回调这个方法
        @Override
        public boolean onFling(android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY) {
            // A left swipe, where the finger ends at a smaller x, advances. For example, e1 x=300
            // and e2 x=250 give 50 > 20, so the next student is shown. If the current entry is
            // already the last one, only a toast appears.
            if ((e1.getX() - e2.getX()) > horizontalMinDistance && Math.abs(velocityX) > minVelocity) {
                if (currentPosition + 1 < list.size()) {
                    currentPosition++;
                    tv_name.setText(list.get(currentPosition).studentName);
                    ImageLoaderHelper.getInstance().GlideImageLoader(FaceCheckActivity.this, list.get(currentPosition).faceImg, iv);
                } else {
                    Toast.makeText(FaceCheckActivity.this, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u5f20\u4e86", Toast.LENGTH_SHORT).show();
                }

            } else if ((e2.getX() - e1.getX()) > horizontalMinDistance && Math.abs(velocityX) > minVelocity) {
                // A right swipe steps back. At index 0 it shows a toast and stays put.
                if (currentPosition - 1 >= 0) {
                    currentPosition--;
                    tv_name.setText(list.get(currentPosition).studentName);
                    ImageLoaderHelper.getInstance().GlideImageLoader(FaceCheckActivity.this, list.get(currentPosition).faceImg, iv);
                } else {
                    Toast.makeText(FaceCheckActivity.this, "\u5df2\u7ecf\u662f\u7b2c\u4e00\u5f20\u4e86", Toast.LENGTH_SHORT).show();
                }
            }
            // Returns false, so the fling is reported as not consumed; onTouchEvent passes this
            // result back from gd.onTouchEvent.
            return false;
        }
    };

    //下一张
    @OnClick(R.id.btn_next)
    void btn_next() {
        // list stays empty until the server responds, and for type 1; the button is hidden for
        // type 1.
        if (currentPosition + 1 < list.size()) {
            currentPosition++;
            tv_name.setText(list.get(currentPosition).studentName);
            ImageLoaderHelper.getInstance().GlideImageLoader(FaceCheckActivity.this, list.get(currentPosition).faceImg, iv);
        } else {
            Toast.makeText(FaceCheckActivity.this, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u5f20\u4e86", Toast.LENGTH_SHORT).show();
        }
    }

    //重采
    @OnClick(R.id.btn_reset)
    void btn_reset() {
        // Re-capture starts FaceDetectorActivity with faceType 2 and closes this screen. type 0
        // uses the student currently shown, and does nothing while none is; other types use the
        // id from the intent.
        Bundle bundle = new Bundle();
        if(type == 0) {
            if (currentPosition >= list.size()) return;
            bundle.putString("studentId", list.get(currentPosition).studentId);
        }else {
            bundle.putString("studentId", studentId);
        }
        // The name is read from the TextView, so it matches the student currently displayed in
        // both modes.
        bundle.putString("studentName", tv_name.getText().toString());
        bundle.putInt("faceType", 2);
        startActivity(FaceDetectorActivity.class, bundle);
        finish();
    }


    //触摸屏幕会产生一系列的事件，
    //就需要把这些事件让手势识别器识别
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only type 0 has a list to browse, so touches go to the gesture detector only then.
        if(type == 0){
            return gd.onTouchEvent(event);
        }else {
            return super.onTouchEvent(event);
        }
    }

    private void getStudentFace() {
        RestProxy.getInstance().getCollectStudentList("1", "", taskId, classId, new Observer<CollectStudentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CollectStudentResponse collectStudentResponse) {
                // Replaces the whole list with the page from the server. currentPosition is reset
                // to 0 only when the page has entries, so an empty page leaves the screen
                // unfilled, and both next and fling then just show a toast.
                list = collectStudentResponse.data.pageInfo.list;
                if (list.size() > 0) {
                    currentPosition = 0;
                    tv_name.setText(list.get(0).studentName);
                    ImageLoaderHelper.getInstance().GlideImageLoader(FaceCheckActivity.this, list.get(0).faceImg, iv);
                }
            }

            @Override
            public void onError(Throwable e) {
                // NetUtil handles the error report; list and display stay as they were.
                NetUtil.onError(e, FaceCheckActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
