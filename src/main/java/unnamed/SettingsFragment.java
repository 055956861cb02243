/*
 * Settings screen. initView binds the views and routes all clicks to one onClick, which dispatches
 * by view id. initData fills in the cache size and the version label. Logging out clears
 * eye-protection data and the cache directory, logs out of chat and the user API, then asks a host
 * that implements FragmentChangeListener to exit. A password change is opened for a result; a
 * specific result code triggers logout, and heartbeat events refresh the eye-protection countdown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.base.library.bean.BaseEventBean;
import com.base.library.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.model.XuehuHXSDKModel;
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessPadActivity;
import com.prilemex.user.activity.BindMobilePhonePadActivity;

import java.io.File;

/**
 * 设置页
 */
public class SettingsFragment extends BaseFragment2 implements View.OnClickListener {
    public CardView logoutCard;
    public CardView bindTelCard;
    public LinearLayout changePwdLayout;
    public LinearLayout clearChatLayout;
    public LinearLayout clearCacheLayout;
    public TextView telText;
    public TextView cacheSizeText;
    public LinearLayout suggestLayout;
    public LinearLayout protectEyeLayout;
    public TextView protectEyeTitleText;
    public TextView protectEyeContentText;
    public LinearLayout versionLayout;
    public TextView versionText;

    @Override
    public int getLayoutResId() {
        return R.layout.user_setting_pad_fragment;
    }


    @Override
    public void initView(View view) {
        logoutCard = (CardView) view.findViewById(R.id.cv_logout);
        bindTelCard = (CardView) view.findViewById(R.id.cv_bind_tel);
        changePwdLayout = (LinearLayout) view.findViewById(R.id.ll_change_pwd);
        clearChatLayout = (LinearLayout) view.findViewById(R.id.ll_clear_chat);
        clearCacheLayout = (LinearLayout) view.findViewById(R.id.ll_clear_cache);
        telText = (TextView) view.findViewById(R.id.tv_tel);
        cacheSizeText = (TextView) view.findViewById(R.id.tv_cache_size);
        suggestLayout = (LinearLayout) view.findViewById(R.id.ll_suggest);
        protectEyeLayout = (LinearLayout) view.findViewById(R.id.ll_protect_eye);
        protectEyeTitleText = (TextView) view.findViewById(R.id.tv_protect_eye_title);
        protectEyeContentText = (TextView) view.findViewById(R.id.tv_protect_eye_content);
        versionLayout = (LinearLayout) view.findViewById(R.id.ll_version);
        versionText = (TextView) view.findViewById(R.id.tv_version);

        // Every clickable row and card shares this listener. The text views are display-only and
        // get no listener.
        logoutCard.setOnClickListener(this);
        bindTelCard.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
        clearChatLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        suggestLayout.setOnClickListener(this);
        protectEyeLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // getCacheSize returns null when the size lookup fails.
        cacheSizeText.setText(getCacheSize());
        versionText.setText("当前版本号:V" + UserSession.getInstance().getVersionName());
        // In the test environment this overwrites the label just set, dropping its prefix and
        // adding a fixed build suffix.
        if (ApiConstants.isTestEnv) {
            versionText.setText("V" + UserSession.getInstance().getVersionName() + ".2026-06-05");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code openChangePwd uses, and result 11101 from that screen logs the
        // user out.
        switch (requestCode) {
            case 10001: // 修改密码
                switch (resultCode) {
                    case 11101: // 修改密码
                        logout();
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cv_logout) { // 退出登录
            logout();
        } else if (id == R.id.cv_bind_tel) { // 绑定手机号
            openBindPhone();
        } else if (id == R.id.ll_clear_cache) { // 清除缓存
            showClearCacheDialog();
        } else if (id == R.id.ll_clear_chat) { // 清空所有聊天记录
            showClearChatDialog();
        } else if (id == R.id.ll_change_pwd) { // 修改密码
            openChangePwd();
        } else if (id == R.id.ll_suggest) { // 意见反馈
            openFeedback();
        } else if (id == R.id.ll_protect_eye) { // 护眼中心
            openProtectEyes();
        } else if (id == R.id.ll_version) { // 版本号
            UpdateChecker.checkUpgradeForDialog((androidx.appcompat.app.AppCompatActivity) getActivity(), false, true, false, null);
        }
    }

    @Override
    public void onGetEvent(BaseEventBean eventBean) {
        // Only heartbeat events refresh the tip; eTag must be non-null or equals throws.
        if (eventBean.eTag.equals("cron_service_heartbeat")) {
            // 刷新护眼提醒中的内容
            refreshProtectEyeTip();
        }
    }

    public final void clearChatRecords() {
        XuehuHXSDKModel model = new XuehuHXSDKModel(getActivity());
        // Deletes the conversation of each contact the model lists; conversations with users
        // outside that list are not touched.
        for (User user : model.getContactList().values()) {
            ChatUtils.deleteConversation2(getActivity(), user.getUsername());
        }
        try {
            // The exception is thrown and caught at once so that ErrorHandler.showException always
            // receives the confirmation text. No server call is involved.
            throw new ServerFailedException("200", "消息记录已清空");
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    /**
     * 打开意见反馈
     */
    public final void openFeedback() {
        String url = ApiConfig.baseUrl + "/web/Index/addFeedBack";
        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), url, ToolbarUtils.getDefaultToolbarType());
    }

    /**
     * 打开护眼中心
     */
    public final void openProtectEyes() {
        String url = ApiConfig.baseUrl + "/web/Index/protectEyes";
        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), url, ToolbarUtils.getDefaultToolbarType());
    }

