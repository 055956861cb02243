/*
 * Shows a "创建成功" confirmation screen with no up arrow, whose succ_btn button closes it; it loads
 * no data.
 */
package com.prilemex.office.activity;

import android.view.View;

import com.prilemex.office.R;

import unnamed.BaseLogActivity;

public class OfficeTaskCreateSucessActivity extends BaseLogActivity {

    @Override
    public void initView() {
        
        findViewById(R.id.succ_btn).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Only this activity is finished; no result is set for the caller.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        
    }

    @Override
    public int getLayoutResId() {
       
        return R.layout.office_activity_task_create_sucess_layout;
    }

    @Override
    public void dealloc() {
       
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        
        return "创建成功";
    }

}
