/*
 * Hosts the growth-prize fragment for managing evaluation indicators and saves the selection to
 * the server before closing. Tapping the finish item reads the selected ids from a
 * SelectionProvider fragment. An empty value shows a toast and stops there. Otherwise
 * TeachApi.saveGrowthPrize is called with the session token and the id string. The screen closes
 * with RESULT_OK only from that request's callback. If the fragment does not implement
 * SelectionProvider, the finish tap does nothing.
 */
package com.prilemex.teach.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.SchoolApi;
import unnamed.TeachApi;
import unnamed.TeachGrowthPrizeFragment;
import unnamed.ToastUtil;

public class TeachGrowthPrizeManageActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(TeachGrowthPrizeFragment.class);
        return fragmentList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "管理评价指标";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.finish_menu_view, menu);

        // 完成点击事件
        MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                doFinish();
                return false;
            }
        });

        return true;
    }

    private void doFinish() {
        if (getFragment() instanceof SelectionProvider) {
            // The final modifier is not required by the callback below, which does not capture
            // this variable.
            final String selectedIds = ((SelectionProvider) getFragment()).getSelectedIds();

            // A null or empty id string stops the save, so the server is never called with no
            // selection.
            if (TextUtils.isEmpty(selectedIds)) {
                ToastUtil.show(this, "至少选择一个");
                return;
            }


            // The screen stays open until the callback arrives, so leaving before then means no
            // result is set by this path.
            TeachApi.saveGrowthPrize(this, true, UserSession.getInstance().getToken(), selectedIds, new SchoolApi.ResultCallback() {
                @Override
                public void onBeanResult(IllegalArgumentBean aBean) {
                    // The returned bean is not inspected, so any delivery of onBeanResult ends the
                    // screen with RESULT_OK and the unchanged launching intent.
                    Intent intent = getIntent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            });

        }
    }

    //-------------------------------------------------------------------
    public interface SelectionProvider {
        /**
         * Must return a non-empty string for a save to be attempted.
         */
        String getSelectedIds();
    }
}
