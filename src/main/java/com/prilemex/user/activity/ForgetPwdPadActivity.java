/*
 * Same password-recovery first step as ForgetPwdActivity, but with its own pad layout, and it
 * forwards to ForgetPwdSubmitPadActivity. initView wires the phone, code and button views, and
 * initData prepares a 60-second resend timer and the optional username. sendVerifyCode requests an
 * SMS code and starts the timer only on a successful reply. goToNextStep validates the number and
 * code, then opens the submit screen with request code 2000, and a RESULT_OK from it closes this
 * screen as well.
 */
package com.prilemex.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;

import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ApiConstants;
import unnamed.RequestParamBuilder;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class ForgetPwdPadActivity extends BaseLogActivity {

    /**
     * Assigned in initView together with the listener registration, so onClick and goToNextStep
     * only run once these are bound.
     */
    public EditText telephoneInput;
    public EditText shortMessageCodeInput;
    public TextView getShortMessageCodeView;
    public TextView nextView;

    /**
     * Stays null until initData assigns it; it is started from the success callback through
     * getCountDownTimer and cancelled in dealloc.
     */
    public CountDownTimer countDownTimer = null;

    /**
     * Passed to the code request; "" when no username extra was supplied.
     */
    public String username;

    /**
     * Only an empty number is refused here; the stricter format check is done by goToNextStep.
     */
    public final void sendVerifyCode(String telephone, String mcc, final String username) {
        if (telephone.length() == 0) {
            Toast.makeText(ForgetPwdPadActivity.this, "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // POST to /index.php under ApiConfig.baseUrl without reading the cache; the builder gets
        // the number, mcc, the literal "1" and the username.
        new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(final String errorCode, final IllegalArgumentBean resultObject) {
                try {
                    // Null or success codes are ignored; any other code becomes a
                    // ServerFailedException tagged 201 and is displayed by ErrorHandler.
                    if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (final Exception e) {
                    ErrorHandler.showException(getBaseContext(), e);

                }
            }

            @Override
            public void onFailure(final String failureMessage, final IllegalArgumentBean resultObject) {
                try {
                    // The failure message is shown through ErrorHandler as an exception tagged
                    // 202.
                    throw new ServerFailedException("202", failureMessage);
                } catch (final ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final IllegalArgumentBean resultObject) {
                // The resend lock begins only once the server accepted the request, so after a
                // failure the user can tap again at once.
                getCountDownTimer(ForgetPwdPadActivity.this).start();
            }
        }, IllegalArgumentBean.class).request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getRegisterShortMessageParams(telephone, mcc, "1", username), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void goToNextStep() {
        // The checks below short-circuit, so substring only runs on 11-character input and
        // parseInt only on three digits. For example, "15012345678" passes with 150, "10012345678"
        // fails because 100 < 130, and "abc45678901" fails the regex.
        String telephonewStr = telephoneInput.getText().toString();
        String verifycodeStr = shortMessageCodeInput.getText().toString();

        // expects an 11-digit mobile number whose first three digits are at least 130
        if (telephonewStr == null || telephonewStr.length() != 11 || !telephonewStr.substring(0, 3).matches("\\d{3}") || Integer.parseInt(telephonewStr.substring(0, 3)) < 130) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only emptiness is tested; the code goes on to the submit screen unchanged.
        if (verifycodeStr == null || verifycodeStr.length() == 0) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, ForgetPwdSubmitPadActivity.class);
        intent.putExtra(ForgetPwdSubmitPadActivity.KEY_TELEPHONE, telephonewStr);
        intent.putExtra(ForgetPwdSubmitPadActivity.KEY_VERIFYCODE, verifycodeStr);
        // onActivityResult looks for request code 2000 to close this step after a successful
        // reset.
        startActivityForResult(intent, 2000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_pwd_pad_step1;
    }

    /**
     * Suppresses lint's newer-API warning for View.setBackground and BaseBundle in this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void initData() {
        // A 60 000 ms total with 1 000 ms ticks, created here but started only from
        // sendVerifyCode's success callback.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long arg0) {
                // Milliseconds are floor-divided into seconds, so 12 800 ms shows "12s"; every
                // tick also keeps the button unclickable with the unclick background.
                long size = arg0 / 1000;
                getShortMessageCodeView.setText(size + "s后重试");
                getShortMessageCodeView.setClickable(false);
                getShortMessageCodeView.setBackground(getResources().getDrawable(R.drawable.shape_bind_telephone_textview_unclick));
            }

            @Override
            public void onFinish() {
                // Puts back the original label, clickability and background so that another code
                // can be requested.
                getShortMessageCodeView.setText("获取验证码");
                getShortMessageCodeView.setClickable(true);
                getShortMessageCodeView.setBackground(getResources().getDrawable(R.drawable.shape_bind_telephone_textview));
                cancel();

            }
        };

        // With a default argument, getString yields "" for an absent key, so username ends up
        // non-null in both branches.
        BaseBundle b = getIntent().getExtras();

        username = "";

        if (b != null)
            username = b.getString("username", "");
    }

    @Override
    public void initView() {
        telephoneInput = (EditText) findViewById(R.id.telephone_et);
        shortMessageCodeInput = (EditText) findViewById(R.id.short_message_code_et);
        getShortMessageCodeView = (TextView) findViewById(R.id.get_short_message_code_tv);
        nextView = (TextView) findViewById(R.id.next_tv);

        // Both listeners point at this activity; onClick tells them apart by view id.
        nextView.setOnClickListener(this);
        getShortMessageCodeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.next_tv) {
            goToNextStep();
        } else if (i == R.id.get_short_message_code_tv) {
            // Passes the field text unchanged, a fixed mcc of "0" and the username from initData.
            sendVerifyCode(telephoneInput.getText().toString(), "0", username);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes only when the submit screen reports RESULT_OK for request 2000; a cancelled
        // submit leaves this step open.
        if (resultCode == RESULT_OK && requestCode == 2000) {
            finish();
        }
    }

    @Override
    public void dealloc() {
        // Stops pending ticks so that they no longer update the code button; the guard handles the
        // case where initData never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public String getToolbarTitle() {
        return "忘记密码";
    }

    /**
     * Lets the anonymous success callback reach the timer; it is null before initData.
     */
    public static CountDownTimer getCountDownTimer(ForgetPwdPadActivity activity) {
        return activity.countDownTimer;
    }

    /**
     * Returns the given activity's code button, null until initView has run.
     */
    public static TextView getCodeTextView(ForgetPwdPadActivity activity) {
        return activity.getShortMessageCodeView;
    }
}
