/*
 * Confirms that a task template was created. Its button sets RESULT_OK and finishes, and the
 * create screen, which started it with request code 5001, then finishes as well.
 */
package com.prilemex.office.activity;

import android.app.Activity;
import android.view.View;

import com.prilemex.office.R;

import unnamed.BaseToolbarActivity;

public class OfficeTaskTempletCreateSucessActivity extends BaseToolbarActivity {
    @Override
    public void dealloc() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_office_task_templet_create_sucess_layout;
    }

    @Override
    public String getToolbarTitle() {
        return "创建成功";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The button is the only place here that sets a result before closing.
        findViewById(R.id.succ_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                OfficeTaskTempletCreateSucessActivity.this.finish();
            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        // No up arrow is shown, so the screen is left through its button or the back key.
        return false;
    }
}
