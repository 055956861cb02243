/*
 * Lists the users the current session follows in a pull-to-refresh list, loaded ten at a time from
 * the server. Tapping a row opens that user's profile, and a long press unfollows after a
 * confirmation dialog. The page field is shared by the refresh listeners and loadFollowUsers:
 * pulling down resets it to 1, pulling up reuses it, and each successful response leaves it one
 * past the page it answered. The request callbacks write to users, adapter and listView, which
 * initView creates. Unfollowing removes the row locally and then posts the delete.
 */
package com.prilemex.openim.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.EmptyBean;
import com.prilemex.openim.huanxin.bean.FollowUserListRetBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.FollowUserAdapter;
import unnamed.JsonCallback;
import unnamed.RequestParams2;

public class FollowUserActivity extends BaseLogActivity {
    public PullToRefreshListView listView = null;
    public FollowUserAdapter adapter = null;
    /**
     * Backing list handed to the adapter in initView; loads and unfollows change it in place and
     * then notify the adapter.
     */
    public List<UserInfoBean> users = null;
    /**
     * Next page to request. It starts at 1, pull-down resets it to 1, and each successful load
     * sets it one past the page answered.
     */
    public int page = 1;

    public CustomDialog dialog;


    @Override
    public int getLayoutResId() {
        return R.layout.common_pull_list;
    }


    @Override
    public String getToolbarTitle() {
        return "我的关注";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public void initData() {
        // The first load uses the current UserSession token, page 1 and a page size of ten, the
        // same size every later call uses.
        loadFollowUsers(UserSession.getInstance().getToken(), page, 10);
    }

    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.list_lv);
        users = new ArrayList<UserInfoBean>();
        adapter = new FollowUserAdapter(this, users);

        // Mode BOTH enables both listener methods below: pull-down reloads from page 1 and pull-up
        // fetches the following page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

        // Inflated without a parent; the list shows it whenever the adapter has no rows.
        View listEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(listEmptyView);

        listView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Down to refresh
                        page = 1;
                        loadFollowUsers(UserSession.getInstance().getToken(), page, 10);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // No increment here, because the last successful load already advanced
                        // page: after page 1 loads, page holds 2, so this requests page 2.
                        loadFollowUsers(UserSession.getInstance().getToken(), page, 10);
                    }
                }
        );

        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions above zero are shifted down by one to index users, so position
                        // 3 opens users.get(2), while positions 0 and 1 both map to index 0.
                        if (position > 0)
                            position = position - 1;

                        UserInfoBean user = users.get(position);
                        Intent intent = new Intent(FollowUserActivity.this, UserInfoActivity.class);
                        // The profile screen receives the whole bean plus a need_sync flag of 1.
                        intent.putExtra("user_base_info", user);
                        intent.putExtra("need_sync", 1);
                        startActivity(intent);
                    }
                }
        );

        // This listener is set on the inner ListView from getRefreshableView, and it returns true,
        // which consumes the long press so no item click follows it.
        listView.getRefreshableView().setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Same position-to-index shift as the click listener, so position 1 and
                        // position 0 both target users.get(0).
                        int p = position;
                        if (p > 0)
                            p = p - 1;

                        final int index = p;
                        showUnfollowDialog(index);
                        return true;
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

    /**
     * Posts an unfollow request for touid without reading the cache; on success it only shows a
     * toast and leaves users and the adapter unchanged.
     */
    public final void deleteFollow(String token, String type, String touid) {
        new ApiRequest<EmptyBean>(
                new JsonCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean ret) {
                        Toast.makeText(FollowUserActivity.this, "成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String code, EmptyBean ret) {
                        //failed
                        try {
                            // A null code is ignored. Any other code that differs from the success
                            // constant is wrapped in a ServerFailedException tagged "201" and
                            // passed to ErrorHandler with this activity as context.
                            if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleException(FollowUserActivity.this, e);
                        }
                    }

                    @Override
                    public void onFailure(String code, EmptyBean ret) {
                        //failed
                        try {
                            // On a request failure the exception is always built and caught here,
                            // so ErrorHandler receives the returned code with the "202" tag.
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(getBaseContext(), e);
                        }
                    }
                }, EmptyBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParams2.deleteFollow(token, type, touid), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Requests one page of followed users by POST without reading the cache; the callbacks, not
     * the caller, update page, users and the refresh indicator.
     */
    public final void loadFollowUsers(String token, int pageIndex, int pageSize) {
        new ApiRequest<FollowUserListRetBean>(
                new JsonCallback<FollowUserListRetBean>() {
                    @Override
                    public void onSuccess(FollowUserListRetBean ret) {
                        // The page field is set to the page this response answers. Page 1
                        // replaces the list; later pages append to it.
                        page = pageIndex;
                        // Example: pull-down passes 1, so the response clears users, appends its
                        // rows and leaves page at 2; a following pull-up appends page 2 and leaves
                        // page at 3.
                        if (page == 1) {
                            users.clear();
                            adapter.notifyDataSetChanged();
                        }
                        users.addAll(ret.getData());
                        adapter.notifyDataSetChanged();
                        page++;

                        // Ends the pull-to-refresh indicator; the error and failure callbacks also
                        // do this before reporting.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onError(String code, FollowUserListRetBean ret) {
                        //failed
                        listView.onRefreshComplete();
                        try {
                            if (!code.equals(ApiConfig.SUCCESS_CODE))
                                throw new ServerFailedException("201", code);

                        } catch (Exception e) {
                            ErrorHandler.handleException(getBaseContext(), e);
                        }
                    }

                    @Override
                    public void onFailure(String code, FollowUserListRetBean ret) {
                        //failed
                        listView.onRefreshComplete();
                        try {
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(getBaseContext(), e);
                        }
                    }
                }, FollowUserListRetBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParams2.getFollowUserList(token, pageIndex + "", pageSize + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Asks for confirmation before unfollowing the user at position, an index the caller has
     * already shifted into users.
     */
    public final void showUnfollowDialog(final int position) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setTitle("温馨提示").setMessage("确定取消关注？");

        customBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, int which) {
                                dlg.dismiss();
                                // The bean is read before removal so its uid is still available
                                // for the request; the row disappears before the server answers.
                                UserInfoBean user = users.get(position);
                                users.remove(position);
                                adapter.notifyDataSetChanged();

                                // The uid is sent as a string, and the type argument is passed as
                                // "2" unchanged.
                                deleteFollow(UserSession.getInstance().getToken(), "2", user.getUid() + "");
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        // Kept in a field; each call replaces it with a newly built dialog.
        dialog = customBuilder.create();
        dialog.show();
    }
}
