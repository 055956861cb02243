/*
 * Hosts the photo album detail fragment and hands the back press to it.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMultiFragmentActivity;
import unnamed.BaseToolbarFragment;
import unnamed.PhotoAlbumDetailFragment;

public class TeachClassPhotoAlbumDetailActivity extends BaseMultiFragmentActivity {


    @Override
    public List<Class> initFragment() {

        ArrayList<Class> fragments=new ArrayList<>();

        fragments.add(PhotoAlbumDetailFragment.class);
        return fragments;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the activity only closes if the fragment does
        // that itself. When the current fragment is not a BaseToolbarFragment, back does nothing.
        if(getFragment() instanceof BaseToolbarFragment){

            ((BaseToolbarFragment)getFragment()).onBackPressed();
        }
    }
}
