/*
 * Builds and runs the account page: a header with avatar, nickname and account name, and below it
 * a RecyclerView of rows described by AccountItemInfo objects, each dispatched by its integer view
 * type. initData opens the preference store, subscribes to stored account changes and builds the
 * rows through refreshItems. It then patches some rows from later sources: a face-info request,
 * the session's register time, a chat id lookup posted through the handler, and heartbeat events.
 * Row taps go through itemClickListener to onItemAction, which opens screens, web pages or
 * dialogs. Results from those screens come back in onActivityResult, where the child row is
 * refreshed or logout is run.
 */
package com.prilemex.user.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.BaseEventBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.base.library.utils.SchemeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.model.XuehuHXSDKModel;
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessNewActivity;
import com.prilemex.user.activity.AccountInfoActivity;
import com.prilemex.user.activity.BindPhoneActivity;
import com.prilemex.user.activity.DeveloperReadmeActivity;
import com.prilemex.user.activity.OnLineDeviceInforActivity;
import com.prilemex.user.activity.ProtectEyeActivity;
import com.prilemex.user.activity.SelectChildActivity;
import com.prilemex.user.activity.SettingActivity;
import com.prilemex.user.activity.UserAgreementActivity;
import com.prilemex.user.activity.bean.AccountItemInfo;
import com.prilemex.user.bean.FaceInfoBean;

import io.realm.p;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.AccountInfoAdapter;
import unnamed.AgreementUrls;
import unnamed.ApiClient3;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.ChatNavigator;
import unnamed.ChatUtils;
import unnamed.DateUtil;
import unnamed.DialogUtil;
import unnamed.EyeProtectUtil;
import unnamed.ErrorHandler;
import unnamed.FileUtil;
import unnamed.FragmentChangeListener;
import unnamed.ImageLoaderHelper;
import unnamed.LogUtil;
import unnamed.PermissionUtils;
import unnamed.RealmTransactionCallback;
import unnamed.RecyclerItemClickHelper;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;
import unnamed.UpdateChecker;
import unnamed.UserApi;

