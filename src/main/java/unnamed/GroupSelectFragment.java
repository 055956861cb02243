/*
 * Shows the user's groups in a pull-to-refresh list and reports the tapped one as a single id-name
 * entry. initView builds the list, its adapter and an empty view around one groups list, which
 * doRequest later refills in place from the server reply before notifying the adapter. A tap
 * records the row index and, inside SelectOrgActivity, calls its doFinish; getIdNameList reads the
 * group at that index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SelectOrgActivity;
import com.ixmeno.attach.bean.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectFragment extends BaseFragment implements IdNameSelector {
	public PullToRefreshListView listView;
	public GroupListAdapter adapter;
	public List<GroupInfoBean> groups;
	/**
	 * Stays -1 until a row is tapped; getIdNameList needs a valid index, and with -1 its get call
	 * throws.
	 */
	public int selectedIndex = -1;

	public GroupSelectFragment(){
	}

	@Override
	public List<BaseIdNameBean> getIdNameList() {
		List<BaseIdNameBean> list = new ArrayList<BaseIdNameBean>();
		BaseIdNameBean idNamePair = new BaseIdNameBean();
		GroupInfoBean group = groups.get(selectedIndex);
		idNamePair.setName(group.getName());
		idNamePair.setId(group.getId());
		idNamePair.setLogo(group.getLogo());
		idNamePair.setType(group.getType());
		list.add(idNamePair);
		return list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.base_pulllist_view_layout;
	}

	@Override
	public void initView(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
		// The adapter keeps this same list object, so later updates must change its contents
		// rather than replace it.
		groups = new ArrayList<GroupInfoBean>();
		adapter = new GroupListAdapter(getContext(), groups);
		listView.setAdapter(adapter);
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// skip the list header
				if (position > 0) {
					// Positions 0 and 1 both map to index 0.
					position--;
				}
				selectedIndex = position;
				if (getActivity() instanceof SelectOrgActivity) {
					((SelectOrgActivity) getActivity()).doFinish();
				}
			}
		});
	}

	@Override
	public void initData() {
		doRequest();
	}

	public final void doRequest() {
		// The session token is what is sent as the user id argument.
		String myUserId = UserSession.getInstance().getToken();
		SchoolApi.getGroupList(getActivity(), true, myUserId, "2", new SchoolApi.GroupListCallback() {
			@Override
			public void onGroupList(List<BaseGroupInfoBean> classGroupList, List<BaseGroupInfoBean> commonGroupList,
									List<BaseGroupInfoBean> otherGroupList) {
				groups.clear();
				// Only the common groups are listed; the class and other lists are ignored.
				List<BaseGroupInfoBean> groupList = commonGroupList;
				if (groupList != null) {
					for (BaseGroupInfoBean baseGroup : groupList) {
						GroupInfoBean group = new GroupInfoBean();
						// class_id must be a decimal integer string, or parseInt throws
						// NumberFormatException.
						group.setId(Integer.parseInt(baseGroup.class_id));
						group.setName(baseGroup.name);
						group.setLogo(baseGroup.logo);
						group.setType(baseGroup.type);
						groups.add(group);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getSelectedId() {
		// Returns the number of groups loaded so far.
		return groups.size();
	}

	@Override
	public long getRecordId() {
		// Always 1, whatever is selected.
		return (long) 1;
	}
}
