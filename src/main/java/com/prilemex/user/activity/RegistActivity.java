/*
 * Second registration step. It takes the phone number, verification code and organization type
 * passed in the intent, checks that the two password fields match, and posts the registration.
 * checkAndRegister throws ServerFailedException for input problems, and onClick shows these
 * through ErrorHandler; only when every check passes does register send the request. On success,
 * callback opens PerfectUserInfoActivity and returns RESULT_OK to the caller.
 */
package com.prilemex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginRetBean;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AppConfig3;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.UserSession;

/**
 * 注册:设置和确认密码
 */
public class RegistActivity extends BaseLogActivity {

    /**密码*/
    public EditText firstPwdEdit = null;
    /**确认密码*/
    public EditText secondPwdEdit = null;
    public TextView nextButton = null;

    public String phoneNumber;

    public String verifyCode;

    public int orgType;



    @Override
    public int getLayoutResId() {
        return R.layout.activity_regist;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_regist_setting_pwd_title);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The intent must carry extras holding the three values set by the previous screen, or
        // this throws. A missing orgType reads as 0 and a missing string as null.
        BaseBundle extras = getIntent().getExtras();

        phoneNumber = extras.getString("phoneNumber");

        verifyCode = extras.getString("verifyCode");

        orgType = extras.getInt("orgType");
    }

    @Override
    public void initView() {
        firstPwdEdit = (EditText) findViewById(R.id.activity_regist_first_pwd);
        secondPwdEdit = (EditText) findViewById(R.id.activity_regist_second_pwd);
        nextButton = (TextView) findViewById(R.id.activity_regiest_btn_next);
        // The activity itself handles the click, in onClick.
        nextButton.setOnClickListener(this);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id == R.id.activity_regiest_btn_next) {
            // Validation errors are thrown as ServerFailedException and shown through
            // ErrorHandler instead of crashing.
            try {
                checkAndRegister();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only this screen and is consumed, so the base class's handling is skipped.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册
     */
    public final void register(int orgType,final String phoneNumber,String verifyCode,final String password) {
       // Responses come back through three callbacks. onError turns a non-success code into a
       // ServerFailedException with code "201", and onFailure wraps the message with "202"; both
       // are shown through ErrorHandler with the base context. The request is a POST to /index.php
       // on ApiConfig.baseUrl, with cache reads turned off.
       new ApiRequest<LoginRetBean>(new JsonCallback<LoginRetBean>() {
           @Override
           public void onError(String code, LoginRetBean data) {
               try {
                   if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                       throw new ServerFailedException("201", code);
                   }

               } catch (Exception e) {
                   ErrorHandler.showException(RegistActivity.this.getBaseContext(),e);
               }
           }

           @Override
           public void onSuccess(LoginRetBean data) {
               try {

                   // The phone number, password and the new account's token are stored only after
                   // the server accepts the registration; the next screen sends that token. Any
                   // exception here is only printed, so the user sees nothing.
                   AppConfig3.saveUsername(phoneNumber);
                   AppConfig3.savePassword(password);
                   UserSession.getInstance().setToken(data.getToken());

                   callback();
               } catch (Exception e) {
                   e.printStackTrace();
                               }
           }

           @Override
           public void onFailure(String msg, LoginRetBean data) {
               try {
                   throw new ServerFailedException("202", msg);
               } catch (ServerFailedException e) {
                   ErrorHandler.showException(RegistActivity.this.getBaseContext(),e);
               }
           }
       }, LoginRetBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParamBuilder.getRegisterParams(orgType,phoneNumber,verifyCode,password), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void checkAndRegister() throws Exception{

        // Both fields are trimmed before comparing, so "abc " and "abc" count as equal, and a
        // field of only spaces counts as empty.
        String password = firstPwdEdit.getText().toString().trim();
        if(password == null || password.equals("")) {
            throw new ServerFailedException("201","请输入密码");
        }
        String confirmPassword = secondPwdEdit.getText().toString().trim();
        if(confirmPassword == null || confirmPassword.equals("")) {
            throw new ServerFailedException("201","请输入确认密码");
        }

        // The checks run in order, so an empty first field is reported before an empty or
        // mismatched second one.
        if(!password.equals(confirmPassword)) {
            throw new ServerFailedException("201","两次输入密码不一致");
        }

        register(orgType, phoneNumber, verifyCode, password);
    }

    public final void callback() {
        // The next screen is started before this one finishes. The caller gets RESULT_OK with the
        // original intent.
        openActivity(PerfectUserInfoActivity.class);
        setResult(Activity.RESULT_OK,getIntent());
        finish();
    }

    public final void openActivity(Class<? extends Activity> pClass) {
        startActivity(new Intent(this, pClass));
    }
}
