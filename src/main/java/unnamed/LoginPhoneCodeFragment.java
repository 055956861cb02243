/*
 * Drives a phone-number and SMS-code screen that serves four flows picked by the key_type
 * argument: 1 logs in, 2 checks the code and moves on to a password-reset fragment for the account
 * the server returned, 3 binds the phone and 4 activates an account. initView looks up the widgets
 * and initData uses them to set the title and button text for the flow, then installs the
 * listeners. Each button click validates the phone, then sends one request through ApiClient3,
 * with parameter builders that read the inputs at that moment. Replies can reveal the captcha row,
 * start the resend countdown, store the bound account, or hand off to another fragment or the host
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.library.common.app.BaseApplication;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.base.library.core.AbstractBaseBetterToolbarFragment;
import com.base.library.db.AccountInfoRealm;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.base.library.retrofit.observer.ResponseObserver;
import com.base.library.retrofit.observer.ResponseObserver2;
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessActivity;
import com.prilemex.user.activity.UserAgreementActivity;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.bean.ActivateUserBean;
import com.prilemex.user.bean.LoginPageConfigBean;
import com.prilemex.user.bean.PhoneUserInfoBean;
import com.prilemex.user.bean.VerifyCodeBean;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPhoneCodeFragment extends AbstractBaseBetterToolbarFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.login_phone_code_layout;
    }

    public EditText phoneInput;
    public EditText codeInput;
    public TextView getCodeButton;
    public Button loginButton;
    public ConstraintLayout phoneLayout;
    public ConstraintLayout codeLayout;
    /**
     * Created lazily on the first successful send and bound to whichever code button was visible
     * then; later sends restart this same timer, which runs 60000 ms with 1000 ms ticks.
     */
    public VerifyCodeTimer countDownTimer;
    public ImageView captchaImage;
    public EditText captchaInput;
    public ConstraintLayout captchaLayout;
    /**
     * Captcha token from the last image fetch; buildSendCodeParams sends it as vcode together with
     * the typed text as code_input.
     */
    public String captchaCode;
    public TextView getCodeAgainButton;
    /**
     * Account login returned by sendVerifyCode; the fallback confirm step refuses to proceed while
     * it is empty and passes it to the reset-password fragment.
     */
    public String boundAccount;
    /**
     * Set in onAttach by casting the host; used to finish it or to push the next fragment.
     */
    public AbstractBaseBetterFragmentActivity hostActivity;

    /**
     * Flow selector from key_type, default 1; values outside 1 to 4 keep the layout defaults and
     * take the else branches of the click handlers.
     */
    public int loginType = 1;
    /**
     * From key_use_type, default 0; only the value 1 makes a successful bind broadcast an intent
     * before the host finishes.
     */
    public int useType = 0;

    public ImageView backgroundImage;
    public TextView agreementText;


    /**
     * Tracks the agreement checkbox through its listener; only the type-1 login reads it.
     */
    public boolean agreed = false;
    public CheckBox agreementCheckBox;

    @Override
    public void initData() {
        // Without arguments both defaults stay: the login flow and use type 0.
        if (getArguments() != null) {
            loginType = getArguments().getInt("key_type", 1);
            useType = getArguments().getInt("key_use_type", 0);
        }
        // Flows 2 to 4 hide the agreement row because only the type-1 login checks consent; type 1
        // keeps it.
        switch (loginType) {
            case 1:
                setTitle("验证码登录");
                loginButton.setText("登录");
                try {
                    // Any failure while reading the login config is swallowed, so a missing or
                    // broken config just leaves the default background; only one app name loads
                    // the configured image.
                    LoginPageConfigBean bean = new LoginConfigStore(getActivity()).getLoginConfig();
                    if (BaseApplication.getAppName().equals("yuschool")) {
                        if (bean != null) {
                            ImageLoader3.load(getActivity(), bean.getBackground_img(), backgroundImage);
                        }
                    } else if (BaseApplication.getAppName().equals("xinstitute")) {

                    }
                } catch (Exception e) {

                }

                break;
            case 2:
                setTitle("手机短信身份认证");
                loginButton.setText("确定");
                agreementText.setVisibility(View.GONE);
                agreementCheckBox.setVisibility(View.GONE);
                break;
            case 3:
                setTitle("绑定手机号码");
                loginButton.setText("确认");
                agreementText.setVisibility(View.GONE);
                agreementCheckBox.setVisibility(View.GONE);
                break;
            case 4:
                setTitle("激活账号");
                loginButton.setText("确定激活");
                agreementText.setVisibility(View.GONE);
                agreementCheckBox.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        initListener();
        // initView already set the checkbox from the stored flag before any listener existed, so
        // the agreed flag takes the checkbox's value and both end up with the same value.
        agreed = agreementCheckBox.isChecked();
        // The text is 14 characters: indexes 0 to 7 are the lead-in, 8 and 13 are the brackets and
        // 9 to 12 are the policy name.
        SpannableString spannableString = new SpannableString("我已经阅读并同意《隐私政策》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtil.getColor(getContext(), R.color.accent));
        // Colour covers 8 to 14, the bracketed name with both brackets; EXCLUSIVE_INCLUSIVE would
        // also colour text inserted at the end.
        spannableString.setSpan(colorSpan, 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        UnderlineSpan underLineSpan = new UnderlineSpan();
        // Underline covers 9 to length minus 1, i.e. 9 to 13, so only the name inside the brackets
        // is underlined.
        spannableString.setSpan(underLineSpan, 9, spannableString.length() - 1
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);

        //初始化背景
        if (BaseApplication.getAppName().equals("xinstitute")) {
            // For this app name the background comes from a local resource rather than from the
            // remote login config.
            backgroundImage.setImageResource(LoginResourceHelper.getLoginBgRes());
        }
    }

    public final void initListener() {
        // Send-code click: once the captcha row is shown it must be filled in before any request
        // goes out.
        getCodeButton.setOnClickListener(v -> {
            hideNoNetWork();
            if (checkPhoneInput()) {
                if (captchaLayout.getVisibility() == View.VISIBLE &&
                        TextUtils.isEmpty(captchaInput.getText().toString())) {
                    ToastUtil.show(getContext(), "请输入图形验证码");
                    return;
                }
                // Flows 1, 3 and 4 use the captcha-aware send; 2 and any other value use the plain
                // send, whose reply also supplies the bound account.
                if (loginType == 1) {
                    sendCodeWithCaptcha();
                } else if (loginType == 3) {
                    sendCodeWithCaptcha();
                } else if (loginType == 4) {
                    sendCodeWithCaptcha();
                } else {
                    sendVerifyCode();
                }
            }
        });
        // Resend routes only type 1 to the captcha-aware send; every other type, 3 and 4 included,
        // goes to sendVerifyCode. Unlike the first button it does not check the captcha field.
        getCodeAgainButton.setOnClickListener(v -> {
            if (checkPhoneInput()) {
                hideNoNetWork();
                if (loginType == 1) {
                    sendCodeWithCaptcha();
                } else {
                    sendVerifyCode();
                }
            }
        });
        // Confirm click: every flow first needs a valid phone and a non-empty code, then it
        // branches on loginType.
        loginButton.setOnClickListener(v -> {
            if (!checkPhoneInput()) {
                return;
            }

            if (TextUtils.isEmpty(codeInput.getText().toString())) {
                ToastUtil.show(getContext(), "请输入验证码");
                return;
            }

            // Login also needs the agreement box ticked; otherwise only a toast appears and
            // nothing is sent.
            if (loginType == 1) {
                if (agreed)
                    loginWithCode(phoneInput.getText().toString(),
                            codeInput.getText().toString(),
                            "");
                else {
                    ToastUtil.show(getActivity(), "请选中同意用户使用协议");
                }
            } else if (loginType == 3) {
                if (checkPhoneInput()) {
                    bindPhone(phoneInput.getText().toString(), codeInput.getText().toString());
                }

            } else if (loginType == 4) {
                if (checkPhoneInput()) {
                    activateAccount();
                }
            } else {
                // Fallback flow: codes shorter than 4 characters are rejected locally, e.g. "123"
                // shows a toast and sends nothing.
                if (codeInput.getText().toString().length() < 4) {
                    ToastUtil.show(getContext(), "请输入合法的验证码");
                    return;
                }

                // The account comes from an earlier successful sendVerifyCode; without it there is
                // no account to pass to the reset step.
                if (TextUtils.isEmpty(boundAccount)) {
                    ToastUtil.show(getContext(), "该手机号没有绑定任何用户账号");
                } else {
                    bindPhoneWithCode();
                }
            }

        });
        // Focus swaps each row's background between the checked and the plain shape.
        codeInput.setOnFocusChangeListener(((v, hasFocus) -> updateCodeBackground(v, hasFocus)));
        phoneInput.setOnFocusChangeListener(((v, hasFocus) -> updatePhoneBackground(v, hasFocus)));

        captchaImage.setOnClickListener(v -> onCaptchaClick(v));

        // Keeps agreed in step with every later tap on the box.
        agreementCheckBox.setOnCheckedChangeListener((v, isChecked) -> onAgreeChanged(v, isChecked));

        agreementText.setOnClickListener(v -> onPrivacyClick(v));
    }

    private void onPrivacyClick(View v) {
        openPrivacyPolicy();
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
    }

    private void onCaptchaClick(View v) {
        refreshCaptcha();
    }

    @Override
    public void initView(View view) {
        phoneInput = view.findViewById(R.id.login_phone_number_et);
        codeInput = view.findViewById(R.id.login_phone_code_et);
        getCodeButton = view.findViewById(R.id.login_get_code_tv);
        loginButton = view.findViewById(R.id.login_index_login_btn);
        phoneLayout = view.findViewById(R.id.login_phone_number_layout);
        codeLayout = view.findViewById(R.id.login_code_layout);

        captchaImage = view.findViewById(R.id.login_phone_verify_img);
        captchaInput = view.findViewById(R.id.login_phone_verify_et);
        captchaLayout = view.findViewById(R.id.login_verify_layout);

        getCodeAgainButton = view.findViewById(R.id.login_get_code_again_tv);

        backgroundImage = view.findViewById(R.id.login_phone_code_bg);

        agreementText = view.findViewById(R.id.login_index_agreement_tv);
        agreementCheckBox = view.findViewById(R.id.login_index_checkbox);
        // Starting state: code row and first send button visible, captcha row and resend button
        // hidden until a reply changes them.
        codeInput.setVisibility(View.VISIBLE);
        getCodeButton.setVisibility(View.VISIBLE);
        captchaLayout.setVisibility(View.GONE);
        getCodeAgainButton.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
        // The box starts from the global ApiConstants flag rather than unchecked.
        agreementCheckBox.setChecked(ApiConstants.agreedFlag);
    }

    private void updatePhoneBackground(View v, boolean hasFocus) {
        if (hasFocus) {
            phoneLayout.setBackgroundResource(R.drawable.shape_login_input_content_check);
        } else {
            phoneLayout.setBackgroundResource(R.drawable.shape_login_input_content);
        }
    }

    private void updateCodeBackground(View v, boolean hasFocus) {
        if (hasFocus) {
            codeLayout.setBackgroundResource(R.drawable.shape_login_input_content_check);
        } else {
            codeLayout.setBackgroundResource(R.drawable.shape_login_input_content);
        }
    }

    /**
     * Leaves key_use_type unset, so useType stays 0 and a bind never broadcasts.
     */
    public static LoginPhoneCodeFragment newInstance(int type) {
        LoginPhoneCodeFragment fragment = new LoginPhoneCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * index becomes useType; pass 1 to make a successful bind broadcast before the host finishes.
     */
    public static LoginPhoneCodeFragment newInstance(int type, int index) {
        LoginPhoneCodeFragment fragment = new LoginPhoneCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putInt("key_use_type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true only for a non-empty number that validatePhone accepts; each kind of failure
     * shows its own toast.
     */
    public final boolean checkPhoneInput() {
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtil.show(getContext(), "请输入手机号码");
        } else {
            return validatePhone(phoneInput.getText().toString());
        }
        return false;
    }

    /**
     * Shows its own toast on rejection, so callers do not need to; the pattern is compiled again
     * on every call.
     */
    public static boolean validatePhone(String phone) {
        // Exactly 11 digits with a leading 1: a 1 followed by ten digits passes, while a 2
        // followed by ten digits, or a 1 followed by nine, fails.
        String pattern = "^[1]\\d{10}$";
        Pattern r = Pattern.compile(pattern);

        // 现在创建 matcher 对象
        Matcher m = r.matcher(phone);
        if (m.matches()) {
            return true;
        } else {
            ToastUtil.show(BaseApplication.getContext(), "请输入正确的手机号码");
            return false;
        }
    }


    public final void openPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
        // The title is the app label with a fixed suffix; the URL comes from AgreementUrls for
        // this context.
        intent.putExtra("title", new StringBuilder(UserSession.getInstance().getAppLabel(getContext()))
                .append("用户隐私协议").toString());
        intent.putExtra("url", AgreementUrls.getPrivacyUrl(getContext()));
        startActivity(intent);
    }

    /**
     * 使用输入的手机号和验证码登录.
     */
    public final void login() {
        loginWithCode(phoneInput.getText().toString(), codeInput.getText().toString(), "");
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // Plain send, used by flow 2 and by resend for every type except 1; on success its reply
        // carries the account bound to the phone.
        ApiClient3.init(getContext()).getVerifyCodeInfo(this, buildSendCodeParams(), new NoBaseObserver<PhoneUserInfoBean>(getContext(), true) {
            @Override
            public void onSuccess(PhoneUserInfoBean data) {
                // On "0" the account is stored first, then the countdown starts and a success
                // toast is shown.
                if (data.getError_code().equals("0")) {
                    boundAccount = data.getUser().getLogin();
                    // Which button the timer drives is fixed when it is created; later sends reuse
                    // it even if visibility has changed since.
                    if (countDownTimer == null) {
                        if (getCodeButton.getVisibility() == View.VISIBLE) {
                            countDownTimer = new VerifyCodeTimer(getCodeButton, 60000, 1000);
                        } else {
                            countDownTimer = new VerifyCodeTimer(getCodeAgainButton, 60000, 1000);
                        }
                    }
                    countDownTimer.start();

                    ToastUtil.show(LoginPhoneCodeFragment.this.getContext(), "验证码发送成功");
                } else if (data.getError_code().equals("30005")) {
                    // On 30005 the captcha row is shown and a fresh image is fetched, so the next
                    // send can carry a captcha.
                    captchaLayout.setVisibility(View.VISIBLE);
                    getCodeButton.setVisibility(View.VISIBLE);
                    refreshCaptcha();
                } else {
                    showNoNetWorkMessage(data.getError_msg());
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                showNoNetWorkMessage(message);
                // A 30005 failure takes the same captcha path after the message is shown.
                if (errorCode.equals("30005")) {
                    captchaLayout.setVisibility(View.VISIBLE);
                    getCodeButton.setVisibility(View.VISIBLE);
                    refreshCaptcha();
                }
            }
        });
    }

    public final void refreshCaptcha() {
        // Each fetch replaces both the shown image and captchaCode, so the next send pairs the
        // typed text with the newest token.
        ApiClient3.init(getContext()).getImageVerifyCode(this, BaseParams.getBaseParams(), new BaseObserver<VerifyCodeBean>() {
            @Override
            public void onSuccess(VerifyCodeBean data) {
                ImageLoader3.load(LoginPhoneCodeFragment.this.getContext(), data.getUrl(), captchaImage);
                captchaCode = data.getVcode();
            }
        });
    }

    public final void sendCodeWithCaptcha() {
        ApiClient3.init(getContext()).getVerifyCode(this, buildSendCodeParams(), new ResponseObserver(getContext(), true) {
            @Override
            public void onSuccess(BaseResult2 data) {

                // The toast asking for a correct captcha appears only when the row was already
                // visible, i.e. a captcha had been sent; in both cases the row is shown and a new
                // image is fetched.
                if (data.getError_code().equals("30005")) {
                    if (captchaLayout.getVisibility() == View.VISIBLE) {
                        ToastUtil.show(LoginPhoneCodeFragment.this.getContext(), "请输入正确的图形验证码");
                    }
                    captchaLayout.setVisibility(View.VISIBLE);
                    getCodeButton.setVisibility(View.VISIBLE);
                    refreshCaptcha();
                } else if (data.getError_code().equals("0")) {

                    // Same lazy timer set-up as sendVerifyCode; this path does not update
                    // boundAccount.
                    if (countDownTimer == null) {
                        if (getCodeButton.getVisibility() == View.VISIBLE) {
                            countDownTimer = new VerifyCodeTimer(getCodeButton, 60000, 1000);
                        } else {
                            countDownTimer = new VerifyCodeTimer(getCodeAgainButton, 60000, 1000);
                        }
                    }
                    countDownTimer.start();

                    ToastUtil.show(LoginPhoneCodeFragment.this.getContext(), "验证码发送成功");
                } else if (!data.getError_code().equals("0")) {
                    showNoNetWorkMessage(data.getError_msg());
                }
            }
        });
    }


    /**
     * 验证码登录
     */
    public final void loginWithCode(String telephone, String code1, String code2) {
        // With a user in the reply the session is saved before any navigation; without one the
        // server message, or a fallback toast if it is empty, is shown.
        ApiClient3.init(getContext()).loginByTelephoneCode(this, buildLoginParams(telephone, code1), new NoBaseObserver<LoginRetBean>(getContext(), true) {
            @Override
            public void onSuccess(LoginRetBean data) {
                if (data.getUser() != null) {
                    new UserApi().saveLoginInfo(data.getUser().getLogin(), "", data, null);
                    // A reset flag of 1 opens the account screen with index 1 and request code
                    // 10001 instead of reporting the login to the host.
                    if (data.getUser().getPwd_reset_flag() == 1) {
                        Intent intent = new Intent(getActivity(), AccountAccessActivity.class);
                        intent.putExtra("index", 1);
                        startActivityForResult(intent, 10001);
                    } else {
                        // Otherwise the host is told after 1000 ms on the main thread; the posted
                        // Runnable keeps data alive until then.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyLoginCallback(data);
                            }
                        }, 1000);
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getError_msg())) {
                        showNoNetWorkMessage(data.getError_msg());
                    } else {
                        ToastUtil.show(LoginPhoneCodeFragment.this.getContext(), "验证码登录失败");
                    }
                }
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AbstractBaseBetterFragmentActivity, or this cast throws
        // ClassCastException on attach.
        hostActivity = (AbstractBaseBetterFragmentActivity) getActivity();
    }


    /**
     * 绑定手机号
     */
    public final void bindPhone(String telephone, String code) {
        ApiClient3.init(getContext()).bindTelephoneWithVerifyCode(this, buildBindParams(telephone, code, null), new ResponseObserver2(getContext(), true) {
            @Override
            public void onSuccess(BaseResult2 data) {

                // Compared as "0".equals, so a null code falls through to the error toast.
                if ("0".equals(data.getError_code())) {
                    LogUtil.info("milo", "绑定成功");
                    // onConfirm asks the host to finish first; saveUserInfo still runs afterwards
                    // because finish only requests the close.
                    onConfirm();
                    saveUserInfo(telephone);
                } else {
                    ToastUtil.show(LoginPhoneCodeFragment.this.getContext(), data.getError_msg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                super.onFailure(errorCode, message);
            }
        });
    }

    public final void onConfirm() {
        try {
            throw new ServerFailedException("200", "绑定成功");
        } catch (ServerFailedException e) {
            e.printStackTrace();
            // Only useType 1 broadcasts the bind intent; the host finishes in either case.
            if (useType == 1) {
                Intent intent = new Intent("cn.yuschool.bindPhone");
                requireActivity().sendBroadcast(intent);
            }
            hostActivity.finish();
        }
    }

    public final void saveUserInfo(String telephone) {
        AccountInfoRealm oper = new AccountInfoRealm();
        // open must come before uploadUserInfo and close after it; only the telephone and zeros
        // are passed, the other arguments are null.
        oper.open();
        oper.uploadUserInfo(null, 0, 0, telephone, null);
        oper.close();
    }


    public final void notifyLoginCallback(LoginRetBean result) {
        // A null activity or a host without LoginCallback drops the result with no error.
        if (getActivity() instanceof LoginCallback) {
            ((LoginCallback) getActivity()).onLoginCallback(result);
        }
    }


    public final Map<String, String> buildLoginParams(String number, String code1) {
        Map<String, String> param = BaseParams.getBaseParams();
        param.put("telephone", number);
        param.put("ey", "1");
        param.put("code", code1);
        return param;
    }

    public final Map<String, String> buildBindParams(String telephone, String code1, String code2) {
        Map<String, String> param = BaseParams.getBaseParams();
        param.put("telephone", telephone);
        param.put("ey", "1");
        param.put("code", code1);
        param.put("password_flag", "0");
        return param;
    }

    public final Map<String, String> buildConfirmParams() {
        Map<String, String> param = BaseParams.getBaseParams();
        param.put("telephone", phoneInput.getText().toString());
        param.put("code", codeInput.getText().toString());
        return param;
    }

    public final Map<String, String> buildSendCodeParams() {
        Map<String, String> param = BaseParams.getBaseParams();
        param.put("telephone", phoneInput.getText().toString());
        // Domain is 3 for flow 2 and 2 otherwise; flow 4 overwrites it with 0 below.
        if (loginType == 2) {
            param.put("domain", "3");
        } else {
            param.put("domain", "2");
        }
        // Captcha fields are added only when text was typed, and then code_input and the stored
        // vcode always go out together.
        if (!TextUtils.isEmpty(captchaInput.getText().toString())) {
            param.put("code_input", captchaInput.getText().toString());
            param.put("vcode", captchaCode);

        }
        // Type 3 sends register_flag 1 instead, through the register params.
        param.put("register_flag", "0");
        // Type 3 discards everything built above except the captcha fields, and sends the
        // registration parameters instead.
        if (loginType == 3) {
            Map<String, String> registerParams = buildRegisterParams(phoneInput.getText().toString());
            if (param.containsKey("code_input")) {
                registerParams.put("code_input", param.get("code_input"));
                registerParams.put("vcode", param.get("vcode"));
            }
            return registerParams;
        } else if (loginType == 4) {
            // E.g. type 4 with no captcha sends the base params plus telephone, domain 0,
            // register_flag 0 and the encrypted phone.
            param.put("domain", "0");
            param.put("encrypt", Encryptor.encrypt(phoneInput.getText().toString()));
        }
        return param;
    }

    public final Map<String, String> buildRegisterParams(String telephone) {
        Map<String, String> param = BaseParams.getBaseParams();
        // Used only by type-3 sends; carries the encrypted phone alongside the plain one.
        param.put("register_flag", "1");
        param.put("reset_password", "0");
        param.put("encrypt", Encryptor.encrypt(telephone));
        param.put("telephone", telephone);
        return param;
    }

    public final void bindPhoneWithCode() {
        ApiClient3.init(getContext()).checkVerifyCode(this, buildConfirmParams(), new ResponseObserver(getContext(), true) {
            @Override
            public void onSuccess(BaseResult2 data) {
                if ("0".equals(data.getError_code())) {
                    // On "0" the flow moves to the reset-password fragment in mode 1, with the
                    // code, the stored account and the phone read at this moment.
                    hostActivity.addFragmentToTask(ResetPasswordFragment.
                            newInstance(1,
                                    codeInput.getText().toString(), boundAccount,
                                    phoneInput.getText().toString()));
                } else {
                    ToastUtil.show(LoginPhoneCodeFragment.this.getContext(), data.getError_msg());
                }
            }
        });
    }

    public final void activateAccount() {
        ApiClient3.init(getContext()).activateUser(this, buildActivateParams(), new BaseObserver<ActivateUserBean>(getContext(), true) {
            @Override
            public void onFailure(String errorCode, String message) {
                // After the base handling, the server message is also shown as a toast.
                super.onFailure(errorCode, message);
                ToastUtil.show(LoginPhoneCodeFragment.this.getContext(), message);
            }

            @Override
            public void onSuccess(ActivateUserBean data) {
                // The returned uid is the only value the next fragment receives.
                hostActivity.addFragmentToTask(ActivateAccountFragment.newInstance(data.getUid()));
            }
        });
    }

    public final Map<String, String> buildActivateParams() {
        Map<String, String> param = BaseParams.getBaseParams();
        // The phone text is sent as activate_str; flow 4 already checked it is a valid number
        // before calling.
        param.put("activate_str", phoneInput.getText().toString());
        param.put("code", codeInput.getText().toString());
        return param;
    }


}
