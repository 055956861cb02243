/*
 * Shows the academic evaluation screen as one fragment with an up button. It takes the toolbar
 * title from the launching intent, and initData passes the key "evaluate_admin" to
 * SchemeRouter.broadcastAdminUsername.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AcademicEvaluationFragment;
import unnamed.BaseFragmentActivity;
import unnamed.SchemeRouter;

public class TeachAcademicEvaluationMainActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {

        BaseBundle bundle=getIntent().getExtras();
        // If the intent has no extras, the title is empty and the fixed default label is used.
        String title=bundle!=null?bundle.getString("title",""):"";

        // An empty or missing title extra falls back to the default label.
        return !TextUtils.isEmpty(title)?title:"学业评价";
    }

    @Override
    public List<Class> initFragment() {

        ArrayList<Class> fragments=new ArrayList<>();

        fragments.add(AcademicEvaluationFragment.class);

        return fragments;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

        SchemeRouter.broadcastAdminUsername(this,"evaluate_admin");
    }

    @Override
    public void dealloc() {

    }
}
