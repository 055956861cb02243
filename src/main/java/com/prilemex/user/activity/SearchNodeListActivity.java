/*
 * Searches login nodes by name and passes the chosen node back to screens lower in the activity
 * stack. The options menu builds an always-expanded SearchView. Submitting a query calls
 * searchNodes, which posts the name to the server, and on success refreshNodes replaces the list
 * contents. Tapping a row goes through onItemClick to onNodeSelected.
 */
package com.prilemex.user.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginNodeBean;
import com.prilemex.user.activity.bean.LoginNodeInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.LoginNodeAdapter;
import unnamed.ApiRequest;
import unnamed.NodeSelectCallback;
import unnamed.RequestParamBuilder;

/**
 * 查找机构列表
 */
public class SearchNodeListActivity extends BaseLogActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = LogUtil.buildTag(SearchNodeListActivity.class);


    public SearchView searchView = null;
    public PullToRefreshListView listView = null;
    public List<LoginNodeInfo> nodes = null;
    public LoginNodeAdapter adapter = null;
    public SearchView.OnQueryTextListener queryListener;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.activity_search_node_list);
        // nodes is the list the adapter shows. refreshNodes changes it in place, so the same
        // adapter keeps working.
        nodes = new ArrayList<LoginNodeInfo>();

        adapter = new LoginNodeAdapter(this, R.layout.login_node_list_item_layout, nodes);
        listView.setAdapter(adapter);
        // Mode.DISABLED turns off pulling at both ends, so the list changes only through search.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void dealloc() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_node_list;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Hands the node to LoginActivity and VerifyCodeActivity when ActivityStack holds them and
     * they implement NodeSelectCallback. It then has ActivityStack finish LoginNodeListActivity and
     * closes this screen.
     */
    public final void onNodeSelected(LoginNodeInfo nodeInfo) {

        Activity v =  ActivityStack.getInstance().findActivity(LoginActivity.class.getName());
        if(v instanceof NodeSelectCallback) {
            ((NodeSelectCallback)v).onCallback(nodeInfo);
        }

        Activity v1 =  ActivityStack.getInstance().findActivity(VerifyCodeActivity.class.getName());
        if(v1 != null &&  v1 instanceof NodeSelectCallback) {
            ((NodeSelectCallback)v1).onCallback(nodeInfo);
        }

        ActivityStack.getInstance().finishActivity(LoginNodeListActivity.class.getName());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int listPosition =position;
        // Positions above 0 are shifted down by one, as if the list had one leading row: position
        // 1 picks nodes[0] and position 3 picks nodes[2]. Position 0 also picks nodes[0].
        if(listPosition >0) {
            listPosition -=1;
        }

        onNodeSelected(nodes.get(listPosition));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            // Both calls keep the search field expanded and ready for typing as soon as the menu
            // is shown.
            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);
            // The query text is turned white through the SearchView's inner text field.
            SearchView.SearchAutoComplete mEdit = (SearchView.SearchAutoComplete) searchView
                    .findViewById(R.id.search_src_text);
            mEdit.setTextColor(Color.WHITE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    LogUtil.info(TAG, "query:"  + query);
                    searchNodes(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    LogUtil.info(TAG, "newText:"  + newText);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryListener);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search item only logs here, and the super call does the rest.
        if(id == R.id.menuItem_search){
            LogUtil.info(TAG, "search...");
        }
        return super.onOptionsItemSelected(item);
    }

    public final void searchNodes(String nodeName) {
        // onError reports a non-success code as ServerFailedException "201", and onFailure reports
        // the message as "202". The node name is sent with a fixed second argument, "0".
        new ApiRequest<LoginNodeBean>(new JsonCallback<LoginNodeBean>() {
            @Override
            public void onError(String code, LoginNodeBean data) {
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SearchNodeListActivity.this.getBaseContext(),e);
                }
            }

            @Override
            public void onSuccess(LoginNodeBean data) {
                                   refreshNodes(data);
            }

            @Override
            public void onFailure(String msg, LoginNodeBean data) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SearchNodeListActivity.this.getBaseContext(),e);
                }
            }
        }, LoginNodeBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getLoginNode(nodeName,"0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    public final void refreshNodes(LoginNodeBean data) {
        // Results replace the list rather than being added to it, so each search shows only its
        // own nodes. data.getData() must not be null, because addAll throws on null.
        nodes.clear();
        nodes.addAll(data.getData());
        adapter.notifyDataSetChanged();
    }

}
