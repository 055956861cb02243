/*
 * Shows the settings screen as a RecyclerView list of AccountItemInfo rows and runs an action when
 * a row is tapped. initView finds the list; initData then wires the layout manager, adapter and
 * click helper over the shared items list before refreshItems fills it, so initView must run
 * first. Each row's view type doubles as its action code: onItemClick maps it to a web page,
 * system settings, the update check, an agreement screen or a confirm dialog. The cache row's
 * subtitle holds the cache directory size and is recomputed after clearing.
 */
package com.prilemex.user.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.utils.SchemeUtil;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.AccountItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountInfoAdapter;
import unnamed.AgreementUrls;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.DialogUtil;
import unnamed.EyeProtectUtil;
import unnamed.FileUtil;
import unnamed.LogUtil;
import unnamed.PermissionUtils;
import unnamed.RecyclerItemClickHelper;
import unnamed.SchemeRouter;
import unnamed.UpdateChecker;
import unnamed.ToolbarUtils;

public class SettingActivity extends BaseToolbarActivity {

    /**
     * Found in initView; initData and the click helper assume it is set.
     */
    public RecyclerView recyclerView;
    /**
     * Created in initData over the items list; refreshItems and clearCache call
     * notifyDataSetChanged on it after changing that list.
     */
    public AccountInfoAdapter adapter;



