/*
 * Drives a login screen: initView finds the input views and sends every click to onClick, initData
 * fills the fields from the stored account and may fetch an image verification code, and a login
 * click runs isNull, which checks the fields and, once agreed is true, calls doLogin. doLogin
 * sends the request and, by flags on the returned user, opens phone binding, opens a password
 * reset screen for a result, or hands the result to the host activity after one second. The fields
 * agreed, verifyCode, retryEnabled and loginResult carry state between these steps. The view
 * fields set in initView must exist before initData, accept or any click handler reads them.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.content.Intent;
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
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessNewActivity;
import com.prilemex.user.activity.BindPhoneActivity;
import com.prilemex.user.activity.ForgetPwdNewActivity;
import com.prilemex.user.activity.LoginActivity;
import com.prilemex.user.activity.bean.LoginRetBean;

import java.util.Objects;

public class LoginFragment2 extends BaseFragment2
        implements View.OnClickListener, PairConsumer {

	/**
	 * Built from LoginActivity's class, not from this fragment's.
	 */
	public static final String TAG = LogUtil.buildTag(LoginActivity.class);

    public EditText usernameEdit;
	public EditText passwordEdit;
	public TextView loginButton = null;
    public TextView forgetPwdText;
    public TextView pwdToggleView;
    public RelativeLayout imageVerifyLayout;
    public EditText imageCodeEdit;
    public ImageView imageCodeView;
    public String lastUsername = "";
    /**
     * Code from the last image verification reply that had a non-empty url; doLogin sends it next
     * to what the user typed, and it stays empty until such a reply arrives.
     */
    public String verifyCode = "";
    /**
     * Set only when the server asks for a telephone check (check_telephone_flag == 1).
     */
    public LoginRetBean loginResult;
    /**
     * Read from the "key_is_agree" preference in initData and changed through setAgreed; isNull
     * never calls doLogin while this is false.
     */
    public boolean agreed = false;
	/**
	 * Starts false to match the hidden password field.
	 */
	public boolean pwdVisible = false;
    /**
     * True until the first force-logout reply: that first reply only refreshes the image code, and
     * later ones also show the server message.
     */
    public boolean retryEnabled = true;

	public LoginFragment2() {
        // Keeps this fragment instance when the activity is re-created, so the fields above
        // survive configuration changes.
        setRetainInstance(true);
	}

    /**
     * Needs a username; unlike isNull, the text is passed untrimmed under the "username" extra.
     */
    public final void openForgetPassword() {
        String username = usernameEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(getActivity(), "请输入用户名");
            return;
        }

        Intent intent = new Intent(getActivity(), ForgetPwdNewActivity.class);
        intent.putExtra("username", username);
        startActivity(intent);
    }

    public final void notifyLoginCallback(LoginRetBean bean) {
        // The result is delivered only when the host activity implements LoginCallback; otherwise
        // it is dropped.
        if (getActivity() instanceof LoginCallback) {
            LoginCallback callback = (LoginCallback) getActivity();
            callback.onLoginCallback(bean);
        }
    }

    public final void togglePasswordVisibility() {
        Drawable pwdShow = getResources().getDrawable(R.drawable.user_pwd_hide_gray);
        Drawable pwdHide = getResources().getDrawable(R.drawable.user_pwd_on_gray);
        // setCompoundDrawables draws nothing for a drawable without bounds, so both get their
        // intrinsic minimum size first.
        pwdShow.setBounds(0, 0, pwdShow.getMinimumWidth(), pwdShow.getMinimumHeight());
        pwdHide.setBounds(0, 0, pwdHide.getMinimumWidth(), pwdHide.getMinimumHeight());
        // Flips pwdVisible, then swaps the transformation and the left icon: visible shows
        // user_pwd_on_gray, hidden shows user_pwd_hide_gray.
        if (!pwdVisible) {
            pwdVisible = true;
            showPassword();
            pwdToggleView.setCompoundDrawables(pwdHide, null, null, null);
        } else {
            pwdVisible = false;
            hidePassword();
            pwdToggleView.setCompoundDrawables(pwdShow, null, null, null);
        }
    }

    public final void showPassword() {
        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    public final void hidePassword() {
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Receives a username and password through the callback registered in initView; a null or
     * empty value leaves its field unchanged.
     */
    @Override
    public void accept(String first, String second) {
        if (!TextUtils.isEmpty(second)) {
            passwordEdit.setText(second);
        }
        if (!TextUtils.isEmpty(first)) {
            usernameEdit.setText(first);
        }
    }

	@Override
	public void initData() {
        agreed = Prefs.getBoolean2("key_is_agree", false);

        AccountInfo account = loadSavedAccount();

        // When an account was found, both fields are prefilled from it.
        if (account != null) {
            usernameEdit.setText(account.getUserName());
            passwordEdit.setText(account.getPassword());
        }

        // Only for this app name is the image code fetched up front; otherwise its layout stays
        // hidden until loadImageVerifyCode runs later.
        if (ApiConstants.appName.equals("xuehu")) {
            loadImageVerifyCode();
        }

        if (ApiConstants.projectId == 19) {
            usernameEdit.setTextColor(ColorUtil.getColor(requireContext(), com.base.library.R.color.white));
            passwordEdit.setTextColor(ColorUtil.getColor(requireContext(), com.base.library.R.color.white));
            imageCodeEdit.setTextColor(ColorUtil.getColor(requireContext(), com.base.library.R.color.white));
            forgetPwdText.setTextColor(ColorUtil.getColor(requireContext(), com.base.library.R.color.white));
            usernameEdit.setHintTextColor(ColorUtil.getColor(requireContext(), com.base.library.R.color.white));
            passwordEdit.setHintTextColor(ColorUtil.getColor(requireContext(), com.base.library.R.color.white));
        }
	}

	@Override
	public void initView(View root) {
		// 找到控件
		usernameEdit = (EditText) root.findViewById(R.id.activity_login_userName);
		passwordEdit = (EditText) root.findViewById(R.id.activity_login_pwd);
		loginButton = (TextView) root.findViewById(R.id.activity_login_btn);
        forgetPwdText = (TextView) root.findViewById(R.id.forget_pwd_tv);
        pwdToggleView = (TextView) root.findViewById(R.id.fragment_login_pwd_btn_hide);
        imageVerifyLayout = (RelativeLayout) root.findViewById(R.id.rl_image_verify_code);
        imageCodeEdit = (EditText) root.findViewById(R.id.et_image_verify_code);
        imageCodeView = (ImageView) root.findViewById(R.id.iv_image_code);

        if (ApiConstants.isTestEnv) {
            usernameEdit.setText(DebugModeChecker.getDebugValue("hat001"));
            passwordEdit.setText("tester@sample.example");
        }

        // Hidden at start; isNull asks for an image code only while this layout is visible, and
        // loadVerifyImage is what shows it.
        imageVerifyLayout.setVisibility(View.GONE);
		forgetPwdText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
        pwdToggleView.setOnClickListener(this);
        imageCodeView.setOnClickListener(this);

        // Registers this fragment through a static setter on LoginFragment so accept can receive
        // credentials.
        LoginFragment.setLoginCallback(this);
	}

	/**
	 * 非空判断
	 */
	public final void isNull() throws Exception {
		// 取得用户名和密码
		String username = usernameEdit.getText().toString().trim();
		// 判断用户名是否为空
		if(TextUtils.isEmpty(username)){
			// Validation failures are thrown with code "201"; onClick hands them to
			// ErrorHandler.showException, while onActivityResult only prints them.
			throw new ServerFailedException("201", "用户名不能为空");
		}

        String pwd = passwordEdit.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            throw new ServerFailedException("201", "密码不能为空");
        }

        // Stays empty while the image layout is hidden, so doLogin then receives "" as the typed
        // code.
        String imageCode = "";

        if (imageVerifyLayout.getVisibility() == View.VISIBLE) {
            imageCode = imageCodeEdit.getText().toString().trim();
            if(TextUtils.isEmpty(imageCode)){
                throw new ServerFailedException("201", "验证码不能为空");
            }
        }

		//是否同意了用户协议
		if(agreed){
            doLogin(username, pwd, imageCode);
        } else{
			ToastUtil.show(getContext(), "请同意用户协议");
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_new_white_login;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 returning result 11101 re-reads the saved account and retries the login
        // through isNull.
        if (resultCode == 11101 && requestCode == 10001){
            try {
                initData();
                isNull();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Request 11101 is the password reset screen that doLogin starts; its "new_pwd" extra
        // becomes the password, and any exception leaves the field unchanged.
        if(requestCode == 11101) {
            try {
                passwordEdit.setText(data.getStringExtra("new_pwd"));
            } catch (Exception ignored) {
            }
        }
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.activity_login_btn){
            try {
                isNull();
            } catch (Exception e) {
                ErrorHandler.showException(getActivity(), e);
            }
        } else if (id == R.id.forget_pwd_tv) {
            openForgetPassword();
        } else if (id == R.id.fragment_login_pwd_btn_hide) {
            togglePasswordVisibility();
        } else if (id == R.id.iv_image_code) {
            loadImageVerifyCode();
        }
	}

    /**
     * Opens a realm for this single read and closes it before returning; initData uses the
     * returned account after the close.
     */
    public final AccountInfo loadSavedAccount() {
        AccountInfoRealm infoRealm = new AccountInfoRealm();
        infoRealm.open();
        AccountInfo account = infoRealm.getLoginInfo();
        infoRealm.close();
        return account;
    }

    public final void loadImageVerifyCode() {
        // Fetches an image code with the current session token; the reply is reposted to the main
        // looper before any view is touched.
        UserApi.getImageVerifyCode(getActivity(), true, UserSession.getInstance().getToken(), "", new UserApi.ImageVerifyCallback() {
            private void loadVerifyImage(final BaseImageVerifyCodeBean bean) {
                // The layout is shown even when the reply has no url, so isNull then demands a
                // code; without a url, verifyCode keeps its old value.
                imageVerifyLayout.setVisibility(View.VISIBLE);
                if (bean != null && bean.data != null && !TextUtils.isEmpty(bean.data.url)) {
                    Glide.with(getActivity() ).load(bean.data.url).into(imageCodeView);
                    verifyCode = bean.data.vcode;
                }
            }

            @Override
            public void onResult(final BaseImageVerifyCodeBean bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that arrives after the fragment has left its activity is
                        // dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        loadVerifyImage(bean);
                    }
                });
            }
        });
    }

	public final void doLogin(final String account, final String pwd, String code) {
        new UserApi().login(getActivity(), account, pwd, 0, code, verifyCode, LoadingType.SHOW, new LoginCallback() {
            @Override
            public void onLoginCallback(final LoginRetBean bean) {
                // A non-null user means success; the login and the typed password are saved before
                // any navigation.
                if (bean.getUser() != null) {//登陆成功
                    UserApi api = new UserApi();
                    api.saveLoginInfo(bean.getUser().getLogin(), pwd, bean, null);
                    // With a telephone check: an empty telephone opens phone binding, else a reset
                    // flag opens the reset screen at index 3, else the host is notified.
                    if (bean.getUser().getCheck_telephone_flag() == 1) {
                        loginResult = bean;
                        if (Objects.equals(bean.getUser().getTelephone(), "")) { //未绑定手机
                            Intent intent = new Intent(requireContext(), BindPhoneActivity.class);
                            intent.putExtra(BindPhoneActivity.KEY_TYPE, 1);
                            startActivity(intent);
                        } else if (bean.getUser().getPwd_reset_flag() == 1) {
                            Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
                            intent.putExtra("index", 3);
                            // Request code 11101 is handled in onActivityResult, which copies the
                            // new password back.
                            startActivityForResult(intent, 11101);
                        } else {//已绑定手机
                            Handler handler = new Handler(Looper.getMainLooper());

                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    notifyLoginCallback(bean);
                                }
                            };
                            // The host hears of the login only after a one-second delay.
                            handler.postDelayed(runnable, 1000);
                        }
                    } else if (bean.getUser().getPwd_reset_flag() == 1) {
                        Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
                        intent.putExtra("index", 1);
                        startActivityForResult(intent, 11101);
                    } else {
                        //登陆成功
                        Handler handler = new Handler(Looper.getMainLooper());

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                notifyLoginCallback(bean);
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    }
                } else {
                    // The error code is read as an integer. For a force-logout code the image code
                    // is reloaded: the first time (retryEnabled true) no toast shows and the flag
                    // turns false, and each later time also shows the server message. Nothing here
                    // sets it back to true.
                    if (!TextUtils.isEmpty(bean.getError_code())
                            && UserApi.isForceLogoutCode(Integer.valueOf(bean.getError_code()))) {
                        loadImageVerifyCode();
                        if (!retryEnabled) {
                            ToastUtil.show(getContext(), bean.getError_msg());
                        }

                        if (retryEnabled) {
                            retryEnabled = false;
                        }
                        return;
                    }

                    // Any other error code shows the server's message; a reply with no error code
                    // gets the generic failure toast.
                    if (!TextUtils.isEmpty(bean.getError_code())) {
                        ToastUtil.show(getContext(), bean.getError_msg());
                        return;
                    }
                    ToastUtil.show(getContext(), "登录失败");
                }
            }

            @Override
            public void onLoginFailure(final LoginRetBean bean) {
                // Failures only refresh the image code, and only for a force-logout code from
                // getCode(); nothing is shown to the user.
                if (bean != null && UserApi.isForceLogoutCode(bean.getCode())) {
                    loadImageVerifyCode();
                }
            }
        });
	}

	/**
	 * Lets the host pass in the agreement state that isNull checks.
	 */
	public void setAgreed(boolean agreed){
		this.agreed = agreed;
	}
}
