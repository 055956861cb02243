/*
 * Screen where the user enters and confirms a new password and submits it through one of two
 * server calls. The arguments from newInstance choose the call through type and supply the
 * verification value, a display name and a phone number, which initData reads into fields. The
 * submit button checks the length and that both inputs match; type 0 then posts through
 * resetPwdWithFace and any other type posts through resetPwdWithVerifyCode. Results appear as
 * toasts, and the verify-code path also clears the back stack and broadcasts the new password.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.base.library.core.AbstractBaseBetterToolbarFragment;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.prilemex.user.R;

import java.util.Map;

public class ResetPasswordFragment extends AbstractBaseBetterToolbarFragment {

    public AbstractBaseBetterFragmentActivity hostActivity;

    public EditText newPwdInput;
    public EditText confirmPwdInput;
    public Button forgetButton;

    public String verifyCode;
    public TextView nameView;

    public int type;
    public String phone;

    /**
     * Stores verifyCode under md, the key initData reads back; depending on type, the same value
     * is later sent as md or as code.
     */
    public static ResetPasswordFragment newInstance(int type, String verifyCode, String name, String phone) {
        ResetPasswordFragment f = new ResetPasswordFragment();

        Bundle args = new Bundle();
        args.putString("md", verifyCode);
        args.putInt("type", type);
        args.putString("name", name);
        args.putString("phone",phone);

        f.setArguments(args);

        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.reset_password_layout;
    }

    @Override
    public void initData() {
        // Without arguments every field keeps its default, so type stays 0 and the reset path is
        // used.
        if (this.getArguments() != null) {
            // getInt returns 0 when type is absent, which also selects reset.
            type = this.getArguments().getInt("type");
            verifyCode = this.getArguments().getString("md");
            // nameView must already be bound by initView, or this throws NullPointerException.
            nameView.setText(this.getArguments().getString("name"));
            // Defaults to an empty string when the key is absent, so telephone is not null in
            // buildResetByCodeParams.
            phone = this.getArguments().getString("phone", "");
        }
        setTitle("重置密码");
    }

    @Override
    public void initView(View containerView) {
        newPwdInput = (EditText) containerView.findViewById(R.id.change_input_new_pwd);
        confirmPwdInput = (EditText) containerView.findViewById(R.id.change_input_new_pwd_again);
        forgetButton = (Button) containerView.findViewById(R.id.change_forget);
        nameView = (TextView) containerView.findViewById(R.id.reset_pwd_name_tv);

        forgetButton.setOnClickListener(v -> {
            // Checked before validateInput, so an over-long password is rejected even if the
            // confirmation differs; length 31 fails and 30 passes.
            if(newPwdInput.getText().toString().length() > 30 ){
                ToastUtil.show(getContext(), "密码过长");
                return;
            }
            // validateInput returns true on an error, so a request goes out only when it returns
            // false.
            boolean flag = validateInput();

            if (!flag) {
                if (type == 0) {
                    reset();
                } else {
                    resetByCode();
                }
            }

        });

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not an
        // AbstractBaseBetterFragmentActivity.
        hostActivity = (AbstractBaseBetterFragmentActivity) getActivity();
    }

    //校验输入的密码，输入有误时返回 true
    public final boolean validateInput() {
        // The checks run in order and stop at the first failure, showing a single toast: empty new
        // password, then empty confirmation, then mismatch.
        if (TextUtils.isEmpty(newPwdInput.getText().toString())) {
            ToastUtil.show(getContext(), "请输入新密码");
            return true;
        } else if (TextUtils.isEmpty(confirmPwdInput.getText().toString())) {
            ToastUtil.show(getContext(), "请输入确认新密码");
            return true;
        } else if (!newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
            ToastUtil.show(getContext(), "新密码与确认新密码输入不一致");
            return true;
        }
        return false;
    }

    public final void reset() {
        ApiClient3.init(getContext()).resetPwdWithFace(this, buildResetParams(), new ResponseObserver(getContext()) {
            @Override
            public void onSuccess(BaseResult2 baseResult) {

                // Only error code "0" counts as success; any other code shows the server's message
                // and stays on this screen.
                if(baseResult.getError_code().equals("0")) {
                    ToastUtil.show(ResetPasswordFragment.this.getContext(), "重置密码成功");
                    ResetPasswordFragment.this.getActivity().onBackPressed();
                } else {
                    ToastUtil.show(ResetPasswordFragment.this.getContext(), baseResult.getError_msg());
                }
            }
        });
    }

    public final void resetByCode() {
        ApiClient3.init(getContext()).resetPwdWithVerifyCode(this, buildResetByCodeParams(), new ResponseObserver(getContext()) {
            @Override
            public void onSuccess(BaseResult2 baseResult) {

                if(baseResult.getError_code().equals("0")) {
                    ToastUtil.show(ResetPasswordFragment.this.getContext(), "重置密码成功");
                    FragmentManager fm = ResetPasswordFragment.this.getFragmentManager();

                    // Pops once per entry counted at the start; each pop is queued, so that count
                    // covers the whole stack.
                    for (int i=fm.getBackStackEntryCount();i>0;i--){
                        fm.popBackStack();
                    }
                    Intent intent = new Intent();
                    intent.setAction("reset_pwd_action");
                    // Restricted to this app's package, so only its receivers get the new password
                    // in the pwd extra.
                    intent.setPackage(ResetPasswordFragment.this.getActivity().getPackageName());
                    intent.putExtra("pwd", newPwdInput.getText().toString());
                    ResetPasswordFragment.this.getActivity().sendBroadcast(intent);

                } else {
                    ToastUtil.show(ResetPasswordFragment.this.getContext(), baseResult.getError_msg());
                }
            }
        });
    }

    public final Map<String, String> buildResetParams() {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("pwd1", newPwdInput.getText().toString());
        params.put("pwd2", confirmPwdInput.getText().toString());
        // Both entries are sent even though the screen has already checked that they match.
        params.put("md", verifyCode);
        return params;
    }

    public final Map<String, String> buildResetByCodeParams() {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("pwd1", newPwdInput.getText().toString());
        params.put("pwd2", confirmPwdInput.getText().toString());
        params.put("telephone", phone);
        // The value passed to newInstance as verifyCode is sent here as code, next to the phone
        // number.
        params.put("code", verifyCode);
        return params;
    }
}
