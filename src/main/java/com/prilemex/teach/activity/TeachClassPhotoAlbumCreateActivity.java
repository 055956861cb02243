/*
 * Creates or edits a class photo album in one fragment. The "photo_id" extra chooses the toolbar
 * title, and a confirm item asks the fragment to submit through SubmitListener.doSubmit.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassPhotoAlbumCreateFragment;
import unnamed.SubmitListener;

public class TeachClassPhotoAlbumCreateActivity extends BaseFragmentActivity {


    @Override
    public List<Class> initFragment() {

        ArrayList<Class> fragments=new ArrayList<>();
        fragments.add(ClassPhotoAlbumCreateFragment.class);
        return fragments;
    }

    @Override
    public String getToolbarTitle() {

        BaseBundle bundle =getIntent().getExtras();
        // The mode depends on photo_id. For example, photo_id 12 gives "编辑相册", while 0, a negative
        // value, a missing key or null extras give "创建相册".
        return bundle!=null&&bundle.getLong("photo_id"
                ,0)>0?"编辑相册":"创建相册";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The shared finish menu is reused, and its item is renamed to the confirm label.
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item=menu.findItem(R.id.menuItem_finish);

        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only a fragment implementing SubmitListener is submitted; otherwise the tap
                // does nothing.
                if(getFragment() instanceof SubmitListener){

                    ((SubmitListener)getFragment()).doSubmit();
                }
                // Returning false does not consume the click, so onOptionsItemSelected still
                // receives it.
                return false;
            }
        });
        // Returning true shows the menu.
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
