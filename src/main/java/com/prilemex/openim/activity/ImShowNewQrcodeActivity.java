/*
 * Hosts NewQrcodeFragment and picks the toolbar title from the bundle. An explicit title from
 * ToolbarUtils comes first; if there is none, type 1 gives the class-creation title, type 3 gives
 * the group QR title, and any other type keeps the default. Pressing back always returns RESULT_OK
 * with an empty Intent before finishing.
 */
package com.prilemex.openim.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.NewQrcodeFragment;
import unnamed.ToolbarUtils;

public class ImShowNewQrcodeActivity extends BaseFragmentActivity {


    private int type;
    private long id;

    @Override
    public String getToolbarTitle() {

        String tt = ToolbarUtils.getTitle(getBundle());
        if (!TextUtils.isEmpty(tt)) {
            return tt;
        }

        // Fills type on demand because the title can be asked for before anything else has read
        // the bundle.
        initParam();

        String titleStr = "二维码";

        if (type == 1) {
            titleStr = "创建班级";
        } else if (type == 3) {
            titleStr = "群组二维码";
        }

        return titleStr;
    }

    @Override
    public int getToolbarType() {
        return super.getToolbarType();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {

        List<Class> fragments = new ArrayList<>();
        fragments.add(NewQrcodeFragment.class);

        return fragments;
    }

    private void initParam() {

        // Reset first so that with no bundle, type 0 gives the default title.
        type = 0;
        id = 0;

        if (getBundle() != null) {
            type = getBundle().getInt("type", 0);
            // The default argument is evaluated on every call, so the session uid must parse as a
            // long even when the bundle already holds an id.
            id =   getBundle().getLong("id", Long.parseLong(UserSession.getInstance().getUid()));
        }
    }

    @Override
    public void onBackPressed() {

        setResult(Activity.RESULT_OK, new Intent());

        finish();
    }

    @Override
    public void dealloc() {

    }


}
