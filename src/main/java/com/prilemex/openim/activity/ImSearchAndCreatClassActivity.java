/*
 * Builds a list screen with a search row and, when the session's create flags allow it, rows for
 * creating a group or a class, followed by pending friend requests fetched 40 at a time. Pulling
 * down reloads page 1 and rebuilds the list, while pulling up appends the next page. The adapter
 * reads the shared items list, so every rebuild clears it, adds the header rows again and then
 * notifies the adapter. Clicks are routed by the row's view type and the clicked child view:
 * create rows open creation screens, agree or refuse answers the friend request and reloads, and
 * search opens SearchForAddActivity.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.ImTargetInfoItemBean;
import com.prilemex.openim.huanxin.bean.MessageBean;
import com.prilemex.openim.huanxin.bean.MessageListRetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.BaseLogActivity;
import unnamed.ChatNavigator;
import unnamed.ContentApi;
import unnamed.ItemClickListener;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParams2;
import unnamed.SchoolApi;
import unnamed.TargetInfoAdapter;

public class ImSearchAndCreatClassActivity extends BaseLogActivity implements ItemClickListener {

    private PullToRefreshListView listView;
    private List<ImTargetInfoItemBean> items;
    private TargetInfoAdapter adapter;

    /**
     * Stays 1 and goes unchanged into every message-list request; paging is driven by page
     * instead.
     */
    private int startIndex = 1;
    /**
     * Number of the next page to request; reloadFirstPage resets it to 1 and only onSuccess moves
     * it forward.
     */
    private int page = 1;

    @Override
    public String getToolbarTitle() {
        return "查找/新建";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {

        // Relies on items and adapter created in initView; the header rows are shown right away so
        // the screen has content while the first page is loading.
        items.clear();

        addHeaderItems();

        adapter.notifyDataSetChanged();

        reloadFirstPage();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {

        listView = (PullToRefreshListView) findViewById(R.id.pullListView);

        items = new ArrayList<>();

        adapter = new TargetInfoAdapter(getContext(), items, this);

        listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(com.prilemex.office.R.layout.empty_layout, null);

        listView.setEmptyView(emptyView);

        // BOTH turns on the pull-down and pull-up gestures that the listener below maps to a
        // reload and a next-page load.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reloadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });
    }

    // Search row, plus the create entries the current user is allowed to use
    private void addHeaderItems() {

        ImTargetInfoItemBean searchTitle = new ImTargetInfoItemBean();
        searchTitle.viewType = ImTargetInfoItemBean.VIEW_TYPE_TARGET_SEARCH;
        searchTitle.hint = "搜索成员、群组、班级";
        searchTitle.logo = R.drawable.search_icon;

        items.add(searchTitle);

        // The flag must equal exactly 1; any other value hides the row.
        if (UserSession.getInstance().getCreateGroupFlag() == 1) {
            ImTargetInfoItemBean createGroup = new ImTargetInfoItemBean();
            createGroup.viewType = ImTargetInfoItemBean.VIEW_TYPE_TARGET_CREAT_GROUP;
            createGroup.hint = "新建沟通群组";
            createGroup.logo =  R.drawable.im_main_newgroup;

            items.add(createGroup);
        }

        if (UserSession.getInstance().getCreateClassFlag() == 1) {
            ImTargetInfoItemBean createClass = new ImTargetInfoItemBean();
            // The class row reuses the group view type, so onItemClickView can tell the two apart
            // only by hint text; changing either hint string here means changing the match there
            // too.
            createClass.viewType = ImTargetInfoItemBean.VIEW_TYPE_TARGET_CREAT_GROUP;
            createClass.hint = "新建教学班级";
            createClass.logo = R.drawable.im_main_newclass;

            items.add(createClass);
        }
    }

    @Override
    public void dealloc() {

    }

    private void requestMessages(String token, int pageNo, int count) {

        ApiRequest<MessageListRetBean> request = new ApiRequest<>(new JsonCallback<MessageListRetBean>() {
            @Override
            public void onError(String msg, MessageListRetBean messageListRetBean) {

                // Each callback calls this first so the pull indicator stops whatever the outcome.
                listView.onRefreshComplete();

                // Checks the field, not pageNo: only a failed first-page load resets to bare
                // header rows, while a failed later page keeps the loaded rows and leaves page
                // unchanged, so the next pull-up asks for the same page again.
                if (page == 1) {

                    items.clear();

                    addHeaderItems();

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(MessageListRetBean messageList) {

                listView.onRefreshComplete();
                // Example: reloadFirstPage requests page 1, success sets page to 1, rebuilds the
                // list and ends with page 2; a pull-up then requests page 2 and leaves page at 3.
                page = pageNo;

                if (page == 1) {

                    items.clear();

                    addHeaderItems();

                    // The section header row (viewType 3, tagged with its title) is added only
                    // when the first page returned at least one message.
                    if (messageList.getData() != null && messageList.getData().size() > 0) {
                        ImTargetInfoItemBean header = new ImTargetInfoItemBean();
                        header.viewType = 3;
                        header.tag = "新朋友";

                        items.add(header);
                    }
                }

                // Rows are appended without clearing, so later pages add to what is already shown.
                if (messageList.getData() != null) {
                    for (MessageBean msgItem : messageList.getData()) {
                        ImTargetInfoItemBean row = new ImTargetInfoItemBean();
                        row.viewType = ImTargetInfoItemBean.VIEW_TYPE_TARGET_NEW_FRIEND;
                        row.messageBean = msgItem;

                        items.add(row);
                    }
                }

                adapter.notifyDataSetChanged();

                page++;
            }

            @Override
            public void onFailure(String msg, MessageListRetBean messageListRetBean) {

                listView.onRefreshComplete();

                if (page == 1 ) {

                    items.clear();

                    addHeaderItems();

                    adapter.notifyDataSetChanged();
                }
            }
        }, MessageListRetBean.class);

        // Besides the token, the call passes the fixed values 0 and -1, then startIndex, and the
        // page number and count converted to strings.
        request.request(this, ApiConfig.baseUrl,
                "/index.php",
                RequestParams2.getMessageList(token, 0, -1, startIndex, "" + pageNo, "" + count),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    private void reloadFirstPage() {

        page = 1;

        requestMessages(UserSession.getInstance().getToken(), page, 40);
    }

    private void loadNextPage() {

        // No reset here: after a successful load page already points one past the last loaded
        // page.
        requestMessages(UserSession.getInstance().getToken(), page, 40);
    }

    @Override
    public void onItemClickView(int position, View view) {

        // The position indexes items directly, so the header rows count toward it.
        ImTargetInfoItemBean item = items.get(position);
        if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_CREAT_GROUP) {

            if (item.hint.equals("新建沟通群组")) {
                ChatNavigator.startCreateGroup(getActivity());
            } else if (item.hint.equals("新建教学班级")) {
                ChatNavigator.startCreateClass(getActivity());
            }

        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_NEW_FRIEND) {


            // A friend-request row has several clickable children, and the view id chooses between
            // accepting and refusing.
            if (view.getId() == R.id.tv_agree) {

                // The two calls differ only in the "1" or "2" argument; when it succeeds the list
                // reloads from page 1, so the request just handled is fetched fresh.
                ContentApi.confirmFriendRequest(getContext(), true,
                        UserSession.getInstance().getToken(),
                        item.messageBean.getSend_uid(), "1",
                        new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean result) {

                                SchoolApi.onEmptyRequest(getActivity(), result, new SchoolApi.EmptyRequestCallback() {
                                    @Override
                                    public void onSuccess() {

                                        reloadFirstPage();
                                    }
                                });

                            }
                        });

            } else if (view.getId() == R.id.tv_refuse) {

                ContentApi.confirmFriendRequest(getContext(), true,
                        UserSession.getInstance().getToken(),
                        item.messageBean.getSend_uid(), "2",
                        new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean result) {
                                SchoolApi.onEmptyRequest(getActivity(), result, new SchoolApi.EmptyRequestCallback() {
                                    @Override
                                    public void onSuccess() {

                                        reloadFirstPage();
                                    }
                                });
                            }
                        });

            }
        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_SEARCH) {

            // Only a click on the ll_search child opens the search screen.
            if (view.getId() == R.id.ll_search) {

                startActivity(new Intent(getActivity(), SearchForAddActivity.class));
            }
        }

    }

    @Override
    public void onItemClickDetail(int position) {


    }
}
