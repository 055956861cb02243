/*
 * Hosts one SelectTargetsFragment and passes the confirm menu tap on to it through SubmitListener;
 * the activity itself sets no result and does not finish here.
 */
package com.ixmeno.attach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.ixmeno.attach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SelectTargetsFragment;

public class SelectTargetsActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
    @Override
    public int getToolbarType() {
        return super.getToolbarType();
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "选择通知发布对象";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentClass=new ArrayList<Class>();
        fragmentClass.add(SelectTargetsFragment.class);
        return fragmentClass;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        // 绑定事件
        MenuItem menuItem =menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("确定");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The tap does nothing unless the hosted fragment implements SubmitListener.
                if(getFragment() instanceof SelectTargetsActivity.SubmitListener){
                    ((SubmitListener) getFragment()).onSubmit();
                }

                // Returning false leaves the click unconsumed, so normal menu handling can still
                // run.
                return false;
            }
        });
        return true;
    }


    /**
     * The hosted fragment implements this to handle the confirm action, because the activity only
     * passes the tap on.
     */
    public interface SubmitListener{
        void onSubmit();
    }
}
