/*
 * Hosts BlogMainFragment as the main screen titled 读写平台. When a new intent reaches an existing
 * instance, it asks the fragment to refresh. When the launching SchemeParamsBean allows creating
 * posts, it offers an add item that opens BlogPublishActivity.
 */
package com.prilemex.bloglibrary.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.bloglibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BlogMainFragment;
import unnamed.RefreshListener;
import unnamed.ToolbarUtils;

public class BlogMainActivity extends BaseFragmentActivity {

    public BlogMainActivity() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "读写平台";
    }

    @Override
    public void initData() {

    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(BlogMainFragment.class);
        return fragmentList;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onNewIntent is delivered to an instance that is already running, so the fragment reloads
        // through RefreshListener rather than a new screen being built.
        super.onNewIntent(intent);
        Fragment f = getFragment();
        if (f instanceof RefreshListener) {
            ((RefreshListener) f).onRefresh();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 判断是否能创建帖子
        SchemeParamsBean p = getIntent().getParcelableExtra("SchemeParamsBean");
        // getIs_create must equal 1 for the add item to appear. Any other value leaves the menu
        // empty, though the method still returns true.
        if (p.getIs_create() == 1) {
            getMenuInflater().inflate(R.menu.base_add_menu, menu);
            MenuItem mAdd = menu.findItem(R.id.base_menu_item_add);
            mAdd.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Intent mIntent = new Intent(BlogMainActivity.this, BlogPublishActivity.class);
                    mIntent.putExtra(BlogPublishActivity.ARG_TITLE, "发布帖子");
                    // Uses request code 0. BlogPublishActivity reads its toolbar title from the
                    // ARG_TITLE extra set above.
                    startActivityForResult(mIntent, 0);

                    return false;
                }
            });
            if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                mAdd.setIcon(getResources().getDrawable(R.drawable.base_add_dark));
            }
        }
        return true;
    }

    @Override
    public void dealloc() {

    }
}
