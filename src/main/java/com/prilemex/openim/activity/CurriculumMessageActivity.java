/*
 * Hosts OfficeCurriculumMessageFragment under a fixed title and marks the conversation with the
 * curriculum admin account as read when the screen opens. The admin username comes from an intent
 * extra. When that extra is missing or empty, a username built by UserUtils from
 * "curriculum_admin" is used instead.
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.office.fragment.OfficeCurriculumMessageFragment;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;

// 课表助手
public class CurriculumMessageActivity extends BaseFragmentActivity {

    static final public String KEY_ADMIN_USERNAME = "admin_username";
    public Intent intent;
    public String adminUsername = "";

    @Override
    public List<Class> initFragment() {
        // The only fragment this screen hosts.
        List<Class> clazz = new ArrayList<Class>();
        clazz.add(OfficeCurriculumMessageFragment.class);
        return clazz;
    }
    @Override
    public boolean isDisplayHomeAsUpEnabled() { return true; }
    @Override
    public String getToolbarTitle() {
        return "课表助手";
    }
    @Override
    public void dealloc() { }
    @Override
    public void initData() {
        intent = this.getIntent();
        this.adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (this.adminUsername == null || this.adminUsername.length() == 0) {
            // Null and empty extras both fall back to the built name, so the conversation is
            // always marked with a non-empty username.
            this.adminUsername = UserUtils.makeHuanxinUsername("curriculum_admin");
        }

        ChatUtils.markConversationRead(this, adminUsername);
    }
}
