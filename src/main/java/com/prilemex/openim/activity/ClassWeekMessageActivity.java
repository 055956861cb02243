/*
 * Hosts the weekly duty message list fragment under a toolbar with an up button. initData takes
 * the conversation id from the intent, or the default classweek admin username when the extra is
 * missing or empty, and marks that conversation read. initFragment supplies a single fragment
 * class for the base activity.
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;
import unnamed.WeekMsgListFragment;

public class ClassWeekMessageActivity extends BaseFragmentActivity {

    public static final String KEY_ADMIN_USERNAME = "admin_username";

    public Intent intent;
    public String adminUsername = "";//会话ID


    @Override
    public void initData() {

        intent = this.getIntent();
        // getStringExtra yields null when the extra is absent, hence the null test before the
        // length test.
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("classweek_admin");
        }

        ChatUtils.markConversationRead(this, adminUsername);

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fs = new ArrayList<>();
        fs.add(WeekMsgListFragment.class);
        return fs;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "值周助手";
    }
}
