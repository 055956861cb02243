/*
 * Hosts TeachEvaluateSheetFragment with an up button. The toolbar title comes from the title extra
 * when it is present and non-empty, with a fixed fallback string otherwise.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachEvaluateSheetFragment;

public class TeachEvaluationSheetDetailActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        Bundle bundle = getIntent().getExtras();
        // containsKey guards the lookup. A key mapped to null or an empty string still reaches the
        // fallback through isEmpty.
        if (bundle != null && bundle.containsKey ("title")) {
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }

        return "评价单详情";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classList = new ArrayList<>();
        classList.add(TeachEvaluateSheetFragment.class);
        return classList;
    }

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
