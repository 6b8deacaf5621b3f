/*
 * Shows two tabs, each a ClassFragment page: one of type 0 and one of type 1, both for the task id
 * taken from the intent. The search button opens SearchStudentActivity with the same task id. The
 * inner adapter reads the outer taskId field each time it builds a page.
 */
package qdsg.com.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.ui.fragment.ClassFragment;

public class ClassActivity extends BaseActivity {
    @BindView(R.id.timeline_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.timeline_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    RelativeLayout title;

    /**
     * Passes on the task id read in initData; if that extra was missing, the value passed is null.
     */
    @OnClick(R.id.btn_search) void  btn_search(){
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        startActivity(SearchStudentActivity.class,bundle);
    }


    @Override
    protected void initViews() {
        // setupWithViewPager builds the tabs from the adapter's page titles; the first page and
        // tab are then selected explicitly.
        mViewPager.setAdapter(new ClassListAdapter(this, getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.setCurrentItem(0);
        mTabLayout.getTabAt(0).select();

        // Raises the title bar above its siblings in drawing order, so the other children do not
        // cover it.
        title.bringToFront();
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_class_list;
    }

    private String taskId;

    class ClassListAdapter extends FragmentPagerAdapter {
        private Context mContext;
        private static final int PAGE_COUNT = 2;
        public ClassListAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {

            // type equals the position for the two real pages; -1 is left only for positions that
            // getCount keeps out of range.
            int type = -1;
            switch (position)
            {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
            }
            return ClassFragment.newInstance(type,taskId);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are "待筛查" for page 0 and "已筛查" for page 1; any other position gets an empty
            // title.
            switch (position) {
                case 0:
                    return "待筛查";
                case 1:
                    return "已筛查";
            }
            return "";
        }
    }
}
