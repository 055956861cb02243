/*
 * Shows one topic's detail in TopicDetailFragment, with an edit menu item hidden until a topic
 * info request shows the current user may edit. initData reads the topic id and requests the topic
 * info. On approval it sets editable and invalidates the options menu, so onCreateOptionsMenu runs
 * again and applies the flag to the item's visibility. The edit item opens the topic create screen
 * with this topic id.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.ActivityNavigator2;
import unnamed.TeachTopicApi;
import unnamed.TopicDetailFragment;

public class TeachTopicDetailActivity extends BaseFragmentActivity {

    public long topicId = 0; // 课题Id
    public MenuItem editMenuItem; // 编辑按钮
    /**
     * Starts false and is only ever set to true, from the topic info callback.
     */
    private boolean editable; // 课题信息是否允许编辑

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public void initData() {
        // 获取参数
        final BaseBundle bundle = getIntent().getExtras();
        // Missing extras leave topicId at 0, which is still sent to the request as "0".
        if (bundle != null) {

            // 获取课题Id
            topicId = bundle.getLong("id", 0);
        }

        // 是否是课题的拥有者或者课题的管理员
        TeachTopicApi.getTopicInfo(getContext(), false, false, UserSession.getInstance().getToken(), "" + topicId, new TeachTopicApi.TopicInfoCallback() {

            @Override
            public void onTopicInfo(TeachTopicInfoBean bean) {
                // Editing is allowed if the session uid equals the topic's user_id as a string, or
                // if is_host is 1. The menu is rebuilt to show it, whether or not it was built yet.
                if (bean != null && (UserSession.getInstance().getUid().equals("" + bean.user_id) || bean.is_host == 1)) {
                    editable = true;
                    invalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(TopicDetailFragment.class);
        return fragmentList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_edit_menu, menu);

        // 编辑
        editMenuItem = menu.findItem(R.id.menu_item_edit);
        editMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // 跳转到编辑课题页面
                ActivityNavigator2.openTopicCreate(getContext(), topicId);
                return false;
            }
        });
        // Visibility comes only from editable, so a menu built before the response arrives keeps
        // the item hidden.
        editMenuItem.setVisible(editable);
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
}
