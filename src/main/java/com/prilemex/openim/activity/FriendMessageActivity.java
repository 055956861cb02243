/*
 * Shows the server message list for one admin category, chosen by the admin_type extra, in a
 * pull-to-refresh list paged ten at a time. A toolbar menu item clears every message of that
 * category. On setup it resolves the admin chat username, marks that conversation read and loads
 * page 1. pageIndex is shared by the refresh listeners, loadMessages and deleteMessages: pull-down
 * and a successful delete reset it to 1, pull-up reuses it, and each successful load leaves it one
 * past the page answered. Clearing asks for confirmation, deletes the local conversation, posts
 * the delete to the server and then reloads.
 */
package com.prilemex.openim.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.EmptyBean;
import com.prilemex.openim.huanxin.bean.MessageBean;
import com.prilemex.openim.huanxin.bean.MessageListRetBean;
import com.prilemex.openim.huanxin.utils.UserUtils;
import com.prilemex.openim.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ChatUtils;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.MessageAdapter2;
import unnamed.RequestParams2;
import unnamed.ToolbarUtils;

public class FriendMessageActivity extends BaseLogActivity {
    public static String KEY_ADMIN_USERNAME = "admin_username";
    public static String KEY_ADMIN_TYPE = "admin_type";
    public String adminUsername = "";                                 //管理员username
    /**
     * Selects the message category; 1, 2 and 8 get titles in getToolbarTitle, and the value also
     * goes into the list and clear-all requests. It defaults to 1 when the intent carries no
     * extra.
     */
    public int adminType = 1;

