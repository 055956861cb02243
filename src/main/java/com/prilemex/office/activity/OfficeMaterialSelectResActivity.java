/*
 * Lets the user pick items in OfficeMaterialSelectResFragment and returns them to the caller. The
 * confirm menu action goes through triggerSubmit to doSubmit, which reads the checked list from
 * the fragment. An empty or null list is rejected with a toast. Otherwise the list is put into the
 * launching intent as res_list, the result is set to RESULT_OK, and the activity finishes.
 */
package com.prilemex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.BaseIdNameBean;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeMaterialSelectResFragment;
import com.prilemex.office.itf.OfficeMaterialSelectResImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToastUtil;

public class OfficeMaterialSelectResActivity extends BaseFragmentActivity{

    @Override
    public List<Class> initFragment() {
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeMaterialSelectResFragment.class);
        return clsList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "选择物品";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_finish);
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                triggerSubmit(OfficeMaterialSelectResActivity.this);
                return false;
            }
        });

        return true;
    }

    /**
     * Static entry point used by the menu listener to call the private doSubmit on the given
     * activity.
     */
    public static void triggerSubmit(OfficeMaterialSelectResActivity activity) {
        activity.doSubmit();
    }

    private void doSubmit() {
        // If the fragment does not implement OfficeMaterialSelectResImpl, nothing happens and the
        // screen stays open.
        if (getFragment() instanceof OfficeMaterialSelectResImpl) {
            ArrayList<BaseIdNameBean> checkedList = ((OfficeMaterialSelectResImpl) getFragment()).getResList();
            // A null list and a zero-length list are handled the same way: a toast is shown and
            // the screen stays open.
            if (checkedList == null || checkedList.size() == 0) {
                ToastUtil.showToast(this, "至少选择一项物品");
                return;
            }

            // The launching intent itself is reused as the result, so any extras the caller passed
            // come back alongside res_list.
            Intent data = getIntent();
            data.putParcelableArrayListExtra("res_list", checkedList);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
