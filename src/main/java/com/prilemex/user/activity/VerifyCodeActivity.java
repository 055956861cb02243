/*
 * Lets the user pick a login node, ask for an SMS verification code for a phone number, and go on
 * to RegistActivity with that code. initView wires the three clickable views and builds one
 * countdown timer. The get-code button leads to requestVerifyCode, whose success callback shows
 * the countdown child of the ViewAnimator until the timer finishes or an error stops it. Choosing
 * a node in onCallback rewrites the shared ApiConfig.baseUrl, so later requests, the code request
 * included, go to that node. The next button checks node, phone and code, then opens registration
 * for a result; a RESULT_OK from there also finishes this screen with RESULT_OK.
 */
package com.prilemex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.utils.SchemeUtil;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginNodeInfo;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AuthHelper;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.NodeSelectCallback;

public class VerifyCodeActivity extends BaseLogActivity implements AuthHelper.AuthCallback, NodeSelectCallback {

    public EditText phoneInput = null;
    public EditText codeInput = null;
    public TextView nodeText = null;
    public TextView nextButton = null;
    public TextView getCodeButton = null;
    public TextView countTimeText = null;
    public ViewAnimator viewAnimator = null;


    public AuthHelper accountHelper = null;
    public CountDownTimer countDownTimer = null;
    /**
     * Countdown length in seconds. initView reads it once when it builds the timer, so changing it
     * later does not affect the existing timer.
     */
    public long countdownSeconds = 60;
    /**
     * Read from the launching intent in initData and passed on unchanged to the registration
     * screen.
     */
    public int orgType = 0;

    @Override
    public void dealloc() {
        
    }


    @Override
    public void onMessage(String verifyCode) {
        // Fills the code field with the code handed over through the AuthHelper callback; the user
        // can still edit it before pressing next.
        codeInput.setText(verifyCode);
    }

