/*
 * Lets the signed-in user bind a phone number to their account using an SMS code. The get-code
 * button checks that the phone field is not empty and requests an SMS. Success starts a 60-second
 * countdown shown on the button, and a server error stops it. The next button checks both fields
 * and posts the bind request with the session token. On success it notifies a host activity that
 * implements ConfirmNextCallback and stores the number locally. initData registers an AuthHelper
 * whose onMessage callback fills in the code, and it creates the timer that startCountdown later
 * starts.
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

public class BindMobileFragment extends BaseFragment2 implements AuthHelper.AuthCallback{

    /**
     * Log tag shared by the timer's tick logging.
     */
    public final static String TAG = LogUtil.buildTag(BindMobileFragment.class);

    public EditText phoneEdit ; // 输入
    public EditText codeEdit ;
    public TextView getCodeButton ;
    public TextView nextButton ;
    public AuthHelper loginHelper ;

    /**
     * Stays null until createTimer runs from initData; stopCountdown and onDestroy check for null
     * before cancelling.
     */
    public CountDownTimer countDownTimer = null;//倒计时
    /**
     * Read only when initData calls createTimer, so changing it afterwards does not alter the
     * existing timer.
     */
    public long countdownSeconds = 60;
    @Override
    public int getLayoutResId() {
        return R.layout.bind_mobile_verify_code_layout ;
    }

    @Override
    public void initView(View rootView) {
        phoneEdit = (EditText)rootView.findViewById(R.id.user_account_access_item_edit_content) ;
        codeEdit = (EditText)rootView.findViewById(R.id.user_account_access_item_edit_code) ;
        getCodeButton = (TextView)rootView.findViewById(R.id.user_account_access_item_btn_get) ;
        nextButton = (TextView)rootView.findViewById(R.id.user_account_access_item_btn_next) ;

        phoneEdit.setHint("请输入您要绑定的手机号");
        codeEdit.setHint("请输入获取的验证码");
        getCodeButton.setText(getResources().getString(R.string.text_get_verify_code));

        // The next button validates input and binds; any thrown validation exception is shown as
        // an error.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Validation errors thrown from here reach the user through ErrorHandler.
                    isNull();
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                    e.printStackTrace();
                }
            }
        });

        // Exceptions from validation or from building the request are reported instead of crashing
        // the click.
        getCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               try {
                   sendCodeFromButton();
               }catch (Exception e){
                   e.printStackTrace();
                   ErrorHandler.showException(getActivity(),e);
               }

            }
        });
    }
    // 数据请求
    public final void requestSmsCode(String mobile) {
        // Posts the SMS request; success starts the countdown, while an error stops it and reports
        // it unless the code is ignorable.
        ApiRequest<IllegalArgumentBean> apiRequest = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean obj) {
                        startCountdown();
                    }
                    @Override
                    public void onError(String errorNo, IllegalArgumentBean obj) {
                        try {
                            stopCountdown();
                            // A null errorNo or ApiConstants.IGNORED_ERROR_CODE only resets the
                            // button; anything else is wrapped with flag "201" for ErrorHandler.
                            if (errorNo != null && !errorNo.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                                throw  new ServerFailedException("201", errorNo);
                            }
                        }catch (Exception e){
                            ErrorHandler.showException(getActivity(), e);
                        }

                    }
                    @Override
                    public void onFailure(String errorEvent, IllegalArgumentBean obj) {

                        try {
                            // Transport failures are wrapped with flag "202" so ErrorHandler
                            // routes them by that flag instead of showing the raw event.
                            throw new ServerFailedException("202", errorEvent);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                }, IllegalArgumentBean.class);
        apiRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",  RequestParamBuilder.getRegisterShortMessageParams(mobile,"0","0",null), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    // 请求绑定手机号
    public final void bindTelephone(String token,String mobile,String smsCode) {
        // Sends the token, mobile and code; the third builder argument is always null here.
        ApiRequest<IllegalArgumentBean> apiRequest = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean obj) {
                         // The host activity is told first, and the number is then written to the
                         // local account store.
                         onConfirm();
                         // 保存手机号到本地库
                         saveUserInfo(mobile);
                    }

                    @Override
                    public void onError(String errorNo, IllegalArgumentBean obj) {
                        try {
                            if (errorNo != null && !errorNo.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                                throw  new ServerFailedException("201", errorNo);
                            }
                        }catch (Exception e){
                            ErrorHandler.showException(getActivity(), e);
                        }

                    }
                    @Override
                    public void onFailure(String errorEvent, IllegalArgumentBean obj) {

                        try {
                            throw new ServerFailedException("202", errorEvent);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                }, IllegalArgumentBean.class);
        apiRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",  RequestParamBuilder.getBindTelephoneParams(token, mobile, null,smsCode),TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Only emptiness is checked, so any non-empty text is sent to the server as the phone number.
     */
    public final void sendCodeFromButton() throws Exception {
                // 请求服务器发送验证码
                String phone = phoneEdit.getText().toString() ;
                // 验证数据
                if( TextUtils.isEmpty(phone)) {
                    throw  new ServerFailedException("201", "请输入手机号");
                }
                requestSmsCode(phone);
    }

    /**
     * Checks the phone before the code, so with both empty the user sees only the phone prompt;
     * the token comes from the current UserSession.
     */
    public final void isNull() throws Exception{
        // 请求服务器绑定手机号
        String phone = phoneEdit.getText().toString() ;
        String code = codeEdit.getText().toString() ;
        // 验证数据
        if( TextUtils.isEmpty(phone)) {
            throw new ServerFailedException("201", "请输入手机号");
        }else {
            if( TextUtils.isEmpty(code)) {
                throw new ServerFailedException("201", "请输入验证码");

            }
        }
        bindTelephone(UserSession.getInstance().getToken(), phone,code);
    }

    public final void initHelper() {
        // Registered here and unregistered in onDestroy; incoming messages arrive through
        // onMessage.
        loginHelper = new AuthHelper("示例学苑", this);
        loginHelper.register(getActivity());
    }


    @Override
    public void initData() {
        initHelper();
        // The timer is built once per initData; a later startCountdown restarts this same
        // instance.
        createTimer(countdownSeconds);
    }


    public final void saveUserInfo(String mobile) {
        // The store is opened around a single update that passes only the mobile number, with the
        // other arguments null or zero.
        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        accountInfoRealm.uploadUserInfo(
                null,
                0,
                0L,
                mobile,
                null);
        accountInfoRealm.close();
    }

    public final void onConfirm() {
       try {
           // The exception is caught immediately and only printed. The activity is notified only
           // when it implements ConfirmNextCallback.
           throw new ServerFailedException("200", "绑定成功");
       } catch (ServerFailedException e) {
           e.printStackTrace();
           if (getActivity() instanceof ConfirmNextCallback) {
               ((ConfirmNextCallback)getActivity()).onConfirm();
           }
       }

    }


    public final void createTimer(long countdownSeconds) {

        // Seconds become milliseconds with one-second ticks: 60 gives 60000 ms. A tick at 59999 ms
        // shows "59秒后重试" because of integer division.
        this.countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.info(TAG, "millisUntilFinished:" + millisUntilFinished / 1000);
                setGetCodeText((millisUntilFinished / 1000) + "秒后重试");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button label goes back to its original text.
                stopCountdown();
            }
        };


    }


    public final void startCountdown() {
        // The label is reset first, and the first tick then replaces it with the remaining
        // seconds.
        resetGetCodeText("获取验证码");
        countDownTimer.start();
    }

    public final void stopCountdown() {
        // Also used on request errors, so the label is restored even if the timer never started.
        resetGetCodeText("获取验证码");

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the helper and cancels the timer so neither calls into this fragment after
        // it is destroyed.
        if (loginHelper != null) {
            loginHelper.unregister(getActivity());
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public final void resetGetCodeText(String s) {
        getCodeButton.setText(s);
    }

    public final void setGetCodeText(String s) {
        getCodeButton.setText(s);
    }

    /**
     * 收到验证码后填入输入框
     */
    @Override
    public void onMessage(String msg) {
        // Empty messages are ignored so an existing code is not cleared.
        if (!TextUtils.isEmpty(msg)) {
            codeEdit.setText(msg);
        }
    }


}
