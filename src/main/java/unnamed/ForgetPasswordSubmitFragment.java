/*
 * Collects a new password twice and checks both entries when the finish view is tapped, before
 * handing control to the host activity. initView binds the two inputs and the finish view, with
 * this fragment as the click listener. onClick sends that view's clicks to doSubmit, which copies
 * both inputs into the password fields.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilemex.user.R;

public class ForgetPasswordSubmitFragment extends BaseFragment2 implements
        View.OnClickListener {
    // 密码
    public EditText pwdEditText;
    // 确认密码
    public EditText confirmEditText;
    public String password;
    public String confirmPassword;
    public TextView finishView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_pwd_submit;
    }

    @Override
    public void initData() {
        // Start as empty strings rather than null, so reads before the first submit return "".
        password = "";
        confirmPassword = "";
    }

    /**
     * Reads the live input text; the password field itself is updated only when doSubmit runs.
     */
    public String getPwdText() {
        return pwdEditText.getText().toString();
    }

    @Override
    public void initView(View v) {
        pwdEditText = (EditText) v.findViewById(R.id.pwd1_et);
        confirmEditText = (EditText) v.findViewById(R.id.pwd2_et);
        finishView = (TextView) v.findViewById(R.id.finish_tv);
        finishView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the finish view has this fragment as its listener, but the id check keeps other
        // views from submitting if they are ever wired up.
        if (v.getId() == R.id.finish_tv) {
            doSubmit();
        }
    }

    /**
     * Stops at the first failed check and shows a toast. The host is notified only when both
     * entries are non-empty and equal, and only if it implements FragmentStepListener.
     */
    public final void doSubmit() {
        password = pwdEditText.getText().toString();
        confirmPassword = confirmEditText.getText().toString();

        // Both fields are checked before comparing, so an empty pair is reported as empty rather
        // than as matching.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            LogUtil.showToast(getContext(), "密码输入不得为空");
            return;
        }

        if (!password.equals(confirmPassword)) {
            LogUtil.showToast(getContext(), "密码输入不一致");
            return;
        }

        if (getActivity() instanceof FragmentStepListener) {
            ((FragmentStepListener) getActivity()).onSubmit();
        }
    }
}
