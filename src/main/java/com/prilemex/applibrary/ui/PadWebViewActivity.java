/*
 * Hosts a single WebPageFragment with no up arrow and a null toolbar title. The toolbar style is
 * read from the launching intent, and initData and dealloc add nothing to the base class.
 */
package com.prilemex.applibrary.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WebPageFragment;

public class PadWebViewActivity extends BaseFragmentActivity {
    public static final String KEY_URL = "key_url";

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getToolbarType() {
        // The toolbar type comes from the "toolbar_type" extra. Missing extras and a missing key
        // both give 0.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            return b.getInt("toolbar_type", 0);
        }
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(WebPageFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc() {

    }
}