    public Intent intent;
    public PullToRefreshListView listView = null;
    public List<MessageBean> messages;
    public MessageAdapter2 adapter;
    /**
     * Next page to request. Pull-down and a successful delete reset it to 1, and loadMessages'
     * success callback advances it.
     */
    public int pageIndex = 1;
    public CustomDialog dialog;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_friend_message;
    }

    @Override
    public String getToolbarTitle() {
        // Reads the type straight from the intent, so the title does not depend on initData having
        // set the field; any type other than 1, 2 or 8 yields an empty title.
        intent = getIntent();
        adminType = intent.getIntExtra(KEY_ADMIN_TYPE, 1);
        String title = "";
        if (adminType == 1)
            title = "最新好友";
        if (adminType == 2)
            title = "最新群组";
        if (adminType == 8)
            title = "最新班级";
        return title;
    }

    @Override
    public TextView getToolbarTextView() {
        return super.getToolbarTextView();
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        adminType = intent.getIntExtra(KEY_ADMIN_TYPE, 1);
        // A missing or empty username falls back to one built from "friend_admin"; the
        // conversation is marked read before the first page is requested.
        if (adminUsername == null || adminUsername.length() == 0)
            adminUsername = UserUtils.makeHuanxinUsername("friend_admin");
        ChatUtils.markConversationRead(this, adminUsername);
        loadMessages(UserSession.getInstance().getToken(), pageIndex, 10);
    }


    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.list_lv);
        messages = new ArrayList<MessageBean>();
        adapter = new MessageAdapter2(this, messages, this);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

        View listEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(listEmptyView);

        listView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Down to refresh
                        pageIndex = 1;
                        loadMessages(UserSession.getInstance().getToken(), pageIndex, 10);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Requests the page the last successful load left in pageIndex, for
                        // example 2 right after page 1 arrived.
                        loadMessages(UserSession.getInstance().getToken(), pageIndex, 10);
                    }
                }
        );
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.del_menu_view, menu);

        MenuItem del_menu_item = menu.findItem(R.id.menuItem_delete);
        del_menu_item.setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // A mid of 0 selects clearing every message of adminType rather than
                        // deleting a single message.
                        showDeleteMessagesDialog(UserSession.getInstance().getToken(), 0);
                        // Returning false leaves the click unconsumed, so normal menu handling
                        // still runs after the dialog is shown.
                        return false;
                    }
                }
        );

        // On a light toolbar the delete icon is replaced with the dark variant.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType()))
            del_menu_item.setIcon(getResources().getDrawable(R.drawable.base_icon_del_dark));
        return true;
    }

    public final void showDeleteMessagesDialog(final String token, final int mid) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        // A mid above zero selects the single-message warning; otherwise the clear-all warning is
        // shown.
        customBuilder.setTitle("温馨提示").setMessage(mid > 0 ? "删除消息将无法恢复，确定继续操作？" : "清空消息将无法恢复，确定继续操作？");

        customBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, int which) {
                                dlg.dismiss();
                                // The local conversation for adminUsername is deleted before the
                                // server request is sent, whatever that request returns.
                                ChatUtils.deleteConversation2(FriendMessageActivity.this, adminUsername);
                                deleteMessages(token, mid);
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        dialog = customBuilder.create();
        dialog.show();
    }


    /**
     * Deletes one message when mid is positive, otherwise every message of adminType; both
     * requests are POSTs that skip the cache.
     */
    public final void deleteMessages(String token, int mid) {
        ApiRequest request = new ApiRequest<EmptyBean>(
                new JsonCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean ret) {
                        // On success the list is emptied and reloaded from page 1, so the screen
                        // shows the server's state after the deletion.
                        pageIndex = 1;
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        loadMessages(UserSession.getInstance().getToken(), pageIndex, 10);
                    }

                    @Override
                    public void onError(String code, EmptyBean ret) {
                        //failed
                        listView.onRefreshComplete();

                        // A null code skips error reporting; only a non-null code different from
                        // the success constant reaches ErrorHandler, with the "201" tag.
                        if (code != null) {
                            try {
                                if (!code.equals(ApiConstants.SUCCESS_CODE))
                                    throw new ServerFailedException("201", code);
                            } catch (Exception e) {
                                ErrorHandler.handleException(getBaseContext(), e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, EmptyBean ret) {
                        //failed
                        try {
                            // Always passes the returned code to ErrorHandler with the "202" tag.
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(getBaseContext(), e);
                        }
                    }
                }, EmptyBean.class);

        if (mid > 0) {
            //删除某一条消息
            request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.delMessage(token, mid), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else {
            //清空所有消息
            request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.delMessageByType(token, adminType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }


    /**
     * The pageIndex parameter shadows the field. onSuccess sets the field to this argument, then
     * reads and advances it through FriendMessageActivity.this.
     */
    public final void loadMessages(String token, int pageIndex, int pageSize) {
        // Sent as a GET without reading the cache, with adminType and the page number and size,
        // both as strings, in the list parameters.
        new ApiRequest<MessageListRetBean>(
                new JsonCallback<MessageListRetBean>() {
                    @Override
                    public void onSuccess(MessageListRetBean ret) {
                        FriendMessageActivity.this.pageIndex = pageIndex;
                        // Example: a call with pageIndex 1 clears messages, appends the rows and
                        // leaves the field at 2 for the next pull-up.
                        if (FriendMessageActivity.this.pageIndex == 1) {
                            messages.clear();
                        }
                        messages.addAll(ret.getData());
                        adapter.notifyDataSetChanged();
                        FriendMessageActivity.this.pageIndex++;
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onError(String code, MessageListRetBean ret) {
                        //failed
                        listView.onRefreshComplete();
                        // As in deleteMessages, a null code is not reported; a non-null code other
                        // than the success constant is.
                        if (code != null) {
                            try {
                                if (!code.equals(ApiConstants.SUCCESS_CODE))
                                    throw new ServerFailedException("201", code);
                            } catch (Exception e) {
                                ErrorHandler.handleException(getBaseContext(), e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, MessageListRetBean ret) {
                        //failed
                        listView.onRefreshComplete();
                        try {
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(getBaseContext(), e);
                        }
                    }
                }, MessageListRetBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getMessageList(token, 0, -1,
                        adminType, pageIndex + "", pageSize + ""), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
