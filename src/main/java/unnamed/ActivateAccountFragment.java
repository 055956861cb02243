/*
 * Activates a user account by letting the user set a login name and password for the user id
 * passed in the arguments. initView binds the two fields and the button. initData reads the id and
 * wires the button to confirm. confirm validates the input, sends the parameters built by
 * buildParams to resetUserLoginPassword, and on an error code of "0" broadcasts the new
 * credentials inside the app and pops the fragment back stack.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.base.library.core.AbstractBaseBetterToolbarFragment;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.user.R;

import java.util.Map;

/*
 * 用户帐号激活
 */
public class ActivateAccountFragment extends AbstractBaseBetterToolbarFragment {

    public EditText accountEdit, passwordEdit;
    public Button confirmButton;
    public String userId;
    /**
     * Holds the host activity, cast in onAttach; a host of any other type makes that cast throw
     * ClassCastException.
     */
    public AbstractBaseBetterFragmentActivity parentActivity;

    /**
     * The id travels under the "user_id" argument key, which initData reads back with an
     * empty-string default.
     */
    public static ActivateAccountFragment newInstance(String userId) {
        Bundle args = new Bundle();
        ActivateAccountFragment fragment = new ActivateAccountFragment();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_activate_account_two;
    }

    @Override
    public void initView(View view) {
        accountEdit = (EditText)view.findViewById(R.id.activate_account_login_user_et);
        passwordEdit = (EditText)view.findViewById(R.id.activate_account_pwd_et);
        confirmButton = (Button) view.findViewById(R.id.activate_account_confirm_btn);
    }

    /**
     * Both field values are read at call time and put into the base parameter map together with
     * userId, so this must run after initData has set that id.
     */
    public final Map<String, String> buildParams() {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("login", accountEdit.getText().toString());
        params.put("user_id", userId);
        params.put("password", passwordEdit.getText().toString());
        return params;
    }

    public final void confirm() {
        if (TextUtils.isEmpty(accountEdit.getText().toString())) {
            ToastUtil.show(getContext(), "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            ToastUtil.show(getContext(), "请输入密码");
            return;
        }
        // Accepts only ASCII letters and digits, at least 8 of them, with both kinds present:
        // "abc12345" passes, while "12345678", "abcdefgh" and "abc_1234" are rejected.
        if (!passwordEdit.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,}$")) {
            ToastUtil.show(getContext(), "密码必须包含字母、数字，至少8个字符");
            return;
        }

        ApiClient3.init(getContext()).resetUserLoginPassword(this, buildParams(), new NoBaseObserver<BaseResult2>(getContext(), true){
            @Override
            public void onSuccess(BaseResult2 result) {
                if (result.getError_code().equals("0")) {
                    // 重置用户名和密码成功
                    ToastUtil.show(getContext(), "重置用户名和密码成功");
                    Intent intent = new Intent();
                    // The broadcast is limited to this app's package and carries the entered name
                    // and password as the "user_name" and "pwd" extras.
                    intent.setAction("reset_pwd_action");
                    intent.setPackage(getActivity().getPackageName());
                    intent.putExtra("user_name", accountEdit.getText().toString());
                    intent.putExtra("pwd", passwordEdit.getText().toString());
                    getActivity().sendBroadcast(intent);
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE.
                    getFragmentManager().popBackStack(null, 1);
                } else {
                    ToastUtil.show(getContext(), result.getError_msg());
                }
            }

            @Override
            public void onFailure(String failInfo, String errorCode) {
                super.onFailure(failInfo, errorCode);
                // After the base observer's handling, the toast shows the error code rather than
                // failInfo.
                ToastUtil.show(getContext(), errorCode);
            }
        });
    }

    @Override
    public void initData() {
        setTitle("激活账号");
        userId = this.getArguments().getString("user_id", "");
        // Depends on initView having bound confirmButton first.
        confirmButton.setOnClickListener(view -> confirm());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.parentActivity = (AbstractBaseBetterFragmentActivity)this.getActivity();
    }
}
