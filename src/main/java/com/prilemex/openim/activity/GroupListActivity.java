/*
 * Lists the user's groups of one kind, chosen by the "type" intent extra, in a ListView with
 * pull-to-refresh, and fetches them with a POST request. initData rejects a missing type and
 * starts the first load; later loads come from the swipe gesture or from onResume when the static
 * NEED_REFRESH flag is set, and all of them go through request(). Each response holds separate
 * lists, and the one matching the type replaces the shown data. Tapping a row opens
 * GroupInfoActivity for that group, and for some user types an add menu opens a class or group
 * creation screen.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.GroupRetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.RequestParams2;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.GroupListAdapter;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

/**
 * @Description 群组列表
 */
public class GroupListActivity extends BaseLogActivity {

    /**
     * Log tag built from this class.
     */
    public static final String TAG = LogUtil.buildTag(GroupListActivity.class);
    public ListView listView;
    public GroupListAdapter adapter;
    /**
     * The adapter shows this list and item clicks index into it; onSuccess swaps in the list from
     * the response and hands the same reference to the adapter, so the two stay in step.
     */
    public List<GroupBaseBean> groups;

    public Intent intent;
    public SwipeRefreshLayout refreshLayout;
    /**
     * From the "type" extra: 1 is titled school, 2 class, anything else group; both
     * getToolbarTitle and initData read it.
     */
    public int groupType;
    /**
     * 为true时，在onResume中刷新列表
     */
    public static boolean NEED_REFRESH = false;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_group_list;
    }

    @Override
    public String getToolbarTitle() {
        // Maps the type to the title, e.g. 2 gives "我的班级" and 3 falls through to "我的群组".
        intent = getIntent();
        groupType = intent.getIntExtra("type", 0);
        if(groupType == 1){
            return "我的学校";
        }else if(groupType == 2){
            return "我的班级";
        }

        return "我的群组";
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        intent = getIntent();
        groupType = intent.getIntExtra("type", 0);
        // 0 is the default for a missing extra, so the screen closes without loading.
        if(groupType == 0){
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // First load of the list.
        request();
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.group_list_lv);
        groups = new ArrayList<>();
        adapter = new GroupListAdapter(this,groups);
        listView.setAdapter(adapter);
        // The empty view is added to the list's parent at full size, so it fills the screen when
        // the adapter has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_srl);
        // Every callback path stops the refresh spinner, so a pull always ends whatever the
        // outcome.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes groups directly, which relies on groups being the list the
                // adapter shows.
                GroupBaseBean information = groups.get(position);
                openGroupInfo(information);
            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    /**
     * 查看群信息
     */
    public final void openGroupInfo(GroupBaseBean information){
        Intent inte = new Intent(this, GroupInfoActivity.class);
        Bundle bundle = new Bundle();
        // The whole bean is passed as a Serializable, with its type also sent separately under
        // "group_type".
        bundle.putSerializable("group_base_info", information);
        bundle.putInt("group_type", information.getType());
        inte.putExtras(bundle);
        startActivity(inte);
    }

    /**
     * 获取数据
     */
    public final void loadGroups(String token, final int type) {
        ApiRequest<GroupRetBean> request = new ApiRequest<GroupRetBean>(new JsonCallback<GroupRetBean>() {

            @Override
            public void onSuccess(GroupRetBean serverTime) {
                groups.clear();
                // Picks one of the response's three lists by type: 1 takes getSchool, 2
                // getClasses, and any other value, e.g. 3, getDefined.
                if(type == 1){
                    groups = serverTime.getSchool();
                }else if(type == 2){
                    groups = serverTime.getClasses();
                }else{
                    groups = serverTime.getDefined();
                }

                adapter.setData(groups);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String errCode, GroupRetBean obj) {
                refreshLayout.setRefreshing(false);
                // A null error code, or one equal to the ignored code, stops the spinner without
                // reporting anything.
                if(errCode != null && !errCode.equals(ApiConstants.IGNORED_ERROR_CODE)){
                    Exception e = new ServerFailedException("201", errCode);
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String errCode, GroupRetBean obj) {
                refreshLayout.setRefreshing(false);
                // A transport failure is always reported, wrapped with code "202".
                Exception e = new ServerFailedException("202", errCode);
                ErrorHandler.handleException(getBaseContext(), e);
            }
        }, GroupRetBean.class);

        // The type is sent as a string, e.g. 2 becomes "2", alongside "1" as the last parameter.
        request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getUserGroup(token, type+"", "1"),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Single entry point for loading, used by initData, the swipe listener and onResume, so each
     * load uses the current token and groupType.
     */
    public final void request(){
        loadGroups(UserSession.getInstance().getToken(), groupType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        intent = getIntent();
        final int type = intent.getIntExtra("type", 0);
        // The add menu appears for user type 1 on any list, or for user type 2 only on the type 3
        // list; otherwise no menu is added.
        if ((UserSession.getInstance().getUserType() == 1) || (UserSession.getInstance().getUserType() == 2 && type == 3)) {
            getMenuInflater().inflate(R.menu.add_menu_view, menu);
            MenuItem menuItem = menu.findItem(R.id.menuItem_add);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    // Type 2 opens class creation with latitude and longitude "0" and an empty
                    // address, type 3 opens group creation, and on type 1 a tap does nothing.
                    if (type == 2) {
                        Intent createIntent = new Intent(GroupListActivity.this, CreateClassSetInfoActivity.class);
                        createIntent.putExtra(CreateClassSetInfoActivity.KEY_LATITUDE, "0");
                        createIntent.putExtra(CreateClassSetInfoActivity.KEY_LONGITUDE, "0");
                        createIntent.putExtra(CreateClassSetInfoActivity.KEY_ADDRESS, "");
                        startActivity(createIntent);
                    } else if (type == 3) {
                        Intent createIntent = new Intent(GroupListActivity.this, CreateGroupSetTypeActivity.class);
                        startActivity(createIntent);
                    }
                    return false;
                }
            });
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NEED_REFRESH) {
            // The flag is cleared before reloading, so each time it is set causes only one
            // refresh.
            NEED_REFRESH = false;
            request();
        }
    }
}
