/*
 * Fills the account screen from the server and handles its two buttons. initData asks RestProxy
 * for the user info and writes each field, behind a fixed label, into its own TextView. A failed
 * request is printed and then passed to NetUtil.onError together with this activity. The back
 * button only finishes the screen, while the logout button builds a new LogoutDialog and attaches
 * a listener whose confirm does the sign-out.
 */
package qdsg.com.ui;

import android.view.View;
import android.widget.TextView;

import com.rest.business.RestProxy;
import com.rest.response.UserInfoResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jz.joyoung.robot.util.PreferencesHelper;

import org.greenrobot.eventbus.EventBus;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.eventbus.Logout;
import qdsg.com.ui.dialog.LogoutDialog;
import qdsg.com.util.NetUtil;

/**
 * The account's details; logout asks first, then closes the main menu, drops the token and the
 * domain and opens the login screen.
 */
public class UserActivity extends BaseActivity {

    /**
     * Kept in a field so the listener's callbacks can dismiss the same dialog they belong to; each
     * logout tap replaces it with a new instance.
     */
    private LogoutDialog mLogoutDialog;

    @Override
    protected void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // onSubscribe and onComplete do nothing, so the Disposable is not kept and the request is
        // never cancelled from here.
        RestProxy.getInstance().getUserInfo(new Observer<UserInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserInfoResponse userInfoResponse) {
                // The payload is read once, and each of its five fields goes behind its label into
                // the matching view.
                UserInfoResponse.UserInfo u = userInfoResponse.data;
                ((TextView) findViewById(R.id.tv_name)).setText("姓名：" + u.realName);
                ((TextView) findViewById(R.id.tv_account)).setText("账号：" + u.account);
                ((TextView) findViewById(R.id.tv_phone)).setText("手机：" + u.phone);
                ((TextView) findViewById(R.id.tv_org)).setText("单位：" + u.orgName);
                ((TextView) findViewById(R.id.tv_role)).setText("角色：" + u.roleTypeName);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                NetUtil.onError(e, UserActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user;
    }

    private void showLogoutDialog() {
        // true selects the confirm-logout message rather than the expired-login one.
        mLogoutDialog = LogoutDialog.newInstance(true);
        mLogoutDialog.show(getSupportFragmentManager(), "mLogoutDialog");
        // Setting the listener after show still works, because LogoutDialog reads it only when a
        // button is tapped.
        mLogoutDialog.setmListener(new LogoutDialog.OnItemClickListener() {
            @Override
            public void onConfirm() {
                mLogoutDialog.dismiss();
                // Order matters here: the event goes out first, then token and domain are blanked
                // to empty strings, then the login screen starts and this one finishes so back
                // cannot return to it.
                EventBus.getDefault().post(new Logout(1));
                PreferencesHelper.getInstance().set(UserActivity.this, "token", "");
                PreferencesHelper.getInstance().set(UserActivity.this, "domain", "");
                startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onCancel() {
                mLogoutDialog.dismiss();
            }
        });
    }
}
