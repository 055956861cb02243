/*
 * Adds fragment navigation helpers to a toolbar activity. Each helper places or removes a fragment
 * in the container whose id the subclass returns from getContentLayoutId. Every helper ignores a
 * null fragment and commits through the support FragmentManager, which runs the transaction later
 * rather than immediately.
 */
package com.base.library.core;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseToolbarActivity;

public abstract class AbstractBaseBetterFragmentActivity extends BaseToolbarActivity {


    /**
     * Must be the id of a container view in the activity's content, because every replace below
     * targets it.
     */
    public abstract int getContentLayoutId();

    public void addFragmentToTask(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            // The entry is recorded on the back stack under the fragment's class name, so Back
            // undoes the replacement.
            manager.beginTransaction().addToBackStack(fragment.getClass().getName())
                    .replace(getContentLayoutId(), fragment).commit();
        }
    }

    public void removeFragmentToTask(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Behaves the same as switchFragment: it replaces without a back-stack entry, so Back won't
     * restore the previous fragment.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            manager.beginTransaction().replace(getContentLayoutId(), fragment).commit();
        }
    }

    public void switchFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            manager.beginTransaction().replace(getContentLayoutId(), fragment).commit();
        }
    }


    public void showFirstFragment() {

        FragmentManager manager = getSupportFragmentManager();
        Log.i("dandy", "f size " + manager.getFragments().size());
        // This call pops every back-stack entry. Both pop requests are queued and run later, not
        // before this method returns.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.popBackStack(null, 0);
    }

}
