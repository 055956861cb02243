/*
 * Second step of password recovery: it receives the phone number and SMS code through the
 * KEY_TELEPHONE and KEY_VERIFYCODE extras, reads the new password twice and posts a reset request.
 * doSubmit copies both password fields into members and calls resetPassword, which validates in
 * order before any network call. On success, it stores the number and password through AppConfig3,
 * returns RESULT_OK and finishes, which makes ForgetPwdActivity finish as well.
 */
package com.prilemex.user.activity;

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
import unnamed.AppConfig3;
import unnamed.ApiConstants;
import unnamed.RequestParamBuilder;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class ForgetPwdSubmitActivity extends BaseLogActivity {

    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public TextView submitView;

    /**
     * Filled from the intent extras in initData and only read after that; doSubmit passes them on
     * unchanged.
     */
    public String telephone;
    public String verifyCode;
    /**
     * Reset to "" in initData and overwritten from the input fields by each doSubmit.
     */
    public String password;
    public String confirmPassword;

    /**
     * Extra keys ForgetPwdActivity uses when it starts this screen; both sides must use the same
     * names.
     */
    public static String KEY_TELEPHONE="telephone";
    public static String KEY_VERIFYCODE="verify_code";

    /**
     * Checks run in order: phone, code, both passwords non-empty, then equality. The first failing
     * check shows its toast and returns without a request. telephone and verifyCode must be
     * non-null, since length() is called on them.
     */
    public final void resetPassword(final String telephone, String verifyCode, final String password, String confirmPassword) {
        if (telephone.length() == 0) {
            Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (verifyCode.length() == 0) {
            Toast.makeText(this, "手机验证码为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (password.length() == 0 || confirmPassword.length() == 0) {
            Toast.makeText(this, "密码输入不得为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Exact, case-sensitive comparison, so "abc1" against "Abc1" is refused.
        if (!password.equals(confirmPassword)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // The reset builder takes telephone, password, verifyCode in that order, which differs
        // from this method's parameter order.
        new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(final String errorCode, final IllegalArgumentBean resultObject) {
                try {
                    // Null or success codes show nothing; any other code is shown as a
                    // ServerFailedException tagged 201.
                    if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (final Exception e) {
                    ErrorHandler.showException(getBaseContext(), e);

                }
            }

            @Override
            public void onSuccess(final IllegalArgumentBean resultObject) {
                Toast.makeText(ForgetPwdSubmitActivity.this, "重置成功", Toast.LENGTH_SHORT).show();
                // Stored only after the server accepted the reset, so a failed attempt leaves the
                // saved credentials untouched.
                AppConfig3.saveUsername(telephone);
                AppConfig3.savePassword(password);

                // RESULT_OK tells ForgetPwdActivity to finish, so pressing back after the reset
                // skips the first step.
                setResult(RESULT_OK,getIntent());
                finish();
            }

            @Override
            public void onFailure(final String failureMessage, final IllegalArgumentBean resultObject) {
                try {
                    throw new ServerFailedException("202", failureMessage);
                } catch (final ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }

            }
        }, IllegalArgumentBean.class).request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getResetPwdParams(telephone, password, verifyCode), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void doSubmit() {
        // Read again on every click, so edits made after a rejected attempt are used.
        password = passwordInput.getText().toString();
        confirmPassword = confirmPasswordInput.getText().toString();
        resetPassword(telephone, verifyCode, password, confirmPassword);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_pwd_submit;
    }

    @Override
    public void initData() {
        // getStringExtra returns null for a missing key; ForgetPwdActivity sets both keys before
        // starting this screen.
        telephone=getIntent().getStringExtra(KEY_TELEPHONE);
        verifyCode=getIntent().getStringExtra(KEY_VERIFYCODE);

        password="";
        confirmPassword="";
    }

    @Override
    public void initView() {
        passwordInput = (EditText) findViewById(R.id.pwd1_et);
        confirmPasswordInput = (EditText) findViewById(R.id.pwd2_et);
        submitView = (TextView) findViewById(R.id.finish_tv);

        // Only the submit view is wired; onClick ignores any other id.
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.finish_tv) {
            doSubmit();
        }
    }

    @Override
    public void dealloc() {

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
}
