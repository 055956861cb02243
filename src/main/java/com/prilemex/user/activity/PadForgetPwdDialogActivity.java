/*
 * Two-step password reset built from fragments. ForgetPasswordStep1Fragment collects the phone
 * number and verification code, and ForgetPasswordSubmitFragment collects the new password.
 * Through FragmentStepListener, onNext copies the phone and code into fields and switches to the
 * second page, and onSubmit reads the password and calls resetPassword. The three fields carry
 * state between the steps. resetPassword checks that each is non-empty, POSTs them, and on success
 * stores the phone and password in AppConfig3 and finishes with RESULT_OK.
 */
package com.prilemex.user.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AppConfig3;
import unnamed.BaseFragmentActivity;
import unnamed.ErrorHandler;
import unnamed.FragmentStepListener;
import unnamed.ForgetPasswordStep1Fragment;
import unnamed.ForgetPasswordSubmitFragment;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;

public class PadForgetPwdDialogActivity extends BaseFragmentActivity implements FragmentStepListener {
    /**
     * Set to "" in initData, so a submit that skipped step 1 fails the empty checks rather than
     * sending null.
     */
    private String telephone;
    private String verificationCode;
    private String pwd;

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        list.add(ForgetPasswordStep1Fragment.class);
        list.add(ForgetPasswordSubmitFragment.class);

        return list;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        telephone = "";
        verificationCode = "";
        pwd = "";
    }

    @Override
    public String getToolbarTitle() {
        return "忘记密码";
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
    public void onNext() {
        // If the current fragment is not step 1, the fields keep their earlier values but the page
        // still switches.
        if (getFragment() instanceof ForgetPasswordStep1Fragment) {
            ForgetPasswordStep1Fragment fragment = (ForgetPasswordStep1Fragment) (getFragment());
            telephone = fragment.getTelephone();
            verificationCode = fragment.getVerificationCode();
        }

        // Index 1 is ForgetPasswordSubmitFragment, the second class returned by initFragment.
        changeFragment(1);
    }

    @Override
    public void onSubmit() {
        // The password is read only from the submit fragment; from any other page, resetPassword
        // uses the previous value.
        if (getFragment() instanceof ForgetPasswordSubmitFragment) {
            ForgetPasswordSubmitFragment fragment = (ForgetPasswordSubmitFragment) getFragment();
            pwd = fragment.getPwdText();
        }
        resetPassword(telephone, verificationCode, pwd);
    }

    /**
     * Checks run in order (phone, code, password), and the first empty one shows a toast and
     * returns with no request. For example, a filled phone with an empty code shows only the code
     * toast. The request builder takes its arguments as phone, password, code.
     */
    private void resetPassword(final String telephone, String verificationCode, final String pwd) {
        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(this, "手机验证码为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "密码输入不得为空", Toast.LENGTH_SHORT).show();
            return;
        }

        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean object) {
                        Toast.makeText(PadForgetPwdDialogActivity.this, "重置成功", Toast.LENGTH_SHORT).show();
                        // The phone number is saved as the username, alongside the new password.
                        AppConfig3.saveUsername(telephone);
                        AppConfig3.savePassword(pwd);
                        // Hands the launching intent back with RESULT_OK so the caller's
                        // onActivityResult can react.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                    @Override
                    public void onError(String com, IllegalArgumentBean object) {
                        try {
                            // Only a non-null code other than SUCCESS_CODE is shown, as
                            // ServerFailedException "201".
                            if (com != null && !com.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", com);
                            }

                        } catch (Exception ex) {
                            ErrorHandler.showException(getBaseContext(), ex);
                        }


                    }

                    @Override
                    public void onFailure(String error, IllegalArgumentBean object) {
                        try {
                            // Transport failures are shown with code "202".
                            throw new ServerFailedException("202", error);
                        } catch (ServerFailedException ex) {
                            ErrorHandler.showException(getBaseContext(), ex);
                        }
                    }
                }, IllegalArgumentBean.class);

        request.request(this, ApiConfig.baseUrl,
                "/index.php", RequestParamBuilder.getResetPwdParams(telephone, pwd, verificationCode),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }


}