    /**
     * Registered on the list by RecyclerItemClickHelper; maps the clicked adapter position to the
     * row at the same index in items and hands that row to onItemClick.
     */
    public RecyclerItemClickHelper.OnItemClickListener itemClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView parent, int position, View v) {
            if (position >= 0 && position <= items.size()) {
                AccountItemInfo info = items.get(position);
                onItemClick(info);
            }
        }
    };

    /**
     * Dispatches on the row's view type; types with no case here, such as the test-only rows 17
     * and 22, do nothing when tapped.
     */
    public final void onItemClick(AccountItemInfo info) {
        switch (info.getViewType()) {
            case 14:
                // Builds a web search query from the device brand and model plus a phrase about
                // letting the app run in the background, so the help results match the handset.
                String helpUrl = "https://www.baidu.com/s?wd=" + Build.BRAND + " " + Build.MODEL + "设置应用后台运行";
                SchemeRouter.openWebPage(getActivity(), helpUrl, "帮助", false, false);
                break;
            case 15:
                PermissionUtils.openAppDetailsSettingsNewTask(getContext());
                break;
            case 6:
                UpdateChecker.checkUpgradeForDialog(this, false, true, false,null);
                break;
            case 16:
                openProtectEye();
                break;
            case 25:
               openUserAgreement();
                break;
            case 26:
                openPrivacyPolicy();
                break;
            case 19:
                openEyeProtection();
                break;
            case 18:
                openFeedback();
                break;
            case 3:
                showClearChatDialog();
                break;
            case 4:
                showClearCacheDialog();
                break;
        }
    }

    /**
     * The title is the app label followed by the privacy-agreement suffix; UserAgreementActivity
     * reads the "title" and "url" extras and shows the page.
     */
    public final void openPrivacyPolicy(){
        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
        String label = UserSession.getInstance().getAppLabel(getContext());
        intent.putExtra("title",new StringBuilder(label).append("用户隐私协议").toString());
        String app_name = "="+UserSession.getInstance().getAppLabel(getContext());
        intent.putExtra("url", AgreementUrls.getPrivacyUrl(getContext()));
        LogUtil.info("devuser",ApiConfig.baseUrl+"/public/yonghuxieyi.html?lgc=1&app_name"+app_name);
        startActivity(intent);
    }

    public final void openEyeProtection(){
        // Both this page and the feedback page are paths under ApiConfig.baseUrl, so they follow
        // whichever server the build points at.
        String pro_eyeUrl = ApiConfig.baseUrl + "/web/Index/protectEyes";
        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), pro_eyeUrl, ToolbarUtils.getDefaultToolbarType());
    }

    public final void openFeedback(){
        String feedbackUrl = ApiConfig.baseUrl + "/web/Index/addFeedBack";
        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), feedbackUrl, ToolbarUtils.getDefaultToolbarType());
    }

    public final void openUserAgreement(){
        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
        intent.putExtra("title","用户协议");
        // The scheme prefix comes from SchemeUtil and is joined straight to the host and path, so
        // it must already contain the separator.
        intent.putExtra("url",SchemeUtil.getUrlScheme()+"www.learning.example/public/app_yonghuxieyi.html");
        startActivity(intent);
    }

    public final void openProtectEye(){
        Intent intent = new Intent(getActivity(), ProtectEyeActivity.class);
        startActivity(intent);
    }

    @Override
    public String getToolbarTitle() {
        return "设置";
    }

    @Override
    public void dealloc() {}


    @Override
    public void initView() {
        recyclerView = findViewById(R.id.setting_list_view);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * Runs after initView because it configures recyclerView; the list starts empty and
     * refreshItems(null) fills it at the end.
     */
    @Override
    public void initData() {
        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps this same list, so later updates change items in place and then
        // notify; assigning a new list would leave the adapter showing the old one.
        items = new ArrayList<>();
        adapter = new AccountInfoAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(itemClickListener);
        recyclerView.setNestedScrollingEnabled(false);
        refreshItems(null);
    }

    /**
     * Shared by the adapter, the click listener, refreshItems and clearCache; null until initData
     * runs.
     */
    public List<AccountItemInfo> items;

    /**
     * 从本地数据库读取登录信息
     */
    public final AccountInfo loadLoginInfo() {
        // Opens the local account store for this single read and closes it before returning the
        // account.
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo account = realm.getLoginInfo();
        realm.close();
        return account;
    }


    /**
     * Rebuilds items from scratch in display order: clear records, clear cache, the optional
     * floating-entry switch, a separator, eye protection, permissions, privacy, version, feedback,
     * the test-only rows and a closing separator, then refreshes the whole list.
     */
    public final void refreshItems(AccountInfo accountInfo) {
        items.clear();
        AccountInfo newAccountInfo = loadLoginInfo();
        AccountItemInfo firstSectionItem = new AccountItemInfo();
        firstSectionItem.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        AccountItemInfo recordItem = new AccountItemInfo();
        recordItem.setViewType(3);
        recordItem.setSectionTitle("清空记录");
        recordItem.setSectionSubContent("");
        recordItem.setResLeftId(R.drawable.records);
        recordItem.setResRightId(R.drawable.arrow_right_icon);
        items.add(recordItem);
        AccountItemInfo cacheItem = new AccountItemInfo();
        cacheItem.setViewType(4);
        cacheItem.setSectionTitle("清空缓存");
        // The size is computed on the spot from the cache directory; it is null if getCacheSize
        // fails.
        cacheItem.setSectionSubContent(getCacheSize());
        cacheItem.setResLeftId(R.drawable.cache);
        cacheItem.setResRightId(R.drawable.arrow_right_icon);
        items.add(cacheItem);
        // The switch row appears only when the session enables the floating entry, and it has no
        // right arrow.
        if(UserSession.getInstance().isEnableFloatingEntry()) {
            AccountItemInfo event = new AccountItemInfo();
            event.setViewType(AccountInfoAdapter.TYPE_FAST_CONFIG_SWITCH);
            event.setSectionTitle(AccountInfoAdapter.specialItemTitle);
            event.setSectionSubContent("");
            event.setResLeftId(R.drawable.button);
            items.add(event);
        }
        AccountItemInfo secondSectionItem = new AccountItemInfo();
        secondSectionItem.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        items.add(secondSectionItem);
        AccountItemInfo section1Item = new AccountItemInfo();
        section1Item.setViewType(19);
        section1Item.setSectionTitle("护眼功能说明");
        section1Item.setResLeftId(R.drawable.icon_eye_protection);
        section1Item.setSectionSubContent("");
        section1Item.setResRightId(R.drawable.arrow_right_icon);
        items.add(section1Item);
        AccountItemInfo section2Item = new AccountItemInfo();
        section2Item.setViewType(15);
        section2Item.setSectionTitle("应用权限设置");
        section2Item.setSectionSubContent("点击设置");
        section2Item.setResLeftId(R.drawable.icon_app_permissions);
        section2Item.setResRightId(R.drawable.arrow_right_icon);
        items.add(section2Item);
        AccountItemInfo privacyPolicyItem = new AccountItemInfo();
        privacyPolicyItem.setViewType(26);
        privacyPolicyItem.setSectionTitle("隐私说明");
        privacyPolicyItem.setResLeftId(R.drawable.icon_private);
        privacyPolicyItem.setResRightId(R.drawable.arrow_right_icon);
        items.add(privacyPolicyItem);
        AccountItemInfo section3Item = new AccountItemInfo();
        section3Item.setViewType(6);
        section3Item.setSectionTitle("版本更新");
        section3Item.setResLeftId(R.drawable.icon_version_update);
        section3Item.setSectionSubContent("当前版本号:V"+UserSession.getInstance().getVersionName());
        // Test builds replace the "current version" label with a bare version string.
        if (ApiConstants.isTestEnv) {
            section3Item.setSectionSubContent("V"+UserSession.getInstance().getVersionName()+".2026-06-05");
        }
        section3Item.setResRightId(R.drawable.arrow_right_icon);
        items.add(section3Item);
        AccountItemInfo section7Item = new AccountItemInfo();
        section7Item.setViewType(18);
        section7Item.setSectionTitle("用户反馈");
        section7Item.setSectionSubContent("点击反馈");
        section7Item.setResLeftId(R.drawable.icon_user_feedback);
        section7Item.setResRightId(R.drawable.arrow_right_icon);
        items.add(section7Item);
        // These rows of types 22 and 17 appear only in the test environment.
        if(ApiConstants.isTestEnv) {
            AccountItemInfo log_item = new AccountItemInfo();
            log_item.setViewType(22);
            log_item.setSectionTitle("其他在线设备");
            log_item.setSectionSubContent("无");
            log_item.setResRightId(R.drawable.arrow_right_icon);
            items.add(log_item);


            AccountItemInfo item = new AccountItemInfo();
            item.setViewType(17);
            item.setSectionTitle("研发说明");
            item.setSectionSubContent("点击查看");
            item.setResRightId(R.drawable.arrow_right_icon);
            items.add(item);
        }
        AccountItemInfo fourthSectionItem3 = new AccountItemInfo();
        fourthSectionItem3.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        items.add(fourthSectionItem3);

        adapter.notifyDataSetChanged();
    }

    /**
     * Resolves the canonical cache path and asks FileUtil for the folder size as display text; any
     * exception is printed and null is returned.
     */
    public final String getCacheSize(){
        File cacheDir = getActivity().getCacheDir();
        String cacheSize = null;
        try {
            String path = cacheDir.getCanonicalPath();
            cacheSize = FileUtil.getFolderSize(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }
    /**
     * 清除聊天记录
     */
    public final void clearChatRecords(){
        EyeProtectUtil.clear(getContext());
    }

    /**
     * Deletes the cache contents through FileUtil and prints any error without stopping. The size
     * is then read again for each type-4 row, so a partial delete shows whatever size remains
     * rather than zero.
     */
    public final void clearCache(){
        File cacheDir = getActivity().getCacheDir();

        try {
            String cachePath = cacheDir.getCanonicalPath();
            FileUtil.deleteFiles(cachePath,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (AccountItemInfo item : items) {
            if (item.getViewType() == 4) {
                String cacheSize = getCacheSize();
                item.setSectionSubContent(cacheSize);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示清除缓存对话框
     */
    public final void showClearCacheDialog() {
        // Two listeners follow the labels: the first handles cancel, the second confirm.
        DialogUtil.showTipDialog(getContext(), "删除确认", "您确定要清除缓存？","取消","确定",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消，关闭对话框
                DialogUtil.dismissTipDialog();
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the dialog is dismissed first, then the log directory is created and
                // records and cache are cleared in that order; clearCache also refreshes the list.
                DialogUtil.dismissTipDialog();
                LogUtil.createLogDir();
                clearChatRecords();
                clearCache();
            }
        });
    }

    /**
     * 显示对话框
     */
    public final void showClearChatDialog() {
            DialogUtil.showTipDialog(getContext(), "删除确认", "您确定要清空所有聊天记录？","取消","确定",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消，关闭对话框
                    DialogUtil.dismissTipDialog();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissTipDialog();
                }
            });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setting_activity;
    }
}
