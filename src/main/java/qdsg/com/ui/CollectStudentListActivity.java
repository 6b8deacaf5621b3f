/*
 * Hosts a single CollectStudentListFragment for one class. initViews makes the back button finish
 * the activity. initData sets the title from the className extra and adds the fragment, built from
 * the classId and taskId extras, to the container.
 */
package qdsg.com.ui;

import android.view.View;
import android.widget.TextView;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.ui.fragment.CollectStudentListFragment;

/**
 * The students of one class (extras "classId", "taskId", "className"), all collection states.
 */
public class CollectStudentListActivity extends BaseActivity {

    @Override
    protected void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("className"));
        // The state argument here is the empty string, while CollectClassActivity's tabs pass "0"
        // or "1"; missing extras reach the fragment as null.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, CollectStudentListFragment
                .newInstance("", getIntent().getStringExtra("classId"), getIntent().getStringExtra("taskId"))).commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_collect_student_list;
    }
}
