package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.core.AbstractBaseBetterToolbarFragment;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;

/**
 * 修改密码：the page of a host without a toolbar (its own title bar and back button). The new
 * password goes back to the host through PasswordCallback once the server has taken it.
 */
public class ChangePasswordFragment2 extends AbstractBaseBetterToolbarFragment {

    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public Button confirmButton;
    public int index;

    public static ChangePasswordFragment2 newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        ChangePasswordFragment2 fragment = new ChangePasswordFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_fragment_change_password2;
    }

    @Override
    public void initView(View view) {
        oldPasswordInput = (EditText) view.findViewById(R.id.change_password_old_et);
        newPasswordInput = (EditText) view.findViewById(R.id.change_password_new_et);
        confirmPasswordInput = (EditText) view.findViewById(R.id.change_password_confirm_et);
        confirmButton = (Button) view.findViewById(R.id.change_password_confirm_btn);
    }

    @Override
    public void initData() {
        index = getArguments() == null ? 0 : getArguments().getInt("index");
        setTitle("修改密码");
        confirmButton.setOnClickListener(v -> onConfirm());
    }

    public final void onConfirm() {
        try {
            checkInput();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorHandler.showException(getActivity(), e);
        }
    }

    public final void checkInput() throws Exception {
        final String oldPassword = oldPasswordInput.getText().toString();
        final String newPassword = newPasswordInput.getText().toString();
        final String confirmPassword = confirmPasswordInput.getText().toString();

        if (TextUtils.isEmpty(oldPassword)) {
            throw new ServerFailedException("201", "请输入原始密码");
        }
        if (TextUtils.isEmpty(newPassword)) {
            throw new ServerFailedException("201", "请输入新密码");
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            throw new ServerFailedException("201", "请输入确认新密码");
        }
        if (!newPassword.equals(confirmPassword)) {
            throw new ServerFailedException("201", "新密码与确认新密码输入不一致");
        }
        changePassword(UserSession.getInstance().getToken(), oldPassword, newPassword, confirmPassword);
    }

    public final void changePassword(String token, final String oldPassword, final String newPassword,
                                     final String confirmPassword) {
        new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {

                    @Override
                    public void onSuccess(IllegalArgumentBean obj) {
                        // the saved login keeps the new password
                        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
                        accountInfoRealm.open();
                        AccountInfo accountInfo = accountInfoRealm.getLoginInfo();
                        accountInfoRealm.close();
                        if (accountInfo != null) {
                            accountInfo.setPassword(newPassword);
                            accountInfoRealm.open();
                            accountInfoRealm.addAccountInfo(accountInfo);
                            accountInfoRealm.close();
                        }
                        if (getActivity() instanceof PasswordCallback) {
                            ((PasswordCallback) getActivity()).onCallBackPwd(newPassword);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, IllegalArgumentBean obj) {
                        try {
                            throw new ServerFailedException("202", errorCode);
                        } catch (ServerFailedException e1) {
                            ErrorHandler.showException(getActivity(), e1);
                        }
                    }

                    @Override
                    public void onError(String responseStr, IllegalArgumentBean obj) {
                        try {
                            if (responseStr != null && !responseStr.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", responseStr);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                }, IllegalArgumentBean.class).request(getActivity(),
                ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.resetPwd(token, oldPassword, newPassword, confirmPassword),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
