/*
 * Lists a class's students for one screening task in three tabs: all, vision not checked and
 * refraction not checked. It offers two actions. The add button opens AddStudentActivity with the
 * class data from the intent. The scan button opens a QR/barcode scanner; the scanned text is
 * fetched as a URL on the app's server host with the saved token, and a JSON reply whose data type
 * is 10 opens StudentDetailActivity for the returned student and task. Users whose stored "perm"
 * is 3 get no add button, and the scan button moves to the right edge. getTaskWorker offers
 * another route to the detail screen, checking the current user against the task's workers.
 */
package qdsg.com.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rest.business.RestProxy;
import com.rest.constant.Constant;
import com.rest.response.TaskWorkerResponse;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import jz.joyoung.robot.util.PreferencesHelper;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.ui.fragment.StudentListFragment;
import qdsg.com.util.DpUtil;

public class StudentListActivity extends BaseActivity {

    @BindView(R.id.timeline_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.timeline_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.title)
    RelativeLayout title;
    /**
     * Filled from intent extras in initData and passed on to AddStudentActivity and the list
     * fragments. className travels under the key "gradeName".
     */
    String classId,className,taskId,orgId,classYear;
    /**
     * From the "prefix" extra, -1 when absent; it is only forwarded to AddStudentActivity.
     */
    int prefix;
    /**
     * onActivityResult matches this code to pick out the scanner's reply.
     */
    public static int REQUEST_CODE_SCAN = 1;
    @Override
    protected void initViews() {

        mViewPager.setAdapter(new StudentListAdapter(this, getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.setCurrentItem(0);
        mTabLayout.getTabAt(0).select();
        // Raises the title bar above any sibling views that overlap it in the layout.
        title.bringToFront();

        // With the add button gone, the scan button gets new layout params, which replace any
        // rules it had from the XML.
        if(PreferencesHelper.getInstance().getInt(this, "perm")==3){
            btn_add.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);//父布局右边
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//根据父元素居中
            params.setMargins(0, 0, DpUtil.dip2px(this, 20), 0);//右边距20dp
            btn_scan.setLayoutParams(params);
        }

    }

    @Override
    protected void initData() {
        classId=getIntent().getStringExtra("classId");
        taskId=getIntent().getStringExtra("taskId");
        orgId=getIntent().getStringExtra("orgId");
        classYear=getIntent().getStringExtra("classYear");
        prefix=getIntent().getIntExtra("prefix",-1);
        className=getIntent().getStringExtra("className");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_student_list;
    }

    @OnClick(R.id.btn_add)
    void btn_add(){
        // Carries this screen's class and task data on to AddStudentActivity through
        // BaseActivity's startActivity(Class, Bundle).
        Bundle bundle=new Bundle();
        bundle.putString("classId",classId);
        bundle.putString("taskId",taskId);
        bundle.putString("orgId",orgId);
        bundle.putString("gradeName",className);
        bundle.putString("classYear",classYear);
        bundle.putInt("prefix",prefix);
        startActivity(AddStudentActivity.class,bundle);
    }

    //二维码
    @OnClick(R.id.btn_scan)
    void btn_scan() {
        Intent intent = new Intent(StudentListActivity.this, CaptureActivity.class);

        // The scanner beeps and vibrates on success and decodes barcodes as well as QR codes. It
        // draws its frame and scan line in the main colour and scans only inside the frame.
        // CaptureActivity receives the config under "zxingConfig".
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.mainColor);
        config.setScanLineColor(R.color.mainColor);
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // Only a successful reply to this request code is handled, so cancelled scans do
            // nothing.
            if (null != data) {
                String content = data.getStringExtra("codedContent");
                // Any exception from scanQRCode shows the "bad QR code" toast. That includes text
                // that HttpUrl.get cannot parse as a URL and a URL whose host differs from
                // Constant.USER_HOST.
                try{
                    scanQRCode(content);
                }catch (Exception e){
                    Toast.makeText(this,"二维码有误",Toast.LENGTH_SHORT).show();
                }


            }
        }
    }
    private void scanQRCode(String path) {
        // Prints the scanned URL to standard output before checking it.
        System.out.println(path);
        // The token goes only to the app's own server; a code for another host is refused.
        if (!HttpUrl.get(path).host().equals(HttpUrl.get(Constant.USER_HOST).host())) throw new IllegalArgumentException(path);

        // Builds a new OkHttpClient for each scan. The request is a GET carrying the stored token
        // as its Authorization header.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(path)
                .addHeader("Authorization", PreferencesHelper.getInstance().getString(this, "token"))
                .get()
                .build();

        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, so toasts are
        // posted through runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StudentListActivity.this, "网络不佳，请切换网络后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {

                    // "data" is read as text and parsed again, so it may hold either a nested
                    // object or a JSON string. For example,
                    // {"data":{"tid":"7","sid":"42","type":10}} opens the detail screen with
                    // studentId "42" and taskId "7". A reply without "data" yields "", which fails
                    // to parse and shows the error toast.
                    JSONObject obj = new JSONObject(response.body().string());
                    JSONObject json = new JSONObject(obj.optString("data"));
                    final String tid = json.optString("tid");
                    final String sid = json.optString("sid");
                    final int type = json.optInt("type");

                    System.out.println(type+" type");

                    // Any type other than 10 ends the callback with no visible effect.
                    if (type==10){
                        Intent intMain = new Intent(getApplicationContext(), StudentDetailActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("studentId", sid);
                        bd.putString("taskId", tid);
                        intMain.putExtras(bd);
                        startActivity(intMain);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StudentListActivity.this, "二维码有误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });

    }
    //获取处理人
    private void getTaskWorker(final String taskId, final String studentId) {
        // Fetches the task's worker ids with the saved token. The detail screen opens if the
        // stored "userId" equals one of them, or if the stored "perm" is 1; the return stops at
        // the first match. Example: ids ["3","8"] with userId "8" and perm 2 opens on the second
        // id. An empty list always reaches the "insufficient permission" toast, because the loop
        // body never runs. Request errors are ignored.
        RestProxy.getInstance()
                .getTaskWorkers(PreferencesHelper.getInstance().getString(StudentListActivity.this, "token"),taskId, new Observer<TaskWorkerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TaskWorkerResponse taskWorkerResponse) {
                        for (String s: taskWorkerResponse.data.taskWorkerIds
                                ) {
                            if(PreferencesHelper.getInstance().getString(StudentListActivity.this,"userId").equals(s)||PreferencesHelper.getInstance().getInt(StudentListActivity.this,"perm")==1){
                                Intent intMain = new Intent(getApplicationContext(), StudentDetailActivity.class);
                                Bundle bd = new Bundle();
                                bd.putString("studentId", studentId);
                                bd.putString("taskId", taskId);
                                intMain.putExtras(bd);
                                startActivity(intMain);
                                return;
                            }
                        }
                        Toast.makeText(StudentListActivity.this,"权限不足",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Three pages, each a StudentListFragment for the same class and task. Their type (0, 1 or 2)
     * equals the position, and the switch gives -1 for any other position.
     */
    class StudentListAdapter extends FragmentPagerAdapter {
        private Context mContext;
        private static final int PAGE_COUNT = 3;
        public StudentListAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            int type = -1;
            switch (position) {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                default:
                    break;
            }
            return StudentListFragment.newInstance(type,classId,taskId);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles in type order: all, vision not checked, refraction not checked.
            switch (position){
                case 0:
                    return "全部";
                case 1:
                    return "视力未查";
                case 2:
                    return "屈光未查";
                default:
                    return "";
            }
        }
    }
}
