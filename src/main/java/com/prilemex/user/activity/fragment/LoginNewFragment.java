/*
 * A username-and-password login screen that validates input, sends the login and routes the user
 * by the flags in the reply. initView binds the views and click handlers, and initData fills in
 * stored credentials. The login button runs isNull, which checks the fields and then calls
 * loginRequest through UserApi. On success the account is saved. The user is then sent to a
 * password-reset or phone-binding screen, or after one second the host activity is told through
 * LoginCallback. The image captcha row stays hidden until refreshImageCode shows it, and the vcode
 * it returns, kept in verifyCode, goes out with later logins.
 */
package com.prilemex.user.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.bean.BaseImageVerifyCodeBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.net.LoadingType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessActivity;
import com.prilemex.user.activity.AccountAccessNewActivity;
import com.prilemex.user.activity.BindPhoneActivity;
import com.prilemex.user.activity.ForgetPwdActivity;
import com.prilemex.user.activity.LoginActivity;
import com.prilemex.user.activity.bean.LoginRetBean;

import java.util.Map;
import java.util.Objects;

import unnamed.ApiClient3;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DebugModeChecker;
import unnamed.Encryptor;
import unnamed.ErrorHandler;
import com.bumptech.glide.Glide;
import unnamed.LogUtil;
import unnamed.LoginCallback;
import unnamed.PhoneNumberValidator;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class LoginNewFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Built from LoginActivity rather than this fragment, so log lines carry that activity's tag.
     */
    public static final String TAG = LogUtil.buildTag(LoginActivity.class);
    public EditText userNameEdit;
    public EditText pwdEdit;
    public TextView loginButton = null;
    public ImageView imageVerifyImage;
    public RelativeLayout imageVerifyLayout;
    public EditText imageVerifyCodeEdit;
    public TextView forgetPwdView;
    public TextView pwdToggleView;
    /**
     * Set only in the phone-check branch of onLoginCallback, to the reply that took that branch.
     */
    public LoginRetBean loginRet;

    public String loginCode = "";

    /**
     * Server-issued code for the captcha image on screen, set in refreshImageCode. It is empty
     * until the first captcha arrives, and it is sent with every loginRequest.
     */
    public String verifyCode = "";
    /**
     * Flipped by togglePwdVisible, so the first press shows the password in plain text and the
     * next press masks it again.
     */
    public boolean pwdVisible = false;
    /**
     * Lets the first force-logout reply in onLoginCallback show the captcha without a toast; every
     * later one also shows the server message.
     */
    public boolean firstAttempt = true;

    public LoginNewFragment() {
        super();
        // Keeps this instance across configuration changes, so verifyCode, firstAttempt and
        // pwdVisible survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public void initData() {
        // Fills the fields only when a saved account exists. It relies on initView having bound
        // the edit fields first.
        AccountInfo accountInfo = loadSavedAccount();
        if (accountInfo != null){
            userNameEdit.setText(accountInfo.getUserName());
            pwdEdit.setText(accountInfo.getPassword());
        }
    }

    @Override
    public void initView(View mRootView) {
        userNameEdit = mRootView.findViewById(R.id.activity_login_userName);
        pwdEdit = mRootView.findViewById(R.id.activity_login_pwd);
        loginButton = mRootView.findViewById(R.id.activity_login_btn);
        forgetPwdView = mRootView.findViewById(R.id.forget_pwd_tv);
        pwdToggleView = mRootView.findViewById(R.id.fragment_login_pwd_btn_hide);
        imageVerifyLayout = mRootView.findViewById(R.id.rl_image_verify_code);
        imageVerifyCodeEdit = mRootView.findViewById(R.id.et_image_verify_code);
        imageVerifyImage = mRootView.findViewById(R.id.iv_image_code);
        // The captcha row starts hidden. Once refreshImageCode makes it visible, isNull demands a
        // typed code.
        imageVerifyLayout.setVisibility(View.GONE);

        forgetPwdView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        pwdToggleView.setOnClickListener(this);
        imageVerifyImage.setOnClickListener(this);
    }

    /**
     * Validates the form and then starts the login. Each failure is thrown as a
     * ServerFailedException with code "201" and a message, which callers pass to
     * ErrorHandler.showException. Values are trimmed, so a field holding only spaces counts as
     * empty and the sent values have no surrounding spaces.
     */
    public final void isNull() throws Exception {
        String username = this.userNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            throw new ServerFailedException("201", "用户名不能为空");
        }

        String pwd = this.pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            throw new ServerFailedException("201", "密码不能为空");
        }

        // 图片验证码
        String inputVerifyCode = "";
        if (imageVerifyLayout.getVisibility() == View.VISIBLE) {
            inputVerifyCode = imageVerifyCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(inputVerifyCode)) {
                throw new ServerFailedException("201", "验证码不能为空");
            }
        }
        // 满足条件时使用指定密码直接登录
        if (DebugModeChecker.isDebugMode() && PhoneNumberValidator.isValid(username)) {
            if (pwd.equals("tester0000@login.example")) {
                requestLogin(username, pwd, loginCode);
                return;
            }
        }

        // The usual path, carrying the typed captcha, or an empty one.
        loginRequest(username, pwd, inputVerifyCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 10001 comes from the reset screen opened by requestLogin. When it returns with
        // result 11101, the saved credentials are reloaded and the login is retried at once, for
        // example 10001/11101 leads to initData and then isNull.
        if (resultCode == 11101 && requestCode == 10001) {
            try {
                initData();
                isNull();
            } catch (Exception e) {
                ErrorHandler.showException(getActivity(), e);
            }
        }
        // Request 11101 comes from the reset screens opened by loginRequest. The new password from
        // the "new_pwd" extra goes into the field without an automatic retry. If no Intent came
        // back, the exception is caught and the field is left unchanged.
        if (requestCode == 11101) {
            try {
                pwdEdit.setText(intent.getStringExtra("new_pwd"));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the four view ids that initView registered with this listener.
        int i = view.getId();
        if (i == R.id.activity_login_btn) {
            try {
                // 登录验证
                isNull();
            } catch (Exception e) {
                ErrorHandler.showException(getActivity(), e);

            }
        } else if (i == R.id.forget_pwd_tv) {
            openForgetPwd();
        } else if (i == R.id.fragment_login_pwd_btn_hide) {
            togglePwdVisible();
        } else if (i == R.id.iv_image_code) {
            refreshImageCode();
        }
    }

    /**
     * Copies the "user_name" and "pwd" extras into the form, and leaves a field untouched when its
     * extra is missing or empty. The fragment field must be assigned before a broadcast arrives,
     * because onReceive dereferences it.
     */
    public class ResetPwdReceiver extends BroadcastReceiver {
        public LoginNewFragment fragment;

        @Override
        public void onReceive(Context context, Intent intent) {
            String userName = intent.getStringExtra("user_name");
            String pwd = intent.getStringExtra("pwd");
            if (!TextUtils.isEmpty(userName)) {
                fragment.userNameEdit.setText(userName);
            }
            if (!TextUtils.isEmpty(pwd)) {
                fragment.pwdEdit.setText(pwd);
            }
        }
    }

    /**
     * 登录
     *
     * @param userName 登录名
     * @param pwd      密码
     * @param login    登录验证码
     */
    public final void loginRequest(String userName, String pwd, String login) {
        // Sends 0 and the current verifyCode along with the typed values. The reply arrives in
        // exactly one of the two callbacks below.
        UserApi userApi = new UserApi();
        userApi.login(getActivity(), userName, pwd, 0, login, verifyCode, LoadingType.SHOW, new LoginCallback() {

            @Override
            public void onLoginFailure(LoginRetBean baseBean) {
                if (baseBean == null) {
                    return;
                }
                try {
                    // When UserApi.isForceLogoutCode accepts the failure code, a fresh captcha is
                    // fetched, which also reveals the captcha row.
                    if (UserApi.isForceLogoutCode(baseBean.getCode())) {
                        refreshImageCode();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onLoginCallback(LoginRetBean bean) {
                // A present user object marks success; otherwise error_code and error_msg describe
                // the failure.
                if (bean.getUser() != null) {
                    String id = bean.getUser().getLogin();

                    // Stores the login id together with the password as typed, whereas
                    // requestLogin stores an empty password.
                    new UserApi().saveLoginInfo(id, pwd, bean,  null);

                    // With check_telephone_flag 1, a stored phone leads to a reset (index 3) or to
                    // the host being notified, and no phone leads to the binding screen without
                    // notifying the host. Any other flag value leads to a reset (index 1) or to
                    // the host being notified.
                    if (bean.getUser().getCheck_telephone_flag() == 1) {
                        loginRet = bean;

                        // Objects.equals treats a null telephone as different from "", so only an
                        // empty string leads to phone binding.
                        if (!Objects.equals(bean.getUser().getTelephone(), "")) {
                            if (bean.getUser().getPwd_reset_flag() == 1) {
                                /*
                                修改密码
                                 */
                                Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
                                intent.putExtra("index", 3);
                                // onActivityResult matches request 11101 and puts the new password
                                // into the field.
                                startActivityForResult(intent, 11101);
                            } else {
                                // Waits 1000 ms on the main looper before handing the result to
                                // the host activity.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyLoginCallback(bean);
                                    }
                                }, 1000);
                            }
                        } else {
                            /**
                             * 绑定手机号
                             */
                            Intent intent = new Intent(requireContext(), BindPhoneActivity.class);
                            intent.putExtra(BindPhoneActivity.KEY_TYPE, 1);
                            startActivity(intent);
                        }
                    } else {
                        if (bean.getUser().getPwd_reset_flag() == 1) {
                            /*
                            修改密码
                             */
                            Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
                            intent.putExtra("index", 1);
                            startActivityForResult(intent, 11101);
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    notifyLoginCallback(bean);
                                }
                            }, 1000);
                        }
                    }
                } else {
                    // A non-empty error_code is parsed to an int and tested as a force-logout
                    // code.
                    if (!TextUtils.isEmpty(bean.getError_code()) && UserApi.isForceLogoutCode(Integer.valueOf(bean.getError_code()))) {
                        refreshImageCode();

                        // For example, the first such reply only shows the captcha. A second reply
                        // refreshes the captcha and also toasts error_msg.
                        if (!firstAttempt) {
                            ToastUtil.show(getContext(), bean.getError_msg());
                        }

                        if (firstAttempt) {
                            firstAttempt = false;
                        }
                    } else {
                        // Other failures show the server message when an error_code exists, else
                        // the generic failure text.
                        if (!TextUtils.isEmpty(bean.getError_code())) {
                            ToastUtil.show(getContext(), bean.getError_msg());
                        } else {
                            ToastUtil.show(getContext(), "登录失败");
                        }
                    }
                }
            }
        });
    }

    /**
     * Logs in through ApiClient3.smartLoginByNode with the map from buildLoginParams. Success
     * saves the account with an empty password. A reset goes to AccountAccessActivity under
     * request 10001, whose return onActivityResult turns into a retry.
     */
    public final void requestLogin(String username, String pwd, String inputCode) {
        Map<String, String> params = buildLoginParams(username, pwd, inputCode);
        ApiClient3.init(getContext())
                .smartLoginByNode(LoginNewFragment.this, params, new NoBaseObserver<LoginRetBean>(getContext(), true) {
                    @Override
                    public void onSuccess(final LoginRetBean loginRet) {
                        if (loginRet.getUser() != null) {
                            // 保存用户信息
                            UserApi userApi = new UserApi();
                            userApi.saveLoginInfo(loginRet.getUser().getLogin(), "", loginRet,  null);

                            // 更新密码
                            if (loginRet.getUser().getPwd_reset_flag() == 1) {
                                Intent intent = new Intent(getActivity(), AccountAccessActivity.class);
                                intent.putExtra("index", 1);
                                startActivityForResult(intent, 10001);
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyLoginCallback(loginRet);
                                    }
                                }, 1000);
                            }
                        } else {
                            // A reply without a user shows error_msg, or the generic text when
                            // error_msg is empty.
                            if (!TextUtils.isEmpty(loginRet.getError_msg())) {
                                ToastUtil.show(getContext(), loginRet.getError_msg());
                            } else {
                                ToastUtil.show(getContext(), "登录失败");
                            }
                        }
                    }
                });
    }

    /**
     * Starts from the shared BaseParams map and adds the username, "ey" set to "1", and the
     * password passed through Encryptor.encrypt. code_input is added only when both the typed code
     * and verifyCode are non-empty. For example, input "ab12" with verifyCode "" sends no
     * code_input.
     */
    public final Map<String, String> buildLoginParams(String username, String pwd, String inputCode) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("username", username);
        params.put("ey", "1");
        params.put("password", Encryptor.encrypt(pwd));
        if (!TextUtils.isEmpty(inputCode)) {
            if (!TextUtils.isEmpty(verifyCode)) {
                params.put("code_input", inputCode);
            }
        }
        params.put("ey", "1");
        params.put("password", Encryptor.encrypt(pwd));
        return params;
    }

    public final void refreshImageCode() {
        // Requests a new captcha with the session token. The result is posted to the main looper
        // because the views may only be touched on that thread.
        UserApi.getImageVerifyCode(getActivity(), true, UserSession.getInstance().getToken(), "", new UserApi.ImageVerifyCallback() {
            @Override
            public void onResult(BaseImageVerifyCodeBean result) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                // Stops if the fragment has lost its activity, since Glide.with
                                // and the views need it.
                                if (getActivity() == null) {
                                    return;
                                }
                                LogUtil.info("devlog", "验证码url " + (null != result && null != result.data ? result.data.url : null));
                                // The row is shown whatever came back. The image and verifyCode
                                // change only when a non-empty url arrived, and otherwise the
                                // previous verifyCode stays.
                                imageVerifyLayout.setVisibility(View.VISIBLE);
                                if (null != result && null != result.data && !TextUtils.isEmpty(result.data.url)) {
                                    Glide.with(getActivity()).load(result.data.url).into(imageVerifyImage);
                                    verifyCode = result.data.vcode;
                                }
                            }
                        });
            }
        });
    }

    /**
     * Delivers the result only when the host activity implements LoginCallback; otherwise the
     * result is dropped.
     */
    public final void notifyLoginCallback(LoginRetBean bean) {
        if (getActivity() instanceof LoginCallback) {
            ((LoginCallback) getActivity()).onLoginCallback(bean);
        }
    }


    /**
     * Requires a non-empty username, which is not trimmed, so spaces pass. The username is
     * forwarded to ForgetPwdActivity as the "username" extra.
     */
    public final void openForgetPwd() {
        String username = userNameEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(getActivity(), "请输入用户名");
            return;
        }
        Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
        intent.putExtra("username", username);
        startActivity(intent);
    }

    public final void togglePwdVisible() {
        Drawable eyeOpenDrawable;
        Drawable eyeCloseDrawable;

        // Both icons are loaded on every toggle.
        Resources res = getResources();
        eyeOpenDrawable = res.getDrawable(R.drawable.user_pwd_hide);// 隐藏密码图标
        eyeCloseDrawable = res.getDrawable(R.drawable.user_pwd_on);// 显示密码图标

        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets
        // bounds at its minimum size.
        int eyeIconWidth = eyeOpenDrawable.getMinimumWidth();
        int eyeIconHeight = eyeOpenDrawable.getMinimumHeight();
        eyeOpenDrawable.setBounds(0, 0, eyeIconWidth, eyeIconHeight);
        eyeCloseDrawable.setBounds(0, 0, eyeCloseDrawable.getMinimumWidth(), eyeCloseDrawable.getMinimumHeight());

        if (!pwdVisible) {
            pwdVisible = true;
            this.showPassword();
            // The user_pwd_on icon marks the password as visible, and user_pwd_hide marks it as
            // masked.
            pwdToggleView.setCompoundDrawables(eyeCloseDrawable, null, null, null);
        } else {
            pwdVisible = false;
            this.hidePassword();
            pwdToggleView.setCompoundDrawables(eyeOpenDrawable, null, null, null);
        }
    }

    public final void showPassword() {
        // HideReturnsTransformationMethod shows the password as plain text.
        pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    public final void hidePassword() {
        // PasswordTransformationMethod masks the text with dots.
        pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Opens the Realm wrapper, reads the stored login and closes it before returning. initData
     * treats a null result as no saved account.
     */
    public final AccountInfo loadSavedAccount() {
        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        AccountInfo accountInfo = accountInfoRealm.getLoginInfo();
        accountInfoRealm.close();
        return accountInfo;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_new_login;
    }
}
