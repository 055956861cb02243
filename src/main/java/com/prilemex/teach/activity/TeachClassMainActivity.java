/*
 * Switches between a main class fragment (index 0) and a secondary one (index 1). Whenever the
 * activity resumes while showing the secondary page, it returns to the main page and reselects the
 * default class. One specific cancelled result is forwarded to the current fragment.
 */
package com.prilemex.teach.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMultiFragmentActivity;
import unnamed.ClassMainFragment;
import unnamed.ClassSecondaryFragment;

public class TeachClassMainActivity extends BaseMultiFragmentActivity {

    @Override
    public List<Class> initFragment() {

        // Order fixes the indices used by getFragmentIndex and changeFragment: 0 main, 1
        // secondary.
        ArrayList<Class> fragments=new ArrayList<>();

        fragments.add(ClassMainFragment.class);
        fragments.add(ClassSecondaryFragment.class);

        return fragments;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {

        super.onResume();

        // This runs on every resume, so leaving from the secondary page and coming back always
        // lands on the main page.
        if(getFragmentIndex()==1){
            this.changeFragment(0);

            // The check guards the cast in case changeFragment did not make the main fragment
            // current.
            if(getFragment() instanceof ClassMainFragment){

                ((ClassMainFragment) getFragment()).selectDefaultClass();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 2025 with RESULT_CANCELED reaches the fragment. Every other result stops at
        // the superclass.
        if(requestCode==2025&&resultCode==RESULT_CANCELED){
            getFragment().onActivityResult(requestCode,resultCode,intent);
        }
    }
}
