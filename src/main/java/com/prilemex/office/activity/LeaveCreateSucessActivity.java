/*
 * Shows a creation-success layout with no up button. Its single button reports RESULT_OK to the
 * activity that started this screen for a result, then closes this screen.
 */
package com.prilemex.office.activity;

import android.view.View;

import com.prilemex.office.R;

import unnamed.BaseLogActivity;

public class LeaveCreateSucessActivity extends BaseLogActivity {

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_leave_create_sucess;
    }

    @Override
    public String getToolbarTitle() {
        return "创建成功";
    }

    @Override
    public void initView() {
        findViewById(R.id.succ_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that the caller's onActivityResult receives
                // RESULT_OK rather than a cancelled result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
