/*
 * Settings screen built on BaseFragmentActivity; initFragment returns a single fragment class,
 * SettingsFragment, shown under a toolbar of type 3. Through FragmentChangeListener, onExit logs a
 * "logout" event with Logger2 and then finishes.
 */
package com.prilemex.user.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.Logger2;
import unnamed.FragmentChangeListener;
import unnamed.SettingsFragment;

public class UserSettingPadActivity extends BaseFragmentActivity implements FragmentChangeListener {
    @Override
    public List<Class> initFragment() {
        List<Class> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(SettingsFragment.class);
        return fragmentClasses;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return "设置";
    }

    @Override
    public int getToolbarType() {
        return 3;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onExit() {
        // The event is logged before finish so it is recorded while the activity is still open.
        Logger2.logEvent("logout");
        finish();
    }
}
