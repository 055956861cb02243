/*
 * Shows the evaluation-sheet list fragment and marks the conversation with an admin account as
 * read when data is set up. The account comes from the KEY_ADMIN_USERNAME extra. If that extra is
 * null or empty, it falls back to a name built from "sheet_admin" by
 * UserUtils.makeHuanxinUsername.
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;
import unnamed.TeachEvaluateSheetListFragment;

public class ImSheetAdminMessageActivity extends BaseFragmentActivity {


    private Intent intent;

    public static final String KEY_ADMIN_USERNAME = "admin_username";
    private String adminUsername = "";

    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null
                || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("sheet_admin");
        }

        // Runs after the fallback so there is always a non-empty name to mark as read.
        ChatUtils.markConversationRead(this, adminUsername);
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();

        fragments.add(TeachEvaluateSheetListFragment.class);

        return fragments;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "综合评价单助手";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

}
