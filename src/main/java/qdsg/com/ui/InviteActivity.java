/*
 * Shows the "schoolName" extra and, on the invite button, opens InviteQRCodeActivity with this
 * activity's full set of extras, from which that screen reads "taskId".
 */
package qdsg.com.ui;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.tv_schoolName) TextView tv_schoolName;
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        tv_schoolName.setText(getIntent().getStringExtra("schoolName"));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invite;
    }


    @OnClick(R.id.btn_invite)
    void btn_invite() {
        // Forwards every extra unchanged instead of picking out single keys.
        startActivity(InviteQRCodeActivity.class,getIntent().getExtras());
    }

}
