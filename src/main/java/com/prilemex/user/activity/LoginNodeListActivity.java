/*
 * Lets the user pick a server node for either login or registration, depending on the use_type
 * intent extra. In login mode initData fetches hot nodes with a GET. In register mode, and on
 * every search key press, a keyword query is POSTed instead. Each response, whether success or
 * error, is copied into the shared nodeList by fillNodeList, which also drops nodes closed to
 * registration when in register mode. Tapping a row saves the node as JSON in AppConfig3, passes
 * it to any login, verify-code or forgot-password activity on the ActivityStack that implements
 * NodeSelectCallback, and then closes this screen.
 */
package com.prilemex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginNodeBean;
import com.prilemex.user.activity.bean.LoginNodeInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AppConfig3;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.LoginNodeAdapter;
import unnamed.ApiRequest;
import unnamed.NodeSelectCallback;
import unnamed.RequestParamBuilder;

public class LoginNodeListActivity extends BaseLogActivity {
    /**
     * Values of the use_type extra: "0" selects login mode and "1" register mode. Any other
     * non-empty value matches neither branch in initData, so nothing loads until the user
     * searches.
     */
    public static final String USE_TYPE_LOGIN = "0";
    public static final String PARAM_USE_TYPE = "use_type";
    public static final String USE_TYPE_REGISTER = "1";

