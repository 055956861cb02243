/*
 * Leave type management screen that hosts one fragment, uses the default toolbar type and an up
 * button, and puts a confirm item on the shared finish menu. The confirm tap goes to the current
 * fragment only when it implements the nested submit interface, so the fragment does the actual
 * save.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.LeaveTypeManageFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class LeaveTypeManageActivity extends BaseFragmentActivity {


    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "请假类型管理";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public List<Class> initFragment() {
        List<Class> temp = new ArrayList<>();
        temp.add(LeaveTypeManageFragment.class);
        return temp;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // With any other fragment, the tap is silently ignored.
                if(getFragment() instanceof LeaveTypeManagempl){
                    ((LeaveTypeManagempl) getFragment()).onSubmit();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Implemented by the hosted fragment to receive the confirm action.
     */
    public interface LeaveTypeManagempl{
        public void onSubmit();
    }
}
