/*
 * Login screen that first looks up the user's server domain from the username and then signs in.
 * The login button clears the REST session and asks for the domain. It saves the domain as both
 * hosts and in preferences, and only then calls login with the typed credentials. On success it
 * saves the username, token, remember choice and "model", sets the BaseApplication permission
 * flags and opens TypeActivity; on failure it shows a toast. Text watchers keep the button enabled
 * only while both fields hold text, and the remember checkbox decides whether the password is
 * saved and restored.
 */
package qdsg.com.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.rest.business.RestProxy;
import com.rest.client.RestClient;
import com.rest.constant.Constant;
import com.rest.converter.ApiException;
import com.rest.response.IaBaseResponse;
import com.rest.response.LoginResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jz.joyoung.robot.util.PreferencesHelper;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.base.BaseApplication;
import qdsg.com.util.NetUtil;

public class LoginActivity extends BaseActivity {
	@BindView(R.id.username)
	EditText username;
	@BindView(R.id.password)
	EditText password;
    @BindView(R.id.btn_login)
    TextView btn_login;
	@BindView(R.id.top)
	ImageView top;
	@BindView(R.id.checkbox)
	ImageView checkbox;

	/**
	 * These flags record whether each field holds text, and the login button is enabled only when
	 * both are true.
	 */
	boolean hasUsername;
	boolean hasPassword;

	/**
	 * This is the remember choice: it is read when login succeeds and saved as "isCheckBox" so the
	 * next initViews can restore it.
	 */
	boolean isCheckBox;

    @Override
    public void initState() {

    }

    @Override
	protected void initViews() {
		// When remember is on, both fields are refilled from preferences before
		// setLoginButtonState runs, so saved text enables the button immediately.
		if (PreferencesHelper.getInstance().getBoolean(this, "isCheckBox")) {
			checkbox.setImageResource(R.mipmap.check_focus);
			isCheckBox = true;
			username.setText(PreferencesHelper.getInstance().getString(this, "username"));
			password.setText(PreferencesHelper.getInstance().getString(this, "password"));
		}else {
			checkbox.setImageResource(R.mipmap.check);
			isCheckBox = false;
		}
		// The stored "ipv4" value is reset to empty each time this screen's views are set up.
		PreferencesHelper.getInstance().set(this, "ipv4", "");
		// This must run after the fields are filled so their initial text is counted.
		setLoginButtonState();

		StatusBarUtil.setTranslucentForImageView(this, 0, null);
	}

	@Override
	protected void initData() {

	}

	@OnClick(R.id.btn_login)
	void btn_login() {

        // The session is cleared before every attempt, and login itself starts only from a
        // successful domain lookup.
        RestClient.getInstance().clearSession();
            getDomain();

    }


	@Override
	protected int getLayoutResource() {
		return R.layout.activity_login;
	}

	private void getDomain() {

		// The lookup uses the username alone, and on error NetUtil.onError handles it and login()
		// is never reached.
		RestProxy.getInstance().getDomainName(username.getText().toString(), new Observer<IaBaseResponse>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(IaBaseResponse iaBaseResponse) {
				Log.e("域名====",iaBaseResponse.data);
				// The returned domain replaces both USER_HOST and HOST and is saved as "domain",
				// which LoadingActivity later checks to skip this screen.
				Constant.USER_HOST = iaBaseResponse.data;
				Constant.HOST = iaBaseResponse.data;
				PreferencesHelper.getInstance().set(LoginActivity.this, "domain", iaBaseResponse.data);
				login();
			}

			@Override
			public void onError(Throwable e) {
				NetUtil.onError(e, LoginActivity.this);
			}

			@Override
			public void onComplete() {

			}
		});

	}

	private void login() {

		RestProxy.getInstance().login(username.getText().toString(), password.getText().toString(), new Observer<LoginResponse>() {

			@Override
			public void onSubscribe(Disposable d) {
				// All five flags are cleared before the request, and onNext turns on only those
				// whose codes arrive.
				BaseApplication.permission = false;
				BaseApplication.addUnChina = false;
				BaseApplication.addChinaNoId = false;
				BaseApplication.faceAdd = false;
				BaseApplication.faceSearch = false;
			}

			@Override
			public void onNext(LoginResponse loginResponse) {
				// The username is always saved, and LoadingActivity reads it together with the
				// saved password for automatic login.
				PreferencesHelper.getInstance().set(LoginActivity.this, "username", username.getText().toString());
				// The password is kept only when the user asked to be remembered.
				PreferencesHelper.getInstance().set(LoginActivity.this, "password", isCheckBox ? password.getText().toString() : "");
				PreferencesHelper.getInstance().set(LoginActivity.this, "token", loginResponse.data.token);
				PreferencesHelper.getInstance().set(LoginActivity.this, "isCheckBox", isCheckBox);
				PreferencesHelper.getInstance().set(LoginActivity.this, "model", 1);
				RestClient.getInstance().token = loginResponse.data.token;
				startActivity(TypeActivity.class);
				// Each matching code sets one flag and others are ignored; for example
				// ["1150","1149"] sets addUnChina and addChinaNoId.
				for (String s :
						loginResponse.data.permission) {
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
				e.printStackTrace();
				// An ApiException shows the server's error message, and any other error shows a
				// fixed network-trouble message.
				Toast.makeText(LoginActivity.this, e instanceof ApiException ? ((ApiException) e).errorMessage : "网络不佳，请切换网络后重试", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/*登录按钮的状态*/
	private void setLoginButtonState() {
		// The flags start false, so only non-empty text needs handling here, and if either field
		// is empty the button starts disabled.
		if (username.getText().length() > 0) {
			hasUsername = true;
		}
		if (password.getText().length() > 0) {
			hasPassword = true;
		}
		if (hasUsername && hasPassword) {
			btn_login.setBackgroundResource(R.drawable.item_bg_blue_button);
			btn_login.setEnabled(true);
		}else {
			btn_login.setEnabled(false);
		}

		// Each watcher updates its own flag after every edit, then uses both flags to swap the
		// button between the enabled and disabled drawable; calling this method again would
		// register a second pair of watchers.
		username.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					hasUsername = true;
				} else {
					hasUsername = false;
				}
				if (hasUsername && hasPassword) {
					btn_login.setBackgroundResource(R.drawable.item_bg_blue_button);
					btn_login.setEnabled(true);
				} else {
					btn_login.setBackgroundResource(R.drawable.item_bg_light_blue_button);
					btn_login.setEnabled(false);
				}
			}
		});

		password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					hasPassword = true;
				} else {
					hasPassword = false;
				}
				if (hasUsername && hasPassword) {
					btn_login.setBackgroundResource(R.drawable.item_bg_blue_button);
					btn_login.setEnabled(true);
				} else {
					btn_login.setBackgroundResource(R.drawable.item_bg_light_blue_button);
					btn_login.setEnabled(false);
				}
			}
		});
	}

	@OnClick(R.id.check_container)
    void check_container(){
		// The image is chosen from the old value before the flag is flipped, so the icon and
		// isCheckBox stay in step.
		if (isCheckBox) {
			checkbox.setImageResource(R.mipmap.check);
		}else {
			checkbox.setImageResource(R.mipmap.check_focus);
		}
		isCheckBox = !isCheckBox;
    }
}
