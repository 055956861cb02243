/*
 * Fragment showing a paged list of weekly messages in a pull-to-refresh list. Pulling down, which
 * initData also triggers, resets to page 1 and requests it; pulling up requests the current page
 * number. onDataLoaded receives each page: it replaces the items on page 1, appends them
 * otherwise, and advances the page only when results come back non-empty. The adapter shares the
 * items list, so notifyDataSetChanged shows these changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassWeekMsgBean;

import java.util.ArrayList;
import java.util.List;

public class WeekMsgListFragment extends BaseFragment2 implements TeachApi.MsgListCallback {
    public PullToRefreshListView listView;

    /**
     * Page to request next, starting at 1; it only moves forward after a non-empty response.
     */
    public int pageNumber = 1;
    public int pageSize = 10;

    public WeekMsgAdapter adapter;
    public List<TeachClassWeekMsgBean> items = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void onDataLoaded(List<TeachClassWeekMsgBean> results) {

        // Page 1 means a refresh, so the old items are dropped before the new ones are added.
        if (pageNumber == 1) {
            this.items.clear();
        }
        // For example, with pageNumber at 2 and 10 results arriving, the list grows by 10 and
        // pageNumber becomes 3, so the next pull-up asks for page 3.
        if (results != null && results.size() != 0) {
            pageNumber++;
            this.items.addAll(results);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            return;
        }

        // For an empty result, page 1 shows the now-cleared list and its empty view. On later
        // pages the list is untouched and pageNumber stays, so the next pull-up requests the same
        // page again.
        if (pageNumber == 1)
            adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }
    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
        // BOTH turns on pull-down and pull-up, which map to pullDown and pullUp below.
        listView.setMode(com.base.library.greendroid.pulltorefresh.PullToRefreshBase.Mode.BOTH);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(view1);

        adapter = new WeekMsgAdapter(getContext(),items);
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
    }


    @Override
    public void initData() {
        pullDown();
    }

    public final void pullDown() {
        pageNumber = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest(){
        // Sends the session token, page number and page size; this fragment receives the response
        // through onDataLoaded.
        TeachApi.requestWeekMsgList(getActivity(),true, UserSession.getInstance().getToken(),pageNumber,pageSize,this);
    }
}