    /**
     * 刷新护眼提醒中的内容
     */
    public final void refreshProtectEyeTip() {
        // When protection is off the method returns early and the tip keeps whatever text it had.
        if (EyeProtectUtil.isEnabled() == false) {
            return;
        }
        // 当前时间戳（秒）
        long currentTime = System.currentTimeMillis() / 1000;
        long lastTime = EyeProtectUtil.getStartTime();
        // 已经花费的时间
        long leftTime = currentTime - lastTime;
        // 目标时间
        long targetTime = EyeProtectUtil.getInterval() - leftTime;
        protectEyeTitleText.setText("护眼提醒");
        protectEyeContentText.setText(DateUtil.formatSeconds(targetTime) + "后提醒，点击查看说明");
    }

    public final void clearCache() {
        File file = getActivity().getCacheDir();
        try {
            String fileDirPath = file.getCanonicalPath();
            // A failure is only printed, and the size label is refreshed anyway so it shows what
            // remains.
            FileUtil.deleteFolder(fileDirPath, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheSizeText.setText(getCacheSize());
    }

    /**
     * 退出登录
     */
    public final void logout() {
        // Local data and cache are cleared before the chat and server logouts, and the host is
        // told to exit last. A host that does not implement FragmentChangeListener stays on this
        // screen.
        clearLocalAccount();
        clearCache();
        ChatUtils.logout2(null);
        UserApi.logout(getContext());
        if (getActivity() instanceof FragmentChangeListener) {
            ((FragmentChangeListener) getActivity()).onExit();
        }
    }

    /**
     * 清除本地账号
     */
    public final void clearLocalAccount() {
        // The only local account data cleared here is the eye-protection state.
        EyeProtectUtil.clear(getContext());
    }

    /**
     * 获取缓存大小
     */
    public final String getCacheSize() {
        File fileDir = getActivity().getCacheDir();
        String fileDirPath = null;
        try {
            fileDirPath = FileUtil.getFolderSize(fileDir.getCanonicalPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileDirPath;
    }

    /**
     * 打开绑定手机
     */
    public final void openBindPhone() {
        Intent intent = new Intent(getContext(), BindMobilePhonePadActivity.class);
        startActivity(intent);
    }

    /**
     * 打开修改密码
     */
    public final void openChangePwd() {
        Intent intent = new Intent(getContext(), AccountAccessPadActivity.class);
        // Started from the host activity with code 10001, the code onActivityResult looks for.
        getActivity().startActivityForResult(intent, 10001);
    }

    /**
     * 显示清除缓存对话框
     */
    public final void showClearCacheDialog() {
        String title = "您确定要清除缓存？";
        String leftBtnText = "取消";
        String rightBtnText = "清除";
        DialogUtil.showDetailedPopup(getView(), getActivity(), R.drawable.global_delete_logo_icon, title, leftBtnText, rightBtnText, new ConfirmDialogListener.DialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Confirming prepares the log directory first and then clears the same local data
                // and cache as logout, without signing the user out.
                LogUtil.createLogDir();
                clearLocalAccount();
                clearCache();
            }
        });
    }

    /**
     * 显示清空聊天记录对话框
     */
    public final void showClearChatDialog() {
        String title = "您确定要清空所有聊天记录？";
        String leftBtnText = "取消";
        String rightBtnText = "清除";
        DialogUtil.showDetailedPopup(getView(), getActivity(), R.drawable.global_delete_logo_icon, title, leftBtnText, rightBtnText, new ConfirmDialogListener.DialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Chat records are cleared only after the user confirms.
                clearChatRecords();
            }
        });
    }

}
