/*
 * Collects a password, checks it with the server and, if it passes, moves on to the phone-code
 * step. Clicking next runs submitPassword, which rejects empty input on the spot. Otherwise
 * checkPassword posts the session token and the password to the check endpoint. Success pushes
 * LoginPhoneCodeFragment onto the host activity's fragment task, with mode 3 and this fragment's
 * type. Failures become ServerFailedException and are shown through ErrorHandler. hostActivity is
 * set in onAttach and the views in initView, and initData needs nextButton to be bound already.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.base.library.core.AbstractBaseBetterToolbarFragment;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;

public class BindPhoneFragment extends AbstractBaseBetterToolbarFragment {

    /**
     * Set by casting getActivity() in onAttach, so a host that is not an
     * AbstractBaseBetterFragmentActivity throws ClassCastException on attach.
     */
    public AbstractBaseBetterFragmentActivity hostActivity;

    public EditText pwdInput;
    public Button nextButton;
    /**
     * Read from the "type" argument in initData and passed unchanged as the second argument to
     * LoginPhoneCodeFragment.newInstance.
     */
    public int type = 0;

    /**
     * Stores type under the "type" key, which initData reads back with a default of 0.
     */
    public static BindPhoneFragment newInstance(int type) {
        final BindPhoneFragment fragment = new BindPhoneFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.binding_phone_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (AbstractBaseBetterFragmentActivity) getActivity();
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type", 0);
        setTitle("绑定手机号码");
        //下一步按钮监听事件
        nextButton.setOnClickListener(v ->{
            // The empty-password error is shown to the user; other exceptions are only printed.
            try {
                submitPassword();
            } catch (ServerFailedException e) {
                ErrorHandler.showException(getActivity(), e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // backButton comes from the toolbar base class, and pressing it finishes the whole host
        // activity instead of popping only this fragment.
        backButton.setOnClickListener(v -> {
            finishActivity(v);
        });
    }

    @Override
    public void initView(View rootView) {
        pwdInput = (EditText) rootView.findViewById(R.id.binding_input_pwd);
        nextButton = (Button) rootView.findViewById(R.id.binding_next_btn);
    }

    public final void submitPassword() throws Exception{

        String pwd = pwdInput.getText().toString();

        // Null or zero-length text throws code "201" with a prompt to enter the password. The
        // click listener in initData catches it and shows it, so no request is sent.
        if (TextUtils.isEmpty(pwd)) {
            throw new ServerFailedException("201", "请输入密码");
        } else {
            // The session token is what gets sent as the userId parameter of the password check.
            String userId = UserSession.getInstance().getToken();
            checkPassword(userId, pwd);
        }
    }

    /**
     * Returns at once, because the result arrives later through one of the callback's three
     * methods.
     */
    public final void checkPassword(String userId, String pwd) {
        JsonCallback<IllegalArgumentBean> callback = new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean entity) {

                // Only this success path moves the flow forward, and it passes mode 3 plus the
                // type this fragment was created with.
                hostActivity.addFragmentToTask(LoginPhoneCodeFragment.newInstance(3, type));
            }

            @Override
            public void onFailure(String message, IllegalArgumentBean entity) {
                try {
                    // Throwing and catching right away only wraps the message so that ErrorHandler
                    // can show it with code "202".
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String message, IllegalArgumentBean entity) {
                try {
                    // A null message, or one equal to ApiConstants.SUCCESS_MSG, is treated as no
                    // error and nothing is shown.
                    if (null == message || message.equals(ApiConstants.SUCCESS_MSG)) {

                    } else {
                        throw new ServerFailedException("201", message);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        };


        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(callback,
                IllegalArgumentBean.class);

        // Sent as a POST with UN_READ_CACHE, to the same /index.php path that the other requests
        // here use.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getCheckPwdParams(userId, pwd),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    private void finishActivity(View v) {
        getActivity().finish();
    }
}
