/*
 * Shows one student's screening detail: a two-page pager with vision and refraction fragments
 * built from the student and task ids in the intent, a header with name and class fetched from the
 * server, and a switch icon that opens a vision mode dialog. initData reads the intent extras,
 * registers with EventBus and starts the info request. initViews wires the pager and picks the
 * starting page: the intent's "tab" extra, or BaseApplication.currentTab when that extra is
 * absent. onDestroy writes the selected page back to currentTab, so a later detail screen opened
 * without "tab" starts on the same page. Sticky StartVision events hide or show the switch icon.
 */
package qdsg.com.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rest.business.RestProxy;
import com.rest.response.StudentClassResponse;
import com.rest.response.StudentInfoResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jz.joyoung.robot.util.PreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.base.BaseApplication;
import qdsg.com.eventbus.StartVision;
import qdsg.com.ui.dialog.DistanceDialog;
import qdsg.com.ui.dialog.VisionModelDialog;
import qdsg.com.ui.fragment.DiopterFragment;
import qdsg.com.ui.fragment.OtherFragment;
import qdsg.com.ui.fragment.VisionFragment;
import qdsg.com.util.NetUtil;

public class StudentDetailActivity extends BaseActivity {

    @BindView(R.id.timeline_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.timeline_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_stu_info)
    TextView tv_stu_info;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.tv_stu_name)
    TextView tvStuName;
    @BindView(R.id.tv_stu_class)
    TextView tvStuClass;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.icon_switch)
    ImageView iconSwitch;

    @BindView(R.id.title)
    RelativeLayout title;

    /**
     * Ids from the intent extras "studentId" and "taskId"; both go to each page fragment and to
     * the info request.
     */
    String studentId,taskId;
    /**
     * Starting page from the "tab" extra, -1 when the extra is absent, which makes initViews fall
     * back to BaseApplication.currentTab.
     */
    int tab;
    private VisionModelDialog mVisionModelDialog;
    private DistanceDialog mDistanceDialog;
    @Override
    protected void initViews() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The distance label starts hidden; showDistanceDialog still sets its text when the dialog
        // is confirmed.
        distance.setVisibility(View.GONE);
        mViewPager.setAdapter(new StudentDetailAdapter(this, getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Example: opened with no "tab" extra after the last detail screen closed on the
        // refraction page gives tab -1 and currentTab 1, so page 1 opens. Selecting the tab as
        // well as the pager item keeps both in step. getTabAt returns null for an index outside
        // 0..1, so the stored or passed index must be a valid page.
        if(tab==-1){
            mViewPager.setCurrentItem(BaseApplication.currentTab);
            mTabLayout.getTabAt(BaseApplication.currentTab).select();
        }else {
            mViewPager.setCurrentItem(tab);
            mTabLayout.getTabAt(tab).select();
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 (vision) shows the switch icon and page 1 hides it; the StartVision
                // handler can change it as well.
                if(position==0){
                    iconSwitch.setVisibility(View.VISIBLE);
                }else if(position==1){
                    iconSwitch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Moves both pager and tab strip to page i; i must be 0 or 1, since getTabAt yields null for
     * other values.
     */
    public void setmViewPager(int i){
        mViewPager.setCurrentItem(i);
        mTabLayout.getTabAt(i).select();
    }
    @Override
    protected void initData() {
        // Undone in onDestroy. The subscriber is sticky, so a StartVision posted before this point
        // is still delivered once registration happens.
        EventBus.getDefault().register(this);
        studentId=getIntent().getStringExtra("studentId");
        taskId =getIntent().getStringExtra("taskId");
        tab =getIntent().getIntExtra("tab",-1);
        // Runs after the ids are read, because the request sends studentId and taskId.
        getInfo();
    }

    //请求学生信息
    private void getInfo() {
        // onNext fills the name and class labels from the response data; onError prints the trace
        // and hands the failure to NetUtil with this activity as context.
        RestProxy.getInstance()
                .getStudentInfoQG(studentId+"",taskId,new Observer<StudentInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StudentInfoResponse studentInfoResponse) {
                        tvStuName.setText(studentInfoResponse.data.studentName);
                        tvStuClass.setText(studentInfoResponse.data.fullClassName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        NetUtil.onError(e, StudentDetailActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @OnClick(R.id.icon_switch)
    void  icon_switch(){
        showModelDialog();
    }
    /**
     * Builds a new VisionModelDialog on every click and shows it under the tag
     * "mVisionModelDialog"; the field holds only the latest instance.
     */
    private void showModelDialog() {
        if (mVisionModelDialog != null) {
            mVisionModelDialog = null;
        }
        mVisionModelDialog = VisionModelDialog.newInstance();
        mVisionModelDialog.show(getSupportFragmentManager(), "mVisionModelDialog");
    }
    private void showDistanceDialog() {
        if (mDistanceDialog != null) {
            mDistanceDialog = null;
        }

        // The listener is set after show. On confirm the label reads "3m" when
        // BaseApplication.currentDistance is 3 and "5m" for any other value, e.g. 5 or 0. Cancel
        // leaves the label unchanged.
        mDistanceDialog = DistanceDialog.newInstance();
        mDistanceDialog.show(getSupportFragmentManager(), "mDistanceDialog");
        mDistanceDialog.setmListener(new DistanceDialog.OnItemClickListener() {
            @Override
            public void onConfirm() {

                if(BaseApplication.currentDistance==3){
                    distance.setText("3m");
                }else {
                    distance.setText("5m");
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_student_detail;
    }
    @OnClick(R.id.distance)
    void distance(){
        showDistanceDialog();
    }
    //根据学生id获取学生信息
    private void getStudentById() {
        // Looks the student up with the stored "token" preference and writes remark and name
        // separated by two spaces. For example, remark "A" and name "B" give "A  B".
        RestProxy.getInstance()
                .getStudentById(studentId+"", PreferencesHelper.getInstance().getString(this, "token"),new Observer<StudentClassResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StudentClassResponse studentClassResponse) {
                          tv_stu_info.setText(studentClassResponse.data.remark+"  "+studentClassResponse.data.name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        NetUtil.onError(e,StudentDetailActivity.this);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stores the page being left so the next detail screen opened without a "tab" extra starts
        // there.
        BaseApplication.currentTab=mTabLayout.getSelectedTabPosition();
        super.onDestroy();
    }
    /**
     * Runs on the main thread: Start equal to 1 hides the switch icon, and any other value shows
     * it. Because the event is sticky, the last posted StartVision also reaches a newly registered
     * activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartVision event) {
        Log.e("StartVision------",event.Start+"");
        if (event.Start == 1){
            iconSwitch.setVisibility(View.GONE);
        }else {
            iconSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each fragment is built from the activity's studentId and taskId when the pager first asks
     * for that position. FragmentPagerAdapter keeps created fragments in the FragmentManager, so
     * ids changed later do not reach pages that already exist.
     */
    class StudentDetailAdapter extends FragmentPagerAdapter {
        private Context mContext;
        private static final int PAGE_COUNT = 2;

        public StudentDetailAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.mContext = context;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position){
                case 0:
                    return VisionFragment.newInstance(studentId,taskId);
                case 1:
                    return DiopterFragment.newInstance(studentId,taskId);
                default:
                    // With getCount returning 2, the pager never requests a position past 1.
                    return new OtherFragment();
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles: position 0 is vision and 1 is refraction, in the same order as the
            // fragments in getItem.
            switch (position){
                case 0:
                    return "视力";
                case 1:
                    return "屈光";
                default:
                    return "";
            }
        }
    }
}
