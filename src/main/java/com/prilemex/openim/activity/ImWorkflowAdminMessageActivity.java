/*
 * Opens the approval-management screen, which hosts OfficeWorkflowMessageFragment as its single
 * fragment. initData first resolves the admin chat username from the intent extra, falling back to
 * a name derived from "workflow_admin". It then marks that conversation as read.
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.office.fragment.OfficeWorkflowMessageFragment;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;

public class ImWorkflowAdminMessageActivity extends BaseFragmentActivity {

    public static final String KEY_ADMIN_USERNAME = "admin_username";
    public Intent intent;

    public String adminUsername = "";

    /**
     * 初始化共有的数据
     */
    @Override
    public void initData() {

        intent = getIntent();

        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        // A null or empty extra falls back to the derived default, so markConversationRead always
        // receives a name.
        if(adminUsername==null || adminUsername.length()==0){
            adminUsername = UserUtils.makeHuanxinUsername("workflow_admin");
        }

        ChatUtils.markConversationRead(this,adminUsername);

    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }



    @Override
    public List<Class> initFragment() {
        List<Class> sFragmentArray = new ArrayList<>();
        sFragmentArray.add(OfficeWorkflowMessageFragment.class);
        return sFragmentArray;
    }



    @Override
    public String getToolbarTitle() {
        return "审批管理";
    }

}
