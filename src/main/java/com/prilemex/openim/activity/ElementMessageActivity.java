/*
 * Shows a one-fragment screen hosting ElementAdminFragment, with a fixed toolbar title and an up
 * button. On setup it takes the admin chat username from the admin_username extra of the launching
 * intent. When that extra is missing or empty, it builds the username from "element_admin" with
 * UserUtils.makeHuanxinUsername. It then marks that conversation read through ChatUtils.
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;
import unnamed.ElementAdminFragment;

public class ElementMessageActivity extends BaseFragmentActivity {
    public static final String KEY_ADMIN_USERNAME = "admin_username";

    public String adminUsername = "";
    public Intent intent;

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "任务单助手";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0)
            adminUsername = UserUtils.makeHuanxinUsername("element_admin");
        ChatUtils.markConversationRead(this, adminUsername);
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(ElementAdminFragment.class);
        return fragments;
    }
}
