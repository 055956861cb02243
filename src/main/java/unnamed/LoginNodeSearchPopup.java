/*
 * A full-screen search popup for login nodes. Typing sends a paged GET request, replies fill a
 * pull-to-refresh list, and a tap on a row or on cancel is reported to the caller's callback. The
 * text watcher, the refresh handlers and the reply handlers all share pageIndex: it is reset to 1
 * for a new search or refresh, sent with each request, and advanced after each successful page.
 * The popup is shown from the constructor and stays open until a caller calls dismiss.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginNodeBean;
import com.prilemex.user.activity.bean.LoginNodeInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginNodeSearchPopup {
    public PopupWindow popupWindow = null;
    public LoginNodeSearchCallback callback;

    public EditText searchEditText;
    public TextView cancelTextView;

    public List<LoginNodeInfo> nodes;
    public PullToRefreshListView listView;
    public LoginNodeAdapter adapter = null;
    public LinearLayout dataLayout;
    public TextView emptyDescView;

    public Context context;
    public String registerType;

    /**
     * The next page to request, counted from 1. A pageSize of 10 is sent with every request.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    public LoginNodeSearchPopup(Context context, View rootView,
                                LoginNodeSearchCallback callback, String registerType) {
        this.context = context;
        this.callback = callback;
        this.registerType = registerType;

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.user_popup_search_node, null);
        initPopup(contentView, rootView);
    }

    public final void initPopup(View contentView, View rootView) {
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        searchEditText = (EditText) contentView.findViewById(R.id.search_et);
        cancelTextView = (TextView) contentView.findViewById(R.id.cancel_tv);

        dataLayout = (LinearLayout) contentView.findViewById(R.id.data_ll);
        // Stays hidden until the first onNodesLoaded call makes it visible.
        dataLayout.setVisibility(View.GONE);

        listView = (PullToRefreshListView) contentView.findViewById(R.id.pullListView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        nodes = new ArrayList<>();
        adapter = new LoginNodeAdapter(context, R.layout.login_node_list_item_layout, nodes);
        listView.setAdapter(adapter);
        View empty = LayoutInflater.from(context).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(empty);
        emptyDescView = (TextView) empty.findViewById(R.id.empty_desc_tv);
        emptyDescView.setText("没有找到相关登录节点");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshNodes();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreNodes();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are read as one ahead of the nodes index: position 3 reads
                // nodes[2] and position 1 reads nodes[0], while position 0 is used as it is.
                if (position > 0) {
                    position -= 1;
                }
                callback.onNodeSelected(nodes.get(position));
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit restarts at page 1. Empty text calls onNodesLoaded(null), which clears
                // the list because pageIndex is 1, and turns pulling off. Any other text requests
                // page 1 and turns pulling back on in both directions.
                String searchText = searchEditText.getText().toString();
                pageIndex = 1;
                if (TextUtils.isEmpty(searchText)) {
                    onNodesLoaded(null);
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    requestNodes(searchText, registerType);
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Pull-down restarts at page 1, so the reply replaces the whole list.
     */
    public final void refreshNodes() {
        pageIndex = 1;
        requestNodes(searchEditText.getText().toString(), registerType);
    }

    /**
     * Requests the current pageIndex, which the last successful reply already advanced, so this
     * reply is appended.
     */
    public final void loadMoreNodes() {
        requestNodes(searchEditText.getText().toString(), registerType);
    }


    public final void requestNodes(String nodeName, String openRegister) {
        // The page this request asks for, kept so the reply is filed under it even if pageIndex
        // changes before the reply arrives.
        final int requestPage = pageIndex;
        ApiRequest<LoginNodeBean> request = new ApiRequest(new ResponseCallback<LoginNodeBean>() {
            @Override
            public void onError(String code, LoginNodeBean result) {
                // An error reply still passes its result to onNodesLoaded but does not advance
                // pageIndex. A non-null code other than SUCCESS_CODE is then shown as a
                // ServerFailedException tagged "201".
                onNodesLoaded(result);
                if (code != null) {
                    try {
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            // Thrown and caught at once only to hand the exception to
                            // ErrorHandler.
                            throw new ServerFailedException("201", code);
                        }
                    } catch (ServerFailedException e) {
                        ErrorHandler.showException(context, e);
                    }
                }
            }

            @Override
            public void onFailure(String message, LoginNodeBean result) {
                // A transport failure only stops the refresh indicator and reports "202" with the
                // message. The list is left unchanged.
                listView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(LoginNodeBean result) {
                // Setting pageIndex back to the requested page first makes the page-1 clear in
                // onNodesLoaded and the increment after it apply to this reply. After page 1
                // succeeds, the next load-more asks for page 2.
                pageIndex = requestPage;
                onNodesLoaded(result);
                pageIndex++;
            }
        }, LoginNodeBean.class);
        request.setLoadingType(LoadingType.UNSHOW);
        // The paging values are sent as strings built from pageIndex and pageSize.
        request.request(context, HostConfig.requestDomain, "/index.php", RequestParamBuilder.getLoginNode(nodeName, openRegister,
                pageIndex + "", pageSize + ""), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Shows the data area and stops the refresh indicator. On page 1 it empties the list, so the
     * first page replaces the old rows while later pages append. A null result or empty data adds
     * nothing. registerType must be non-null here.
     */
    public final void onNodesLoaded(LoginNodeBean result) {
        dataLayout.setVisibility(View.VISIBLE);
        listView.onRefreshComplete();
        if (pageIndex == 1) {
            nodes.clear();
        }

        if (result != null && result.getData() != null && result.getData().size() > 0) {
            for (LoginNodeInfo node : result.getData()) {
                //registerType为"1"时跳过未开放注册的节点(open_register==0)
                if (registerType.equals("1")) {
                    if (node.getOpen_register() != 0) {
                        nodes.add(node);
                    }
                } else {
                    nodes.add(node);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Neither handler closes the popup in this class. The caller closes it with dismiss.
     */
    public interface LoginNodeSearchCallback {
        void onNodeSelected(LoginNodeInfo node);

        void onCancel();
    }
}
