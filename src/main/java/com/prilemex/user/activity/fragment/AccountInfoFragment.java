/*
 * Shows the signed-in user's profile header and a list of account and app setting rows, and
 * carries out the action of each row. initView binds the views and creates the shared items list
 * and its adapter. initData fills that list through populateItems, and row clicks reach
 * handleItemClick, which dispatches on each row's view type rather than its position. Several
 * methods later find a row again by view type and rewrite its subtitle in place: the cache size,
 * the other-device count delivered through messageHandler, and the eye protection countdown
 * refreshed on heartbeat events. Logout clears local state in a fixed order before asking the host
 * activity to exit.
 */
package com.prilemex.user.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.ui.X5DebugActivity;
import com.base.library.utils.SchemeUtil;
import com.base.library.view.BaseWebviewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.model.XuehuHXSDKModel;
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessNewActivity;
import com.prilemex.user.activity.AccountInfoActivity;
import com.prilemex.user.activity.BindPhoneActivity;
import com.prilemex.user.activity.OnLineDeviceInforActivity;
import com.prilemex.user.activity.ProtectEyeActivity;
import com.prilemex.user.activity.UserAgreementActivity;
import com.prilemex.user.activity.bean.AccountItemInfo;
import com.tencent.smtt.sdk.WebStorage;

import io.realm.Realm;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.AgreementUrls;
import unnamed.ChatUtils;
import unnamed.LogUtil;
import unnamed.AccountInfoAdapter;
import unnamed.PermissionUtils;
import unnamed.UpdateChecker;
import unnamed.ImageLoaderHelper;
import unnamed.EyeProtectUtil;
import unnamed.RecyclerItemClickHelper;
import unnamed.ErrorHandler;
import unnamed.DialogUtil;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.FragmentChangeListener;
import unnamed.ChatNavigator;
import unnamed.FileUtil;
import unnamed.ApiConfig;
import unnamed.RealmTransactionCallback;
import unnamed.ToolbarUtils;
import unnamed.SchemeRouter;
import unnamed.ActivityNavigator2;
import unnamed.UserApi;
import unnamed.DateUtil;

/**
 * Also acts as the click listener for the profile card, the QR details area and the toolbar back
 * button; see onClick.
 */
public class AccountInfoFragment extends BaseFragment2 implements View.OnClickListener {
    public static final String TAG = LogUtil.buildTag(AccountInfoFragment.class);
    public TextView nickNameView, accountIdView;
    public LinearLayout detailsLayout, toolbarSpaceLayout;
    public TextView titleView;
    public TextView backView;
    public ImageView avatarView;
    public String avatarUrl;
    public DisplayImageOptions avatarOptions;
    /**
     * Nested-scrolling is turned off in initView, so the list scrolls with its parent rather than
     * by itself.
     */
    public RecyclerView accountRecyclerView;
    public AccountInfoAdapter adapter;

    public CardView userCardView;

    /**
     * Backing list shared with the adapter: populateItems clears and refills it, and other methods
     * locate rows in it by view type and then call notifyDataSetChanged. It is created in
     * initView, so every method that walks it needs initView to have run first.
     */
    public List<AccountItemInfo> items;
    /**
     * Opened in loadAccountInfo and kept open for the callback registered there; closeRealm,
     * called from onDestroy, is the only place it is closed.
     */
    public AccountInfoRealm accountRealm;
    /**
     * Created in initData, then opened and closed around each single read in populateItems and
     * onActivityResult.
     */
    public UserPreferenceSettingRealm settingRealm;

    /**
     * setRetainInstance(true) keeps this instance across configuration changes, so fields such as
     * items and the realms survive the activity being recreated.
     */
    public AccountInfoFragment() {
        // Required empty public constructor
        setRetainInstance(true);
    }

