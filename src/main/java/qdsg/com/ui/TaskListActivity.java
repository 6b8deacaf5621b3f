/*
 * Shows screening tasks in two tabs, pending (type 0) and screened (type 1), each a
 * TaskListFragment, under a heading taken from the "title" intent extra. The search button opens
 * SearchActivity for a result. When any child activity returns RESULT_OK, its result intent is
 * passed straight back to the caller of this screen, and this screen closes.
 */
package qdsg.com.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.ui.fragment.TaskListFragment;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.timeline_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.timeline_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    long classId;

    @OnClick(R.id.btn_search)
    void btn_search(){
        // Request code 1. onActivityResult does not check the code, so an OK result from any child
        // activity is relayed.
        startActivityForResult(SearchActivity.class, 1);
    }

    @Override
    protected void initViews() {
        mViewPager.setAdapter(new TaskListAdapter(this, getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.setCurrentItem(0);
        mTabLayout.getTabAt(0).select();
        // Keeps the title bar drawn above any sibling views that overlap it.
        title.bringToFront();
    }

    @Override
    protected void initData() {
        tv_title.setText(getIntent().getStringExtra("title"));

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a cancelled search leaves this screen open. data is
        // forwarded as it is, even when it is null.
        if(resultCode==Activity.RESULT_OK){

            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Two pages; getItem passes the position on as the fragment type, and -1 for any other
     * position, which the pager never requests with a count of 2.
     */
    class TaskListAdapter extends FragmentPagerAdapter {
        private Context mContext;
        private static final int PAGE_COUNT = 2;
        public TaskListAdapter(Context context, FragmentManager fm) {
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
              default:
                    break;
            }
            return TaskListFragment.newInstance(type);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles in type order: pending screening, then screened.
            switch (position){
                case 0:
                    return "待筛查";
                case 1:
                    return "已筛查";
                default:
                    return "";
            }
        }
    }
}
