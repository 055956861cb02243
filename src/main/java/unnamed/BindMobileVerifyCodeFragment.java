/*
 * Binds a phone number to the signed-in account through an SMS verification code. Tapping the
 * get-code button checks the phone field, then sendVerifyCode posts the request. A successful
 * reply starts a 60-second countdown that locks the button and shows the seconds left; an error
 * resets the button. Tapping next checks both fields, then bindPhone posts the session token,
 * phone and code. On success it notifies the host activity and stores the phone locally. initView
 * must run before initData, because initData creates the timer whose ticks update getCodeButton.
 * The AuthHelper registered in initData fills the code field through onMessage, and onDestroy
 * cancels the timer and unregisters the helper.
 */
package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;

public class BindMobileVerifyCodeFragment extends BaseFragment2 implements AuthHelper.AuthCallback {

    public static final String TAG = LogUtil.buildTag(BindMobileVerifyCodeFragment.class);
    public EditText phoneInput;
    public EditText codeInput;
    public TextView getCodeButton;
    /**
     * Countdown length in seconds, multiplied by 1000 in createCountdownTimer, so 60 gives a 60000
     * ms timer.
     */
    public long countdownSeconds = 60;
    //用来显示倒计时的timer
    public CountDownTimer countDownTimer = null;
    public TextView nextButton;

    /**
     * get the verification code of telephone.
     */