    /**
     * Called from the device-list callback in initData; the list goes through messageHandler with
     * what = 1, so the row and adapter are updated on the handler's thread rather than on the
     * callback's thread.
     */
    private void sendDeviceList(List deviceList) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = deviceList;
        messageHandler.sendMessage(msg);
    }

    /**
     * Created along with the fragment with no explicit looper, so it is bound to the looper of the
     * thread that built the fragment.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Only the first row of view type 22 is changed. That row is added only when
                // ApiConstants.DEBUG is set; otherwise the loop finds nothing and the message has
                // no effect.
                for (AccountItemInfo info : items) {
                    if (info.getViewType() == 22) {
                        /**
                         * 在线设备信息item
                         */
                        List list = (List) msg.obj;
                        // Example: a list of three devices gives the subtitle "3台"; a null or
                        // empty list gives "无".
                        if (list != null && list.size() != 0) {
                            info.setSectionSubContent(list.size() + "台");
                        } else {
                            info.setSectionSubContent("无");
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    };

    /**
     * 清空聊天记录
     */
    public final void clearChatRecords() {
        // Every contact in the chat SDK's contact list has its conversation deleted, one by one,
        // by user name.
        XuehuHXSDKModel model = new XuehuHXSDKModel(getActivity());
        Map<String, User> contactList = model.getContactList();
        for (User user : contactList.values()) {
            ChatUtils.deleteConversation2(getActivity(), user.getUsername());
        }
        // The exception only carries the confirmation text. It is caught at once so that
        // ErrorHandler.showException displays it.
        try {
            throw new ServerFailedException("200", "消息记录已清空");
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }


    /**
     * Deletes the contents of the app cache directory, then writes the new size onto each row of
     * view type 4. A failed delete is only printed, and the row is still refreshed with whatever
     * size is left.
     */
    public final void clearCacheSection() {
        //清除缓存
        File cacheDir = getActivity().getCacheDir();
        try {
            FileUtil.deleteFolderFiles(cacheDir.getCanonicalPath(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //更新数据
        for (AccountItemInfo info : items) {
            if (info.getViewType() == 4) {
                info.setSectionSubContent(getCacheSize());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The steps run in this order so that all local state is cleared before the host is told to
     * exit. Eye protection is stopped, the cache is cleared, the login flags are reset, chat and
     * user logout run, and the web storage is wiped. Only a host activity that implements
     * FragmentChangeListener gets onExit; any other host stays open.
     */
    public final void logout() {
        //退出登录
        stopEyeProtect();
        clearCacheSection();
        resetUserFlags();
        ChatUtils.logout2(null);
        UserApi.logout(getContext());
        WebStorage.getInstance().deleteAllData();
        if (getActivity() instanceof FragmentChangeListener) {
            ((FragmentChangeListener) getActivity()).onExit();
        }
    }

    /**
     * Returns the formatted size of the cache directory, or null when resolving the path or
     * measuring it throws. A null result then shows as the cache row's subtitle.
     */
    public final String getCacheSize() {
        File indexSize = getActivity().getCacheDir();
        String cacheSize = null;
        try {
            cacheSize = FileUtil.getFormatFolderSize(indexSize.getCanonicalPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * Opens a fresh AccountInfoRealm only for this read and closes it again before returning the
     * stored login.
     */
    public final AccountInfo getLoginInfo() {
        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        AccountInfo loginInfo = accountInfoRealm.getLoginInfo();
        accountInfoRealm.close();
        return loginInfo;
    }

    /**
     * Rebuilds the whole row list from scratch, so any subtitle changed in place earlier (device
     * count, countdown) goes back to its default. When the argument is null, the stored login from
     * getLoginInfo is used; one of the two must be non-null, because accountInfo is used right
     * away. Rows are added in display order, and some are added only under conditions: the face ID
     * row, the floating-entry switch row, the debug-only device and developer rows, and the
     * switch-account row.
     */
    public final void populateItems(AccountInfo accountInfo) {
        items.clear();
        AccountInfo info = getLoginInfo();
        if (accountInfo == null) {
            accountInfo = info;
        }
        //用户基本信息
        avatarUrl = accountInfo.getLogo();
        ImageLoader.getInstance().displayImage(accountInfo.getLogo(), avatarView, avatarOptions);
        nickNameView.setText(accountInfo.getNickName());
        // In debug builds the nickname is replaced by nickname plus "-" plus uid, for example
        // "Tom-1024".
        if (ApiConstants.DEBUG) {
            nickNameView.setText(accountInfo.getNickName() + "-" + UserSession.getInstance().getUid());
        }
        accountIdView.setText(String.format("账号：%s", accountInfo.getUserName()));
        AccountItemInfo baseInfo = new AccountItemInfo();
        baseInfo.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        //当前绑定孩子
        AccountItemInfo childUserInfo = new AccountItemInfo();
        childUserInfo.setViewType(13);
        childUserInfo.setSectionTitle("当前绑定账号");
        settingRealm.open();
        // The returned array must hold at least two entries: index 0 is used as the child name and
        // index 1 as the child logo.
        String[] childUserInfoInfo = settingRealm.getChildfUserInfo();
        settingRealm.close();
        childUserInfo.setChildUserName(childUserInfoInfo[0]);
        childUserInfo.setChildUserLogo(childUserInfoInfo[1]);
        childUserInfo.setResLeftId(R.drawable.account_bound_student_icon);
        childUserInfo.setResRightId(R.drawable.arrow_right_icon);
        items.add(childUserInfo);
        //绑定手机号
        AccountItemInfo bindTelphone = new AccountItemInfo();
        bindTelphone.setViewType(1);
        bindTelphone.setSectionTitle("绑定手机号");
        bindTelphone.setSectionSubContent(accountInfo.getTelephone());
        bindTelphone.setResLeftId(R.drawable.tel);
        bindTelphone.setResRightId(R.drawable.arrow_right_icon);
        items.add(bindTelphone);
        //面容ID
        if (UserSession.getInstance().getFaceEnableFlag() == 1 || ApiConstants.DEBUG) {
            AccountItemInfo faceId = new AccountItemInfo();
            faceId.setViewType(23);
            faceId.setSectionTitle("面容ID");
            faceId.setSectionSubContent("");
            faceId.setResLeftId(R.drawable.face);
            faceId.setResRightId(R.drawable.arrow_right_icon);
            items.add(faceId);
        }
        //修改密码
        AccountItemInfo updatePwd = new AccountItemInfo();
        updatePwd.setViewType(2);
        updatePwd.setSectionTitle("修改密码");
        updatePwd.setSectionSubContent("");
        updatePwd.setResLeftId(R.drawable.code);
        updatePwd.setResRightId(R.drawable.arrow_right_icon);
        items.add(updatePwd);
        //清空记录
        AccountItemInfo clearChat = new AccountItemInfo();
        clearChat.setViewType(3);
        clearChat.setSectionTitle("清空记录");
        clearChat.setSectionSubContent("");
        clearChat.setResLeftId(R.drawable.records);
        clearChat.setResRightId(R.drawable.arrow_right_icon);
        items.add(clearChat);
        //清空缓存
        AccountItemInfo clearCache = new AccountItemInfo();
        clearCache.setViewType(4);
        clearCache.setSectionTitle("清空缓存");
        // The subtitle is measured once here; clearCacheSection updates it again after a clear.
        clearCache.setSectionSubContent(getCacheSize());
        clearCache.setResLeftId(R.drawable.cache);
        clearCache.setResRightId(R.drawable.arrow_right_icon);
        items.add(clearCache);
        if (UserSession.getInstance().isEnableFloatingEntry()) {
            AccountItemInfo doctorInfo = new AccountItemInfo();
            doctorInfo.setViewType(AccountInfoAdapter.TYPE_FAST_CONFIG_SWITCH);
            doctorInfo.setSectionTitle(AccountInfoAdapter.specialItemTitle);
            doctorInfo.setSectionSubContent("");
            doctorInfo.setResLeftId(R.drawable.button);
            items.add(doctorInfo);
        }
        //base
        AccountItemInfo splitLine5 = new AccountItemInfo();
        splitLine5.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        items.add(splitLine5);
        //护眼
        AccountItemInfo protectEye = new AccountItemInfo();
        protectEye.setViewType(16);
        protectEye.setSectionTitle("护眼");
        protectEye.setResLeftId(R.drawable.icon_eye_protection);
        protectEye.setSectionSubContent("");
        protectEye.setResRightId(R.drawable.arrow_right_icon);
        items.add(protectEye);
        //护眼说明
        AccountItemInfo protectEyeIntro = new AccountItemInfo();
        protectEyeIntro.setViewType(19);
        protectEyeIntro.setSectionTitle("护眼功能说明");
        protectEyeIntro.setResLeftId(R.drawable.icon_eye_protection);
        protectEyeIntro.setSectionSubContent("");
        protectEyeIntro.setResRightId(R.drawable.arrow_right_icon);
        items.add(protectEyeIntro);
        //应用权限设置
        AccountItemInfo setAppPermissions = new AccountItemInfo();
        setAppPermissions.setViewType(15);
        setAppPermissions.setSectionTitle("应用权限设置");
        setAppPermissions.setSectionSubContent("点击设置");
        setAppPermissions.setResLeftId(R.drawable.icon_app_permissions);
        setAppPermissions.setResRightId(R.drawable.arrow_right_icon);
        items.add(setAppPermissions);
        //隐私说明
        AccountItemInfo privacy = new AccountItemInfo();
        privacy.setViewType(26);
        privacy.setSectionTitle("隐私说明");
        privacy.setResLeftId(R.drawable.icon_private);
        privacy.setResRightId(R.drawable.arrow_right_icon);
        items.add(privacy);
        //版本更新 增加版本号：
        AccountItemInfo versionUpdate = new AccountItemInfo();
        versionUpdate.setViewType(6);
        versionUpdate.setSectionTitle("版本更新");
        versionUpdate.setResLeftId(R.drawable.icon_version_update);
        versionUpdate.setSectionSubContent("当前版本号:V" + UserSession.getInstance().getVersionName());
        // In debug builds the subtitle drops the "当前版本号:" prefix and gets a build suffix after the
        // version name.
        if (ApiConstants.DEBUG) {
            versionUpdate.setSectionSubContent("V" + UserSession.getInstance().getVersionName() + ".2026-06-05");
        }
        versionUpdate.setResRightId(R.drawable.arrow_right_icon);
        items.add(versionUpdate);
        //用户反馈
        AccountItemInfo userFeedback = new AccountItemInfo();
        userFeedback.setViewType(18);
        userFeedback.setSectionTitle("用户反馈");
        userFeedback.setSectionSubContent("点击反馈");
        userFeedback.setResLeftId(R.drawable.icon_user_feedback);
        userFeedback.setResRightId(R.drawable.arrow_right_icon);
        items.add(userFeedback);
        //研发明细
        if (ApiConstants.DEBUG) {
            //在线设备
            AccountItemInfo onlineDevices = new AccountItemInfo();
            onlineDevices.setViewType(22);
            onlineDevices.setSectionTitle("其他在线设备");
            onlineDevices.setSectionSubContent("无");
            onlineDevices.setResRightId(R.drawable.arrow_right_icon);
            items.add(onlineDevices);
            //研发明细
            AccountItemInfo devEditText = new AccountItemInfo();
            devEditText.setViewType(17);
            devEditText.setSectionTitle("研发说明");
            devEditText.setSectionSubContent("点击查看");
            devEditText.setResRightId(R.drawable.arrow_right_icon);
            items.add(devEditText);
        }
        //base
        AccountItemInfo splitLine6 = new AccountItemInfo();
        splitLine6.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        items.add(splitLine6);
        //退出登录
        AccountItemInfo exitLogin = new AccountItemInfo();
        exitLogin.setViewType(20);
        exitLogin.setSectionSubContent("");
        items.add(exitLogin);
        // The switch-account row of type 21 is left out only when the application name is exactly
        // "bjyzsy".
        if (!BaseApplication.getAppName().equals("bjyzsy")) {
            AccountItemInfo switchAccount = new AccountItemInfo();
            switchAccount.setViewType(21);
            switchAccount.setSectionSubContent("");
            items.add(switchAccount);
        }
        // The adapter holds the same list object, so a single notify after the rebuild is enough.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取登录信息并显示
     */
    public final void loadAccountInfo() {
        // The callback below hands whatever AccountInfo it reads from the realm handle to
        // populateItems. That call may rebuild the list again after initData has already built it
        // from the stored login.
        accountRealm = new AccountInfoRealm();
        accountRealm.open();
        accountRealm.getRealm().o0(new RealmTransactionCallback<Realm>() {
            @Override
            public void onChange(Realm handle) {
                AccountInfo accountInfo = handle.l1(AccountInfo.class).p();
                populateItems(accountInfo);
            }
        });
    }

    public final void openFeedback() {
        String url = ApiConfig.baseUrl + "/web/Index/addFeedBack";
        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), url, ToolbarUtils.getDefaultToolbarType());
    }

    public final void openOnlineDevices() {
        Intent intent = new Intent(getActivity(), OnLineDeviceInforActivity.class);
        startActivity(intent);
    }

    public final void openFaceCollection() {
        // The current uid is appended as the user_id query value, so the page opens for this
        // user's face photo collection.
        String faceCollectionApi = ApiConfig.baseUrl + "/classcard/AipFace/facePhotoCollection?domain=1&user_id=";
        faceCollectionApi += UserSession.getInstance().getUid();
        Intent intent = new Intent(getContext(), BaseWebviewActivity.class);
        SchemeParamsBean bean = new SchemeParamsBean();
        bean.setUrl(faceCollectionApi);
        bean.setTitle("人脸采集");
        // The page settings travel to BaseWebviewActivity as a SchemeParamsBean under the
        // "schema_info" extra.
        intent.putExtra("schema_info", bean);
        startActivity(intent);
    }

    /**
     * Every screen opened this way uses request code 10001, which onActivityResult checks for the
     * 11101 result that triggers logout. The index extra tells the opened screen which variant to
     * show.
     */
    public final void startActivityForIndex(Class<? extends Activity> activity, int index) {
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtra("index", index);
        startActivityForResult(intent, 10001);
    }

    /**
     * Dispatches on the row's view type, so rows can be reordered or hidden without changing this
     * switch. Types with no case here, such as the separators, 20's neighbour 21 and the
     * floating-entry switch, do nothing when tapped.
     */
    public final void handleItemClick(AccountItemInfo info) {
        int type = info.getViewType();
        switch (type) {
            case 1:
                //绑定电话号码
                startActivityForIndex(BindPhoneActivity.class, 0);
                break;
            case 13:
                //切换学生
                switchAccount();
                break;
            case 2:
                //修改密码
                startActivityForIndex(AccountAccessNewActivity.class, 1);
                break;
            case 23:
                //面容ID
                openFaceCollection();
                break;
            case 3:
                //清空聊天记录
                showClearChatDialog();
                break;
            case 26:
                //隐私说明
                openUserAgreement();
                break;
            case 22:
                //在线设备
                openOnlineDevices();
                break;
            case 4:
                //清空缓存
                openClearCacheDialog();
                break;
            case 17:
                //研发说明
                Intent devIntent = new Intent(requireContext(), X5DebugActivity.class);
                startActivity(devIntent);
                break;
            case 20:
                logout();
                break;
            case 6:
                //版本更新
                UpdateChecker.checkUpgradeForDialog((androidx.appcompat.app.AppCompatActivity) getActivity(), false, true, false, null);
                break;
            case 14:
                String keywords = "https://www.baidu.com/s?wd=" + Build.BRAND + " " + Build.MODEL + "设置应用后台运行";
                SchemeRouter.openWebPage(getActivity(), keywords, "帮助", false, false);
                break;
            case 18:
                //用户反馈
                openFeedback();
                break;
            case 15:
                //应用权限设置
                PermissionUtils.openAppDetailsSettingsNewTask(getContext());
                break;
            case 16:
                //护眼
                openProtectEye();
                break;
            case 19:
                //护眼功能说明
                openProtectEyeTips();
                break;
            case 25:
                //用户协议
                openPrivacyPolicy();
                break;
        }
    }

    public final void openUserAgreement() {
        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
        // The title is the app label followed by the agreement suffix. The URL actually passed
        // comes from AgreementUrls, while the string built below only goes into the log line.
        intent.putExtra("title", UserSession.getInstance().getAppLabel(getContext()) + "用户隐私协议");
        String equalsTo = "=";
        equalsTo += UserSession.getInstance().getAppLabel(getContext());
        intent.putExtra("url", AgreementUrls.getPrivacyAgreementUrl(getContext()));
        LogUtil.info("devlog", ApiConfig.baseUrl + "/public/yonghuxieyi.html?lgc=1&app_name" + equalsTo);
        startActivity(intent);
    }

    public final void openProtectEyeTips() {
        String url = ApiConfig.baseUrl + "/web/Index/protectEyes";
        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), url, ToolbarUtils.getDefaultToolbarType());
    }

    public final void openPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", SchemeUtil.getUrlScheme() + "www.edu-portal.example/public/ixmeno_yonghuxieyi.html");
        startActivity(intent);
    }

    public final void openQrCode() {
        // The uid is parsed as a long, so it must be a numeric string or Long.parseLong throws
        // NumberFormatException.
        ChatNavigator.showQrCode(getActivity(), "个人二维码", 0, Long.parseLong(UserSession.getInstance().getUid()));
    }


    public final void switchAccount() {
        //切换账号
        String schemeUrl = MessageFormat.format("{0}/wxmnp/index.html?token={1}&user_id={2}&type=1&app_id={3}&comeFrom=H5-APP#/pages/main/home/home", ApiConfig.baseUrl, UserSession.getInstance().getToken(), UserSession.getInstance().getUid(), "187");
        ActivityNavigator2.openEvaluateWxappPage(requireActivity(), 0, "切换账号", schemeUrl, 0L, 0L, 2, 0, false);
    }

    public final void openProtectEye() {
        Intent intent = new Intent(getActivity(), ProtectEyeActivity.class);
        startActivity(intent);
    }

    /**
     * Runs only when accountRealm was opened and its realm is still open, so calling it twice or
     * before loadAccountInfo does nothing.
     */
    public final void closeRealm() {
        if (accountRealm != null && !accountRealm.getRealm().isClosed()) {
            accountRealm.getRealm().i1();
            accountRealm.close();
        }
    }

    @Override
    public void initData() {
        // settingRealm must exist before populateItems runs, because populateItems opens it to
        // read the bound child.
        settingRealm = new UserPreferenceSettingRealm();
        loadAccountInfo();
        // Builds the list right away from the stored login instead of waiting for the realm
        // callback in loadAccountInfo.
        populateItems(null);
        try {
            // Any exception here is swallowed, and the device row keeps its default "无" subtitle.
            ChatUtils.fetchSelfIdsOnOtherPlatform((list -> sendDeviceList(list)));
        } catch (Exception ignoreString) {

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_fragment_account_info;
    }

    @Override
    public void initView(View mView) {
        Toolbar toolbar = (Toolbar) mView.findViewById(R.id.anim_toolbar);
        titleView = (TextView) mView.findViewById(R.id.nav_toolbar_title);
        backView = (TextView) mView.findViewById(R.id.nav_toolbar_back);
        titleView.setText("我的");
        // The status bar height is added both to the toolbar height and to its top padding, so the
        // title keeps its original height below the status bar.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        // On a light toolbar type, the back icon, background and title colour are switched to the
        // dark-on-white set.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            backView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.base_nav_back_dark_icon), null, null, null);
            toolbar.setBackgroundColor(getResources().getColor(com.ixmeno.attach.R.color.white));
            titleView.setTextColor(Color.parseColor("#333333"));
        }
        userCardView = (CardView) mView.findViewById(R.id.cv_user_bg);
        nickNameView = (TextView) mView.findViewById(R.id.user_account_info_userName);
        detailsLayout = (LinearLayout) mView.findViewById(R.id.user_account_info_details);
        toolbarSpaceLayout = (LinearLayout) mView.findViewById(R.id.ll_toolbar_space);
        accountIdView = (TextView) mView.findViewById(R.id.user_account_info_accountId);
        avatarView = (ImageView) mView.findViewById(R.id.user_account_info_user_avatar);
        accountRecyclerView = (RecyclerView) mView.findViewById(R.id.user_fragment_account_recyclerView);
        //优化RecyclerView
        accountRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        accountRecyclerView.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        adapter = new AccountInfoAdapter(getActivity(), items);
        accountRecyclerView.setAdapter(adapter);
        //禁止RecyclerView滑动
        accountRecyclerView.setNestedScrollingEnabled(false);
        // Row taps go through itemClickListener rather than per-view listeners in the adapter.
        RecyclerItemClickHelper.addTo(accountRecyclerView).setOnItemClickListener(itemClickListener);
        nickNameView.setOnClickListener(this);
        detailsLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        userCardView.setOnClickListener(this);

        // The toolbar is shown and the spacer hidden by default. Inside the two main host
        // activities checked below, this is reversed.
        toolbarSpaceLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        if (getActivity().getLocalClassName().equals("com.prilemex.applibrary.activity.PhoneMainActivity")) {
            //判断是否在PhoneMainActivity页面内嵌Fragment
            toolbarSpaceLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
        if (getActivity().getLocalClassName().equals("com.prilemex.applibrary.activity.PhoneMain2Activity")) {
            //判断是否在PhoneMain2Activity页面内嵌Fragment
            toolbarSpaceLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 30000 rereads the bound child from settings and updates only the
        // first row of type 13.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 30000) {
                for (AccountItemInfo accountItemInfo : items) {
                    if (accountItemInfo.getViewType() == 13) {
                        settingRealm.open();
                        String[] info = settingRealm.getChildfUserInfo();
                        settingRealm.close();
                        //设置头像和名称
                        accountItemInfo.setChildUserLogo(info[1]);
                        accountItemInfo.setChildUserName(info[0]);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10001 && resultCode == 11101) {
            logout();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cv_user_bg) {
            startActivityForIndex(AccountInfoActivity.class, 1);
        } else if (viewId == R.id.user_account_info_details) {
            openQrCode();
        } else if (viewId == R.id.nav_toolbar_back) {
            getActivity().finish();
        }
    }

    public RecyclerItemClickHelper.OnItemClickListener itemClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView parent, int position, View v) {
            // Positions outside the list are ignored before the row is looked up and dispatched.
            if (position >= 0 && position <= items.size()) {
                AccountItemInfo info = items.get(position);
                LogUtil.info(TAG, "onItemClicked" + info);
                handleItemClick(info);
            }
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same default avatar is used for the loading, empty and failed states. It has to be
        // set before populateItems displays the avatar.
        avatarOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the account realm held since loadAccountInfo.
        closeRealm();
    }

    @Override
    public void onGetEvent(BaseEventBean event) {
        // The event tag must be non-null, since equals is called on it; only heartbeat events
        // refresh the countdown.
        if (event.eTag.equals("cron_service_heartbeat")) {
            updateEyeProtectCountdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.info("devlog", "onResume");
    }

    public final void resetUserFlags() {
        // Clears both the logged-in and auto-login flags, so the next launch does not sign in
        // again automatically.
        UserSession.getInstance().setLoggedIn(false);
        UserSession.getInstance().setAutoLogin(false);
    }

    public final void stopEyeProtect() {
        EyeProtectUtil.clear(getContext());
    }

    public final void openClearCacheDialog() {
        DialogUtil.showConfirmDialog(getContext(), "删除确认",
                "您确定要清除缓存？",
                "取消",
                "确定",
                v -> DialogUtil.dismissDialog(),
                v -> {
                    // On confirm, the dialog is dismissed first. Logs are cleared, eye protection
                    // is stopped, and then the cache is cleared and its row refreshed.
                    DialogUtil.dismissDialog();
                    LogUtil.clearLogs();
                    stopEyeProtect();
                    clearCacheSection();

                });
    }

    public final void showClearChatDialog() {
        DialogUtil.showConfirmDialog(getContext(), "删除确认",
                "您确定要清空所有聊天记录？",
                "取消",
                "确定",
                v -> DialogUtil.dismissDialog(),
                v -> {
                    // The chat history is cleared only after the user confirms; cancelling just
                    // dismisses the dialog.
                    DialogUtil.dismissDialog();
                    clearChatRecords();
                });
    }

    public final void updateEyeProtectCountdown() {
        // Returns at once while eye protection is off, so the row keeps whatever it showed last.
        if (!EyeProtectUtil.isEnabled()) {
            return;
        }

        // Only the first row of type 19, the eye protection explanation row, is rewritten. Its
        // title changes to the reminder text from then on.
        for (AccountItemInfo rowItemInfo : items) {
            if (rowItemInfo.getViewType() != 19) {
                continue;
            }

            // 计算剩余倒计时时间
            long nowSec = System.currentTimeMillis() / 1000;
            long diffSec = nowSec - EyeProtectUtil.getStartTime();
            long leftSec = EyeProtectUtil.getInterval() - diffSec;

            // 修改剩余倒计时时间显示
            rowItemInfo.setSectionTitle("护眼提醒");
            // The countdown text is DateUtil's formatting of leftSec followed by the reminder
            // suffix, refreshed on every heartbeat event.
            rowItemInfo.setSectionSubContent(DateUtil.formatSeconds(leftSec) + "后提醒，点击查看说明");
            adapter.notifyDataSetChanged();
            break;
        }
    }

    public enum CollapsingToolbarLayoutState {
        EXPANDED,//完全展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }
}
