/*
 * Shows a paged, pull-to-refresh list of evaluation forms. initView reads tab name, user type and
 * child id from the arguments and sets up the list. Pulling down resets page to 1 and pulling up
 * requests the current page; both go through doRequest, whose result comes back to onDataLoaded.
 * onDataLoaded clears items only on page 1, inserts a separator item between forms, adds one data
 * item per form, and advances page. Tapping a data item opens its detail, and a child change from
 * the activity or an OK activity result reloads from page 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachEvaluateFormMainActivity;
import com.prilemex.teach.bean.TeachEvaluateFormItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;

import java.util.ArrayList;
import java.util.List;

public class TeachEvaluateFormFragment extends BaseFragment2 implements
TeachApi.EvaluateFormListCallback,TeachEvaluateFormMainActivity.ChildIdListener{

	public TeachEvaluateFormAdapter adapter;
	
	public List<TeachEvaluateFormItemBean> items;
	
	/**
	 * Next page to request; page 1 means the next result replaces the list.
	 */
	public int page;
	
	public int pageSize;
	
	public long childUid;

	public PullToRefreshListView listView;
	
	public String tabName;
	
	public int userType;
	
	@Override
	public int getLayoutResId() {
		return R.layout.teach_fragment_evaluate_form_sub_layout;
	}
	
	@Override
	public void initView(View view) {
		
		// Defaults are set first and arguments override them; user type falls back to the session
		// value when the key is absent.
		page = 1;
		pageSize = 10;
		userType = UserSession.getInstance().getUserType();
		childUid = 0;
		Bundle args = getArguments();
		if(args != null) {
			tabName = args.getString("tab_name","");
			userType = args.getInt("user_type",userType);
			childUid = args.getLong("child_uid",0);
		}
		
		listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
		items = new ArrayList<TeachEvaluateFormItemBean>();
		adapter = new TeachEvaluateFormAdapter(getActivity(), items);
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
		View emptyView = LayoutInflater.from(getActivity())
				.inflate(R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
				// Converts the list position to an items index by subtracting one, e.g. 3 gives
				// items[2]; position 0 is kept as 0.
				if (position > 0) {
					position = position - 1;
				}
				openDetail(position);
			}
		});
	}

	@Override
	public void onChildId(int childId) {
		// Switching child reloads from page 1 for the new id.
		childUid = childId;
		pullDown();
	}
	
	@Override
	public void initData() {
		pullDown();
	}

	/**
	 * 下拉刷新，重置加载设置，执行加载数据方法
	 */
	public final void pullDown() {
		page = 1;
		doRequest();
	}

	public final void openDetail(int position) {
		// Separator items carry no data, so only the two data view types open a detail.
		if(items.get(position).getViewType() != TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_ST && items.get(position).getViewType() != TeachEvaluateFormItemBean.VIEW_TYPE_DATA_ST) {
			return;
		}
		ActivityNavigator2.openEvaluateFormDetailPa(getActivity(), true,
				items.get(position).getData().getId(), childUid, null,
				items.get(position).getData().getWebapp_student_detail_url(), false);
	}

	/**
	 * 上拉刷新
	 */
	public final void pullUp() {
		doRequest();
	}

	public final void doRequest() {
		TeachApi.getEvaluateFormList(getActivity(), true, UserSession.getInstance().getToken(),
				page, pageSize, userType, childUid, this);
	}

	@Override
	public void onDataLoaded(List<TeachEvaluateFormMetaBean> metaList) {
		// Page 1 clears before the null check, so a refresh that returns null still empties the
		// list; on later pages a null result returns with items and page unchanged.
		if (page == 1) {
			items.clear();
		}
		if (metaList == null) {
			if (page == 1) {
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
			}
			return;
		}
		// page advances only when data arrives, so a repeated pull up asks for the same page
		// again.
		page++;
		for (TeachEvaluateFormMetaBean meta : metaList) {
			// A VIEW_TYPE_LINE item goes before every form except the very first, including across
			// pages. Example: page 1 with two forms gives data, line, data, and page 2 then starts
			// with a line.
			if (items.size() > 0) {
				TeachEvaluateFormItemBean item = new TeachEvaluateFormItemBean();
				item.setViewType(TeachEvaluateFormItemBean.VIEW_TYPE_LINE);
				items.add(item);
			}
			TeachEvaluateFormItemBean item = new TeachEvaluateFormItemBean();
			// userType 3 selects VIEW_TYPE_DATA_PA_ST; any other value selects VIEW_TYPE_DATA_ST.
			if(userType == 3) {
				item.setViewType(TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_ST);
			} else {
				item.setViewType(TeachEvaluateFormItemBean.VIEW_TYPE_DATA_ST);
			}
			item.setData(meta);
			items.add(item);
		}
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		ActivityNavigator2.onResult(requestCode, resultCode, intent,new ActivityCallbacks.OnResultListener() {
			@Override
			public void onResultOk() {
				pullDown();
			}
		});
	}
	
}