    /**
     * Posts the code request to index.php on whatever ApiConfig.baseUrl holds right now. Success
     * starts the countdown. A failure message is shown as a "202" ServerFailedException. onError
     * stops the countdown and reports the code only when it is non-null and differs from
     * ApiConstants.SUCCESS_CODE.
     */
    public final void requestVerifyCode(String phoneNumber){
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
              @Override public void onFailure(String msg, IllegalArgumentBean bean) {
                  try {
                      // Thrown and caught at once so that msg reaches ErrorHandler as a
                      // ServerFailedException with code "202".
                      throw  new ServerFailedException("202",msg);
                  } catch (ServerFailedException e) {
                      ErrorHandler.showException(getBaseContext(),e);
                  }
              }

              @Override public void onSuccess(IllegalArgumentBean bean) {
                  startCountdown();
              }

              @Override public void onError(String code, IllegalArgumentBean bean) {
                  try {
                      // Brings the get-code button back before any check, so the user can retry
                      // even when no error is shown.
                      stopCountdown();
                      if(code != null && !code.equals(ApiConstants.SUCCESS_CODE)){
                          throw new ServerFailedException("201",code);
                      }
                } catch (Exception e) {
                    ErrorHandler.showException(getBaseContext(),e);
                }
              }
          }, IllegalArgumentBean.class);

        request.request(this, ApiConfig.baseUrl,
                "/index.php",
                RequestParamBuilder.getRegisterShortMessageParams(
                        phoneNumber, "1", "0", null),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }





    @Override
    public int getLayoutResId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_verify_code_title);
    }

    @Override
    public void initView() {
        nodeText = (TextView) this.findViewById(R.id.activity_verify_code_node);
        phoneInput = (EditText) this.findViewById(R.id.activity_verify_code_phone);
        codeInput = (EditText) this.findViewById(R.id.activity_verify_code_vcode);
        nextButton = (TextView) this.findViewById(R.id.activity_verify_code_btn_next);
        getCodeButton = (TextView) this.findViewById(R.id.activity_verify_code_btn_getcode);
        countTimeText = (TextView) this.findViewById(R.id.activity_verify_code_counttime);
        viewAnimator = (ViewAnimator) this.findViewById(R.id.activity_verify_code_viewAnim);
        nodeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        //默认是60s
        createCountdown(countdownSeconds);
        // Built after codeInput is bound, because its onMessage callback writes into that field.
        accountHelper = new AuthHelper("示例学苑",this);
        accountHelper.register(this);
    }

    @Override
    public void initData() {
        // getExtras() must not be null, so the launching intent has to carry extras. If the
        // "orgType" key is absent, Bundle.getInt gives 0.
        orgType = getIntent().getExtras().getInt("orgType");
    }

    //点击获取验证码
    public final void sendVerifyCode() throws Exception{
        // Only the phone is checked here, not the node, so the request goes to whatever base URL
        // is currently set.
        String phone = phoneInput.getText().toString().trim();
        if(phone == null || phone.equals("")){
            throw new ServerFailedException("201","请输入手机号");
        }
        requestVerifyCode(phone);
    }

    //点击获取下一步
    public final void submitRegister() throws Exception{
        // Checks run in this order and the first failure throws, so the user sees one message at a
        // time. Each throws code "201", and onClick shows it.
        if(nodeId == null || nodeId.equals("")){
            throw new ServerFailedException("201","请选择节点");
        }
        String phone = phoneInput.getText().toString().trim();
        if(phone == null || phone.equals("")){
            throw new ServerFailedException("201","请输入手机号");
        }
        // This is only a lower bound: "0123456789" (10 characters) fails, while any 11 or more
        // characters pass, with no digit check.
        if(phone.length() < 11){
            throw new ServerFailedException("201","请正确输入手机号");
        }
        String code = codeInput.getText().toString().trim();
        if(code == null || code.equals("")){
            throw new ServerFailedException("201","验证码不能为空");
        }
        openRegisterWithCode(RegistActivity.class,code,phone);
    }

    public final void openRegisterWithCode(Class<? extends Activity> cls,String code,String phone){
        Intent intent = new Intent(VerifyCodeActivity.this, cls);
        intent.putExtra("verifyCode",code);
        intent.putExtra("phoneNumber",phone);
        intent.putExtra("orgType",orgType);
        // onActivityResult matches request code 5000.
        startActivityForResult(intent,5000);
    }

    public final void openNodeList(){
        Intent intent = new Intent(VerifyCodeActivity.this , LoginNodeListActivity.class);
        // Started with startActivity rather than for a result, so the chosen node does not arrive
        // through onActivityResult.
        intent.putExtra("use_type","1");
        startActivity(intent);
    }

    //创建一个计时器
    public final void createCountdown(long second){
        long firstSeconds = 1000;
        // Runs second*1000 ms with a tick every 1000 ms. With the default 60 that is 60000 ms in
        // one-second steps.
        countDownTimer = new CountDownTimer(second * 1000,firstSeconds) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.info(getTag(),"millisUntilFinished:" + millisUntilFinished / 1000);
                // Integer division truncates, so a tick at 59999 ms shows 59.
                long time = millisUntilFinished / 1000;
                getCountTimeView(VerifyCodeActivity.this).setText(time + "秒后重试");
            }

            @Override
            public void onFinish() {
                // When time runs out, the view switches back to the get-code button and the timer
                // is cancelled.
                stopCountdownOf(VerifyCodeActivity.this);
            }
        };
    }

    public final void startCountdown(){
        // Child 1 holds the countdown text. This needs the timer that initView built through
        // createCountdown.
        viewAnimator.setDisplayedChild(1);
        countDownTimer.start();
    }

    public final void stopCountdown(){
        // Child 0 is the get-code button. The null check lets this run even if no timer has been
        // built yet.
        viewAnimator.setDisplayedChild(0);
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration started by openRegisterWithCode closes this screen. It
        // passes RESULT_OK up with the intent that started this activity.
        if(resultCode == RESULT_OK && requestCode == 5000){
            setResult(RESULT_OK,getIntent());
            finish();
        }
    }

    @Override
    public void onCallback(LoginNodeInfo data) {
        nodeText.setText(data.getName());
        // submitRegister checks this id, so registration is blocked until a node has been chosen
        // here.
        nodeId = data.getId();

        String baseUrl = data.getDomain();
        // A bare domain such as "example.org" gets SchemeUtil's scheme in front. Values already
        // recognised as http URLs are kept as they are.
        if(!SchemeUtil.isHttpUrl(baseUrl)) {
            baseUrl = SchemeUtil.getUrlScheme() + baseUrl;
        }
        // This is a shared static value, so any later request built from it targets the chosen
        // node.
        ApiConfig.baseUrl = baseUrl;
    }

    @Override
    public void onClick(View v) {
        // The validation methods report problems by throwing. Their exceptions are caught and
        // shown through ErrorHandler instead of escaping the click handler.
        int id = v.getId();
        if(id == R.id.activity_verify_code_node){
            openNodeList();
        }else if(id == R.id.activity_verify_code_btn_next){
            try {

                submitRegister();
            } catch (Exception e) {
                ErrorHandler.showException(this,e);
            }
        }else if(id == R.id.activity_verify_code_btn_getcode){
            try {

                sendVerifyCode();
            } catch (Exception e) {
                ErrorHandler.showException(this,e);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key without setting a result here.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static String getTag(){
        return TAG;
    }

    /**
     * Static accessors used from the anonymous timer callbacks. Each needs an activity whose
     * initView has already bound the views.
     */
    public static TextView getCountTimeView(VerifyCodeActivity activity){
        return activity.countTimeText;
    }

    public static void stopCountdownOf(VerifyCodeActivity activity){
        activity.stopCountdown();
    }

    public static void startCountdownOf(VerifyCodeActivity activity){
        activity.startCountdown();
    }
    public static final String TAG = LogUtil.buildTag(VerifyCodeActivity.class);



    /**
     * Stays null until onCallback stores the chosen node's id.
     */
    public String nodeId = null;
}
