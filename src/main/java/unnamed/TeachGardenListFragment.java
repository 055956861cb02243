/*
 * Shows a paged, pull-to-refresh list of garden items; the request used depends on the user type
 * and on the tab name passed in the arguments. pullDown resets pageNo to 1 and pullUp requests the
 * current pageNo, and both go through doRequest, with the reply returning to this fragment in
 * onDataLoaded. onDataLoaded clears the shared items list when pageNo is 1, appends the new items
 * and advances pageNo. A clicked row opens the garden detail with the same type, tab and child id.
 */
package unnamed;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachGardenMainActivity;
import com.prilemex.teach.bean.EvaluateGardenMetaBean;

import java.util.ArrayList;
import java.util.List;

public class TeachGardenListFragment extends BaseFragment2 implements TeachApi.TeachGardenListener, TeachGardenMainActivity.ChildSelectListener {
    public PullToRefreshListView listView;
    public GardenMetaAdapter adapter;
    public List<EvaluateGardenMetaBean> items;
    /**
     * pageNo is the next page to request and starts at 1; each request asks for pageSize rows.
     */
    public int pageNo = 1, pageSize = 10;
    public String tabName;
    public int childUserId = 0;
    public int gardenType;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        gardenType = UserSession.getInstance().getUserType();
        BaseBundle arg = getArguments();
        if (arg != null) {
            tabName = arg.getString("tab_name");
            // The argument overrides the session's user type and falls back to it when the key is
            // missing.
            gardenType = arg.getInt("user_type", UserSession.getInstance().getUserType());
        }
        if (gardenType == 3) {//类型为3时，需要获取当前的childUserId
            UserPreferenceSettingRealm userPreferenceSettingRealm = new UserPreferenceSettingRealm();
            // The preference store is opened only for this read and closed straight after.
            userPreferenceSettingRealm.open();
            childUserId = userPreferenceSettingRealm.getChildUserId();
            userPreferenceSettingRealm.close();
        }
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        // The adapter receives this same items list, so changes made in onDataLoaded appear after
        // notifyDataSetChanged.
        adapter = new GardenMetaAdapter(getActivity(), items, gardenType);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 are shifted down by one, so rows 0 and 1 both open the first
                // item.
                if (position > 0) {
                    position = position - 1;
                }
                openGarden(items.get(position));
            }
        });
    }

    @Override
    public void initData() {
        pullDown();
    }

    @Override
    public void onChildSelected(int childUserId) {
        // A new child reloads from page 1, since type 3 requests use childUserId.
        this.childUserId = childUserId;
        pullDown();
    }

    public final void pullDown() {
        pageNo = 1;
        doRequest();
    }

    /**
     * The last non-null reply already advanced pageNo, so this asks for the following page.
     */
    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        if (gardenType == 2) {
            if (TextUtils.isEmpty(tabName) || tabName.equals("待我完成")) {
                // If the session uid is not a number, parseInt throws here, the trace is printed,
                // and no request is sent.
                try {
                    TeachApi.getUserGardenList(getActivity(), true, UserSession.getInstance().getToken(), null, pageNo, pageSize, 2, Integer.parseInt(UserSession.getInstance().getUid()), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(tabName) && tabName.equals("待我测评")) {
                TeachApi.getGardenListByType(getActivity(), true, UserSession.getInstance().getToken(), 0, "", pageNo, pageSize, this);
            } else {
                try {
                    TeachApi.getUserGardenList(getActivity(), true, UserSession.getInstance().getToken(), null, pageNo, pageSize, 1, Integer.parseInt(UserSession.getInstance().getUid()), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (gardenType == 3) {
            // Type 3 queries by childUserId instead of the session uid.
            if (TextUtils.isEmpty(tabName) || tabName.equals("孩子参与")) {
                TeachApi.getUserGardenList(getActivity(), true, UserSession.getInstance().getToken(), null, pageNo, pageSize, 0, childUserId, this);
            } else {
                TeachApi.getGardenListByType(getActivity(), true, UserSession.getInstance().getToken(), 0, "", pageNo, pageSize, this);
            }
        } else {
            // For other types, a non-empty tab name other than the four listed sends no request.
            if (TextUtils.isEmpty(tabName) || tabName.equals("全部活动")) {
                TeachApi.getAllGardenList(getActivity(), true, UserSession.getInstance().getToken(), "", pageNo, pageSize, this);
            } else if (tabName.equals("待我测评")) {
                TeachApi.getGardenListByType(getActivity(), true, UserSession.getInstance().getToken(), 0, "", pageNo, pageSize, this);
            } else if (tabName.equals("我创建的")) {
                TeachApi.getGardenListByType(getActivity(), true, UserSession.getInstance().getToken(), 1, "", pageNo, pageSize, this);
            } else if (tabName.equals("协同活动")) {
                TeachApi.getGardenListByType(getActivity(), true, UserSession.getInstance().getToken(), 2, "", pageNo, pageSize, this);
            }
        }
    }

    @Override
    public void onDataLoaded(List<EvaluateGardenMetaBean> items) {
        // The list is cleared before the null check, so a null first page leaves the list empty.
        if (pageNo == 1) {
            this.items.clear();
        }
        if (items == null) {
            // A null reply after page 1 leaves the list, pageNo and the refresh state untouched.
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
            return;
        }

        // Even an empty non-null page advances pageNo. For example, after a pullDown, page 1
        // arrives and pageNo becomes 2 for the next pullUp.
        pageNo++;
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    public final void openGarden(EvaluateGardenMetaBean element) {
        String specialWebUrl = element.getGarden_webapp_url();
        String statUrl = element.getGarden_webapp_stat_url();
        String reportUrl = element.getGarden_webapp_student_url();
        // Passes the item id and its three web URLs, along with this list's type, tab and child
        // id.
        ActivityNavigator2.openGardenDetail(getActivity(),
                element.getId(), specialWebUrl, statUrl, reportUrl, gardenType, tabName, childUserId);
    }

}
