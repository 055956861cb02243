/*
 * Hosts the material-message fragment under the "物资管理" title. On start it reads the admin chat
 * name from the "admin_username" extra. When that is absent it builds one from
 * "material_apply_admin". It then marks that conversation read.
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.office.fragment.OfficeMaterialMessageFragment;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;

public class MaterialMessageActivity extends BaseFragmentActivity {

    public static final String KEY_ADMIN_USERNAME = "admin_username";

    public Intent intent;

    public String adminUsername = "";

    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        // Null and empty extras are treated the same way and both take the built default name.
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("material_apply_admin");
        }

        //清除未读消息
        ChatUtils.markConversationRead(this, adminUsername);
    }

    @Override
    public List<Class> initFragment() {
        List<Class> clz = new ArrayList<>();
        // Only this one fragment class is listed for the host.
        clz.add(OfficeMaterialMessageFragment.class);
        return clz;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "物资管理";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

}
