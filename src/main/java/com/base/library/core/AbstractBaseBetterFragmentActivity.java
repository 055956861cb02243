package com.base.library.core;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseToolbarActivity;

public abstract class AbstractBaseBetterFragmentActivity extends BaseToolbarActivity {


    /**
     * Layout id passed along with the fragment by the add, replace and switch methods.
     */
    public abstract int getContentLayoutId();

    public void addFragmentToTask(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // A null fragment is ignored silently here and in the methods below.
        if (fragment != null) {
            // Unlike replaceFragment and switchFragment, this also passes the fragment's class
            // name.
            manager.m().g(fragment.getClass().getName())
                    .r(getContentLayoutId(), fragment).i();
        }
    }

    public void removeFragmentToTask(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            manager.m().q(fragment).i();
        }
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            manager.m().r(getContentLayoutId(), fragment).i();
        }
    }

    /**
     * Makes exactly the same calls as replaceFragment.
     */
    public void switchFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            manager.m().r(getContentLayoutId(), fragment).i();
        }
    }


    public void showFirstFragment() {

        FragmentManager manager = getSupportFragmentManager();
        Log.i("dandy", "f size " + manager.u0().size());
        manager.a1(null, 0);
        manager.a1(null, 0);
    }

}
