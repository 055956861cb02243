package com.prilemex.openim.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.prilemex.openim.bean.ImPushAdminUserBean;
import com.prilemex.openim.huanxin.Constant;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdminUserHelper;
import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;

public class ImMessageListActivity extends BaseFragmentActivity {
    public String adminUsername;

    @Override
    public String getToolbarTitle() {
        initParam();
        ImPushAdminUserBean adminUser = AdminUserHelper.findAdminUser(Constant.getUidFromHxUsername(adminUsername));
        if (adminUser != null && !TextUtils.isEmpty(adminUser.usernick)) {
            return adminUser.usernick;
        }
        return "系统消息助手";
    }

    @Override
    public void initData() {
        ChatUtils.markConversationRead(this, adminUsername);
    }

    @Override
    public List<Class> initFragment() {
        initParam();
        List<Class> fragmentTagList = new ArrayList<>();
        ImPushAdminUserBean adminUser = AdminUserHelper.findAdminUser(Constant.getUidFromHxUsername(adminUsername));
        if (adminUser != null && adminUser.msgListFragment != null) {
            fragmentTagList.add(adminUser.msgListFragment);
        }
        return fragmentTagList;
    }

    public final void initParam() {
        BaseBundle argument = getBundle();
        if (argument != null) {
            adminUsername = argument.getString("admin_username");
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }
}
