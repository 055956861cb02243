/*
 * Hosts the office vehicle-application message fragment on a screen with an up button, and marks
 * the admin's chat conversation as read during data setup. The admin username comes from the
 * admin_username extra, with a fallback built from "car_admin".
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.office.fragment.OfficeVehicleManageMessageFragment;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;

/**
* @类名: VehicleManageMessageActivity
* @描述: 用车申请消息
*/

public class VehicleManageMessageActivity extends BaseFragmentActivity {

    public String adminUsername = "";
    public Intent intent;
    public static final String KEY_ADMIN_USERNAME = "admin_username";

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "用车申请";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        // A null or empty extra both lead to the fallback, so callers may leave the extra out.
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("car_admin");
        }
        // The conversation is marked read before the fragment list is supplied.
        ChatUtils.markConversationRead(this, adminUsername);

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeVehicleManageMessageFragment.class);
        return fragments;
    }


}
