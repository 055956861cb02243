/*
 * Lists the logged-in user's children and stores the chosen one as the current child. initData
 * requests the children with the session token and uid. onSuccess fills children and refreshes
 * UserListAdapter2, so initView must have created both first. A tap writes the child's uid, name
 * and logo to UserPreferenceSettingRealm and returns RESULT_OK.
 */
package com.prilemex.user.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.GetChildrenRetBean;
import com.prilemex.user.activity.bean.UserInfoBean;

import java.util.ArrayList;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.ToolbarUtils;
import unnamed.UserListAdapter2;

/**
 *选择学生
 */
public class SelectChildActivity extends BaseLogActivity implements AdapterView.OnItemClickListener {

    public ListView listView;
    public UserListAdapter2 childAdapter = null;
    public ArrayList<UserInfoBean> children = null;
    public UserPreferenceSettingRealm preferenceDb = null;

    @Override
    public void initData() {
        preferenceDb = new UserPreferenceSettingRealm();
        // The session uid is a string parsed to int. A non-numeric value throws
        // NumberFormatException before any request is sent.
        loadChildren(UserSession.getInstance().getToken(), Integer.parseInt(UserSession.getInstance().getUid()));
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.user_lv);

        children = new ArrayList<UserInfoBean>();

        childAdapter = new UserListAdapter2(this,children);
        listView.setAdapter(childAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void dealloc() {
    }


    /**
     * 加载孩子信息
     */
    public final void loadChildren(String token, int uid) {
        // onError reports a non-success code as ServerFailedException "201", and onFailure reports
        // the message as "202". Both are shown on this activity.
        new ApiRequest<GetChildrenRetBean>(new JsonCallback<GetChildrenRetBean>() {
            @Override
            public void onError(String code, GetChildrenRetBean data) {
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(SelectChildActivity.this,e);
                }
            }

            @Override
            public void onSuccess(GetChildrenRetBean data) {
                // The list is cleared first, so a repeated load replaces the rows rather than
                // duplicating them.
                children.clear();
                for (UserInfoBean uchild : data.getData()) {
                    children.add(uchild);
                }
                childAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, GetChildrenRetBean data) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectChildActivity.this,e);
                }

            }
        }, GetChildrenRetBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getChildren(token,uid), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_child_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "切换学生";
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header is added to this list, so the position indexes children directly.
        UserInfoBean user = children.get(position);
        // The realm is opened only around this single write and is closed before the screen
        // finishes.
        preferenceDb.open();
        preferenceDb.setChildInfo(user.getUid(),user.getName(),user.getLogo());
        preferenceDb.close();

        // The caller gets RESULT_OK with the original intent. The chosen child is in the stored
        // preference, not in the result intent.
        setResult(Activity.RESULT_OK,getIntent());
        finish();
    }

}
