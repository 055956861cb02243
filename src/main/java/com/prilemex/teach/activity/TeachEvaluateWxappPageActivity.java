/*
 * Full-page TeachWebFragment host that reserves status bar space and hides the toolbar in
 * initView. Toolbar type, title and up button are still computed from the extras. When a fragment
 * exists, the back key goes to its onBackPressed. The activity's default back runs only when
 * getFragment returns null.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachWebFragment;
import unnamed.ToolbarUtils;

public class TeachEvaluateWxappPageActivity extends BaseFragmentActivity {
    @Override
    public boolean isNeedStatusBarSpace() {
        return true;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return !TextUtils.isEmpty(ToolbarUtils.getTitle(getIntent().getExtras()));
    }

    @Override
    public int getToolbarType() {
        Bundle bundle = getIntent().getExtras();
        int type = -1;
        if (bundle != null) {
            type = bundle.getInt("toolbar_type", -1);
        }

        // toolbar_type 0 or above is used as is. Otherwise a titled page gets the default type and
        // an untitled one gets 2; for example, toolbar_type 1 returns 1 whatever the title.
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

        return "";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classList = new ArrayList<>();
        classList.add(TeachWebFragment.class);
        return classList;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, so the hide applies to the toolbar setup done by the base
        // class.
        setToolbarHide(true);
    }

    @Override
    public void onBackPressed() {
        // The cast expects the fragment to be the TeachWebFragment listed in initFragment; any
        // other type would throw ClassCastException.
        TeachWebFragment childFragment = (TeachWebFragment) getFragment();
        if (childFragment != null) {
            // The activity's own back handling is skipped whenever a fragment exists, so leaving
            // the screen depends on what the fragment does with the back press.
            childFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