    /**
     * Extra key under which openLogin hands the chosen LoginNodeInfo to LoginActivity.
     */
    public static final String NODE = "node";
    private PullToRefreshListView listView = null;
    private LoginNodeAdapter adapter = null;
    /**
     * Shared with the adapter. fillNodeList clears and refills this same instance, so the adapter
     * keeps seeing the current rows.
     */
    private List<LoginNodeInfo> nodeList = null;
    private EditText searchEditText = null;
    private TextView nodeTypeTv = null;
    /**
     * Starts in login mode; initData overwrites it from the intent.
     */
    private String useType = USE_TYPE_LOGIN;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_node_list;
    }

    @Override
    public void initData() {
        useType = getIntent().getStringExtra(PARAM_USE_TYPE);
        // A missing or empty extra falls back to login mode.
        if (useType == null || useType.length() == 0) {
            useType = USE_TYPE_LOGIN;
        }

        if (useType.equals(USE_TYPE_LOGIN)) {
            searchEditText.setHint(getResources().getString(R.string.text_login_node_search_keyword));
            loadHotNodes();
        } else if (useType.equals(USE_TYPE_REGISTER)) {
            searchEditText.setHint(getResources().getString(R.string.text_register_node_search_keyword));
            // With an empty keyword, loadNodes labels the list as all nodes.
            loadNodes("", USE_TYPE_REGISTER);
        }
    }

    @Override
    public void initView() {
        searchEditText = (EditText) findViewById(R.id.search_et);
        nodeTypeTv = (TextView) findViewById(R.id.node_type_tv);
        listView = (PullToRefreshListView) findViewById(R.id.activity_node_list_listView);
        // Created before the adapter so that the adapter and fillNodeList work on the same list.
        nodeList = new ArrayList<LoginNodeInfo>();
        adapter = new LoginNodeAdapter(this, R.layout.login_node_list_item_layout, nodeList);
        listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LogUtil.info("aaa", "position" + position);

                // The reported position is reduced by one before indexing, so a tap at position 1
                // reads nodeList.get(0).
                LoginNodeInfo node = nodeList.get(position - 1);

                onNodeSelected(node);
            }
        });


        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Responds to the keyboard's search action or a hardware search key. The event is
                // null for plain IME actions, hence the null check. Returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    String keyword = searchEditText.getText().toString();
                    // Searches with the current useType, so search results in register mode are
                    // still filtered by fillNodeList.
                    loadNodes(keyword, useType);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void dealloc() {

    }

    /**
     * The node is saved first, so the stored value is current before any callback runs.
     * LoginActivity is notified without returning. A verify-code or forgot-password activity is
     * then notified and ends the method early, and only when neither is on the stack does the
     * first-launch check run.
     */
    private void onNodeSelected(LoginNodeInfo node) {
        String rest = new JsonParser().toJson(node);
        AppConfig3.getInstance(this).saveNodeInfo(rest);

        // instanceof is false for null, so a LoginActivity that is not on the stack is skipped.
        Activity activity = ActivityStack.getInstance().findActivity(LoginActivity.class.getName());

        if (activity instanceof NodeSelectCallback) {
            NodeSelectCallback callback = (NodeSelectCallback) activity;
            callback.onCallback(node);
        }
        Activity verifyCodeActivity = ActivityStack.getInstance().findActivity(VerifyCodeActivity.class.getName());
        if (verifyCodeActivity != null && verifyCodeActivity instanceof NodeSelectCallback) {
            NodeSelectCallback callback = (NodeSelectCallback) verifyCodeActivity;
            callback.onCallback(node);
            finish();
            return;
        }
        Activity forgetPwdActivity = ActivityStack.getInstance().findActivity(ForgetPwdActivity.class.getName());
        if (forgetPwdActivity != null && forgetPwdActivity instanceof NodeSelectCallback) {
            NodeSelectCallback callback = (NodeSelectCallback) forgetPwdActivity;
            callback.onCallback(node);
            finish();
            return;
        }

        // On first launch LoginActivity is also started with the node attached.
        if (AppConfig3.getInstance(this).isFirstLaunch()) {
            openLogin(node);
        }

        finish();
    }

    private void loadHotNodes() {
        // The label is set before the request goes out. The hot-node list uses a GET with
        // UN_READ_CACHE.
        nodeTypeTv.setVisibility(View.VISIBLE);
        nodeTypeTv.setText("热门节点");

        ApiRequest<LoginNodeBean> request = new ApiRequest<LoginNodeBean>(
                new JsonCallback<LoginNodeBean>() {
                    @Override
                    public void onSuccess(LoginNodeBean object) {
                        fillNodeList(object);
                    }

                    @Override
                    public void onError(String com, LoginNodeBean object) {
                        // The list is filled from whatever body came back before the code is
                        // checked. An error is shown only when the code is non-null and differs
                        // from SUCCESS_CODE, wrapped as ServerFailedException "201".
                        fillNodeList(object);
                        try {
                            if (com != null && !com.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", com);
                            }

                        } catch (ServerFailedException ex) {
                            ErrorHandler.showException(getBaseContext(), ex);
                        }
                    }

                    @Override
                    public void onFailure(String error, LoginNodeBean object) {
                        // The list is not touched here, so earlier rows stay visible while the
                        // error is shown with code "202".
                        try {
                            throw new ServerFailedException("202", error);
                        } catch (ServerFailedException ex) {

                            ErrorHandler.showException(getBaseContext(), ex);
                        }
                    }
                }, LoginNodeBean.class);

        request.request(this, ApiConfig.testBaseUrl,
                "/index.php", RequestParamBuilder.getHotLoginNode(),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);

    }

    private void loadNodes(String keyword, String useType) {
        nodeTypeTv.setVisibility(View.VISIBLE);

        // The label follows the keyword: "" shows the all-nodes label, and any other text, such as
        // "abc", shows the search label.
        if (keyword.length() == 0) {
            nodeTypeTv.setText("全部节点");
        } else {
            nodeTypeTv.setText("搜索节点");
        }

        ApiRequest<LoginNodeBean> request = new ApiRequest<LoginNodeBean>(
                new JsonCallback<LoginNodeBean>() {
                    @Override
                    public void onSuccess(LoginNodeBean object) {
                        fillNodeList(object);
                    }

                    @Override
                    public void onError(String com, LoginNodeBean object) {
                        // Same handling as the hot-node request: fill first, then report only a
                        // code other than SUCCESS_CODE.
                        fillNodeList(object);
                        try {
                            if (com != null && !com.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", com);
                            }
                        } catch (ServerFailedException ex) {
                            ErrorHandler.showException(getBaseContext(), ex);
                        }

                    }

                    @Override
                    public void onFailure(String error, LoginNodeBean object) {
                        try {
                            throw new ServerFailedException("202", error);
                        } catch (ServerFailedException ex) {
                            ErrorHandler.showException(getBaseContext(), ex);
                        }
                    }
                }, LoginNodeBean.class);

        request.request(this, ApiConfig.testBaseUrl,
                "/index.php", RequestParamBuilder.getLoginNode(keyword, useType),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void fillNodeList(LoginNodeBean loginNodeBean) {
        // The list is always cleared first, so a null bean or null or empty data leaves no rows
        // and the empty view appears. In register mode, nodes whose open_register is 0 are
        // skipped: three nodes flagged 1, 0, 1 produce two rows.
        nodeList.clear();
        if (loginNodeBean != null && loginNodeBean.getData() != null) {
            if (loginNodeBean.getData().size() > 0) {
                for (LoginNodeInfo node : loginNodeBean.getData()) {

                    if (useType.equals(USE_TYPE_REGISTER)) {
                        if (node.getOpen_register() == 0) {
                            continue;
                        }
                    }
                    nodeList.add(node);
                }
            }
        }

        // Runs even when nothing was added, so that the cleared rows disappear from the list.
        adapter.notifyDataSetChanged();

    }

    private void openLogin(LoginNodeInfo node) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The node travels as an intent extra, so LoginNodeInfo must be Serializable or
        // Parcelable.
        intent.putExtra(NODE, node);
        startActivity(intent);

        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the adapter.
        if (adapter != null) {
            adapter.clearMemory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and only shows a "please select a node" toast, and up navigation is
        // disabled too, so back never leaves this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, "请选择节点", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_login_method_title);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
}
