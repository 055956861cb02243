/*
 * Shows the class edit fragment with a confirm item in the toolbar. Tapping it calls onSubmit on
 * the current fragment, but only if that fragment implements the nested SubmitListener interface.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassInfoEditFragment;

public class TeachClassInfoEditActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {

        ArrayList<Class> fragments=new ArrayList<>();
        fragments.add(ClassInfoEditFragment.class);
        return fragments;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return "编辑班级";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item=menu.findItem(R.id.menuItem_finish);

        // The shared finish menu is reused, with its item relabelled here.
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A fragment that does not implement SubmitListener turns the tap into a no-op.
                if(getFragment() instanceof SubmitListener){

                    ((SubmitListener)getFragment()).onSubmit();
                }
                // Returning false leaves the click unconsumed, so the normal options-item handling
                // still runs.
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Fragments hosted here implement this to receive the confirm tap.
     */
    public interface SubmitListener{

        void onSubmit();
    }
}