    public final void requestVerifyCode() throws Exception{
        // An empty phone field throws a ServerFailedException with code 201 to the click listener,
        // which shows it, and no request is sent.
        String mobile = phoneInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            throw new ServerFailedException("201", "请输入手机号");
        }
        sendVerifyCode(mobile);

    }

    /**
     * Posts the register-SMS parameters for this mobile to /index.php without reading the cache.
     * The button is not locked at send time; only a successful reply starts the countdown that
     * disables it.
     */
    public final void sendVerifyCode(String mobile){
        new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
                //开始倒计时
                startCountdown();
            }

            // The server message is wrapped in a code-202 exception and caught at once, only so
            // ErrorHandler.showException displays it; the button state is left unchanged.
            @Override
            public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String errorCode, IllegalArgumentBean errorObj) {
                try {
                    // Resetting first re-enables the button for a retry before any message is
                    // shown. A null code, or one equal to ApiConstants.silentErrorCode, shows
                    // nothing.
                    resetGetCodeButton();
                    if (errorCode != null && !errorCode.equals(ApiConstants.silentErrorCode)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, IllegalArgumentBean.class)
                .request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getRegisterShortMessageParams(mobile,"0","0",null), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    /**
     * Opens the local account store, passes the phone with every other argument null or zero, then
     * closes the store; open must come before the write.
     */
    public final void saveUserInfo(String phone){
        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        accountInfoRealm.uploadUserInfo(null, 0, 0L, phone, null);
        accountInfoRealm.close();
    }

    /**
     * if the verification code is correct, bind the telephone .
     */
    public final void bindPhone(String token, String mobile, String verifyCode){
        // Posts the bind-telephone parameters. On success onConfirm runs before the phone is saved
        // locally. Unlike sendVerifyCode, the error path here does not touch the get-code button.
        new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
                onConfirm();
                saveUserInfo(mobile);
            }

            @Override
            public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String s, IllegalArgumentBean illegalArgumentBean) {
                try {
                    if (s != null && !s.equals(ApiConstants.silentErrorCode)) {
                        throw new ServerFailedException("201", s);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }
        }, IllegalArgumentBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getBindTelephoneParams(token,mobile,null,verifyCode), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * 验证码是否为空
     * */
    public final void isNull() throws Exception{//当验证码不为空时，请求接口
        // The phone is checked before the code, so if both are empty only the phone prompt is
        // thrown. The token is read from UserSession at the moment of the tap.
        String mobile = phoneInput.getText().toString();
        String verifyCode = codeInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            throw new ServerFailedException("201", "请输入手机号");
        }
        if (TextUtils.isEmpty(verifyCode)) {
            throw new ServerFailedException("201", "请输入验证码");
        } else {
            bindPhone(UserSession.getInstance().getToken(), mobile, verifyCode);
        }
    }

    public final void onConfirm() {
        // The code-200 "bind succeeded" exception is created and caught only to print its stack
        // trace. The host is then notified only if it implements ConfirmNextCallback; otherwise
        // nothing more happens.
        try {
            throw new ServerFailedException("200","绑定成功");
        } catch (ServerFailedException e) {
            e.printStackTrace();
            if (getActivity() instanceof ConfirmNextCallback) {
                ((ConfirmNextCallback) getActivity()).onConfirm();
            }
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.bind_mobile_verify_code_pad_layout;
    }

    @Override
    public void initView(View view) {
        // These casts require the ids to exist in bind_mobile_verify_code_pad_layout with matching
        // widget types.
        phoneInput = (EditText) view.findViewById(R.id.user_account_access_item_edit_content);
        codeInput = (EditText) view.findViewById(R.id.user_account_access_item_edit_code);
        getCodeButton = (TextView) view.findViewById(R.id.user_account_access_item_btn_get);
        nextButton = (TextView) view.findViewById(R.id.user_account_access_item_btn_next);
        phoneInput.setHint("请输入您要绑定的手机号");
        codeInput.setHint("请输入获取的验证码");
        getCodeButton.setText(getResources().getString(R.string.text_get_verify_code));
        //点击按钮响应

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Validation failures thrown by isNull arrive here and are shown to the user.
                    isNull();
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                    e.printStackTrace();
                }
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    requestVerifyCode();
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        });

    }

    @Override
    public void initData() {
        // The helper is registered against the host activity, so incoming codes reach onMessage.
        // It is unregistered again in onDestroy.
        authHelper = new AuthHelper("知慧教育", this);
        authHelper.register(getActivity());//监听验证码变化
        // The timer is only built here; a successful sendVerifyCode starts it.
        createCountdownTimer(countdownSeconds);
    }
    /**
     * 创建interval为1秒的countdowntimer倒计时
     */
    public final void createCountdownTimer(long countdownSeconds){
        // Counts down countdownSeconds * 1000 ms with a tick every 1000 ms. Integer division gives
        // the label; for example, l = 59990 shows "59秒后重试". Every tick disables the button again
        // and applies the grey background.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long l) {
                LogUtil.info(TAG, "millisUntilFinished:" + l / 1000);

                getCodeButton.setClickable(false);
                getCodeButton.setBackground(getResources().getDrawable(R.drawable.shape_bind_telephone_textview_unclick));
                setButtonText(l / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                resetGetCodeButton();
            }
        };
    }

    /**
     * 启动倒计时
     */
    public final void startCountdown(){
        // The first tick overwrites this text with the seconds remaining.
        setGetCodeText("获取验证码");
        countDownTimer.start();
    }

    /**
     * 恢复获取验证码按钮为初始状态
     */
    public final void resetGetCodeButton() {
        // Restores the text, clickability and blue selector background, and cancels any timer. It
        // is called both from onFinish and from the send error path.
        setGetCodeText("获取验证码");
        getCodeButton.setClickable(true);
        getCodeButton.setBackground(getResources().getDrawable(R.drawable.shape_blue_btn_selector));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * 设置获取验证码按钮的文字
     */
    public final void setGetCodeText(String text){
        getCodeButton.setText(text);
    }

    /**
     * Same effect as setGetCodeText; only the countdown ticks use it.
     */
    public final void setButtonText(String text){
        getCodeButton.setText(text);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from touching getCodeButton after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (authHelper != null) {
            authHelper.unregister(getActivity());
        }
        super.onDestroy();
    }

    /**
     * Stays null until initData runs, which is why onDestroy checks it.
     */
    public AuthHelper authHelper;

    @Override
    public void onMessage(String code) {
        // Empty or null codes are ignored, so text the user has already typed is not cleared.
        if (!TextUtils.isEmpty(code)) {
            codeInput.setText(code);
        }
    }

}
