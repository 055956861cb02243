/*
 * Fragment-host screen with no title, no up arrow and toolbar type 2 whose only fragment is
 * AttachImageEditWebFragment, given through initFragment. initData switches the status bar to dark
 * text using the mode from StatusBarUtils.getMode.
 */
package com.ixmeno.attach.activity;

import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachImageEditWebFragment;
import unnamed.BaseFragmentActivity;
import unnamed.StatusBarUtils;

public class AttachImageEditActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public void initData() {
        StatusBarUtils.setDarkText(this, StatusBarUtils.getMode(this));
    }

    @Override
    public void dealloc() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        list.add(AttachImageEditWebFragment.class);
        return list;
    }


}
