/*
 * Shows BaseSelectIdNameOptionsFragment with an up arrow and adds a confirm item to the toolbar
 * menu. The title comes from the intent extras and falls back to "选择列表" (selection list), and
 * tapping the confirm item hands submission to the current fragment.
 */
package com.base.library.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BaseSelectIdNameOptionsFragment;
import unnamed.Submittable;
import unnamed.ToolbarUtils;

public class BaseSelectIdNameOptionsActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle(){
        String title = ToolbarUtils.getTitle(getIntent().getExtras());
        if(!TextUtils.isEmpty(title)){
            return title;
        }
        // Used when the extras hold no title or an empty one.
        return "选择列表";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> ret = new ArrayList<>();
        ret.add(BaseSelectIdNameOptionsFragment.class);
        return ret;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_finish);
        // The label is set here in code, so it replaces whatever title the menu resource gives
        // this item.
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Submits only when the current fragment implements Submittable; otherwise the
                // tap does nothing.
                if(getFragment() instanceof Submittable){
                    ((Submittable)getFragment()).doSubmit();
                }
                // Returning false leaves the click unconsumed, so Android may still route it on to
                // onOptionsItemSelected.
                return false;
            }
        });
        // Returning true is what makes Android display the inflated menu.
        return true;
    }
}
