/*
 * Runs the first step of a password reset: the user enters a phone number, asks for an SMS code
 * and types it in. initData must run before any click, because it builds the 60-second countdown
 * and reads the username argument that both click paths use. initView wires both buttons to
 * onClick. onClick routes them to the code request or to the check before moving on. The countdown
 * starts only after the server accepts the code request, and it keeps the get-code button disabled
 * until it finishes. Moving on is passed to the host activity when it implements
 * FragmentStepListener.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;

public class ForgetPasswordStep1Fragment extends BaseFragment2 implements View.OnClickListener {
    public EditText codeEdit;
    public TextView getCodeText;
    public EditText telephoneEdit;
    public TextView nextText;
    public CountDownTimer countDownTimer = null;
    /**
     * Filled from the "username" argument, empty when absent; it is sent along with the code
     * request.
     */
    public String username;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_pwd_step1;
    }

    @Override
    public void initData() {
        // 60 seconds in total with a tick every second; the button label and state change on each
        // tick.
        this.countDownTimer = new CountDownTimer(60000, 1000) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                ForgetPasswordStep1Fragment.this.getCodeText.setText("获取验证码");
                ForgetPasswordStep1Fragment.this.getCodeText.setClickable(true);
                ForgetPasswordStep1Fragment.this.getCodeText.setBackground(ForgetPasswordStep1Fragment.this.getResources().getDrawable(R.drawable.shape_bind_telephone_textview));
                // Cancels the timer once it has finished, after the button is made clickable again
                // with its normal background.
                cancel();
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, e.g. 59999ms remaining displays as
                // 59.
                ForgetPasswordStep1Fragment.this.getCodeText.setText((millisUntilFinished / 1000) + "s后重试");
                // Disabling the button on every tick blocks repeat requests while the countdown
                // runs.
                ForgetPasswordStep1Fragment.this.getCodeText.setClickable(false);
                ForgetPasswordStep1Fragment.this.getCodeText.setBackground(ForgetPasswordStep1Fragment.this.getResources().getDrawable(R.drawable.shape_bind_telephone_textview_unclick));
            }
        };
        this.username = "";
        BaseBundle arg = getArguments();
        if (arg != null) {
            this.username = arg.getString("username", "");
        }
    }

    @Override
    public void initView(View parent) {
        this.telephoneEdit = (EditText) parent.findViewById(R.id.telephone_et);
        this.codeEdit = (EditText) parent.findViewById(R.id.short_message_code_et);
        this.getCodeText = (TextView) parent.findViewById(R.id.get_short_message_code_tv);
        this.nextText = (TextView) parent.findViewById(R.id.next_tv);
        this.nextText.setOnClickListener(this);
        this.getCodeText.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id2 = view.getId();
        if (id2 == R.id.next_tv) {
            checkAndNext();
        } else if (id2 == R.id.get_short_message_code_tv) {
            // Sends action "0" with the number exactly as typed; it is not checked for format
            // here, unlike in checkAndNext.
            requestShortMessageCode(this.telephoneEdit.getText().toString(), "0", this.username);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks no longer touch this fragment's views after it is
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public String getTelephone() {
        return this.telephoneEdit.getText().toString();
    }

    public String getVerificationCode() {
        return this.codeEdit.getText().toString();
    }

    public final void requestShortMessageCode(String telephone, String action, String username) {
        // An empty number only shows a toast and sends nothing.
        if (telephone.length() == 0) {
            Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiRequest<IllegalArgumentBean> apiRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String data, IllegalArgumentBean errorData) {
                try {
                    // A null message or the success code is not treated as an error, so nothing is
                    // shown.
                    if (data == null || data.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    // Other messages are wrapped with code "201" so ErrorHandler displays them
                    // like any server failure.
                    throw new ServerFailedException("201", data);
                } catch (Exception ex) {
                    ErrorHandler.showException(ForgetPasswordStep1Fragment.this.getActivity(), ex);
                }
            }

            @Override
            public void onFailure(String data, IllegalArgumentBean errorData) {
                try {
                    // Failures are wrapped with code "202" so ErrorHandler shows them like other
                    // server failures.
                    throw new ServerFailedException("202", data);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(ForgetPasswordStep1Fragment.this.getActivity(), ex);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                // Starting here means the button is locked only after the server has accepted the
                // request.
                ForgetPasswordStep1Fragment.this.countDownTimer.start();
            }
        }, IllegalArgumentBean.class);
        apiRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getRegisterShortMessageParams(telephone, action, "1", username), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void checkAndNext() {
        String telephone = this.telephoneEdit.getText().toString();
        String code = this.codeEdit.getText().toString();
        // The number must be 11 characters, its first three must be digits, and those digits must
        // be at least 130; e.g. "12912345678" is rejected because 129 < 130. Only the first three
        // characters are checked for digits.
        if (telephone == null || telephone.length() != 11 || !telephone.substring(0, 3).matches("\\d{3}") || Integer.parseInt(telephone.substring(0, 3)) < 130) {
            Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else if (code == null || code.length() == 0) {
            Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (getActivity() instanceof FragmentStepListener) {
            ((FragmentStepListener) getActivity()).onNext();
        }
    }
}
