/*
 * Shows the consult question list for the user id passed in the intent, hosting an
 * AnswerListFragment in the content container.
 */
package com.prilemex.office.activity;

import androidx.fragment.app.FragmentManager;

import com.prilemex.office.R;

import unnamed.BaseToolbarActivity;
import unnamed.AnswerListFragment;

/**
 * 咨询问题详情
 */
public class OfficeConsultDetailActivity extends BaseToolbarActivity {

    public static final String KEY_USER_ID = "user_id";
    private String mUser_ID = "0";

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        // If the extra is absent, getStringExtra returns null and replaces the "0" default.
        mUser_ID = getIntent().getStringExtra(KEY_USER_ID);
        // The null check stops a recreated activity from adding a second fragment, because the
        // fragment manager restores the earlier one into the container.
        FragmentManager fm = getSupportFragmentManager();
        // Hosts the question list of the passed user id.
        if (fm.findFragmentById(R.id.office_consult_detail_content) == null) {
            fm.beginTransaction().add(R.id.office_consult_detail_content, AnswerListFragment.newInstance(0, mUser_ID, 2)).commit();
        }
    }

    @Override
    public String getToolbarTitle() {
        return "咨询详情";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_consult_detail_layout;
    }

    @Override
    public void dealloc() {

    }
}
