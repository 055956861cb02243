/*
 * Shows a pull-to-refresh list of login nodes and stores the node the user picks before closing
 * the host activity. Whenever page is 1, refreshNodeList clears nodeList and rebuilds it from
 * local entries, which in debug builds include an official node, user-added nodes and test nodes.
 * It then appends the nodes returned by loadNodes, which posts the current page and pageSize. A
 * pick from the list or from the search popup goes through selectNode, which writes it to
 * NodeRealm and updates the static HostConfig domains. selectNode then fetches the login page
 * config and finishes the activity with RESULT_OK whether that fetch succeeds or fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.NodeRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.utils.SchemeUtil;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginNodeBean;
import com.prilemex.user.activity.bean.LoginNodeInfo;
import com.prilemex.user.bean.LoginPageConfigBean;
import com.prilemex.user.service.DownloadSplashService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NodeSelectFragment extends BaseFragment2 {

    public Toolbar toolbar;
    public TextView navBack, navTitle, navSearch, navAddNode;
    public TextView nodeTypeText;

    public PullToRefreshListView listView = null;
    public LoginNodeAdapter adapter = null;

    public List<LoginNodeInfo> nodeList;

    public NodeRealm realm = null;

    public LinearLayout parentView;

    /**
     * Read from the "use_type" intent extra in initView; when it is "1", refreshNodeList skips
     * server nodes whose open_register is 0.
     */
    public String useType = ""; //1：学校专属 ， 0：选择学校（又或者云端）

    public LoginNodeSearchPopup searchPopup = null;
    public LoginNodeSearchPopup.LoginNodeSearchCallback searchListener;

    /**
     * Next page to request. It starts at 1, pullDown resets it, and only a successful load
     * increments it. A value of 1 also tells refreshNodeList to rebuild the list from scratch.
     */
    public int page = 1;
    public int pageSize = 10;

    /**
     * Retaining the instance keeps page, nodeList and the other fields across configuration
     * changes of the host activity.
     */
    public NodeSelectFragment() {
        super();
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_fragment_select_node;
    }

    @Override
    public void initData() {
        // The null call fills the list with the local entries at once, before any response
        // arrives. Because page is still 1 when the first response comes, refreshNodeList clears
        // and rebuilds the list again rather than duplicating those entries.
        refreshNodeList(null);
        loadNodes();
    }

    @Override
    public void initView(View view) {
        parentView = view.findViewById(R.id.parentView);
        // Must be created before initToolbar, which opens this realm to read the selected node id.
        realm = new NodeRealm();

        // Assumes the launching intent carries extras; getExtras() returning null would throw
        // here.
        useType = getActivity().getIntent().getExtras().
                getString("use_type", "");

        initToolbar(view);

        nodeTypeText = (TextView) view.findViewById(R.id.node_type_tv);
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which requests the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        nodeList = new ArrayList<>();
        adapter = new LoginNodeAdapter(getActivity(),
                R.layout.login_node_list_item_layout2, nodeList);
        listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉刷新
                pullUp();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view,
                                                                    int position, long id) {

                                                // the list header takes the first position
                                                position = position > 0 ? position - 1 : position;
                                                selectNode(nodeList.get(position));
                                            }
                                        }
        );
        // Built once here and handed to every popup that doSearch creates; a node picked in the
        // popup goes straight to selectNode without the header offset used for list clicks.
        searchListener = new LoginNodeSearchPopup.LoginNodeSearchCallback() {
            @Override
            public void onCancel() {
                searchPopup.dismiss();
            }

            @Override
            public void onNodeSelected(LoginNodeInfo info) {
                selectNode(info);
            }
        };
    }

    public final void initToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // The toolbar grows by the status bar height and is padded down by the same amount, so it
        // draws behind the status bar while its content stays below it.
        toolbar.getLayoutParams().height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        navBack = (TextView) view.findViewById(R.id.txt_nav_back);
        navTitle = (TextView) view.findViewById(R.id.txt_nav_title);
        navSearch = (TextView) view.findViewById(R.id.txt_nav_search);
        navAddNode = (TextView) view.findViewById(R.id.txt_nav_add_node);

        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The add-node action is offered only in debug builds, matching refreshNodeList, which
        // lists user-added nodes only in debug builds.
        navAddNode.setVisibility(ApiConstants.isDebug ? View.VISIBLE : View.GONE);

        navSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        navAddNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddNodeDialog();
            }
        });

        // With no stored selection (empty or "0") the back button is hidden, so the user has to
        // pick a node to leave through selectNode.
        realm.open();
        String nodeId = realm.getSelectedNodeId();
        realm.close();
        if (TextUtils.isEmpty(nodeId) || nodeId.equals("0")) {
            navBack.setVisibility(View.GONE);
        }
    }

    /**
     * Only opens the dialog. The entered text comes back through onActivityResult and
     * InputDialogHelper.handleActivityResult.
     */
    public final void showAddNodeDialog() {
        String tip = "请输入域名,必须以http(s)://打头";
        InputDialogHelper.showInputDialog(getActivity(),
                "添加节点", "http://203.0.113.10", tip);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks run in order: empty text, then a non-http URL, then an exact string match against
        // a domain already in nodeList, each showing a toast and stopping. Only a new value is
        // stored under "user_add_nodes", and pullDown then rebuilds the list from page 1 so the
        // new entry appears.
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data,
                new InputDialogHelper.InputResultCallback() {
            @Override
            public void onTextResult(String value) {
                if (TextUtils.isEmpty(value)) {
                    LogUtil.showToast(getActivity(), "域名不得为空");
                } else if (!SchemeUtil.isHttpUrl(value)) {
                    LogUtil.showToast(getActivity(), "节点格式非法");
                } else {
                    if (nodeList != null && nodeList.size() > 0) {
                        for (LoginNodeInfo iter : nodeList) {
                            if (value.equals(iter.getDomain())) {
                                LogUtil.showToast(getActivity(), "节点已存在");
                                return;
                            }
                        }
                    }

                    PreferenceListUtil.addItem("user_add_nodes", value, value);

                    pullDown();
                }
            }

        });
    }

    public final void doSearch() {
        searchPopup = new LoginNodeSearchPopup(getActivity(),
                navSearch, searchListener, useType);
    }

    /**
     * Resets paging before loading, so the response lands in refreshNodeList with page 1 and
     * replaces the whole list.
     */
    public final void pullDown() {
        page = 1;
        loadNodes();
    }

    /**
     * Uses page as left by the last successful load, so a failed pull-up retries the same page.
     */
    public final void pullUp() {
        loadNodes();
    }

    /**
     * All three callbacks pass whatever bean arrived, possibly null, to refreshNodeList. That
     * always stops the refresh indicator and, at page 1, still rebuilds the local entries. Only
     * onSuccess advances page. The request goes to HostConfig.requestDomain, which
     * updateSelectedDomain sets.
     */
    public final void loadNodes() {
        new ApiRequest<LoginNodeBean>(new JsonCallback<LoginNodeBean>() {

            @Override
            public void onSuccess(LoginNodeBean bean) {
                refreshNodeList(bean);
                page++;
            }

            @Override
            public void onFailure(String status, LoginNodeBean bean) {
                refreshNodeList(bean);
                try {
                    // Thrown and caught at once only to hand ErrorHandler an exception carrying
                    // code "202" and the status.
                    throw new ServerFailedException("202", status);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
            @Override
            public void onError(String status, LoginNodeBean bean) {
                refreshNodeList(bean);
                try {
                    // A null status or ApiConstants.IGNORED_STATUS shows no error. The list is still
                    // refreshed above.
                    if (status != null && !status.equals(ApiConstants.IGNORED_STATUS)) {
                        throw new ServerFailedException("201", status);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

        }, LoginNodeBean.class).request(getActivity(), HostConfig.requestDomain,
                "/index.php", RequestParamBuilder.getHotLoginNode("" + page,
                        "" + pageSize),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * At page 1 the list is cleared and local entries are added before server data. In debug
     * builds the official node gets id "1" and custom nodes count up from 2. Test nodes continue
     * the same counter, so with two custom URLs the custom ids are "2" and "3" and the first test
     * node gets "4". On later pages the server nodes are appended to the existing list.
     */
    public final void refreshNodeList(LoginNodeBean bean) {
        if (page == 1) {
            nodeList.clear();

            //默认域名
            List<String[]> defaultNodeList = new ArrayList<>();
            for (String[] values : defaultNodeList) {
                LoginNodeInfo defaultNode = new LoginNodeInfo();
                defaultNode.setId("1");
                defaultNode.setDomain(values[1]);//设置默认域名
                defaultNode.setName(values[0]);//设置默认名称
                defaultNode.setCloud_domain(defaultNode.getDomain());
                defaultNode.setLogo(defaultNode.getDomain() + "/public/class.png");
                defaultNode.setOpen_register(0);
                nodeList.add(defaultNode);
            }

            if (ApiConstants.isDebug) {
                //官方域名
                {
                    LoginNodeInfo node1 = new LoginNodeInfo();
                    node1.setId("" + 1);
                    node1.setDomain(SchemeUtil.getUrlScheme() + "edu-node.example");
                    node1.setName(node1.getDomain());
                    node1.setCloud_domain(node1.getDomain());
                    node1.setLogo(node1.getDomain() + "/public/class.png");
                    node1.setOpen_register(0);
                    nodeList.add(node1);
                }

                //添加自定义节点
                int start = 2;
                // Stored by onActivityResult; each URL is used unchanged as domain, name and cloud
                // domain.
                List<String> custom = PreferenceListUtil.getList("user_add_nodes");
                if (custom != null && custom.size() > 0) {
                    for (String url : custom) {
                        LoginNodeInfo node1 = new LoginNodeInfo();
                        node1.setId("" + (start++));
                        node1.setDomain(url);
                        node1.setName(node1.getDomain());
                        node1.setCloud_domain(node1.getDomain());
                        node1.setLogo(node1.getDomain() + "/public/class.png");
                        node1.setOpen_register(0);
                        nodeList.add(node1);
                    }
                }

                //添加可用的调试节点
                List<String> testUrls = new ArrayList<String>();
                testUrls.add("lion");
                testUrls.add("eagle");
                testUrls.add("prev");
                testUrls.add("dev01");
                testUrls.add("dev02");
                testUrls.add("dev03");
                testUrls.add("dev04");
                testUrls.add("dev05");
                testUrls.add("dev06");
                testUrls.add("dev07");
                testUrls.add("dev08");
                testUrls.add("tenant01");
                testUrls.add("prev.tenant01");
                testUrls.add("prev.tenant02");
                testUrls.add("prev.tenant03");
                testUrls.add("prev.tenant04");
                testUrls.add("tenant05");
                testUrls.add("dev09");
                testUrls.add("dev10");
                testUrls.add("tenant02");
                testUrls.add("tenant06.prev");
                testUrls.add("tenant06");
                testUrls.add("alpha.dev");
                testUrls.add("dev12");
                testUrls.add("dev13");
                testUrls.add("task.prev");
                testUrls.add("safe.dev");
                testUrls.add("dev14");
                // Sorted alphabetically before ids are assigned, so ids follow display order
                // rather than insertion order.
                Collections.sort(testUrls);
                for (int o = 0; o < testUrls.size(); o++) {
                    LoginNodeInfo test = new LoginNodeInfo();
                    test.setId("" + (start++));
                    int index = o;
                    String scheme = SchemeUtil.getUrlTestScheme();
                    // The host is built from the test scheme, the sorted name and a fixed suffix;
                    // the logo path is appended to that same host.
                    test.setDomain(scheme + testUrls.get(index) + ".edu-node.example");
                    test.setName(test.getDomain());
                    test.setCloud_domain(test.getDomain());
                    test.setLogo(scheme + testUrls.get(index) + ".edu-node.example/public/class.png");
                    test.setOpen_register(0);

                    nodeList.add(test);
                }

                // Unlike the entries from the loop above, these two get no id and keep a fixed
                // scheme instead of SchemeUtil.getUrlTestScheme().
                LoginNodeInfo testNode = new LoginNodeInfo();
                testNode.setDomain("http://alpha.dev.edu-node.example");
                testNode.setName("alpha.dev");
                nodeList.add(testNode);

                LoginNodeInfo testNode2 = new LoginNodeInfo();
                testNode2.setDomain("https://safe.dev.edu-node.example");
                testNode2.setName("safe.dev");
                nodeList.add(testNode2);
            }
        }

        // Runs on every path, including the initial null call from initData, so a pull gesture
        // never stays in its refreshing state.
        listView.onRefreshComplete();
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            // Server nodes always follow the local entries because they are appended after the
            // page-1 rebuild.
            for (LoginNodeInfo info : bean.getData()) {
                //只显示学校专属
                if (useType.equals("1") && info.getOpen_register() == 0) {
                    continue;
                }
                nodeList.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A domain without an http(s) scheme gets SchemeUtil.getUrlScheme() prepended, so
     * "school.example" is stored as that scheme followed by "school.example"; the cloud domain is
     * treated the same way. The node name is passed for two of the stored fields.
     */
    public final void selectNode(LoginNodeInfo info) {
        String domain = info.getDomain();
        String cloudDomain = info.getCloud_domain();
        if (!SchemeUtil.isHttpUrl(domain)) {
            domain = SchemeUtil.getUrlScheme() + domain;
        }
        if (!SchemeUtil.isHttpUrl(cloudDomain)) {
            cloudDomain = SchemeUtil.getUrlScheme() + cloudDomain;
        }
        realm.open();
        realm.setSelectedNodeInfo(info.getId(), info.getName(),
                info.getName(), info.getLogo(), domain, cloudDomain,
                info.getOpen_register());
        realm.close();

        //更新域名信息
        updateSelectedDomain();

        // Runs after updateSelectedDomain, so the shared client is torn down only once HostConfig
        // holds the new domains.
        RetrofitClient.newInstance(getContext()).destroy();

        // Both outcomes end with RESULT_OK and finish the activity. Success saves the config and
        // starts DownloadSplashService. Failure clears the stored config and the splash image
        // cache, so nothing from the previously selected node remains.
        ApiClient3.init(getContext()).getLoginPageConfig(this, getLoginParams(),
                new BaseObserver<LoginPageConfigBean>(getContext(), true) {
                    @Override
                    public void onSuccess(LoginPageConfigBean bean) {
                        LoginConfigStore store = new LoginConfigStore(getContext());
                        store.saveLoginConfig(bean);

                        Intent intent = new Intent(getContext(), DownloadSplashService.class);
                        getActivity().startService(intent);

                        Activity activity = getActivity();
                        activity.setResult(Activity.RESULT_OK, activity.getIntent());
                        activity.finish();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);

                        LoginConfigStore store = new LoginConfigStore(getContext());
                        store.clearLoginConfig();

                        FileImageUtils.clearSplashCache(requireContext());

                        Activity activity = getActivity();
                        activity.setResult(Activity.RESULT_OK, activity.getIntent());
                        activity.finish();
                    }
                });
    }

    /**
     * Adds the terminal id and platform to the shared base parameters for the login config
     * request.
     */
    public final Map<String, String> getLoginParams() {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("terminal_id", "2");
        params.put("platform", "android");
        return params;
    }

    /**
     * Replaces the realm field with a new NodeRealm and closes it after reading. An empty stored domain
     * keeps the previous HostConfig.nodeDomain.
     */
    public final void updateSelectedDomain() {
        realm = new NodeRealm();
        realm.open();
        String selectedNodeDomain = realm.getSelectedNodeDomain();
        realm.close();
        // Debug builds point apiDomain and requestDomain at nodeDomain. Release builds leave
        // apiDomain unchanged and only copy it into requestDomain, so a release build's request
        // domain does not follow the selected node.
        if (ApiConstants.isDebug) {
            if (!TextUtils.isEmpty(selectedNodeDomain)) {
                HostConfig.nodeDomain = selectedNodeDomain;
            }
            HostConfig.apiDomain = HostConfig.nodeDomain;
            HostConfig.requestDomain = HostConfig.apiDomain;
        } else {
            if (!TextUtils.isEmpty(selectedNodeDomain)) {
                HostConfig.nodeDomain = selectedNodeDomain;
            }
            HostConfig.requestDomain = HostConfig.apiDomain;
        }
    }
}
