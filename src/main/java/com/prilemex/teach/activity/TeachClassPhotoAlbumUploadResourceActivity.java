/*
 * Hosts the class photo album upload fragment as the only page. A confirm item in the toolbar asks
 * that fragment to submit, through the Submittable interface.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassPhotoAlbumUploadFragment;
import unnamed.Submittable;

public class TeachClassPhotoAlbumUploadResourceActivity extends BaseFragmentActivity {


    @Override
    public List<Class> initFragment() {

        ArrayList<Class> fragments=new ArrayList<>();
        fragments.add(ClassPhotoAlbumUploadFragment.class);
        return fragments;
    }

    @Override
    public String getToolbarTitle() {
        return "上传资源";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        // Reuses the shared finish menu and relabels its item as the confirm action.
        MenuItem item=menu.findItem(R.id.menuItem_finish);

        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only a Submittable fragment is submitted. Any other fragment makes the tap a
                // no-op.
                if(getFragment() instanceof Submittable){

                    ((Submittable)getFragment()).doSubmit();
                }
                // Returning false leaves the click unconsumed, so onOptionsItemSelected is still
                // called.
                return false;
            }
        });
        // Returning true lets the inflated menu appear.
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
