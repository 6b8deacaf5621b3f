/*
 * Shows one stored value: initData reads the "ipv4" preference and puts it in tv_ip. There are no
 * click handlers, so initViews stays empty.
 */
package qdsg.com.ui;

import android.widget.TextView;

import butterknife.BindView;

import jz.joyoung.robot.util.PreferencesHelper;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;

/**
 * Shows the saved vision-chart address (the "ipv4" preference).
 */
public class IpActivity extends BaseActivity {

    @BindView(R.id.tv_ip)
    TextView tv_ip;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        tv_ip.setText(PreferencesHelper.getInstance().getString(this, "ipv4"));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ip;
    }
}
