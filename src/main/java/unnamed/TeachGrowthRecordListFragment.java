/*
 * Paged, pull-to-refresh list of growth records for the id and user_id passed in the fragment
 * arguments. initData reads those arguments and loads page 1. Pulling down resets page to 1 and
 * pulling up advances it, and both send a request through doRequest. The TeachApi callback
 * onGrowthRecordListResult receives the results. On page 1 it clears the records list that the
 * adapter shares, then appends the results and refreshes the view. page holds the last page
 * requested, including when that page came back empty.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGrowthRecordBean;

import java.util.ArrayList;
import java.util.List;

public class TeachGrowthRecordListFragment extends BaseFragment2 implements
        TeachApi.GrowthRecordListCallback {

    // 页码
    public int page;
    // 条数
    public int pageSize;
    public long id;
    public long userId;
    // 分页PullToRefreshListView
    public PullToRefreshListView listView;
    // 适配器
    public GrowthRecordAdapter adapter;
    // 数据
    public List<TeachGrowthRecordBean> records;

    public TeachGrowthRecordListFragment() {
        // Keeps the fragment instance across configuration changes, so field values such as page,
        // id and userId survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View v) {
        listView = (PullToRefreshListView) v.findViewById(R.id.pullListView);
        // The adapter is given this same list, so the callback updates the display by changing
        // records in place and calling notifyDataSetChanged.
        records = new ArrayList<>();
        adapter = new GrowthRecordAdapter(getActivity(), records);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        // Pull-down restarts at page 1. Pull-up requests the next page.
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

        // Shown by the pull-to-refresh list whenever the adapter has no rows, for example after
        // page 1 returns nothing.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
    }

    public final void pullDown() {
        page = 1;
        doRequest();
    }

    public final void pullUp() {
        // page is raised before the request and not lowered if that page is empty. From page 2, an
        // empty page 3 leaves page at 3, and the next pull-up asks for page 4.
        page++;
        doRequest();
    }

    public final void doRequest() {
        TeachApi.getGrowthRecordList(this.getActivity(), true, UserSession.getInstance().getToken(), 1L, id, userId, page, pageSize, this);
    }

    @Override
    public void onGrowthRecordListResult(List<TeachGrowthRecordBean> result) {
        // Clearing happens before the empty check, so an empty first page still wipes the old
        // records.
        if (page == 1) {
            records.clear();
        }

        if (result == null || result.size() == 0) {
            // On page 1 the now-empty list is shown and the refresh indicator is dismissed; later
            // empty pages return without touching the view.
            if (page == 1) {
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }

            return;
        }

        for (TeachGrowthRecordBean item : result) {
            records.add(item);
        }

        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields 0, and that value is sent with each request.
            id = bundle.getLong("id", 0);
            userId = bundle.getLong("user_id", 0);
        }

        // Loads the first page as soon as the arguments are read.
        pullDown();
    }
}
