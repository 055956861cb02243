/*
 * Searches for users, groups or classes by keyword and opens the info screen of the chosen result.
 * The search kind is fixed at construction in searchType, which picks the input hint and the type
 * code sent to the server. A search starts either from the keyboard's search action, which
 * captures the keyword, or from a pull-down, which reuses the last keyword. doSearch clears the
 * old results, and requestSearch fills searchResults from the response. updateVisibility then
 * shows the create-class and create-group entries only while there are no results and the
 * session's flags allow them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.CreateClassSetInfoActivity;
import com.prilemex.openim.activity.CreateGroupSetTypeActivity;
import com.prilemex.openim.activity.GroupInfoActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.ContactSearchBean;
import com.prilemex.openim.huanxin.bean.ContactSearchRetBean;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ContactSearchFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {
    /**
     * Final fields with constant initializers are constant variables, which lets them serve as
     * switch case labels in initView.
     */
    public final int userType = 0;
    public final int groupType = 1;
    public final int classType = 2;
    public View contentView = null;

    public EditText searchEditText;
    public LinearLayout createClassLayout;
    public LinearLayout createGroupLayout;
    public PullToRefreshListView resultList = null;
    /**
     * This list is shared by the adapter, doSearch, the request callbacks and updateVisibility.
     * doSearch empties it and onSuccess appends to it.
     */
    public List<ContactSearchBean> searchResults = null;
    public ContactSearchAdapter resultAdapter = null;

    public String keyword = "";
    /**
     * The no-argument constructor leaves this at 0, which is userType.
     */
    public int searchType;

    public ContactSearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public ContactSearchFragment(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View v) {
        searchEditText = (EditText) v.findViewById(R.id.search_et);
        createClassLayout = (LinearLayout) v.findViewById(R.id.create_class_ll);
        createGroupLayout = (LinearLayout) v.findViewById(R.id.create_group_ll);
        createClassLayout.setClickable(true);
        createGroupLayout.setClickable(true);
        resultList = (PullToRefreshListView) v.findViewById(R.id.list_lv);
        searchResults = new ArrayList<>();
        resultAdapter = new ContactSearchAdapter(getActivity(), searchResults);
        resultList.setAdapter(resultAdapter);
        // Only pull-down is enabled, so the pull-up handler below does nothing.
        resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The divider height is 1 dp converted to pixels for the device's density.
        resultList.getRefreshableView().setDividerHeight(ApiConstants.dipToPx(getActivity(), 1.0F));

        resultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        resultList.setOnItemClickListener(this);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware search key. This is the only
                // place where keyword is refreshed from the text box.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    keyword = searchEditText.getText().toString();
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        createClassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateClassSetInfoActivity.class);
                // The create-class screen starts with zero coordinates and an empty address.
                intent.putExtra(CreateClassSetInfoActivity.KEY_LATITUDE, "0");
                intent.putExtra(CreateClassSetInfoActivity.KEY_LONGITUDE, "0");
                intent.putExtra(CreateClassSetInfoActivity.KEY_ADDRESS, "");
                startActivity(intent);
            }

        });

        createGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateGroupSetTypeActivity.class);
                startActivity(intent);
            }
        });

        // Any other searchType value matches no case and keeps the layout's own hint.
        switch (searchType) {
            case userType:
                searchEditText.setHint("\u8bf7\u8f93\u5165\u7528\u6237ID\u6216\u8005\u7528\u6237\u540d\u67e5\u627e");
                break;
            case groupType:
                searchEditText.setHint("\u8bf7\u8f93\u5165\u7fa4\u7ec4ID\u6216\u8005\u7fa4\u7ec4\u540d\u79f0\u67e5\u627e");
                break;
            case classType:
                searchEditText.setHint("\u8bf7\u8f93\u5165\u73ed\u7ea7ID\u6216\u8005\u73ed\u7ea7\u540d\u79f0\u67e5\u627e");
                break;
        }

        // Called once here so the create entries reflect the session flags before any search has
        // run.
        updateVisibility();
    }

    public final void doSearch() {
        // An empty or null keyword just ends the pull animation, so a pull-down before any
        // keyboard search sends no request.
        if (null == keyword || keyword.length() == 0) {
            resultList.onRefreshComplete();
            return;
        }
        // Old results are cleared now, and the adapter is told at once.
        searchResults.clear();
        resultAdapter.notifyDataSetChanged();
        // The request type codes differ from the bean type codes used later: user sends 1, group
        // sends 3, class sends 2 and any other value sends 0.
        if (searchType == userType) {
            requestSearch(UserSession.getInstance().getToken(), keyword, 1);
        } else if (searchType == groupType) {
            requestSearch(UserSession.getInstance().getToken(), keyword, 3);
        } else if (searchType == classType) {
            requestSearch(UserSession.getInstance().getToken(), keyword, 2);
        } else {
            requestSearch(UserSession.getInstance().getToken(), keyword, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions above zero shift down by one, so position 1 and position 0 both read
        // searchResults index 0.
        if (position > 0) {
            position -= 1;
        }
        ContactSearchBean bean = searchResults.get(position);
        // Bean type 0 opens the user screen with need_sync set to 1. Types 1 and 2 open the group
        // screen with group type 3 or 2, and only the class case carries target_id. Any other type
        // does nothing.
        if (bean.getType() == 0) {//个人
            UserInfoBean ubb = new UserInfoBean();
            ubb.setUid(bean.getId());
            ubb.setLogo(bean.getLogo());
            ubb.setNick(bean.getNick());
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("user_base_info", ubb);
            intent.putExtra("need_sync", 1);
            startActivity(intent);
        } else if (bean.getType() == 1) {//群组
            GroupBaseBean gbb = new GroupBaseBean();
            gbb.setId(bean.getId());
            gbb.setLogo(bean.getLogo());
            gbb.setName(bean.getNick());
            gbb.setType(3);
            Intent intent = new Intent(getActivity(), GroupInfoActivity.class);
            intent.putExtra("group_base_info", gbb);
            intent.putExtra("group_type", 3);
            startActivity(intent);
        } else if (bean.getType() == 2) {//班级
            GroupBaseBean gbb = new GroupBaseBean();
            gbb.setId(bean.getId());
            gbb.setLogo(bean.getLogo());
            gbb.setName(bean.getNick());
            gbb.setType(2);
            gbb.setTarget_id(bean.getTarget_id());
            Intent intent = new Intent(getActivity(), GroupInfoActivity.class);
            intent.putExtra("group_base_info", gbb);
            intent.putExtra("group_type", 2);
            startActivity(intent);
        }
    }

    public final void requestSearch(String token, String keyword, int type) {
        ApiRequest<ContactSearchRetBean> ret =
                new ApiRequest<>(new JsonCallback<ContactSearchRetBean>() {
                    @Override
                    public void onSuccess(ContactSearchRetBean result) {
                        // Groups, friends and classes are appended in that order and tagged 1, 0
                        // and 2, whatever kind was searched. Each list that is null is skipped.
                        if (null != result.getGroups()) {//群组
                            for (GroupBaseBean group : result.getGroups()) {
                                ContactSearchBean temp = new ContactSearchBean();
                                temp.setType(1);
                                temp.setId(group.getId());
                                temp.setLogo(group.getLogo());
                                temp.setNick(group.getName());
                                temp.setTarget_id(group.getTarget_id());
                                searchResults.add(temp);
                            }
                        }
                        if (null != result.getFriends()) {//好友
                            for (UserInfoBean ubb : result.getFriends()) {
                                ContactSearchBean temp = new ContactSearchBean();
                                temp.setType(0);
                                temp.setId(ubb.getUid());
                                temp.setNick(ubb.getNick());
                                temp.setLogo(ubb.getLogo());
                                searchResults.add(temp);
                            }
                        }
                        if (null != result.getClasses()) {//班级
                            for (GroupBaseBean group : result.getClasses()) {
                                ContactSearchBean temp = new ContactSearchBean();
                                temp.setType(2);
                                temp.setId(group.getId());
                                temp.setLogo(group.getLogo());
                                temp.setNick(group.getName());
                                temp.setTarget_id(group.getTarget_id());
                                searchResults.add(temp);
                            }
                        }
                        // An empty merged list shows a toast naming the searched kind. It falls
                        // back to a generic word when searchType is none of the three constants.
                        if (searchResults.size() == 0) {
                            String typeString = "结果";
                            if (searchType == userType) {
                                typeString = "用户";
                            } else if (searchType == groupType) {
                                typeString = "群组";
                            } else if (searchType == classType) {
                                typeString = "班级";
                            }
                            Toast.makeText(getActivity(), "您搜索的" + typeString + "不存在", Toast.LENGTH_SHORT).show();
                        }
                        // Visibility, adapter data and the pull animation are updated in the same
                        // order in every callback, whatever the outcome.
                        updateVisibility();
                        resultAdapter.refreshData(searchResults);
                        resultList.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(String errorMessage, ContactSearchRetBean errorResponse) {
                        // As on error, the list is refreshed and the pull animation ends.
                        updateVisibility();
                        resultAdapter.refreshData(searchResults);
                        resultList.onRefreshComplete();
                        // The exception is thrown and caught at once only to hand ErrorHandler a
                        // ServerFailedException carrying code "202" and the server's message.
                        try {
                            throw new ServerFailedException("202", errorMessage);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(getActivity(), e);
                        }
                    }

                    @Override
                    public void onError(String cacheContent, ContactSearchRetBean errorResponse) {
                        updateVisibility();
                        resultAdapter.refreshData(searchResults);
                        resultList.onRefreshComplete();
                        try {
                            // A null cacheContent reports nothing. The server's empty-result
                            // message is swapped for a local message before it is raised with code
                            // "201".
                            if (null != cacheContent) {
                                if (cacheContent.equals(ApiConstants.EMPTY_RESULT_MESSAGE)) {
                                    cacheContent = "搜索记录为空，请重新输入";
                                }
                                throw new ServerFailedException("201",
                                        cacheContent);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleException(getActivity(), e);
                        }
                    }
                }, ContactSearchRetBean.class);

        // Sends a GET to the base URL's /index.php with parameters built from the token, keyword
        // and type, passing UN_READ_CACHE as the cache mode.
        ret.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParams2.contactSearch(token, keyword, type), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    public final void updateVisibility() {
        // The entries start visible only when there are no results. The checks below can only hide
        // them, never show them.
        if (searchResults.size() == 0) {
            createClassLayout.setVisibility(View.VISIBLE);
            createGroupLayout.setVisibility(View.VISIBLE);
        } else {
            createClassLayout.setVisibility(View.GONE);
            createGroupLayout.setVisibility(View.GONE);
        }

        // Create-class also needs a nonzero create-class flag. Create-group is hidden for user
        // type 3 or when the create-group flag is zero.
        if (UserSession.getInstance().getCreateClassFlag() == 0) {
            createClassLayout.setVisibility(View.GONE);
        }
        if (UserSession.getInstance().getUserType() == 3) {
            createGroupLayout.setVisibility(View.GONE);
        }
        if (UserSession.getInstance().getCreateGroupFlag() == 0) {
            createGroupLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_for_add;
    }
}
