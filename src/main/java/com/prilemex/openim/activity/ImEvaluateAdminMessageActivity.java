package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;
import unnamed.EvaluateFormListFragment;

/**
 * 学业评价助手
 */
public class ImEvaluateAdminMessageActivity extends BaseFragmentActivity {
    public static final String KEY_ADMIN_USERNAME = "admin_username";
    public String adminUsername = "";

    public Intent intent;

    @Override
    public String getToolbarTitle() {
        return "学业评价助手";
    }

    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("evaluate_admin");
        }

        ChatUtils.markConversationRead(this, adminUsername);
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentTagList = new ArrayList<>();
        fragmentTagList.add(EvaluateFormListFragment.class);
        return fragmentTagList;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }
}
