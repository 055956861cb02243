/*
 * Drives an account and password login screen. initView binds the widgets and the click listener,
 * and initData prefills any saved credentials and a configured background image. A button tap
 * validates the fields and then posts a login request. If the server answers 30005, an image code
 * is fetched, its panel is shown, and the returned vcode token is sent back with the typed code on
 * the next attempt. On success the login is saved, and then either a password-reset screen opens
 * or the host activity is notified after one second.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.library.bean.BaseImageVerifyBean;
import com.base.library.bean.BaseImageVerifyCodeBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.core.AbstractBaseBetterToolbarFragment;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessActivity;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.bean.LoginPageConfigBean;

import java.util.Map;

public class EducationIdLoginFragment extends AbstractBaseBetterToolbarFragment {
    public EditText accountEditText;
    public EditText passwordEditText;
    public Button loginButton;
    public RelativeLayout verifyLayout;
    public EditText verifyCodeEditText;
    public ImageView verifyImageView;
    /**
     * Server token paired with the image currently shown. It stays empty until loadVerifyImage
     * receives an image URL.
     */
    public String verifyCode = "";
    public ImageView backgroundImageView;

    /**
     * Opens the Realm store, reads the stored login and closes the store before returning. The
     * result may be null, which initData checks for.
     */
    public final AccountInfo readSavedAccount() {
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo loginInfo = realm.getLoginInfo();
        realm.close();
        return loginInfo;
    }

    public final Map<String, String> buildLoginParams(String account, String password) {
        Map<String, String> baseParams = BaseParams.getBaseParams();
        baseParams.put("proxy_flag", "1");
        baseParams.put("node_id", "");
        baseParams.put("username", account);
        baseParams.put("password", password);
        // The code fields are added only when the code box holds text, so a first attempt before
        // any 30005 reply sends neither code_input nor vcode.
        if (!TextUtils.isEmpty(verifyCodeEditText.getText().toString())) {
            baseParams.put("code_input", verifyCodeEditText.getText().toString());
            baseParams.put("vcode", verifyCode);
        }
        return baseParams;
    }

    public final void notifyLoginCallback(LoginRetBean bean) {
        // The result is delivered only if the host activity implements LoginCallback; otherwise it
        // is silently dropped.
        if (getActivity() instanceof LoginCallback) {
            ((LoginCallback) getActivity()).onLoginCallback(bean);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.education_id_login_fragment;
    }


    @Override
    public void initData() {
        setTitle("教育ID登录");
        AccountInfo info = readSavedAccount();
        if (info != null) {
            accountEditText.setText(info.getUserName());
            passwordEditText.setText(info.getPassword());
        }

        // Any failure while reading the config or loading the image is swallowed, so the default
        // background stays and the rest of setup is unaffected.
        try {
            LoginPageConfigBean bean = new LoginConfigStore(getActivity()).getLoginConfig();
            if (bean != null) {
                ImageLoader3.loadImage(getActivity(), bean.getBackground_img(), backgroundImageView);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void initView(View fragmentRootView) {
        accountEditText = (EditText) fragmentRootView.findViewById(R.id.login_education_account_et);
        passwordEditText = (EditText) fragmentRootView.findViewById(R.id.login_education_input_pwd_et);
        loginButton = (Button) fragmentRootView.findViewById(R.id.login_index_login_btn);
        verifyLayout = (RelativeLayout) fragmentRootView.findViewById(R.id.rl_image_verify_code);
        verifyCodeEditText = (EditText) fragmentRootView.findViewById(R.id.et_image_verify_code);
        verifyImageView = (ImageView) fragmentRootView.findViewById(R.id.iv_image_code);
        backgroundImageView = (ImageView) fragmentRootView.findViewById(R.id.login_education_code_bg);
        // Called after the lookups because the listener is attached to loginButton, which must
        // already be bound.
        initListener();
    }


    public final void initListener() {
        loginButton.setOnClickListener(view -> {
            // Validation failures surface as exceptions and are shown to the user through
            // ErrorHandler, so an empty field never reaches the network.
            try {
                isNull();
            } catch (Exception e) {
                e.printStackTrace();
                ErrorHandler.showException(getActivity(), e);
            }
        });
    }

    /**
     * Checks fields in order (name, password, then code) and stops at the first empty one with
     * code "201". The code is required only while the code panel is visible, that is after a 30005
     * reply. For example, name "a" with an empty password throws the password message and sends no
     * request.
     */
    public final void isNull() throws Exception {
        String strName = accountEditText.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            throw new ServerFailedException("201", "用户名不能为空");
        }
        String strPwd = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(strPwd)) {
            throw new ServerFailedException("201", "密码不能为空");
        }
        String vcode="";
        if (verifyLayout.getVisibility() == View.VISIBLE) {
            vcode = verifyCodeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(vcode)) {
                throw new ServerFailedException("201", "验证码不能为空");
            }
        }
        requestLogin(strName, strPwd, vcode);
    }

    public final void requestLogin(String strName, String strPwd, String vcode) {
        ApiClient3.init(getContext()).loginByNode(this, buildLoginParams(strName, strPwd), new NoBaseObserver<LoginRetBean>() {
            @Override
            public void onSuccess(LoginRetBean bean) {
                // 30005: the server asks for an image verification code
                if ("30005".equals(bean.getError_code())) {
                    loadVerifyImage();
                    ToastUtil.show(getContext(), bean.getError_msg());
                } else if ("0".equals(bean.getError_code())) {
                    // A "0" reply without a user object does nothing: no save, no navigation, no
                    // callback.
                    if (bean.getUser() != null) {
                        new UserApi().saveLoginInfo(bean.getUser().getLogin(), strPwd, bean, null);
                        // When the flag is 1, the reset screen opens with request code 10001, and
                        // the host is not notified in this branch.
                        if (bean.getUser().getPwd_reset_flag() == 1) {
                            Intent intent = new Intent(getActivity(), AccountAccessActivity.class);
                            intent.putExtra("index", 1);
                            startActivityForResult(intent, 10001);
                        } else {
                            // The host is notified one second later on the main thread.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    notifyLoginCallback(bean);
                                }
                            }, 1000);
                        }
                    }

                } else {
                    // Any other code only shows the server's message.
                    ToastUtil.show(getContext(), bean.getError_msg());
                }
            }
        });
    }

    public final void loadVerifyImage() {
        UserApi.getImageVerifyCode(getActivity(), true, UserSession.getInstance().getToken(), "", new UserApi.ImageVerifyCallback() {
            @Override
            public void onResult(BaseImageVerifyCodeBean codeBean) {
                // The callback may arrive off the main thread, so view updates are posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update if the fragment is no longer attached, since the views
                        // and Glide need an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // The panel is shown even when no image came back, so the next tap still
                        // demands a code. verifyCode changes only when a URL is present.
                        verifyLayout.setVisibility(View.VISIBLE);
                        if (codeBean != null) {
                            BaseImageVerifyBean data = codeBean.data;
                            if (data != null && !TextUtils.isEmpty(data.url)) {
                                Glide.with(getActivity()).load(codeBean.data.url).into(verifyImageView);
                                verifyCode = codeBean.data.vcode;
                            }
                        }
                    }
                });

            }
        });
    }


}
