/*
 * Startup screen that decides where the app opens. With no saved domain it opens LoginActivity.
 * Otherwise it sets the REST host to the saved domain and logs in again with the saved username
 * and password. A successful login stores the token, sets the permission flags in BaseApplication
 * and opens TypeActivity, while any error opens LoginActivity instead. Both paths end by finishing
 * this activity.
 */
package qdsg.com.ui;

import android.text.TextUtils;

import com.rest.business.RestProxy;
import com.rest.client.RestClient;
import com.rest.constant.Constant;
import com.rest.response.LoginResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jz.joyoung.robot.util.LogUtil;
import jz.joyoung.robot.util.PreferencesHelper;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.base.BaseApplication;

public class LoadingActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        LogUtil.e("domain-------", PreferencesHelper.getInstance().getString(this, "domain"));

        // "model" is written before the branch, so both paths leave it set to 1.
        PreferencesHelper.getInstance().set(this, "model", 1);
        // TextUtils.isEmpty treats null and "" the same, so a domain that was never saved also
        // leads to manual login.
        if (TextUtils.isEmpty(PreferencesHelper.getInstance().getString(this, "domain"))) {
            startActivity(LoginActivity.class);
            finish();
        } else {
            // The host is assigned before login() is called, so the saved domain is already in
            // place when the request is made.
            Constant.USER_HOST = PreferencesHelper.getInstance().getString(this, "domain");
            login();
        }


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_loading;
    }

    private void login() {
        RestProxy.getInstance().login(PreferencesHelper.getInstance().
                getString(this, "username"), PreferencesHelper.getInstance().
                getString(this, "password"), new Observer<LoginResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs before any result arrives, so all five flags are cleared first
                // and a previous login's permissions cannot carry over.
                BaseApplication.permission = false;
                BaseApplication.addUnChina = false;
                BaseApplication.addChinaNoId = false;
                BaseApplication.faceAdd = false;
                BaseApplication.faceSearch = false;
            }

            @Override
            public void onNext(LoginResponse loginResponse) {
                PreferencesHelper.getInstance().set(LoadingActivity.this, "token", loginResponse.data.token);
                // The token is kept both in preferences and on the RestClient instance.
                RestClient.getInstance().token = loginResponse.data.token;
                startActivity(TypeActivity.class);
                // Each known code turns on one flag and other codes are ignored; for example
                // ["1002","1157"] sets permission and faceSearch and leaves the other three false.
                for (String s :
                        loginResponse.data.permission) {
                    System.out.println(s);
                    if (s.equals("1002"))BaseApplication.permission=true;
                    if (s.equals("1150"))BaseApplication.addUnChina=true;
                    if (s.equals("1149"))BaseApplication.addChinaNoId=true;
                    if (s.equals("1156"))BaseApplication.faceAdd=true;
                    if (s.equals("1157"))BaseApplication.faceSearch=true;
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Every login error sends the user to the manual login screen.
                startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