public class AccountInfoLinYiFragment extends BaseFragment2 implements View.OnClickListener {
    public static final String TAG = LogUtil.buildTag(AccountInfoLinYiFragment.class);
    /**
     * Filled and wired to the adapter in initView; its layout manager and fixed-size flag are set
     * there as well.
     */
    public RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter. Every row update mutates this same list and then calls
     * adapter.notifyDataSetChanged(), so it must not be replaced after initView.
     */
    public List<AccountItemInfo> itemList;
    public AccountInfoAdapter adapter;
    public CardView userBgCard;
    public LinearLayout detailsLayout;
    public LinearLayout toolbarSpaceLayout;
    public TextView nickNameView;
    public TextView accountIdView;
    public TextView toolbarTitle;
    public ImageView avatarView;
    public TextView toolbarBack;
    /**
     * Built once in onCreate with default_avatar for all three drawable arguments. It is passed to
     * every avatar load in refreshItems.
     */
    public DisplayImageOptions displayImageOptions;
    /**
     * Held open by subscribeAccountInfo for the whole life of the fragment so its change callback
     * keeps firing. closeRealm releases it in onDestroy.
     */
    public AccountInfoRealm accountInfoRealm;
    /**
     * Created in initData. It is opened and closed around each read in refreshItems and
     * onActivityResult, never left open.
     */
    public UserPreferenceSettingRealm userPreferenceRealm;
    /**
     * Set from the account logo on each refreshItems call.
     */
    public String avatarUrl;


    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    public AccountInfoLinYiFragment() {
        // Keeps the fragment instance, and so its list, adapter and open account store, across
        // configuration changes of the host activity.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_fragment_account_info;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView/initData, because refreshItems passes these options to every
        // avatar load.
        displayImageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.info("devlog", "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the account store opened in subscribeAccountInfo; without this the change
        // subscription outlives the fragment.
        closeRealm();
    }

    @Override
    public void onGetEvent(BaseEventBean event) {
        // Only the heartbeat tag is handled. Each heartbeat recomputes the eye-reminder countdown
        // text, so the row ticks at the heartbeat's rate.
        if (event.eTag.equals("cron_service_heartbeat")) {
            refreshEyeReminder();
        }
    }

    @Override
    public void initView(View view) {
        Toolbar toolbar = view.findViewById(R.id.anim_toolbar);
        toolbarTitle = view.findViewById(R.id.nav_toolbar_title);
        toolbarBack = view.findViewById(R.id.nav_toolbar_back);
        toolbarTitle.setText("我的");
        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar, for example 56 dp plus a 24 dp status bar gives 80
        // dp.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        // For a light toolbar type, switches to a dark back icon, a white background and dark
        // title text so they stay readable.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            toolbarBack.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.base_nav_back_dark_icon), null, null, null);
            toolbar.setBackgroundColor(getResources().getColor(com.ixmeno.attach.R.color.white));
            toolbarTitle.setTextColor(Color.parseColor("#333333"));
        }
        userBgCard = view.findViewById(R.id.cv_user_bg);
        nickNameView = view.findViewById(R.id.user_account_info_userName);
        detailsLayout = view.findViewById(R.id.user_account_info_details);
        toolbarSpaceLayout = view.findViewById(R.id.ll_toolbar_space);
        accountIdView = view.findViewById(R.id.user_account_info_accountId);
        avatarView = view.findViewById(R.id.user_account_info_user_avatar);
        recyclerView = (RecyclerView) view.findViewById(R.id.user_fragment_account_recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        itemList = new ArrayList();
        adapter = new AccountInfoAdapter(getActivity(), itemList);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the list scrolls with its parent container instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);

        // Row taps go to itemClickListener rather than through the adapter.
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(itemClickListener);

        nickNameView.setOnClickListener(this);
        detailsLayout.setOnClickListener(this);
        toolbarBack.setOnClickListener(this);
        userBgCard.setOnClickListener(this);

        // The toolbar is shown by default. When either phone main activity hosts the fragment, the
        // toolbar is hidden and the spacer layout takes its place.
        toolbarSpaceLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        if (getActivity().getLocalClassName().equals("com.prilemex.applibrary.activity.PhoneMainActivity")) {
            toolbarSpaceLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
        if (getActivity().getLocalClassName().equals("com.prilemex.applibrary.activity.PhoneMain2Activity")) {
            toolbarSpaceLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        // Must exist before refreshItems runs, since refreshItems opens it for user type 3.
        userPreferenceRealm = new UserPreferenceSettingRealm();
        subscribeAccountInfo();
        // Passing null makes refreshItems fall back to the stored login info.
        refreshItems(null);
        try {
            // Any exception from the id lookup is swallowed, so the device row keeps its initial
            // text. The result list is handed to the handler instead of touching the rows in the
            // callback.
            ChatUtils.fetchSelfIdsOnOtherPlatform(idsList -> {
                sendListMessage(idsList);
            });
        } catch (Exception e) {

        }

        // Asks for the user's face records. A non-null data list marks the face row as bound. Its
        // first entry's ctime, in seconds, overwrites the register-date row; for example, 86400
        // becomes 86400000 ms, which is 1970-01-02 in UTC.
        ApiClient3.init(getContext()).getSomeoneFace(this, buildRequestParams(), new NoBaseObserver<FaceInfoBean>() {
            @Override
            public void onSuccess(FaceInfoBean faceInfoBean) {
                if (faceInfoBean.getData() != null) {
                    for (AccountItemInfo itemInfo : itemList) {
                        if (itemInfo.getViewType() == AccountInfoAdapter.TYPE_ARROW_FACE) {
                            itemInfo.setSectionSubContent("已绑定");
                        }
                        if (itemInfo.getViewType() == 27) {
                            if (faceInfoBean.getData().size() >= 1) {
                                String registerTime = faceInfoBean.getData().get(0).getCtime();
                                long l = Long.valueOf(registerTime) * 1000;
                                String timeRegister = new SimpleDateFormat("yyyy-MM-dd").format(new Date(l));
                                itemInfo.setSectionSubContent(timeRegister);
                            }

                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // The session's register time fills the date row right away. A later face response with at
        // least one entry replaces it.
        String time = UserSession.instance().getRegisterTime();
        if (!TextUtils.isEmpty(time)) {
            for (AccountItemInfo itemInfo : itemList) {
                if (itemInfo.getViewType() == 27) {
                    // Seconds are scaled to milliseconds for Date and formatted in the device's
                    // time zone.
                    long l = Long.valueOf(time) * 1000;
                    String timeR = new SimpleDateFormat("yyyy-MM-dd").format(new Date(l));
                    itemInfo.setSectionSubContent(timeR);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from request 30000, the child picker, reloads the child row. Request 10001
        // from startActivityWithIndex with result code 11101 logs the user out.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30000:
                    for (AccountItemInfo itemInfo : itemList) {
                        if (itemInfo.getViewType() == 13) {
                            userPreferenceRealm.open();
                            // Element 0 is the child's name and element 1 the logo, matching how
                            // refreshItems fills the same row.
                            String[] info = userPreferenceRealm.getChildfUserInfo();
                            userPreferenceRealm.close();
                            itemInfo.setChildUserLogo(info[1]);
                            itemInfo.setChildUserName(info[0]);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (requestCode == 10001 && resultCode == 11101) {
            logout();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The details area opens the personal QR code, the back button closes the host activity,
        // and the user card opens AccountInfoActivity with index 1.
        if (id == R.id.user_account_info_details) {
            openQrCode();
        } else if (id == R.id.nav_toolbar_back) {
            getActivity().finish();
        } else if (id == R.id.cv_user_bg) {
            startActivityWithIndex(AccountInfoActivity.class, 1);
        }
    }

    // Rebuilds the list whenever the stored account info changes
    public final void subscribeAccountInfo() {
        accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        // The listener stays registered as long as accountInfoRealm is open. onChange passes the
        // AccountInfo it reads from the realm object to refreshItems, so the header and rows are
        // rebuilt from that value.
        accountInfoRealm.getRealm().o0(new RealmTransactionCallback<p>() {
            @Override
            public void onChange(p realm) {
                AccountInfo info = realm.l1(AccountInfo.class).p();
                refreshItems(info);
            }
        });
    }

    /**
     * Clears and refills itemList, so row text patched earlier (face state, register date, device
     * count) is lost until those sources run again. A null argument falls back to loadLoginInfo,
     * and a null result from that would fail at getLogo.
     */
    public final void refreshItems(AccountInfo loginInfo) {
        itemList.clear();
        AccountInfo info = loadLoginInfo();
        if (loginInfo == null) {
            loginInfo = info;
        }

        avatarUrl = loginInfo.getLogo();
        ImageLoader.getInstance().displayImage(loginInfo.getLogo(), avatarView, displayImageOptions);
        nickNameView.setText(loginInfo.getNickName());
        // In the test environment the uid is added to the nickname, for example "Tom-1024".
        if (ApiConstants.isTestEnv) {
            nickNameView.setText(loginInfo.getNickName() + "-" + UserSession.instance().getUid());
        }
        accountIdView.setText(String.format("账号：%s", loginInfo.getUserName()));

        AccountItemInfo sectionItem = new AccountItemInfo();
        sectionItem.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        // Only user type 3 gets the bound-student row (view type 13), placed first, with name and
        // logo read from the preference store.
        if (UserSession.instance().getUserType() == 3) {
            AccountItemInfo sectionItem03 = new AccountItemInfo();
            sectionItem03.setViewType(13);
            sectionItem03.setSectionTitle("当前绑定学生");
            userPreferenceRealm.open();
            String[] info1 = userPreferenceRealm.getChildfUserInfo();
            userPreferenceRealm.close();
            sectionItem03.setChildUserName(info1[0]);
            sectionItem03.setChildUserLogo(info1[1]);
            sectionItem03.setResLeftId(R.drawable.account_bound_student_icon);
            sectionItem03.setResRightId(R.drawable.arrow_right_icon);
            itemList.add(sectionItem03);
        }

        AccountItemInfo sectionItem04 = new AccountItemInfo();
        // Rows here are added in this order: phone (1), face, password (2), separator, register
        // date (27), separator, settings (29), test-only online devices (22) and developer readme
        // (17), separator, logout (20).
        sectionItem04.setViewType(1);
        sectionItem04.setSectionTitle("绑定手机号");
        sectionItem04.setSectionSubContent(loginInfo.getTelephone());
        sectionItem04.setResLeftId(R.drawable.icon_my_phonoe);
        sectionItem04.setResRightId(R.drawable.arrow_right_icon);
        itemList.add(sectionItem04);

        AccountItemInfo sectionItem01 = new AccountItemInfo();
        sectionItem01.setViewType(AccountInfoAdapter.TYPE_ARROW_FACE);
        sectionItem01.setSectionTitle("人脸ID");
        // Empty until the face request reports a record.
        sectionItem01.setSectionSubContent("");
        sectionItem01.setResLeftId(R.drawable.icon_setting_face);
        sectionItem01.setResRightId(R.drawable.arrow_right_icon);
        itemList.add(sectionItem01);

        AccountItemInfo sectionItem02 = new AccountItemInfo();
        sectionItem02.setViewType(2);
        sectionItem02.setSectionTitle("密码修改");
        sectionItem02.setSectionSubContent("");
        sectionItem02.setResLeftId(R.drawable.icon_my_pwd);
        sectionItem02.setResRightId(R.drawable.arrow_right_icon);
        itemList.add(sectionItem02);

        AccountItemInfo sectionItem2 = new AccountItemInfo();
        sectionItem2.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        itemList.add(sectionItem2);

        AccountItemInfo sectionItemRegisterDate = new AccountItemInfo();
        sectionItemRegisterDate.setViewType(27);
        sectionItemRegisterDate.setSectionTitle("账户注册日期");
        sectionItemRegisterDate.setResLeftId(R.drawable.icon_my_register);
        // No subtext is set here; initData fills it from the session or the face response.
        itemList.add(sectionItemRegisterDate);

        AccountItemInfo sectionItemLogin = new AccountItemInfo();
        sectionItemLogin.setViewType(28);
        sectionItemLogin.setSectionTitle("最近一次登录");
        sectionItemLogin.setResLeftId(R.drawable.icon_my_last_login);

        AccountItemInfo sectionItem1 = new AccountItemInfo();
        sectionItem1.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        itemList.add(sectionItem1);

        AccountItemInfo sectionItemSetting = new AccountItemInfo();
        sectionItemSetting.setViewType(29);
        sectionItemSetting.setSectionTitle("设置");
        sectionItemSetting.setResLeftId(R.drawable.icon_my_setting);
        sectionItemSetting.setSectionSubContent("点击设置");
        itemList.add(sectionItemSetting);

        // Online devices and the developer readme rows exist only in the test environment, so the
        // handler's device count has no row to update elsewhere.
        if (ApiConstants.isTestEnv) {
            AccountItemInfo sectionOnDevices = new AccountItemInfo();
            sectionOnDevices.setViewType(22);
            sectionOnDevices.setSectionTitle("其他在线设备");
            // Shown until the handler replaces it with the count of other devices.
            sectionOnDevices.setSectionSubContent("无");
            sectionOnDevices.setResRightId(R.drawable.arrow_right_icon);
            itemList.add(sectionOnDevices);

            AccountItemInfo sectionItemReadme = new AccountItemInfo();
            sectionItemReadme.setViewType(17);
            sectionItemReadme.setSectionTitle("研发说明");
            sectionItemReadme.setSectionSubContent("点击查看");
            sectionItemReadme.setResRightId(R.drawable.arrow_right_icon);
            itemList.add(sectionItemReadme);
        }

        AccountItemInfo sectionSeparator2 = new AccountItemInfo();
        sectionSeparator2.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        itemList.add(sectionSeparator2);

        AccountItemInfo sectionLogout = new AccountItemInfo();
        sectionLogout.setViewType(20);
        sectionLogout.setSectionSubContent("");
        itemList.add(sectionLogout);

        adapter.notifyDataSetChanged();
    }

    /**
     * Opens a separate short-lived store instance and closes it before returning, leaving the
     * subscribed accountInfoRealm untouched.
     */
    public final AccountInfo loadLoginInfo() {
        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        AccountInfo info = accountInfoRealm.getLoginInfo();
        accountInfoRealm.close();
        return info;
    }


    public final void refreshEyeReminder() {
        // Does nothing when eye protection is off. Otherwise it updates only the first row of view
        // type 19.
        if (!EyeProtectUtil.isEnabled()) {
            return;
        }
        for (AccountItemInfo info : this.itemList) {
            if (info.getViewType() != 19) {
                continue;
            }
            // Seconds elapsed since the reminder started. The remaining time is the interval minus
            // that, for example a 2700 s interval started 100 s ago leaves 2600 s.
            long leftSeconds = ((System.currentTimeMillis() / 1000) - EyeProtectUtil.getStartTime());
            long seconds = EyeProtectUtil.getInterval() - leftSeconds;
            info.setSectionTitle("护眼提醒");
            info.setSectionSubContent(DateUtil.formatSeconds(seconds) + "后提醒，点击查看说明");
            adapter.notifyDataSetChanged();
            break;
        }
    }

    public RecyclerItemClickHelper.OnItemClickListener itemClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View view) {
            // The index is checked against the list bounds before the row is read and handed to
            // onItemAction.
            if (position >= 0 && position <= itemList.size()) {
                AccountItemInfo itemInfo = itemList.get(position);
                LogUtil.info(TAG, "onItemClicked" + itemInfo);
                onItemAction(itemInfo);
            }
        }
    };


    /**
     * Maps each row's view type to its action. Types with no case, such as separators and the
     * register-date row, do nothing when tapped.
     */
    public final void onItemAction(AccountItemInfo itemInfo) {
        switch (itemInfo.getViewType()) {
            case 29:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case 20:
                logout();
                break;
            case 3:
                confirmClearChat();
                break;
            case 4:
                confirmClearCache();
                break;
            case 25:
                openUserAgreement();
                break;
            case 13:
                openSelectChild();
                break;
            case 14: {
                // Builds a web search for background-run settings using the device brand and
                // model, and opens it in a help page.
                String url = "https://www.baidu.com/s?wd=" + Build.BRAND + " " + Build.MODEL + "设置应用后台运行";
                SchemeRouter.openWebPage(getActivity(), url, "帮助", false, false);
            }
            break;
            case 19:
                openProtectEyes();
                break;
            case 16:
                openProtectEyeActivity();
                break;
            case 17:
                openDeveloperReadme();
                break;
            case 18:
                openFeedback();
                break;
            case 15:
                PermissionUtils.openAppDetailsSettingsNewTask(getContext());
                break;
            case 6: {
                // Runs the upgrade check with a dialog. The flags and null argument are passed as
                // they stand.
                UpdateChecker.checkUpgradeForDialog((AppCompatActivity) getActivity(),
                        false, true, false, null);
            }
            break;
            case 22:
                openOnlineDevices();
                break;
            case 1:
                // Both go through startActivityWithIndex, so their results reach onActivityResult
                // under request code 10001. Phone binding uses index 0 and password change uses
                // index 1.
                startActivityWithIndex(BindPhoneActivity.class, 0);
                break;
            case 2:
                startActivityWithIndex(AccountAccessNewActivity.class, 1);
                break;
            case AccountInfoAdapter.TYPE_ARROW_FACE:
                openFaceCollection();
                break;
            case 26:
                openUserPrivacy();
                break;
        }
    }

    public final void openUserPrivacy() {
        Intent i = new Intent(getActivity(), UserAgreementActivity.class);
        // The title is the app label followed by the privacy-agreement text. The URL passed comes
        // from AgreementUrls, and the line that follows only logs a separately built address.
        i.putExtra("title", new StringBuilder().append(UserSession.instance().getAppLabel(getContext())).append("用户隐私协议").toString());
        i.putExtra("url", AgreementUrls.getPrivacyUrl(getContext()));
        LogUtil.info("devlog", ApiConfig.baseUrl + "/public/yonghuxieyi.html?lgc=1" + "&app_name" + "=" + UserSession.instance().getAppLabel(getContext()));
        startActivity(i);
    }

    public final void openFaceCollection() {
        // The face collection page gets the current uid appended as user_id.
        String url = ApiConfig.baseUrl + "/classcard/AipFace/facePhotoCollection?domain=1&user_id=";
        String url1 = url + UserSession.instance().getUid();
        SchemeRouter.openBetterWebview(getContext(), url1);
    }

    /**
     * Every screen opened here shares request code 10001, which is what lets a returned 11101 from
     * any of them trigger logout.
     */
    public final void startActivityWithIndex(Class<? extends Activity> cls, int index) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("index", index);
        startActivityForResult(intent, 10001);
    }

    public final void openOnlineDevices() {
        startActivity(new Intent(getActivity(), OnLineDeviceInforActivity.class));
    }

    public final void openDeveloperReadme() {
        startActivity(new Intent(getActivity(), DeveloperReadmeActivity.class));
    }

    public final void openFeedback() {
        String url = ApiConfig.baseUrl + "/web/Index/addFeedBack";
        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), url, ToolbarUtils.getDefaultToolbarType());
    }

    public final void openSelectChild() {
        // Request code 30000 is the one onActivityResult matches to reload the child row.
        startActivityForResult(new Intent(getActivity(), SelectChildActivity.class),
                30000);
    }

    /**
     * Local state goes first (eye settings, cache files), then the chat and user sessions. Only
     * after that is the host told through onExit, if it implements FragmentChangeListener.
     */
    public final void logout() {
        clearSettings();
        clearCache();
        ChatUtils.logout2(null);
        UserApi.logout(getContext());
        if (getActivity() instanceof FragmentChangeListener) {
            ((FragmentChangeListener) getActivity()).onExit();
        }
    }

    public final void clearSettings() {
        EyeProtectUtil.clear(getContext());
    }

    public final void openProtectEyeActivity() {
        startActivity(new Intent(getActivity(), ProtectEyeActivity.class));
    }

    public final void closeRealm() {
        if (accountInfoRealm != null) {
            // Only an open store is released, so repeated calls or a store that was never opened
            // are skipped.
            if (!accountInfoRealm.getRealm().isClosed()) {
                accountInfoRealm.getRealm().i1();
                accountInfoRealm.close();
            }
        }
    }

    /**
     * Adds lgc=1 and the current user_id to the shared base parameters for the face request.
     */
    public final Map<String, String> buildRequestParams() {
        Map<String, String> map = BaseParams.getBaseParams();
        map.put("lgc", "1");
        map.put("user_id", UserSession.instance().getUid());
        return map;
    }

    public final void openQrCode() {
        // The uid must be numeric: Long.parseLong throws NumberFormatException on anything else,
        // including an empty string.
        ChatNavigator.openQrCode(getActivity(), "个人二维码", 0, Long.parseLong(UserSession.instance().getUid()));
    }

    public final void openProtectEyes() {
        String url = ApiConfig.baseUrl + "/web/Index/protectEyes";
        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), url, ToolbarUtils.getDefaultToolbarType());
    }

    public final void openUserAgreement() {
        Intent i = new Intent(getActivity(), UserAgreementActivity.class);
        i.putExtra("title", "用户协议");
        // The agreement address is the scheme from SchemeUtil followed by a fixed host and path.
        String url = SchemeUtil.getUrlScheme() + "www.school.example/public/app_yonghuxieyi.html";
        i.putExtra("url", url);
        startActivity(i);
    }

    public final void clearCache() {
        // Any failure while deleting is printed and ignored. The cache rows (type 4) are then
        // refreshed with the size measured afterwards.
        File cacheDir = getActivity().getCacheDir();
        try {
            FileUtil.deleteDirectory(cacheDir.getCanonicalPath(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (AccountItemInfo itemInfo : itemList) {
            if (itemInfo.getViewType() == 4) {
                itemInfo.setSectionSubContent(getCacheSize());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final String getCacheSize() {
        // Returns null when the size can't be read, and that null is what the cache row receives.
        String size = null;
        File cacheDir = getActivity().getCacheDir();
        try {
            size = FileUtil.getDirectorySize(cacheDir.getCanonicalPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public final void confirmClearCache() {
        DialogUtil.showTipDialog(getContext(), "删除确认",
                "您确定要清除缓存？",
                "取消",
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissTipDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming recreates the log directory, then clears eye settings and the
                        // cache directory. Cancel only closes the dialog.
                        DialogUtil.dismissTipDialog();
                        LogUtil.createLogDir();
                        clearSettings();
                        clearCache();
                    }
                });
    }

    public final void confirmClearChat() {
        DialogUtil.showTipDialog(getContext(), "删除确认",
                "您确定要清空所有聊天记录？",
                "取消",
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissTipDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissTipDialog();
                        clearChatRecords();
                    }
                });
    }

    public final void clearChatRecords() {
        XuehuHXSDKModel model = new XuehuHXSDKModel(getActivity());
        // Deletes the conversation for each contact in the chat contact list. Conversations with
        // users outside that list are left alone.
        Collection<User> users = model.getContactList().values();
        for (User user : users) {
            ChatUtils.deleteConversation2(getActivity(), user.getUsername());
        }
        try {
            // Thrown and caught at once, so the confirmation text is shown through ErrorHandler's
            // exception display.
            throw new ServerFailedException("200", "消息记录已清空");
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    private void sendListMessage(List list) {
        // Message code 1 carries the id list to handleMessage, which runs on the handler's thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = list;
        handler.sendMessage(msg);
    }

    // Shows the number of other online devices on the device row
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                for (AccountItemInfo itemInfo : itemList) {
                    if (itemInfo.getViewType() == 22) {
                        List<String> list = (List<String>) msg.obj;
                        // A null or empty list shows "none". Otherwise the count is shown, for
                        // example three ids give "3台". Only the first row of type 22 is updated.
                        if (list == null || list.size() == 0) {
                            itemInfo.setSectionSubContent("无");
                        } else {
                            itemInfo.setSectionSubContent(list.size() + "台");
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }

                }
            }
        }
    };

}
