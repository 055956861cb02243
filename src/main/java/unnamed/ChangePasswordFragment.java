/*
 * Collects the old password, the new password and its repeat from three text fields, checks them
 * locally, and posts a reset request with the session token. The confirm action enters through
 * onConfirm, which calls isNull. Each local check failure and each server-side failure becomes a
 * ServerFailedException that is handed to ErrorHandler for display. On success the stored login
 * record is rewritten with the new password, and the hosting activity is notified when it
 * implements ActivityCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;

public class ChangePasswordFragment extends BaseFragment2 implements ConfirmListener{

	public EditText oldPasswordInput;
	public EditText newPasswordInput;
	public EditText confimPasswordInput;

	public ChangePasswordFragment(){
		super();
		// Keeps the same fragment instance when the activity is recreated.
		setRetainInstance(true);
	}
	@Override
	public int getLayoutResId() {
		return R.layout.user_fragment_account_pad_access;
	}

	@Override
	public void initData() {
		// Uses the fields set in initView, so initView must have run first.
		oldPasswordInput.setHint("请输入旧密码");
		newPasswordInput.setHint("请输入新密码");
		confimPasswordInput.setHint("请再次输入新密码");
		
	}

	@Override
	public void initView(View v) {
		oldPasswordInput = (EditText)v.findViewById(R.id.user_account_access_old_password);
		newPasswordInput = (EditText)v.findViewById(R.id.user_account_access_new_password);
		confimPasswordInput = (EditText)v.findViewById(R.id.user_account_access_confirm_new_password);
		
	}

	/**
	 * The checks run in this order and stop at the first failure, each with code "201": empty old
	 * password, empty new password, empty confirmation, then a new password that differs from the
	 * confirmation. For example, new "abc" with confirmation "abd" passes the first three checks
	 * and fails only the last. The request is sent only when all four pass.
	 */
	public final void isNull() throws Exception {

		final String oldPassword = oldPasswordInput.getText().toString();
		final String newPassword = newPasswordInput.getText().toString();
		final String confirmPassword = confimPasswordInput.getText().toString();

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


	@Override
	public void onConfirm() {
		try {
			isNull();
		} catch (Exception e) {
			e.printStackTrace();
			ErrorHandler.showException(getActivity(), e);
		}


	}

	public final void notifyCallback() {
		if (getActivity() instanceof  ActivityCallback){
			((ActivityCallback)getActivity()).onCallback();
		}
	}

	public final void changePassword(String token,
								final String oldPassword, final String newPassword,
								final String confirmPassword) {

		new ApiRequest<IllegalArgumentBean>(
				new JsonCallback<IllegalArgumentBean>() {

					@Override
					public void onSuccess(IllegalArgumentBean obj) {
						// put to local
						AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
						// The stored record is read with the store open, then the store is closed.
						// It is reopened only if a record exists to rewrite with the new password.
						// With no stored login the local step is skipped, but the activity
						// callback still fires.
						accountInfoRealm.open();
						AccountInfo accountInfo = accountInfoRealm
								.getLoginInfo();
						accountInfoRealm.close();
						if (accountInfo != null) {
							accountInfo.setPassword(newPassword);
							accountInfoRealm.open();
							accountInfoRealm.addAccountInfo(accountInfo);
							accountInfoRealm.close();
						}

						finishWithCallback(ChangePasswordFragment.this);
					}

					@Override
					public void onFailure(String errorCode, IllegalArgumentBean obj) {

						try {
							// The server error code is wrapped with code "202" only so
							// ErrorHandler can display it; the exception is caught immediately.
							throw new ServerFailedException("202", errorCode);
						} catch (ServerFailedException e1) {
							ErrorHandler.showException(getActivity(), e1);
						}

					}

					@Override
					public void onError(String responseStr, IllegalArgumentBean obj) {
						try {
							// A null body, or one equal to the success code, shows nothing.
							if (responseStr != null && !responseStr.equals(ApiConstants.SUCCESS_CODE)){
								throw new ServerFailedException("201", responseStr);
							}
						} catch (Exception e) {
							ErrorHandler.showException(getActivity(), e);
						}
					}
				}, IllegalArgumentBean.class).request(getActivity(),
						ApiConfig.baseUrl, "/index.php",
						RequestParamBuilder.resetPwd(token, oldPassword, newPassword,
								confirmPassword), TaskType.POST,
						TaskCacheType.UN_READ_CACHE);

	}


	public static void finishWithCallback(ChangePasswordFragment fragment){
		fragment.notifyCallback();
	}

}
