/*
 * Hosts TeachWebFragment with status bar space, a visible toolbar and default back handling. The
 * toolbar is configured from the extras. When ToolbarUtils.getTitle yields a non-empty title,
 * there is an up button and the default toolbar type. Otherwise there is no up button and the
 * title is empty. The type is then 2, unless toolbar_type supplies a value of 0 or more.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachWebFragment;
import unnamed.ToolbarUtils;

public class TeachEvaluateWxappPagePopupActivity extends BaseFragmentActivity {
    @Override
    public boolean isNeedStatusBarSpace() {
        return true;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        // A missing Bundle or title hides the up button.
        return !TextUtils.isEmpty(ToolbarUtils.getTitle(getIntent().getExtras()));
    }

    @Override
    public int getToolbarType() {
        Bundle bundle = getIntent().getExtras();
        int type = -1;
        if (bundle != null) {
            type = bundle.getInt("toolbar_type", -1);
        }

        // A negative or absent toolbar_type falls through to the title check; for example,
        // toolbar_type 3 returns 3 even with no title.
        if (type >= 0) {
            return type;
        }

        if (!TextUtils.isEmpty(ToolbarUtils.getTitle(getIntent().getExtras()))) {
            return ToolbarUtils.getDefaultToolbarType();
        }

        return 2;
    }


    @Override
    public String getToolbarTitle() {
        Bundle extras = getIntent().getExtras();
        String title = ToolbarUtils.getTitle(extras);

        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        // An empty string, not null, is returned, so an untitled page shows a blank title.
        return "";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classList = new ArrayList<>();
        classList.add(TeachWebFragment.class);
        return classList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

}
