/*
 * Shows a password-change form as rows of a pull-to-refresh list, then checks the input when the
 * user confirms and posts a reset request. initView must run before initData, because initView
 * creates the row list and adapter that initData fills. On confirm, isNull checks the rows and
 * calls resetPassword. A successful reply stores the new password in the saved login record and
 * then calls the host activity back. Validation errors and server errors are shown to the user;
 * they are not rethrown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.AccountAccessInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountPasswordFragment extends BaseFragment2 implements ConfirmListener, AccountAccessAdapter.OnAccountAccessListener {

    /**
     * Created in initView; it stays null until then.
     */
    public PullToRefreshListView listView;
    public AccountAccessAdapter accountAccessAdapter;
    /**
     * Shared with the adapter. It holds the form rows, and each AccountAccessInfo row receives
     * what the user types through getContent.
     */
    public List<AccountAccessInfo> accountAccessItems;

    public AccountPasswordFragment() {
        // A retained fragment is not recreated on a configuration change, so the rows and any
        // typed content survive a rotation.
        this.setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_fragment_account_access;
    }

    @Override
    public void initData() {
        // Rows are added in this fixed order: old password (type 1), a type-0 row with no hint,
        // new password (type 2), and confirm password (type 3). isNull reports empty fields in the
        // same order.
        AccountAccessInfo accountAccessInfo = new AccountAccessInfo();
        accountAccessInfo.setViewType(AccountAccessInfo.ACTION_VIEWTYPE_1);
        accountAccessInfo.setHintText("请输入旧密码");
        accountAccessItems.add(accountAccessInfo);

        AccountAccessInfo accountAccessInfo2 = new AccountAccessInfo();
        accountAccessInfo2.setViewType(AccountAccessInfo.ACTION_VIEWTYPE_0);
        accountAccessItems.add(accountAccessInfo2);

        AccountAccessInfo accountAccessInfo3 = new AccountAccessInfo();
        accountAccessInfo3.setViewType(AccountAccessInfo.ACTION_VIEWTYPE_2);
        accountAccessInfo3.setHintText("请输入新密码");
        accountAccessItems.add(accountAccessInfo3);

        AccountAccessInfo accountAccessInfo4 = new AccountAccessInfo();
        accountAccessInfo4.setViewType(AccountAccessInfo.ACTION_VIEWTYPE_3);
        accountAccessInfo4.setHintText("请再次输入新密码");
        accountAccessItems.add(accountAccessInfo4);
        // The adapter was built over this same list, so the rows appear once the adapter is
        // notified.
        accountAccessAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.user_fragment_account_access_pullListView);
        accountAccessItems = new ArrayList<>();
        accountAccessAdapter = new AccountAccessAdapter(getActivity(), accountAccessItems, this);
        listView.setAdapter(accountAccessAdapter);
    }

    @Override
    public void onGetCodeClicked(AccountAccessInfo accountAccessInfo) {

    }

    @Override
    public void onNextClicked(AccountAccessInfo accountAccessInfo) {

    }

    /**
     * Reads the rows by view type rather than by position. It throws ServerFailedException with
     * code "201" for the first empty password field it meets in list order; the type-0 row and any
     * other type are skipped. If all three fields are filled but the new and confirm values
     * differ, for example "abc" and "abd", it throws before any request is sent.
     */
    public final void isNull() throws Exception {

        String oldPass = null;
        String newPass = null;
        String confirmNewPass = null;

        for (AccountAccessInfo item : accountAccessItems) {
            switch (item.getViewType()) {
                case AccountAccessInfo.ACTION_VIEWTYPE_1:
                    if (TextUtils.isEmpty(item.getContent())) {
                        throw new ServerFailedException("201", "请输入原始密码");
                    } else {
                        oldPass = item.getContent();
                    }
                    break;

                case AccountAccessInfo.ACTION_VIEWTYPE_2:
                    if (TextUtils.isEmpty(item.getContent())) {
                        throw new ServerFailedException("201", "请输入新密码");
                    } else {
                        newPass = item.getContent();
                    }
                    break;

                case AccountAccessInfo.ACTION_VIEWTYPE_3:
                    if (TextUtils.isEmpty(item.getContent())) {
                        throw new ServerFailedException("201", "请输入确认新密码");
                    } else {
                        confirmNewPass = item.getContent();
                    }
                    break;

                default:
                    break;
            }
        }

        // newPass is non-null here only because initData always adds a type-2 row, and an empty
        // one would already have thrown.
        if(!newPass.equals(confirmNewPass)) {
            throw new ServerFailedException("201", "新密码与确认新密码输入不一致");
        }

        // The session token is sent with the three values. This method returns as soon as the
        // request is started, and the result arrives later through the callbacks in resetPassword.
        resetPassword(UserSession.getInstance().getToken(), oldPass, newPass, confirmNewPass);
    }

    @Override
    public void onConfirm() {
        // Every failure stays inside this method. A ServerFailedException shows a confirm dialog
        // with its error text, and any other exception goes to ErrorHandler.
        try {
            isNull();
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ServerFailedException) {
                LogUtil.showConfirm(getContext(), "错误提醒", ((ServerFailedException) e).getErrorText(), null, null);
            } else {
                ErrorHandler.showException(getActivity(), e);
            }
        }
    }

    public final void invokeActivityCallback() {
        // Does nothing when the host activity is null or does not implement ActivityCallback.
        if(getActivity() instanceof  ActivityCallback) {
            ((ActivityCallback)getActivity()).onCallback();
        }
    }

    /**
     * Posts the reset to "/index.php" under ApiConfig.baseUrl. All three outcomes report back on
     * this fragment's activity.
     */
    public final void resetPassword(String auth_cookie, String old_pass, String new_pass, String confirm_new_pass) {
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String respMsg, IllegalArgumentBean bean) {
                try {
                    // A null message, or one equal to ApiConstants.SILENT_MESSAGE, is dropped
                    // without telling the user.
                    if (respMsg != null && !respMsg.equals(ApiConstants.SILENT_MESSAGE)) {
                        throw new ServerFailedException("201", respMsg);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(AccountPasswordFragment.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean userInfoBean) {
                // The realm is opened and closed around each access, so the record is read in one
                // session and saved again in a second. Nothing is written when no login record is
                // stored, but the activity is still notified.
                AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
                accountInfoRealm.open();
                AccountInfo accountInfo = accountInfoRealm.getLoginInfo();
                accountInfoRealm.close();
                if (accountInfo != null) {
                    accountInfo.setPassword(new_pass);

                    accountInfoRealm.open();
                    accountInfoRealm.addAccountInfo(accountInfo);
                    accountInfoRealm.close();
                }

                notifyCallback(AccountPasswordFragment.this);
            }

            @Override
            public void onFailure(String flag, IllegalArgumentBean bean) {
                try {
                    // Failures are reported with code "202", which sets them apart from the "201"
                    // validation and error-message cases.
                    throw new ServerFailedException("202", flag);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(AccountPasswordFragment.this.getActivity(), e);
                }
            }

        }, IllegalArgumentBean.class);

        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.resetPwd(auth_cookie, old_pass, new_pass, confirm_new_pass), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * A static entry point that the anonymous callback uses to reach the fragment's instance
     * method.
     */
    public static void notifyCallback(AccountPasswordFragment fragment) {
        fragment.invokeActivityCallback();
    }
}
