/*
 * Shows the signed-in user's groups and friends in one sectioned list and mirrors them into the
 * local contact database. Loading starts in initData and on pull-to-refresh. The group request
 * runs first, and its success and failure handlers start the friend request, so refreshList runs
 * once after the group reply and again after the friend reply. refreshList rebuilds the items list
 * the adapter displays, toggles the empty placeholder and hands copies of both source lists to a
 * background thread that saves contacts. Row and child-view clicks read items by position to open
 * a group or friend chat, or to offer a phone call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.ImTargetInfoItemBean;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.FriendBean;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.GroupRetBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.db.DemoDBManager;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.view.Sidebar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendListFragment extends BaseFragment2 implements ItemClickListener {

    private ListView listView;
    private TargetInfoAdapter adapter;
    /**
     * Rows shown by the adapter. The adapter is built with this instance in initView, and
     * refreshList clears and refills it in place rather than assigning a new list.
     */
    private List<ImTargetInfoItemBean> items;
    private Sidebar sidebar;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Request code matched in onActivityResult; a result with this code and isUpdateNum 1 triggers
     * a reload.
     */
    public static int contactRequestCode = 1000;
    private LinearLayout parentView;
    /**
     * Placeholder inflated lazily by showEmptyView on its first call; after that it is only shown
     * or hidden.
     */
    protected View emptyView;
    private RelativeLayout contentLayout;

    // 存储分群获取的数据
    private List<GroupBaseBean> groupList;
    /**
     * Friends from the last loadFriends reply. It is cleared on both success and error before
     * being refilled, so a failed fetch leaves the friends section out.
     */
    private List<UserInfoBean> friendList;

    @Override
    public int getLayoutResId() {
        return R.layout.im_main_friend_fragment_layout;
    }

    @Override
    public void initData() {
        // Both lists must exist before loadGroups, because its callbacks and refreshList clear and
        // read them.
        friendList = new ArrayList<>();
        groupList = new ArrayList<>();
        loadGroups(UserSession.getInstance().getToken());
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.list_view);
        contentLayout = view.findViewById(R.id.content_layout);
        parentView = view.findViewById(R.id.parentView);
        items = new ArrayList<>();
        adapter = new TargetInfoAdapter(getContext(), items, this);
        // The placeholder shows before any data arrives; refreshList hides it once either list has
        // entries.
        showEmptyView();
        listView.setAdapter(adapter);
        sidebar = view.findViewById(R.id.sidebar);
        sidebar.setListView(listView);

        refreshLayout = mView.findViewById(R.id.swipe_srl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reruns the whole chain; the spinner is stopped in the loadFriends
                // callbacks, which the group success and failure handlers start.
                loadGroups(UserSession.getInstance().getToken());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With 2 groups and 3 friends, refreshList yields position 0 header, 1-2 groups, 3
                // header, 4-6 friends. viewType 6 opens a group chat by group id and 4 a friend
                // chat by uid as a string; any other type, such as the header type 3, is ignored.
                if(items.get(position).viewType == 6){
                    ChatNavigator.openGroupChat(getActivity(),3,items.get(position).groupBean.getId());
                }else if(items.get(position).viewType == 4){
                    ChatNavigator.openFriendChat(getActivity(),items.get(position).friendBean.getUid()+"");
                }
            }
        });
        // One fixed school id selects an alternative background; all other ids keep the layout
        // default.
        if (112263L == UserSession.getInstance().getSchoolId()) {
            parentView.setBackgroundResource(R.drawable.bg_im_yy);
        }

    }


    @Override
    public void onItemClickView(int position, View view) {
        ImTargetInfoItemBean bean = items.get(position);
        if(view!=null) {
            // A tap on the row container repeats the list's own item-click handling.
            if (view.getId() == R.id.ll_container) {
                if(items.get(position).viewType == 6){
                    ChatNavigator.openGroupChat(getActivity(),3,items.get(position).groupBean.getId());
                }else if(items.get(position).viewType == 4){
                    ChatNavigator.openFriendChat(getActivity(),items.get(position).friendBean.getUid()+"");
                }
            } else if (view.getId() == R.id.iv_phone) {
                // 打电话： 调用系统电话
                if (bean != null) {
                    // Rows lacking a friendBean or a non-empty complete telephone ignore the phone
                    // tap.
                    if (bean.friendBean != null && !TextUtils.isEmpty(bean.friendBean.getComplete_telephone())) {
                        callPhone(bean.friendBean.getComplete_telephone());
                    }
                }



            }
        }
    }

    @Override
    public void onItemClickDetail(int position) {

    }


    private void loadFriends(){
        // Fetches friends with buildFriendParams. Both callbacks stop the refresh spinner and
        // rebuild the list, so after a failure the list shows no friends.
        ApiClient4.getInstance(getContext()).getFriendList(this, buildFriendParams(), new NoBaseObserver<FriendBean>() {
            @Override
            public void onSuccess(FriendBean objectBaseBean) {
                friendList.clear();
                if (objectBaseBean != null) {
                    if (objectBaseBean.getData() != null){
                        for (UserInfoBean userInfoBean : objectBaseBean.getData()) {
                            /**
                             * 控制人员信息展目提示,默认都可以展示
                             */
                            userInfoBean.setIsShow(1);
                            friendList.add(userInfoBean);
                        }
                    }

                }
                refreshLayout.setRefreshing(false);
                refreshList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                friendList.clear();
                refreshLayout.setRefreshing(false);
                refreshList();
            }
        });
    }

    /**
     * 加载分群信息
     * @param token
     */
    private void loadGroups(String token){
        // Both onSuccess and onFailure start loadFriends before updating groupList, so friends are
        // requested after the group reply either way. onError only forwards to the base observer.
        ApiClient4.getInstance(getContext()).getGroupList(this, buildGroupParams(token), new NoBaseObserver<GroupRetBean>() {
            @Override
            public void onSuccess(GroupRetBean objectBaseBean) {
                loadFriends();
                // Replaces groupList with the response's defined groups, then renders them with
                // the current friendList.
                groupList= objectBaseBean.getDefined();
                refreshList();
            }
            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                loadFriends();
                groupList.clear();
                refreshList();
                // A non-null message other than IGNORED_ERROR_MESSAGE is wrapped in a
                // ServerFailedException with code 201 and reaches ErrorHandler through the catch.
                // A null or ignored message shows nothing.
                try{
                    if (msg!=null){
                        if (!msg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)){
                            throw new ServerFailedException("201",msg);
                        }
                    }

                }catch (Exception e){
                    ErrorHandler.handleException(getActivity(),e);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private Map<String,String> buildFriendParams(){
        // Starts from the shared base parameters and adds only use_type.
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("use_type", "9");
        return params;
    }

    private Map<String,String> buildGroupParams(String token){
        // Base parameters plus the session token, type 0 and parent_flag 1.
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("token", token);
        params.put("type", "0");
        params.put("parent_flag","1");
        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for an OK result on contactRequestCode whose isUpdateNum extra is 1; a
        // missing extra reads as 0 and leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == contactRequestCode) {
            int isUpdateNum = data.getIntExtra("isUpdateNum", 0);
            if (isUpdateNum == 1) {
                loadGroups(UserSession.getInstance().getToken());
            }

        }
    }

    /**
     * 数据
     *
     * 刷新列表,重新保存数据
     */
    public void refreshList() {
        // Rebuilt from scratch on each call: a header, one row per group, then a header and one
        // row per friend. A null or empty list gets no header.
        items.clear();
        // viewType: 3 分组标题, 6 群组, 4 好友
        if (groupList != null && groupList.size() > 0) {
            ImTargetInfoItemBean temp = new ImTargetInfoItemBean();
            temp.viewType = 3;
            temp.tag = "我的群组";
            items.add(temp);
            for (GroupBaseBean groupBaseBean : groupList) {
                ImTargetInfoItemBean bean = new ImTargetInfoItemBean();
                bean.viewType = ImTargetInfoItemBean.VIEW_TYPE_TARGET_GROUP;
                bean.groupBean = groupBaseBean;
                items.add(bean);

                // Each group is also written as a type 2 contact keyed by its huanxin id.
                // saveContacts at the end writes the groups again on a worker thread.
                final User user = new com.prilemex.openim.huanxin.domain.User();
                user.setUsername(bean.groupBean.getHuanxin_id());
                user.setType(2);
                user.setId(String.valueOf(bean.groupBean.getId()));
                user.setAvatar(bean.groupBean.getLogo());
                user.setNick(bean.groupBean.getName());
                DemoDBManager.getInstance().saveContact(user, true);

            }
        }

        if (friendList != null && friendList.size() > 0) {
            ImTargetInfoItemBean temp = new ImTargetInfoItemBean();
            temp.viewType = 3;
            temp.tag = "我的好友";
            items.add(temp);
            for (UserInfoBean bean : friendList) {
                ImTargetInfoItemBean itemBean = new ImTargetInfoItemBean();
                itemBean.viewType = ImTargetInfoItemBean.VIEW_TYPE_TARGET_USER;
                itemBean.friendBean = bean;
                items.add(itemBean);
            }
        }

        // Notified only after items is fully rebuilt, so the adapter sees the complete list.
        adapter.notifyDataSetChanged();

        // The placeholder shows only when both lists are empty; for example, 0 groups and 2
        // friends hides it.
        if (groupList.size() == 0 && friendList.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        saveContacts();
    }



    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
    /**
     * 群组、好友数据,单独保存到好友数据库中
     */
    private void saveContacts() {
        LogUtil.info("dandy","saveData");
        // Copies are taken on the calling thread, so the worker iterates fixed lists while later
        // loads clear or reassign groupList and friendList.
        final List<GroupBaseBean> groupSnapshot = groupList != null ? new ArrayList<GroupBaseBean>(groupList) : null;
        final List<UserInfoBean> friendSnapshot = friendList != null ? new ArrayList<UserInfoBean>(friendList) : null;
        // A new thread starts on each call, and nothing waits for its database writes.
        new Thread(){
            @Override
            public void run() {
                super.run();
                //保存群组数据
                if (groupSnapshot != null && groupSnapshot.size() > 0) {
                    for (GroupBaseBean groupBaseBean : groupSnapshot) {

                        ImTargetInfoItemBean mItem = new ImTargetInfoItemBean();
                        mItem.viewType = ImTargetInfoItemBean.VIEW_TYPE_TARGET_GROUP;
                        mItem.groupBean = groupBaseBean;

                        // Groups are saved as contact type 2, with the group id as id.
                        final User user = new com.prilemex.openim.huanxin.domain.User();
                        user.setUsername(mItem.groupBean.getHuanxin_id());
                        user.setType(2);
                        user.setId(String.valueOf(mItem.groupBean.getId()));
                        user.setAvatar(mItem.groupBean.getLogo());
                        user.setNick(mItem.groupBean.getName());
                        DemoDBManager.getInstance().saveContact(user, true);
                    }
                }
                //保存好友数据
                if (friendSnapshot != null && friendSnapshot.size() > 0) {
                    for (UserInfoBean bean : friendSnapshot) {
                        ImTargetInfoItemBean itemBean = new ImTargetInfoItemBean();
                        itemBean.viewType = ImTargetInfoItemBean.VIEW_TYPE_TARGET_USER;
                        itemBean.friendBean = bean;

                        // Friends are saved as contact type 1, keyed by hxUsername, with uid as
                        // id.
                        final User user = new com.prilemex.openim.huanxin.domain.User();
                        user.setUsername(itemBean.friendBean.getHxUsername());
                        user.setType(1);
                        user.setId(String.valueOf(itemBean.friendBean.getUid()));
                        user.setAvatar(itemBean.friendBean.getLogo());
                        user.setNick(itemBean.friendBean.getName());
                        DemoDBManager.getInstance().saveContact(user, true);
                    }
                }
            }
        }.start();

    }

    protected void showEmptyView() {
        // The first call inflates the empty layout and adds it to contentLayout filling its
        // parent; later calls only make it visible again.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null);

            ViewGroup.LayoutParams mLayoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(mLayoutParams);
            contentLayout.addView(emptyView);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 调用系统电话
     */
    public void callPhone(final String number) {
        // The confirm popup opens only for a non-empty number that PhoneNumberValidator accepts;
        // otherwise the tap does nothing.
        if(!TextUtils.isEmpty(number) && PhoneNumberValidator.isValid(number)) {
            DialogUtil.showDetailedPopup(parentView, getActivity(), R.drawable.global_tel_logo_icon, number, "取消", "呼叫", new ConfirmDialogListener.DialogClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // Only confirming starts the call; cancel does nothing here.
                    PhoneActionHelper.callPhone(getActivity(), number);
                }
            });
        }
    }

}
