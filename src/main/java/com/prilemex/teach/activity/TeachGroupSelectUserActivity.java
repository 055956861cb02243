/*
 * Hosts a user-picking fragment for adding group members and returns the picked users to the
 * caller. When the finish item is tapped and the fragment implements UserIdsProvider, its id
 * string is checked. A null or empty string shows a toast and keeps the screen open. Otherwise the
 * string goes back under "user_ids" with RESULT_OK. Any other fragment just closes the screen.
 */
package com.prilemex.teach.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToastUtil;
import unnamed.TeachGroupSelectUserFragment;

public class TeachGroupSelectUserActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(TeachGroupSelectUserFragment.class);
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
        return "添加小组成员";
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
                // Returning false leaves the click unconsumed, so default menu handling may follow
                // doFinish.
                return false;
            }
        });

        return true;
    }

    private void doFinish() {
        if (getFragment() instanceof UserIdsProvider) {
            String userIds = ((UserIdsProvider) getFragment()).getUserIds();
            // TextUtils.isEmpty covers both null and "", so either one means no user was selected.
            if (TextUtils.isEmpty(userIds)) {
                ToastUtil.show(this, "至少选择一个用户");
                return;
            }

            // 回传数据
            Intent intent = getIntent();
            // The ids go back as one string exactly as the fragment built it; this class does not
            // split or validate it.
            intent.putExtra("user_ids", userIds);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else {
            finish();
        }
    }



    //-------------------------------------------------------------------
    public interface UserIdsProvider {
        /**
         * The result must be non-empty for the screen to close with RESULT_OK.
         */
        String getUserIds();
    }

}
