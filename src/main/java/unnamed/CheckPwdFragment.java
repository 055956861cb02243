/*
 * Password check screen: the user types the account password, and tapping next sends it with the
 * session token as a POST to the index.php endpoint. Empty input and server errors become
 * ServerFailedException and are shown through ErrorHandler. On success, the host activity is told
 * to continue through onNext, but only if it implements OnConfirmListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;

import java.util.Map;

public class CheckPwdFragment extends BaseFragment2 {
    public TextView nextBtn;
    public EditText contentEdit;

    @Override
    public int getLayoutResId() {
        return R.layout.bind_mobile_verify_pwd_layout;
    }

    @Override
    public void initView(View parent) {
        contentEdit = (EditText) parent.findViewById(R.id.user_account_access_item_edit_content);
        nextBtn = (TextView) parent.findViewById(R.id.user_account_access_item_btn_next);
        contentEdit.setHint("请输入您的账号密码");
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // submitPassword throws for empty input. Catching the exception here routes it,
                // and any other failure, to ErrorHandler instead of letting the click crash.
                try {
                    submitPassword();
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        });
    }

    public final void onNext() {
        // When the host activity is not an OnConfirmListener, nothing happens and the screen stays
        // where it is.
        if (getActivity() instanceof OnConfirmListener) {
            ((OnConfirmListener) getActivity()).onNext();
        }
    }

    public final void checkPassword(String token, String password) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean data) {
                try {
                    // A null message, or one equal to ApiConstants.SUCCESS_MSG, shows nothing. Any
                    // other message is displayed under code 201.
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_MSG)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }


            @Override
            public void onFailure(String msg, IllegalArgumentBean data) {
                try {
                    // Every failure is shown under code 202 with the message passed through
                    // unchanged.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }


            @Override
            public void onSuccess(IllegalArgumentBean data) {
                onNext();
            }
        }, IllegalArgumentBean.class);
        String url = ApiConfig.baseUrl;
        String api = "/index.php";
        Map<String, String> map = ApiRequestParams.getCheckPwdParams(token, password);
        request.request(getActivity(), url, api, map, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void submitPassword() throws Exception {
        CharSequence password = contentEdit.getText().toString();
        // TextUtils.isEmpty treats only a zero-length string as empty, so input made only of
        // spaces is still sent.
        if (!TextUtils.isEmpty(password)) {
            String token = UserSession.instance().getToken();
            checkPassword(token, password + "");
        } else {
            throw new ServerFailedException("201", "请输入密码");
        }
    }

    @Override
    public void initData() {

    }

}
