/*
 * Announcement publishing screen that hosts one create fragment, with the shared finish menu item
 * relabelled "预览" (preview). The tap is forwarded to the fragment's onSubmit when it implements
 * the nested interface, so the fragment defines what preview does.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.NewsCreateFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class NewsCreateActivity extends BaseFragmentActivity {

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "发布公告";
    }

    @Override
    public int getToolbarType() {
        // Defers to the base class instead of calling ToolbarUtils as the sibling screens do.
        return super.getToolbarType();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> clazzs = new ArrayList<Class>();
        clazzs.add(NewsCreateFragment.class);
        return clazzs;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setTitle("预览");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(getFragment() instanceof NewsCreateImp){
                    ((NewsCreateImp) getFragment()).onSubmit();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Although the method is named onSubmit, it is what the preview item triggers.
     */
    public interface NewsCreateImp{
        public void onSubmit();
    }
}
