/*
 * Collects a password in one text field and, when the next button is tapped, posts it with the
 * session token to the server's check-password endpoint. On success, control passes to the hosting
 * activity through ConfirmNextCallback; an empty field and server errors are shown through
 * ErrorHandler instead. A separate link opens the forgot-password screen. The views looked up in
 * initView must exist before the no-argument checkPassword runs, since it reads the text field.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;
import com.prilemex.user.activity.ForgetPwdPadActivity;

public class BindMobileVerifyPwdFragment extends  BaseFragment2 {

    public EditText accountEdit;
    public TextView nextButton;


    public TextView forgetPasswordView;


    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        accountEdit = (EditText)view.findViewById(R.id.user_account_access_item_edit_content);
        nextButton = (TextView)view.findViewById(R.id.user_account_access_item_btn_next);
        forgetPasswordView = (TextView) view.findViewById(R.id.user_account_access_forget_password);

        // Hint text asking the user to enter their account password.
        accountEdit.setHint("请输入您的账号密码");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from checkPassword, including the empty-password
                // ServerFailedException, is caught here and shown to the user, so it never escapes
                // the click handler.
                try {
                    checkPassword();
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        });

        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(), ForgetPwdPadActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Does nothing when the activity is null or does not implement ConfirmNextCallback, so the
     * flow only moves on in hosts that take part.
     */
    public final void onNext(){
        Activity activity = getActivity();
        if(activity instanceof ConfirmNextCallback){
            ((ConfirmNextCallback)activity).onNext();
        }
    }

    /**
     * The no-argument overload passes the session token as account and the typed password as
     * validCode. Both become POST parameters, and the request does not read the cache.
     */
    public final void checkPassword(final String account, final String validCode) {
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

            @Override
            public void onSuccess(IllegalArgumentBean registUserBean) {
                onNext();
            }

            @Override
            public void onFailure(String errorString,IllegalArgumentBean caughtException) {

                try {
                    // Throwing and catching at once only wraps the message in a
                    // ServerFailedException with code "202" for ErrorHandler.
                    throw new ServerFailedException("202", errorString);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }

            @Override
            public void onError(String resultCode, IllegalArgumentBean caughtException) {
                try {
                    // A null result code, or one equal to the success code, shows nothing. Any
                    // other code is reported with code "201".
                    if (resultCode != null && !resultCode.equals(ApiConstants.successCode)) {
                        throw new ServerFailedException("201", resultCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

        }, IllegalArgumentBean.class);
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getCheckPwdParams(account, validCode), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Throws before any request is sent when the field is empty, leaving the click listener to
     * show the prompt.
     */
    public final void checkPassword() throws Exception{
        String password = accountEdit.getText().toString();
        if(TextUtils.isEmpty(password)){
            throw new ServerFailedException("201","请输入密码");
        }
        checkPassword(UserSession.getInstance().getToken(),password);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bind_mobile_verify_pwd_pad_layout;
    }
}
