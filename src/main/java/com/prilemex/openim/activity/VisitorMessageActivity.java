/*
 * Shows visitor appointment messages in a single hosted fragment and marks the matching chat
 * conversation as read when data is initialised.
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.office.fragment.OfficeVisitorMessageFragment;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;

public class VisitorMessageActivity extends BaseFragmentActivity {

    public static final String KEY_ADMIN_USERNAME = "admin_username";

    public String adminUsername = "";
    public Intent intent;

    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        // A missing or empty extra falls back to the admin account name built from a fixed id, so
        // the read mark below has a name to use.
        if (adminUsername == null || adminUsername.length() == 0) {
            // 默认使用访客预约系统管理员
            adminUsername = UserUtils.makeHuanxinUsername("visitor_apply_admin");
        }

        ChatUtils.markConversationRead(this, adminUsername);
    }

    @Override
    public List<Class> initFragment() {

        List<Class> fragmentList = new ArrayList<>();

        fragmentList.add(OfficeVisitorMessageFragment.class);

        return fragmentList;
    }


    @Override
    public String getToolbarTitle() {
        return "访客预约";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }
}
