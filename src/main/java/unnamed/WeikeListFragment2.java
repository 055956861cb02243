/*
 * Shows a paged, pull-to-refresh list of WeikeListItemBean items loaded from the server, filtered
 * by three ids and by a type of 1 or 2. Pulling down, a filter change or initData resets pageIndex
 * to 1 before loadData sends a request, while pulling up requests the next page. The callbacks
 * pass results to appendItems, which clears the list on page 1 and advances pageIndex after a
 * non-empty page. loading and requestSeq together make sure only the latest request's response is
 * applied, and useWebMode picks both the request parameters and what an item click opens.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.BaseWebviewActivity;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetWeikeListRetBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.task.bean.WeikeListItemBean;

import java.util.ArrayList;
import java.util.List;

public class WeikeListFragment2 extends BaseFragment2 implements WeikeListAdapter.OnMoreClickListener, ListPageCallback {

	public PullToRefreshListView listView;
	public List<WeikeListItemBean> items;
	public WeikeListAdapter adapter;

	/**
	 * Sent as the offset parameter; appendItems moves it forward only when a page brings items, so
	 * after an empty page the next pull-up asks for the same index again.
	 */
	public int pageIndex = 1;
	public int pageSize = 10;
	/**
	 * While true, loadData sends nothing; setFilter clears it to force a new request.
	 */
	public boolean loading = false;
	// Incremented per request; only callbacks of the latest request are applied.
	private int requestSeq = 0;
	public String gradeId, subjectId, typeId;
	// only 1 or 2 are accepted; anything else falls back to 1
	public int type = 1;

	/**
	 * The framework re-creates fragments through this no-argument constructor, which keeps type at
	 * 1 and useWebMode false.
	 */
	public WeikeListFragment2() {
	}

	public WeikeListFragment2(int type, Boolean useWebMode) {
		this.type = type;
		this.useWebMode = useWebMode;
		// For example, a type of 3 or 0 becomes 1.
		if (type < 1 || type > 2) {
			this.type = 1;
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.task_fragment_weike_list_st;
	}

	@Override
	public void initData() {
		gradeId = "0";
		subjectId = "0";
		typeId = "0";
		pullDown();
	}

	@Override
	public void initView(View view) {
		listView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
		items = new ArrayList<WeikeListItemBean>();
		adapter = new WeikeListAdapter(getActivity(), items, this);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
				pullDown();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
				pullUp();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the header view
				if (position > 0) {
					doClickItem(position - 1);
				}

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (viewInitialized) {
			listView.autoRefresh();
		}
	}

	@Override
	public void onMoreClick(int position) {
	}

	public Boolean useWebMode = false;

	/**
	 * position already excludes the header row. In web mode an item without a URL does nothing;
	 * otherwise an item with an id opens the native detail, and one without an id opens the web
	 * detail by name and URL.
	 */
	public final void doClickItem(int position) {
		WeikeListItemBean bean = items.get(position);
		if (useWebMode) {
			String url = bean.getWebapp_url();
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent(getActivity(), BaseWebviewActivity.class);
				SchemeParamsBean params = new SchemeParamsBean();
				params.setUrl(url);
				params.setTitle(bean.getName());
				intent.putExtra("schema_info", params);
				intent.putExtra("keep_parent_intent", 1);
				startActivity(intent);
			}
		} else {
			if (!TextUtils.isEmpty(bean.getId())) {
				TaskNavigator.openWeikeDetail(getActivity(), bean.getId());
			} else {
				TaskNavigator.openWeikeDetailWeb(getActivity(), bean.getName(), bean.getWebapp_url());
			}
		}
	}

	public final void pullDown() {
		pageIndex = 1;
		loadData();
	}

	/**
	 * Keeps pageIndex, which appendItems has already moved past the last non-empty page.
	 */
	public final void pullUp() {
		loadData();
	}

	public final void loadData() {
		if (loading) return;
		requestList(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "", gradeId, subjectId,
				typeId);
	}

	/**
	 * From loadData, offset carries pageIndex, count carries pageSize, page carries subjectId and
	 * order carries typeId.
	 */
	public final void requestList(final String accessToken, final String offset, final String count, final String grade,
							 final String page, final String order) {
		// Set before sending; every callback of the latest request clears it again.
		loading = true;
		final int seq = ++requestSeq;
		ApiRequest<GetWeikeListRetBean> req = new ApiRequest<GetWeikeListRetBean>(
				new JsonCallback<GetWeikeListRetBean>() {

					@Override
					public void onSuccess(GetWeikeListRetBean t) {
						if (seq != requestSeq) return;
						listView.onRefreshComplete();
						appendItems(t);
						loading = false;

					}

					@Override
					public void onFailure(String errno, GetWeikeListRetBean t) {
						if (seq != requestSeq) return;
						listView.onRefreshComplete();
						loading = false;
						try {
							// Thrown and caught at once only to hand ErrorHandler an exception
							// carrying code "202".
							throw new ServerFailedException("202", errno);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(getContext(), e);
						}
					}

					@Override
					public void onError(String msg, GetWeikeListRetBean t) {
						if (seq != requestSeq) return;
						listView.onRefreshComplete();
						// The error path still passes t to appendItems; when t is null on page 1,
						// this just empties the list and shows the empty view.
						appendItems(t);
						loading = false;
						try {
							// A null message or ApiCodes.QUIET_ERROR shows nothing; any other
							// message reaches ErrorHandler wrapped with code 201.
							if (msg != null && !msg.equals(ApiCodes.QUIET_ERROR)) {
								throw new ServerFailedException("201", msg);
							}
						} catch (Exception e) {
							ErrorHandler.showException(getContext(), e);
						}
					}
				}, GetWeikeListRetBean.class);
		// Both modes post to the same path and differ only in the parameter builder; type is sent
		// as text.
		if (useWebMode) {
			req.request(getActivity(), ApiConfig.baseUrl,
					"/index.php",
					TaskRequestParams.getPublishToMeAlbumParams(accessToken, offset,
							count, page, order, type+""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
		} else {
			req.request(getActivity(), ApiConfig.baseUrl,
					"/index.php",
					TaskRequestParams.getPublishToMeWeikeParams(accessToken, offset,
							count, page, order, type+""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
		}
	}

	public final void appendItems(GetWeikeListRetBean t) {
		// For example, on page 1 with ten items back, the list is replaced by them and pageIndex
		// becomes 2; an empty page 2 then leaves both the list and pageIndex unchanged.
		if (pageIndex == 1) items.clear();
		if (t != null && t.getData() != null && t.getData().size() > 0) {
			items.addAll(t.getData());
			pageIndex++;
		}
		// Notified even when nothing was added, so a list cleared on page 1 redraws as empty.
		adapter.notifyDataSetChanged();
	}

	/**
	 * sectionId goes to gradeId, and the parameter named grade goes to typeId.
	 */
	public void setFilter(String sectionId, String subjectId, String grade) {
		this.gradeId = sectionId;
		this.subjectId = subjectId;
		this.typeId = grade;
		// A filter change restarts at page 1; a request still running is superseded and its
		// response ignored.
		pageIndex = 1;
		loading = false;
		loadData();
	}

	@Override
	public void refushData(SettingListBean bean, int position) {

	}

}
