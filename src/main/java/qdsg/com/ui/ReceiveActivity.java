/*
 * Shows an invitation and, on accept, asks the server to join the task through RestProxy.accept
 * with the taskId and userId extras. A response shows a toast and closes the screen. An error is
 * printed and handed to NetUtil.onError, and the screen stays open, so the user can tap accept
 * again or go back.
 */
package qdsg.com.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rest.business.RestProxy;
import com.rest.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.util.NetUtil;

/**
 * An invitation read from a scanned QR code (extras "taskId", "userId", "username"); accepting
 * joins the task.
 */
public class ReceiveActivity extends BaseActivity {

    @Override
    protected void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_invite)).setText(getIntent().getStringExtra("username") + " 邀请您参加筛查任务 " + getIntent().getStringExtra("taskId"));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_receive;
    }

    private void accept() {
        // The extras are read when the button is tapped, and the Observer below receives the
        // outcome.
        RestProxy.getInstance().accept(getIntent().getStringExtra("taskId"), getIntent().getStringExtra("userId"), new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Any response counts as accepted, because the body's fields are not checked
                // before the toast.
                Toast.makeText(ReceiveActivity.this, "已接受邀请", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Prints the stack trace and then lets NetUtil.onError decide what the user is
                // told.
                e.printStackTrace();
                NetUtil.onError(e, ReceiveActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
