/*
 * Shows one task's classes in two tabs. The pager's adapter builds a CollectClassFragment for each
 * page, passing the page index as a state string together with the taskId extra, and the tab bar
 * takes its titles from getPageTitle. The back button only finishes the activity.
 */
package qdsg.com.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import qdsg.com.R;
import qdsg.com.base.BaseAppCompatActivity;
import qdsg.com.databinding.ActivityCollectClassListBinding;
import qdsg.com.ui.fragment.CollectClassFragment;

/**
 * The classes of the task (extra "taskId") in two tabs: not collected ("0") and collected ("1").
 */
public class CollectClassActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectClassListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_collect_class_list);
        // Final so that the anonymous adapter can capture it; if the extra is missing, null is
        // passed on to both fragments.
        final String taskId = getIntent().getStringExtra("taskId");
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.timelineViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position + "" turns the index into the state string, so page 0 gets "0" and page
                // 1 gets "1".
                return CollectClassFragment.newInstance(position + "", taskId);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 is titled un_collect and every other position collect, matching the
                // "0" and "1" state strings.
                return getString(position == 0 ? R.string.un_collect : R.string.collect);
            }
        });
        // Runs after setAdapter, so the tabs are built from the adapter's two pages and their
        // titles.
        binding.timelineTablayout.setupWithViewPager(binding.timelineViewpager);
    }
}
