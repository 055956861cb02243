/*
 * Hosts one OfficeStudentAttendanceMessageFragment for the student attendance assistant and marks
 * the admin conversation read when its data is initialised. The admin username comes from the
 * "admin_username" extra. When that extra is missing or empty, it falls back to the generated name
 * for "student_attendance_admin".
 */
package com.prilemex.openim.activity;

import android.content.Intent;

import com.prilemex.office.fragment.OfficeStudentAttendanceMessageFragment;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;

public class StudentAttendanceMessageActivity extends BaseFragmentActivity {

    public static final String KEY_ADMIN_USERNAME = "admin_username";
    private Intent intent;
    private String adminUsername = "";

    @Override
    public String getToolbarTitle() {
        return "学生考勤助手";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("student_attendance_admin");
        }
        ChatUtils.markConversationRead(this, adminUsername);
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragment = new ArrayList<>();
        // The returned classes list the fragments this activity shows; here there is exactly one.
        fragment.add(OfficeStudentAttendanceMessageFragment.class);
        return fragment;
    }
}
