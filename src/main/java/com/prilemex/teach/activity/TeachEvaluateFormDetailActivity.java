/*
 * Hosts the evaluation-form detail fragment. The toolbar title is the intent's "title" extra, or a
 * fixed default when that extra is missing or empty.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachEvaluateFormDetailFragment;

public class TeachEvaluateFormDetailActivity extends BaseFragmentActivity {

    public long type;
    public long id;
    public String title;

    @Override
    public String getToolbarTitle() {
        // initParam runs on every title lookup and reloads type, id and title from the extras. All
        // three stay 0 or empty when the intent has no extras.
        initParam();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "评价任务预览";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
    }

    public final void initParam() {
        type = 0;
        id = 0;
        title = "";
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getLong("type", 0);
            id = bundle.getLong("id", 0);
            title = bundle.getString("title", "");
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> res = new ArrayList<>();
        res.add(TeachEvaluateFormDetailFragment.class);
        return res;
    }

    @Override
    public void dealloc() {

    }
}
