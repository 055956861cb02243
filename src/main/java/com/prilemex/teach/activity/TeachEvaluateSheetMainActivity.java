/*
 * Hosts TaskTabFragment under a toolbar with an up button. The title comes from the title extra
 * and falls back to a fixed string when that is missing or empty. initData broadcasts the admin
 * username through SchemeRouter with the sheet_admin tag.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SchemeRouter;
import unnamed.TaskTabFragment;

public class TeachEvaluateSheetMainActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        Bundle extras = getIntent().getExtras();
        String title = "";
        if (extras != null) {
            // getString returns null for a missing key, and TextUtils.isEmpty treats null as
            // empty, so the fallback still applies.
            title = extras.getString("title");
        }

        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        return "综合评价单";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classList = new ArrayList<>();
        classList.add(TaskTabFragment.class);
        return classList;
    }

    @Override
    public void initData() {
        SchemeRouter.broadcastAdminUsername(this, "sheet_admin");
    }

    @Override
    public void dealloc() {

    }
}
