/*
 * Login screen. After initView binds the username, password, forgot-password, agreement and
 * checkbox views, initData fills the two fields from the account record kept in the local Realm
 * database. Every click goes through onClick. The login button trims and checks both fields, then
 * passes them to UserApi. A blank field is reported by throwing ServerFailedException, so a single
 * catch shows every input error. The agreement checkbox controls whether the login button can be
 * clicked, and the back key simply finishes the screen.
 */
package com.prilemex.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.net.LoadingType;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginRetBean;

import unnamed.BaseToolbarActivity;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.LoginCallback;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class LoginActivity extends BaseToolbarActivity {
    /**
     * Tag derived from this class and used for this screen's log lines.
     */
    public static final String TAG = LogUtil.buildTag(LoginActivity.class);
    private EditText userNameEditText, passwordEditText;

    private TextView forgetPwdTv;

    private TextView userAgreementTv;
    private CheckBox agreeCheckBox;

    /**
     * Stays null until initView assigns it, and the checkbox listener and onClick both depend on
     * that.
     */
    private TextView loginBtn = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * Opens a new Realm wrapper, reads the saved login record and closes the wrapper before
     * returning. The result can be null when nothing has been saved, which initData checks.
     */
    private AccountInfo loadLoginInfo() {
        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();

        AccountInfo accountInfo = accountInfoRealm.getLoginInfo();

        accountInfoRealm.close();

        return accountInfo;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    /**
     * Both values are trimmed, so input made only of spaces counts as empty: a username of "  "
     * fails here and login never runs. The exception goes up to onClick, which shows it.
     */
    private void checkInputAndLogin() throws Exception {
        String userName = userNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            throw new ServerFailedException("201", "用户名不能为空");
        }

        String pwd = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            throw new ServerFailedException("201", "密码不能为空");
        }

        login(userName, pwd);
    }

    private void login(String username, String password) {
        UserApi api = new UserApi();
        // Sends 0, two empty strings and the SHOW loading type along with the credentials, and
        // this activity serves as the request context.
        api.login(this, username, password, 0,
                "", "", LoadingType.SHOW,
                new LoginCallback() {
                    @Override
                    public void onLoginCallback(LoginRetBean loginBean) {
                       LogUtil.info(TAG, "login info");
                    }

                    @Override
                    public void onLoginFailure(LoginRetBean loginRetBean) {

                    }
                });
    }

    private void openUserAgreement() {
    }

    private void openForgetPwd() {
        // This value is not trimmed, unlike in checkInputAndLogin, so a name made only of spaces
        // passes the check and is sent as the "username" extra.
        String userName = userNameEditText.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, "请输入用户名");
            return;
        }

        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("username", userName);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // The edit texts are assigned in initView, so that method must already have run.
        AccountInfo loginInfo = loadLoginInfo();
        if (loginInfo != null) {
            userNameEditText.setText(loginInfo.getUserName());
            passwordEditText.setText(loginInfo.getPassword());
        }
    }

    @Override
    public void initView() {
        setToolbarHide(true);

        userNameEditText = (EditText) findViewById(R.id.activity_login_userName);
        passwordEditText = (EditText) findViewById(R.id.activity_login_pwd);
        loginBtn = (TextView) findViewById(R.id.activity_login_btn);
        forgetPwdTv = (TextView) findViewById(R.id.forget_pwd_tv);
        userAgreementTv = (TextView) findViewById(R.id.user_agreement_tv);
        agreeCheckBox = (CheckBox) findViewById(R.id.agree_cb);

        forgetPwdTv.setOnClickListener(this);
        userAgreementTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        // The checked state sets both clickability and background: checked gives a clickable
        // button with the selector drawable, unchecked gives an unclickable button with the normal
        // drawable.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    loginBtn.setClickable(true);
                    loginBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_btn_selector));
                } else {
                    loginBtn.setClickable(false);
                    loginBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_btn_normal));
                }
            }
        });

        // The listener is attached first so this call can reach it. If the box was unchecked, the
        // change fires the listener and enables the login button.
        agreeCheckBox.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // This activity is the click listener for the three views registered in initView, so the
        // view id decides the action.
        int viewId = v.getId();
        if (viewId == R.id.activity_login_btn) {
            try {
                checkInputAndLogin();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        } else if (viewId == R.id.forget_pwd_tv) {
            openForgetPwd();
        } else if (viewId == R.id.user_agreement_tv) {
            openUserAgreement();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen here and returns true, which skips the handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
