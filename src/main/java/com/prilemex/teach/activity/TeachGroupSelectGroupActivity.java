/*
 * Hosts a group-picking fragment and hands the chosen group back to the screen that launched it.
 * The toolbar title comes from a non-empty "title" extra, otherwise a fixed default. Tapping the
 * finish item asks the fragment, if it implements GroupIdProvider, for the selected id. An id of 0
 * counts as no choice and keeps the screen open with a toast. Any other id goes back under
 * "group_id" with RESULT_OK. If the fragment does not implement the interface, the screen closes
 * without setting a result here.
 */
package com.prilemex.teach.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachGroupSelectGroupFragment;
import unnamed.ToastUtil;

public class TeachGroupSelectGroupActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(TeachGroupSelectGroupFragment.class);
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
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The empty default makes a missing key and an empty value behave the same: both fall
            // through to the fixed title.
            String title = bundle.getString("title", "");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }

        return "选择小组";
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
                // Returning false leaves the click unconsumed, so normal menu handling can still
                // run after doFinish.
                return false;
            }
        });

        return true;
    }

    private void doFinish() {
        if (getFragment() instanceof GroupIdProvider) {
            long groupId = ((GroupIdProvider) getFragment()).getGroupId();
            // Zero is the no-selection value, so the screen stays open and the user can pick a
            // group.
            if (groupId == 0) {
                ToastUtil.show(this, "请选择小组");
                return;
            }

            // 回传数据
            Intent intent = getIntent();
            // The launching intent is reused as the result, so its own extras, such as "title",
            // travel back alongside group_id.
            intent.putExtra("group_id", groupId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else {
            finish();
        }
    }




    //-------------------------------------------------------------------
    public interface GroupIdProvider {
        /**
         * Returns the selected group's id, or 0 when nothing is chosen, because doFinish reads 0
         * as empty.
         */
        long getGroupId();
    }

}
